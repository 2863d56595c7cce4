/*
 * A checked exception, thrown for example when a ticket listener is added.
 */
package com.intellij.ide.remote;

public class AsyncException extends Exception {
}
