package com.intellij.ide.f.M;

public interface Mu extends com.intellij.ide.f.B {
}
