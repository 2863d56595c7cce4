package com.intellij.ide.f.M;

public class f7 {
}
