package com.intellij.ide.frontend.ui;

public interface Ms extends W {
}
