// Stand-in for the licensing client library (outside code): a licence server it cannot talk to.
package com.jetbrains.licensing.client;

public class UnsupportedServerException extends Exception {
  public UnsupportedServerException(String message) {
    super(message);
  }
}
