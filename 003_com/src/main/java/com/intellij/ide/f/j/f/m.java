package com.intellij.ide.f.j.f;

/** A link of a licence page. */
public interface m {
}
