package com.intellij.ide.f.M;

public class fY {
}
