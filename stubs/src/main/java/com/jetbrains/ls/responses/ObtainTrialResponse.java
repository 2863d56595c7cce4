// Stand-in for the IDE maker's bundled licence-server client library (the server can't be had): the server's answer of that kind.
package com.jetbrains.ls.responses;

public class ObtainTrialResponse extends AbstractResponse {
  public ObtainTrialResponse(ResponseCode responseCode, String message) {
    super(responseCode, message);
  }
}
