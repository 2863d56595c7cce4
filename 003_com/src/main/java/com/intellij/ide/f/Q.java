package com.intellij.ide.f;

public interface Q {
}
