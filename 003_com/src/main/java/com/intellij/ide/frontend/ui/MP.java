package com.intellij.ide.frontend.ui;

public interface MP extends W {
}
