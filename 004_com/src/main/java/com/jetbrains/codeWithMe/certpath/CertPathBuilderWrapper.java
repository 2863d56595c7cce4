package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderSpi;

/** A path builder over the given provider's builder implementation, made for one loader's path build. */
class CertPathBuilderWrapper extends CertPathBuilder {
  CertPathBuilderWrapper(PkixCertPathLoader loader, CertPathBuilderSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}
