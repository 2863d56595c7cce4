// Stand-in for the IDE maker's bundled (shaded) cryptography library: hands on to Bouncy Castle.
package com.jetbrains.shared.vendor.security.crypto.core.constraints;

import com.jetbrains.shared.vendor.security.crypto.core.CipherMode;
import com.jetbrains.shared.vendor.security.crypto.core.params.RsaKey;
import org.bouncycastle.crypto.CryptoServicePurpose;
import org.bouncycastle.crypto.constraints.DefaultServiceProperties;

public class CipherProperties extends DefaultServiceProperties {
  public CipherProperties(String algorithm, int bits, long key, RsaKey params, CipherMode mode) {
    super(algorithm, bits, params, CryptoServicePurpose.valueOf(mode.name()));
  }
}
