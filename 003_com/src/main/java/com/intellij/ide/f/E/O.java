package com.intellij.ide.f.E;

/** The source of the licence state and its settings model. */
public interface O {
}
