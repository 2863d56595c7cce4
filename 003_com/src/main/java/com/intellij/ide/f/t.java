package com.intellij.ide.f;

/** A licensed session or product descriptor; its members are reached reflectively. */
public interface t {
}
