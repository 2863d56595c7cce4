// Stand-in for the IDE maker's bundled (shaded) cryptography library: hands on to Bouncy Castle.
package com.jetbrains.shared.vendor.security.crypto.core.params;

import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

public class RsaCrtKey extends RsaKey {
  private final RSAPrivateCrtKeyParameters crt;

  public RsaCrtKey(RSAPrivateCrtKeyParameters crt) {
    super(true, crt.getModulus(), crt.getExponent());
    this.crt = crt;
  }
}
