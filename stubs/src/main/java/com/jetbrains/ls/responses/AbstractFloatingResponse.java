// Stand-in for the IDE maker's bundled licence-server client library (the server can't be had): a response to a floating-ticket request.
package com.jetbrains.ls.responses;

public abstract class AbstractFloatingResponse {
  private final ResponseCode responseCode;

  protected AbstractFloatingResponse(ResponseCode responseCode) {
    this.responseCode = responseCode;
  }

  public ResponseCode getResponseCode() {
    return responseCode;
  }
}
