/*
 * Declares a public enum with no constants.
 */
package com.intellij.ide.statistics.eventlog;

public enum F {
}
