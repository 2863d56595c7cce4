/*
 * Declares a final class with no members of its own.
 */
package com.jetbrains.beanreflect;

public final class ErrorDetail {
}
