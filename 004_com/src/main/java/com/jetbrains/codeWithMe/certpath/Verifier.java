/*
 * Verifies a signature in steps: init picks the algorithm from the key and must come first, then
 * update feeds data and verify checks the signature bytes.
 */
package com.jetbrains.codeWithMe.certpath;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.Signature;

/** Checks a signature over data with a certificate's public key (SHA-256 with the key's algorithm). */
public class Verifier {
  private Signature signature;

  public void init(PublicKey key) throws GeneralSecurityException {
    // EC maps to SHA256withECDSA, Ed25519 keeps its own name, and any other, such as RSA, becomes
    // SHA256withRSA.
    String algorithm = switch (key.getAlgorithm()) {
      case "EC" -> "SHA256withECDSA";
      case "Ed25519" -> "Ed25519";
      default -> "SHA256with" + key.getAlgorithm();
    };
    signature = Signature.getInstance(algorithm);
    signature.initVerify(key);
  }

  public void update(byte[] data, int offset, int length) throws GeneralSecurityException {
    signature.update(data, offset, length);
  }

  public boolean verify(byte[] signatureBytes) throws GeneralSecurityException {
    return signature.verify(signatureBytes);
  }
}
