// Stand-in for the IDE maker's bundled licence-server client library (the server can't be had): the request for a floating ticket.
package com.jetbrains.ls.requests;

public class ObtainTicketRequest extends AbstractRequest {
  private final String[] values;

  public ObtainTicketRequest(long salt, String appName, int installationTime, int memoryStatus, boolean dotNetVersion,
                             String first, String second, String third, String fourth) {
    super(salt);
    this.values = new String[]{appName, String.valueOf(installationTime), String.valueOf(memoryStatus),
      String.valueOf(dotNetVersion), first, second, third, fourth};
  }
}
