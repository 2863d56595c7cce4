package com.intellij.ide.dialogs;

/** The licence settings model. */
public interface Mu {
}
