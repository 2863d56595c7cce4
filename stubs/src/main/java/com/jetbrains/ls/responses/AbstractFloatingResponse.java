// Stand-in for the IDE maker's bundled licence-server client library (the server can't be had): a response to a floating-ticket request.
package com.jetbrains.ls.responses;

public abstract class AbstractFloatingResponse extends AbstractResponse {
  protected AbstractFloatingResponse(ResponseCode responseCode) {
    super(responseCode, null);
  }
}
