package com.intellij.ide.f.E;

public enum S {
}
