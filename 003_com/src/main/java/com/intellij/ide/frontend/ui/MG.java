package com.intellij.ide.frontend.ui;

public interface MG extends W {
}
