package com.intellij.ide.frontend.ui;

public interface MD extends W {
}
