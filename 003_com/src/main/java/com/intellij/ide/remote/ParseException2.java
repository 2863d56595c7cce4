package com.intellij.ide.remote;

import java.io.IOException;

/** A JSON document that does not have the expected shape. */
final class ParseException2 extends IOException {
  ParseException2(String message) {
    super(message);
  }
}
