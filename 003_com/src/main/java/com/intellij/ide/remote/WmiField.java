/*
 * A package-private enum with no constants declared.
 */
package com.intellij.ide.remote;

enum WmiField {
}
