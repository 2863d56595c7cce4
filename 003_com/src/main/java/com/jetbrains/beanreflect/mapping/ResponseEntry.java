package com.jetbrains.beanreflect.mapping;

/**
 * One entry of a licence-server response, as {@link ResponseMapper} parses it from an element.
 */
public final class ResponseEntry {
  private final String id;
  private final String type;
  private final String value;
  private final String description;

  public ResponseEntry(String id, String type, String value, String description) {
    this.id = id;
    this.type = type;
    this.value = value;
    this.description = description;
  }

  public String getId() {
    return id;
  }

  public String getType() {
    return type;
  }

  public String getValue() {
    return value;
  }

  public String getDescription() {
    return description;
  }
}
