/*
 * Holds one string value, fixed when the object is built.
 */
package com.intellij.ide.remote;

public class StringValue {
  private final String value;

  public StringValue(String value) {
    this.value = value;
  }
}
