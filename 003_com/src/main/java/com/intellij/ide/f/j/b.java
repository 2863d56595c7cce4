package com.intellij.ide.f.j;

/** The host of the licence UI: its components, nodes and model. */
public interface b {
}
