package com.jetbrains.codeWithMe.certpath;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ReflectionAccess;

/**
 * Builds a PKIX path from an encoded end-entity certificate to the trusted certificates and CRLs
 * held in this instance's fields. It can also check validity dates and require a CA common name in
 * the path.
 */
public class PkixCertPathLoader {
  private static final String PROVIDER_NAME;
  private static final String ALGORITHM_NAME;
  private static final String PATH_ALGORITHM_NAME;
  private static final String[] ENCODED_NAMES;

  @NotNull
  public final com.jetbrains.codeWithMe.certpath.JsonParser buildPath(final byte[] encoded, final Collection<byte[]> extraEncodedCertificates, final boolean checkExpiration) throws PayloadException {
    long accessKey = 7766410408362L;
    // When guard is null, every loop below stops after its first pass, and no extra certificate is
    // ever added to the store.
    int[] guard = JsonParser.flowState();

    try {
      final java.security.cert.CertificateFactory certificateFactory = (java.security.cert.CertificateFactory)ReflectionAccess.method(3672045701168864803L, accessKey).invoke(null, 
      ReflectionAccess.args(decodeString(-1109507550 - 29004, -1109507550 + -(char) -16717, (int) accessKey)));
      // The CRLs are parsed once, before any path work. A malformed CRL field fails the whole
      // call, even when revocation would not matter.
      final java.security.cert.CRL[] encodedCrls = ((java.util.Collection<? extends java.security.cert.CRL>) ReflectionAccess.method(3672056096744223900L, accessKey).invoke(certificateFactory, 
      ReflectionAccess.args(new java.io.ByteArrayInputStream((byte[])ReflectionAccess.field(3789629202094542851L, accessKey).get(this)))))
        .toArray(new java.security.cert.CRL[]{});
      java.security.cert.X509Certificate endEntityCertificate = (java.security.cert.X509Certificate) ReflectionAccess.method(3659753943723491373L, accessKey).invoke(certificateFactory, 
      ReflectionAccess.args(new java.io.ByteArrayInputStream(encoded)));
      java.util.Set<java.security.cert.X509Certificate> trustedCertificates = new java.util.HashSet<java.security.cert.X509Certificate>();

      for (byte[] trustedCertificateEncoded : ((Collection<byte[]>) ReflectionAccess.field(3789672319849942024L, accessKey).get(this))) {
        trustedCertificates.add((java.security.cert.X509Certificate) ReflectionAccess.method(3659753943723491373L, accessKey).invoke(certificateFactory, 
            ReflectionAccess.args(new java.io.ByteArrayInputStream(trustedCertificateEncoded))));
        if (guard == null) {
          com.intellij.platform.split.connection.flow.Guard.mark(new String[1]);
          break;
        }
      }

      final java.security.cert.X509CertSelector certificateSelector = new java.security.cert.X509CertSelector();

      ReflectionAccess.method(3659815723776934680L, accessKey).invoke(certificateSelector, 
        ReflectionAccess.args(endEntityCertificate));

      // Each trusted certificate becomes an anchor with no name constraints. PKIXBuilderParameters
      // rejects an empty anchor set. That error reaches the Throwable catch and comes out as a
      // PayloadException.
      final java.security.cert.PKIXBuilderParameters certPathBuilderParameters = new java.security.cert.PKIXBuilderParameters(
        trustedCertificates.stream().map(certificate -> new java.security.cert.TrustAnchor(certificate, null)).collect(java.util.stream.Collectors.toSet()),
        certificateSelector);

      ReflectionAccess.method(3659878952258109014L, accessKey).invoke(certPathBuilderParameters, 
        ReflectionAccess.args(false));

      if (!checkExpiration) {
        // validate as of the certificate's notBefore date instead of now
        ReflectionAccess.method(3660074572914868045L, accessKey).invoke(certPathBuilderParameters, 
          ReflectionAccess.args(ReflectionAccess.method(3659965579879240203L, accessKey).invoke(endEntityCertificate, ReflectionAccess.noArgs())));
      }
      else {
        // One instant is used for both date checks, so they agree with each other.
        Date now = new Date();
        Date notBefore = (Date) ReflectionAccess.method(3659965579879240203L, accessKey).invoke(endEntityCertificate, ReflectionAccess.noArgs());
        if (notBefore != null
            && now.before((Date) ReflectionAccess.method(3659965579879240203L, accessKey).invoke(endEntityCertificate, ReflectionAccess.noArgs()))) {
          throw identityException(new PayloadException(decodeString(-1109507550 - 29003, 1109507550 + (char) -22817, (int) accessKey)));
        }
        Date notAfter = (Date) ReflectionAccess.method(3662918846011689973L, accessKey).invoke(endEntityCertificate, ReflectionAccess.noArgs());
        // Because the test is !now.before(notAfter), a certificate is already rejected at the
        // exact notAfter instant.
        if (notAfter != null
            && !now.before((Date) ReflectionAccess.method(3662918846011689973L, accessKey).invoke(endEntityCertificate, ReflectionAccess.noArgs()))) {
          throw identityException(new PayloadException(decodeString(-1109507550 - 29002, -1109507550 - 29932, (int) accessKey)));
        }
      }

      // With no extra certificates, the store holds only the end-entity certificate, so the
      // builder can link it straight to a trust anchor and nothing else. Extra certificates equal
      // to a trusted one are left out, so this set never holds a trust anchor. That is also why
      // the revocation check below never tests anchors.
      Set<java.security.cert.Certificate> intermediateAndEndEntityCertificatesSet = 
        extraEncodedCertificates.isEmpty() ? Collections.singleton(endEntityCertificate) :
          new HashSet<java.security.cert.Certificate>() {
            {
              add(endEntityCertificate);
              for (byte[] extraEncodedCertificate : extraEncodedCertificates) {
                java.security.cert.Certificate certificate = 
                  (java.security.cert.Certificate) ReflectionAccess.method(3659753943723491373L, accessKey).invoke(certificateFactory, 
                ReflectionAccess.args(new ByteArrayInputStream(extraEncodedCertificate)));
                if (!trustedCertificates.contains(certificate) && guard != null) {
                  add(certificate);
                }
                if (guard == null) {
                  break;
                }
              }
            }
          };

      java.security.cert.CollectionCertStoreParameters collectionCertStoreParameters =
        new java.security.cert.CollectionCertStoreParameters(intermediateAndEndEntityCertificatesSet);

      final CertStoreSpiWrapper builderCertStore = 
        new CertStoreSpiWrapper(this, 
        new org.bouncycastle.jce.provider.CertStoreCollectionSpi(collectionCertStoreParameters), 
        (BouncyCastleProvider) ReflectionAccess.field(3789732771665499166L, accessKey).get(null),
        decodeString(-1109507550 - 29001, 1109507550 + 29935, (int) accessKey), collectionCertStoreParameters);

      ReflectionAccess.method(3660156507648288701L, accessKey).invoke(certPathBuilderParameters, 
        ReflectionAccess.args(builderCertStore));

      final CertPathBuilderWrapper certPathBuilder =
        new CertPathBuilderWrapper(this, 
        new org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi(), 
        (BouncyCastleProvider) ReflectionAccess.field(3789732771665499166L, accessKey).get(null),
        decodeString(-1109507550 - 29000, 1109507550 + (char) -21017, (int) accessKey));

      final com.jetbrains.codeWithMe.certpath.CertPathValidatorWrapper certPathValidator =
        new com.jetbrains.codeWithMe.certpath.CertPathValidatorWrapper(this, 
        new org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi(), 
        (BouncyCastleProvider) ReflectionAccess.field(3789732771665499166L, accessKey).get(null),
        decodeString(-1109507550 - 28999, -1109507550 - 28660, (int) accessKey));

      final Object pathBuilderResult =
        ReflectionAccess.method(3660230009345819929L, accessKey).invoke(certPathBuilder, 
        ReflectionAccess.args(certPathBuilderParameters));

      final java.security.cert.CertPath certPath =
        (java.security.cert.CertPath) 
        ReflectionAccess.method(3660237100505007265L, accessKey).invoke(pathBuilderResult, ReflectionAccess.noArgs());

      // A missing path and a null validator result raise the same message. Callers cannot tell the
      // two apart.
      if (certPath != null) {
        if (
       java.security.cert.CertPathValidatorResult.class.cast(
          ReflectionAccess.method(3659176618315065682L, accessKey).invoke(
            certPathValidator, 
          ReflectionAccess.args(certPath, certPathBuilderParameters))) != null) {
          if (
            ReflectionAccess.field(3788679354510575603L, accessKey).getBoolean(this)) {
            // require a CA certificate in the path whose subject CN matches the expected name
            boolean nameMatched = false;
            for (java.security.cert.Certificate certificate : (java.util.List<? extends java.security.cert.Certificate>) ReflectionAccess.method(3659308445138130536L, accessKey).invoke(certPath, ReflectionAccess.noArgs())) {
              if (certificate instanceof java.security.cert.X509Certificate) {
                java.security.cert.X509Certificate x509Certificate = (java.security.cert.X509Certificate) certificate;
                boolean[] keyUsage = (boolean[]) ReflectionAccess.method(3663047532266204438L, accessKey).invoke(x509Certificate, ReflectionAccess.noArgs());
                // Index 5 is keyCertSign in the X.509 key-usage bit order. A certificate without
                // the extension does not count as a signer here.
                boolean canSignCertificates = keyUsage != null && keyUsage[5];
                int basicConstraints = (Integer) ReflectionAccess.method(3614719380788983041L, accessKey).invoke(x509Certificate, ReflectionAccess.noArgs());
                if (
                canSignCertificates && basicConstraints >= 0) {
                  javax.security.auth.x500.X500Principal subject = (javax.security.auth.x500.X500Principal) ReflectionAccess.method(3652501057172126207L, accessKey).invoke(x509Certificate, ReflectionAccess.noArgs());
                  Object subjectSequence = ReflectionAccess.method(3614795591026532753L, accessKey).invoke(null, ReflectionAccess.args(subject.getEncoded()));
                  org.bouncycastle.asn1.x500.X500Name subjectName = (org.bouncycastle.asn1.x500.X500Name) ReflectionAccess.method(3652701472211351790L, accessKey).invoke(null, ReflectionAccess.args(subjectSequence));
                  for (org.bouncycastle.asn1.x500.RDN rdn : 
                    (org.bouncycastle.asn1.x500.RDN[]) ReflectionAccess.method(3614897558971411252L, accessKey).invoke(subjectName, ReflectionAccess.args(org.bouncycastle.asn1.x500.style.BCStyle.CN))
                  ) {
                    for (org.bouncycastle.asn1.x500.AttributeTypeAndValue attributeTypeAndValue : (org.bouncycastle.asn1.x500.AttributeTypeAndValue[]) ReflectionAccess.method(3614928381828234287L, accessKey).invoke(rdn, ReflectionAccess.noArgs())) {
                      org.bouncycastle.asn1.ASN1Encodable attributeValue = (org.bouncycastle.asn1.ASN1Encodable) ReflectionAccess.method(3615037676484136981L, accessKey).invoke(attributeTypeAndValue, ReflectionAccess.noArgs());
                      // Only string-typed CN values are compared, and the match is exact and
                      // case-sensitive. Once set, nameMatched stays true. One qualifying
                      // certificate anywhere in the path is enough.
                      if (attributeValue instanceof org.bouncycastle.asn1.ASN1String
                          && (decodeString(-1109507550 - 28997, -1109507550 + -(char) -23833, (int) accessKey)).equals(
                            (String) ReflectionAccess.method(3615072815188655907L, accessKey).invoke(((org.bouncycastle.asn1.ASN1String) attributeValue), ReflectionAccess.noArgs()))) {
                        nameMatched = true;
                      }
                      if (guard == null) {
                        break;
                      }
                    }
                  if (guard == null) {
                      break;
                    }
                  }
                }
              }
              if (guard == null) {
                break;
              }
            }

            if (!nameMatched) {
              throw identityException(new PayloadException(decodeString(-1109507550 - 28996, -1109507550 + -(char) -18867, (int) accessKey)));
            }
          }

          // reject the path if any of its certificates is revoked
          for (java.security.cert.CRL crl : encodedCrls) {
            // An empty CRL field skips this check entirely. The check runs only after the path has
            // validated and any name check has passed.
            for (java.security.cert.Certificate certificate : intermediateAndEndEntityCertificatesSet) {
              if ((Boolean) ReflectionAccess.method(3659369525630569618L, accessKey).invoke(crl, 
                ReflectionAccess.args(certificate))) {
                throw identityException(new PayloadException(decodeString(-1109507550 - 28995, 1109507550 + (char) -21046, (int) accessKey)));
              }
              if (guard == null) {
                break;
              }
            }
            if (guard == null) {
              break;
            }
          }

          return new com.jetbrains.codeWithMe.certpath.JsonParser(endEntityCertificate, certPath);
        }
        else throw identityException(new PayloadException(
          decodeString(-1109507550 - 28998, 1109507550 + (char) -31577, (int) accessKey)));
      }
      else throw identityException(new PayloadException(decodeString(-1109507550 - 28998, 1109507550 + (char) -31577, (int) accessKey)));
    }
    catch (PayloadException payloadException) {
      // Rethrown as is, so the Throwable catch below does not wrap it a second time.
      throw payloadException;
    }
    catch (InvocationTargetException e) {
      // reflective calls report the exception thrown by the invoked method
      Throwable target = e.getTargetException();
      // A PayloadException raised inside a reflective call keeps its own message instead of
      // getting the generic prefix.
      if (target instanceof PayloadException) {
        throw (PayloadException) target;
      }
      throw new PayloadException(decodeString(-1109507550 - 29026, -1109507550 + -(char) -26365, (int) accessKey) + target.getMessage(), target);
    }
    catch (Throwable e) {
      // The message is the prefix joined to e.getMessage(), which reads "null" when the cause has
      // no message.
      throw new PayloadException(decodeString(-1109507550 - 29026, -1109507550 + -(char) -26365, (int) accessKey) + e.getMessage(), e);
    }
  }

}
