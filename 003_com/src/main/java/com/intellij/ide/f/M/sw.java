package com.intellij.ide.f.M;

/** A key licence. */
public abstract class sw extends com.intellij.M.j.M {
}
