/*
 * Declares a public class with no fields or methods of its own.
 */
package com.intellij.ide.statistics.eventlog;

public class Factory {
}
