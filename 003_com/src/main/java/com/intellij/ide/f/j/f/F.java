package com.intellij.ide.f.j.f;

public enum F {
}
