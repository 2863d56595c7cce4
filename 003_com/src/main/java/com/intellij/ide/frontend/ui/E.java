package com.intellij.ide.frontend.ui;

public interface E extends W {
}
