package com.intellij.ide.remote;

/** A licence server asks the user to sign in before it hands out a ticket (not a TicketException: caught apart). */
public class TicketAuthException extends Exception {
  final String primaryDetail;
  final String secondaryDetail;
  final String extraDetail;
  final boolean paramsUsed;

  public TicketAuthException(String message, String primaryDetail, String secondaryDetail, String extraDetail,
                             boolean paramsUsed) {
    super(message);
    this.primaryDetail = primaryDetail;
    this.secondaryDetail = secondaryDetail;
    this.extraDetail = extraDetail;
    this.paramsUsed = paramsUsed;
  }
}
