package com.intellij.ide.f.j;

/** Formats the links of the licence texts. */
public interface MJ {
}
