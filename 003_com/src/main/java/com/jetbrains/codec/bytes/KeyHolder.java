/*
 * Declares a public interface with no methods of its own.
 */
package com.jetbrains.codec.bytes;

public interface KeyHolder {
}
