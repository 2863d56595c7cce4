// Stand-in for the IDE maker's bundled licence-server client library (the server can't be had): the request to release a floating ticket.
package com.jetbrains.ls.requests;

public class ReleaseTicketRequest extends AbstractRequest {
  private final String[] values;

  public ReleaseTicketRequest(long salt, String first, String second, String third, String fourth, String fifth, String sixth) {
    super(salt);
    this.values = new String[]{first, second, third, fourth, fifth, sixth};
  }
}
