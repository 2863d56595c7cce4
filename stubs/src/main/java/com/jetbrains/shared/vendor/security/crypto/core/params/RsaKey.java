// Stand-in for the IDE maker's bundled (shaded) cryptography library: hands on to Bouncy Castle.
package com.jetbrains.shared.vendor.security.crypto.core.params;

import com.jetbrains.shared.vendor.security.crypto.core.TicketSource;
import org.bouncycastle.crypto.params.RSAKeyParameters;

import java.math.BigInteger;

public class RsaKey extends RSAKeyParameters implements TicketSource {
  public RsaKey(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
    super(isPrivate, modulus, exponent);
  }
}
