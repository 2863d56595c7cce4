package com.intellij.ide.f.M;

public interface Mh extends com.intellij.ide.f.B {
}
