/*
 * An unchecked exception with no message or fields of its own.
 */
package com.intellij.ide.remote;

public class AccessDenied extends RuntimeException {
}
