/*
 * Declares an abstract class with no members of its own.
 */
package com.jetbrains.beanreflect;

public abstract class ProtocolBase {
}
