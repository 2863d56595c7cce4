package com.intellij.ide.frontend.ui;

public interface Mf extends W {
}
