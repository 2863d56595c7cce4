package com.intellij.ide.f;

public class X extends RuntimeException {
}
