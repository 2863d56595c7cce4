/*
 * A final class with no fields or methods, so it cannot be extended.
 */
package com.intellij.ide.remote;

public final class TokenThree {
}
