package com.intellij.ide.frontend.ui;

public interface ML extends W {
}
