/*
 * Unchecked failure of a check, carrying only the message it is given.
 */
package com.intellij.ide.remote;

public class CheckFailure extends RuntimeException {
  public CheckFailure(String message) {
    super(message);
  }
}
