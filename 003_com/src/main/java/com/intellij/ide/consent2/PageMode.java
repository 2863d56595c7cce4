/*
 * An empty final class that is used only as a type.
 */
package com.intellij.ide.consent2;

public final class PageMode {
}
