package com.intellij.ide.f;

public class b extends RuntimeException {
}
