package com.intellij.ide.f;

public class k extends RuntimeException {
}
