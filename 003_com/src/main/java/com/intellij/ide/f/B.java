package com.intellij.ide.f;

/** A component of the licensing client. */
public interface B {
}
