package com.jetbrains.codeWithMe.certpath;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/** A certificate path that was built and validated, and its end-entity certificate. */
public class LoadedCertPath {
  private final X509Certificate certificate;
  private final CertPath path;

  public LoadedCertPath(X509Certificate certificate, CertPath path) {
    this.certificate = certificate;
    this.path = path;
  }

  public X509Certificate getCertificate() {
    return certificate;
  }

  public CertPath getPath() {
    return path;
  }
}
