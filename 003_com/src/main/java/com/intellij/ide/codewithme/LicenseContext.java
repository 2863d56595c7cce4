/*
 * A marker interface for a licence context; it declares nothing.
 */
package com.intellij.ide.codewithme;

public interface LicenseContext {
}
