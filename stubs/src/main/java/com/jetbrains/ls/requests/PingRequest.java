// Stand-in for the IDE maker's bundled licence-server client library (the server can't be had): the ping request.
package com.jetbrains.ls.requests;

public class PingRequest extends AbstractRequest {
  public PingRequest() {
    super(0);
  }
}
