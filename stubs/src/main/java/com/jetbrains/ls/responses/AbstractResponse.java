// Stand-in for the IDE maker's bundled licence-server client library (the server can't be had): a response of the server, with its code and message.
package com.jetbrains.ls.responses;

public abstract class AbstractResponse {
  private final ResponseCode responseCode;
  private final String message;

  protected AbstractResponse(ResponseCode responseCode, String message) {
    this.responseCode = responseCode;
    this.message = message;
  }

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public String getMessage() {
    return message;
  }
}
