// Stand-in for the IDE maker's bundled licence-server client library (the server can't be had): a request to the licence server.
package com.jetbrains.ls.requests;

public abstract class AbstractRequest {
  private final long salt;
  private String buildNumber;

  protected AbstractRequest(long salt) {
    this.salt = salt;
  }

  public void setBuildNumber(String buildNumber) {
    this.buildNumber = buildNumber;
  }
}
