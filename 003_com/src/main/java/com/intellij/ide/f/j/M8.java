package com.intellij.ide.f.j;

public class M8 extends RuntimeException {
}
