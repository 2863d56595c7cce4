/*
 * A marker interface for an action scope, with no members.
 */
package com.intellij.ide.client.common;

public interface ActionScope {
}
