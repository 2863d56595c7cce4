package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;

/** A certificate store over the given provider's store implementation, made for one loader's path build. */
class CertStoreSpiWrapper extends CertStore {
  CertStoreSpiWrapper(PkixCertPathLoader loader, CertStoreSpi spi, Provider provider, String type, CertStoreParameters parameters) {
    super(spi, provider, type, parameters);
  }
}
