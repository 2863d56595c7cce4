package com.intellij.ide.frontend.ui;

public interface Mt extends W {
}
