/*
 * A marker interface for a session subject, with no members.
 */
package com.intellij.ide.consent.model;

public interface SessionSubject {
}
