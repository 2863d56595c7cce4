package com.intellij.ide.f.j.f;

public interface f extends com.intellij.ide.frontend.ui.W {
}
