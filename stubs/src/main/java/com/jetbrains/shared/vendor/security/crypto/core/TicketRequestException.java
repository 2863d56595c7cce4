// Stand-in for the IDE maker's bundled (shaded) cryptography library: hands on to Bouncy Castle.
package com.jetbrains.shared.vendor.security.crypto.core;

import org.bouncycastle.crypto.DataLengthException;

public class TicketRequestException extends DataLengthException {
  public TicketRequestException(String message) {
    super(message);
  }
}
