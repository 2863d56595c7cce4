package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorSpi;

/** A path validator over the given provider's validator implementation, made for one loader's path build. */
class CertPathValidatorWrapper extends CertPathValidator {
  CertPathValidatorWrapper(PkixCertPathLoader loader, CertPathValidatorSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}
