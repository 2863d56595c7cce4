package com.intellij.ide.remote;

/** The properties of a component, wrapped so the info filter can visit them. */
public class PropertyWrapper {
  private final Object properties;

  public PropertyWrapper(Object properties, long key) {
    this.properties = properties;
  }
}
