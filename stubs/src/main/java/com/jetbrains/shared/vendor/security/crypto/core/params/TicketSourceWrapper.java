// Stand-in for the IDE maker's bundled (shaded) cryptography library: hands on to Bouncy Castle.
package com.jetbrains.shared.vendor.security.crypto.core.params;

import com.jetbrains.shared.vendor.security.crypto.core.TicketSource;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.security.SecureRandom;

public class TicketSourceWrapper extends ParametersWithRandom implements TicketSource {
  public TicketSourceWrapper(TicketSource source, SecureRandom random) {
    super(source, random);
  }
}
