// Stand-in for the IDE maker's bundled (shaded) cryptography library: hands on to Bouncy Castle.
package com.jetbrains.shared.vendor.security.crypto.core;

public enum CipherMode {
  ENCRYPTION, DECRYPTION, SIGNING, VERIFYING
}
