// Stand-in for the licence server's agreement response (outside code), not the real thing.
package com.jetbrains.ls.responses;

/** The licence server's answer to an agreement request. */
public class ObtainAgreementResponse {
  private final ResponseCode responseCode;
  private final String message;

  public ObtainAgreementResponse(ResponseCode responseCode, String message) {
    this.responseCode = responseCode;
    this.message = message;
  }

  public ResponseCode getResponseCode() { return responseCode; }
  public String getMessage() { return message; }
}
