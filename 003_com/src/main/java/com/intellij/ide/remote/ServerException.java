package com.intellij.ide.remote;

/** The licence server answered a ticket request with an error. */
public class ServerException extends Exception {
  public ServerException(String message) {
    super(message);
  }
}
