package com.intellij.ide.f.j.f;

/** The card model of a licence page. */
public interface n {
}
