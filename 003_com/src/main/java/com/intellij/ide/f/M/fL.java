package com.intellij.ide.f.M;

/** A licence from a licence server. */
public abstract class fL extends com.intellij.M.j.M {
}
