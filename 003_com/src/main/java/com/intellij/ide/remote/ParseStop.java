package com.intellij.ide.remote;

/** Ends the reading of a JSON document once its handler has what it needs. */
final class ParseStop extends RuntimeException {
  ParseStop() {
    super(null, null, false, false);
  }
}
