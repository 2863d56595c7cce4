package com.intellij.ide.f.M;

public interface MP {
}
