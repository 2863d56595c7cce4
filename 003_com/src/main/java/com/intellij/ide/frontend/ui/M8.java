package com.intellij.ide.frontend.ui;

public interface M8 extends W {
}
