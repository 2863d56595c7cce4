package com.intellij.ide.remote;

/** Visits transformed property values to check them. */
public class ValueValidator {
}
