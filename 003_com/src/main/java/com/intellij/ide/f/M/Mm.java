package com.intellij.ide.f.M;

public interface Mm extends com.intellij.ide.f.B {
}
