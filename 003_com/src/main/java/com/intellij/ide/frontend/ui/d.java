package com.intellij.ide.frontend.ui;

public interface d extends W {
}
