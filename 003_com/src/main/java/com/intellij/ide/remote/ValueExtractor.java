package com.intellij.ide.remote;

/** Visits a component's properties to take their values out. */
public class ValueExtractor {
}
