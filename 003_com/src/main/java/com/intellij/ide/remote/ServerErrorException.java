/*
 * A checked exception with no message or fields of its own.
 */
package com.intellij.ide.remote;

public class ServerErrorException extends Exception {
}
