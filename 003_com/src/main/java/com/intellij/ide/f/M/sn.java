package com.intellij.ide.f.M;

/** A licensed product's licence. */
public abstract class sn extends com.intellij.M.j.M {
}
