package com.intellij.ide.frontend.ui;

/** The model of the licence-state page. */
public interface M0 extends W {
}
