package com.intellij.ide.f.M;

/** The host model of the licence dialog. */
public interface w {
}
