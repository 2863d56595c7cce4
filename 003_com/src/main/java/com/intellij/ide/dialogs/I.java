package com.intellij.ide.dialogs;

public enum I {
}
