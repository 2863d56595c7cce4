package com.intellij.ide.f.M;

public interface M9 extends com.intellij.ide.f.B {
}
