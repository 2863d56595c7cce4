/*
 * Builds and validates an X.509 certificate path for one encoded certificate, using BouncyCastle's
 * collection store, PKIX builder and PKIX validator SPIs, each wrapped in a local wrapper class.
 * The trust anchors, revocation bytes and CA-name flag come from a loader instance made by primary
 * or fallback. Most library calls are looked up by numeric id through ArgPacker and invoked
 * reflectively, so their failures arrive as InvocationTargetException and are unwrapped at the end
 * of buildPath. Strings come from decodeString, which reads a table the static block fills; that
 * block must finish before any decodeString call.
 */
package com.jetbrains.codeWithMe.certpath;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.ArgPacker;

/**
 * Instances hold only final fields set by the private constructor, so one loader can serve many
 * buildPath calls; PROVIDER is created once and shared by every instance.
 */
public class PkixCertPathLoader {
  private static final String PROVIDER_NAME;
  private static final String ALGORITHM_NAME;
  private static final String PATH_ALGORITHM_NAME;
  /**
   * Each entry is turned into US-ASCII bytes by encodedCertificates and handed to the loader as
   * one trusted certificate.
   */
  private static final String[] ENCODED_NAMES;
  private static final BouncyCastleProvider PROVIDER;

  // The revocation lists, the trusted certificates and whether a CA in the path must carry the
  // expected common name; buildPath reads them through ArgPacker.
  private final byte[] encodedCrls;
  private final Collection<byte[]> trustedCertificates;
  private final boolean requireCaName;

  /**
   * The byte array and the collection are stored as given, not copied, so a caller that changes
   * them later changes what buildPath reads.
   */
  private PkixCertPathLoader(byte[] encodedCrls, Collection<byte[]> trustedCertificates, boolean requireCaName) {
    this.encodedCrls = encodedCrls;
    this.trustedCertificates = trustedCertificates;
    this.requireCaName = requireCaName;
  }

  // The built-in trust: the table's certificates and revocation list, with the CA name required.
  static PkixCertPathLoader primary() {
    // With an empty collection, concatenate returns only the UTF-8 bytes of its decoded constant,
    // so those bytes are what buildPath parses as revocation lists.
    return new PkixCertPathLoader(concatenate(Collections.emptyList()), encodedCertificates(), true);
  }

  // The same certificates without the revocation list; the CA name is still required.
  static PkixCertPathLoader fallback() {
    // An empty array means the revocation-list parse in buildPath reads from an empty stream.
    return new PkixCertPathLoader(new byte[0], encodedCertificates(), true);
  }

  /**
   * A new list is built on each call, so primary and fallback never share one; an empty
   * ENCODED_NAMES gives an empty list.
   */
  private static Collection<byte[]> encodedCertificates() {
    Collection<byte[]> certificates = new java.util.ArrayList<>();
    for (String certificate : ENCODED_NAMES) {
      certificates.add(certificate.getBytes(StandardCharsets.US_ASCII));
    }
    return certificates;
  }

  /**
   * Runs in this order: parse the certificates, check dates, build the path, validate it, check
   * the CA name if required, then check the revocation lists. Every rejection is thrown as a
   * PayloadException. A null encoded array makes the ByteArrayInputStream constructor throw, and
   * the last catch wraps that; extraEncodedCertificates must not be null, because isEmpty is
   * called on it.
   */
  @NotNull
  public final com.jetbrains.codeWithMe.certpath.LoadedCertPath buildPath(final byte[] encoded, final Collection<byte[]> extraEncodedCertificates, final boolean checkExpiration) throws PayloadException {
    // The same literal is used in the static block, so its int cast gives decodeString the same s
    // value in both places, and the table indexes agree.
    long accessKey = 7766410408362L;
    // When the guard is null, every loop below stops after its first pass and no extra certificate
    // goes into the store set.
    int[] guard = com.intellij.platform.split.connection.flow.Guard.flowState();

    try {
      // The factory comes from a static method (invoked with a null target) given a decoded name,
      // and it parses every certificate and revocation list below.
      final java.security.cert.CertificateFactory certificateFactory = (java.security.cert.CertificateFactory)ArgPacker.resolveMethod(3672045701168864803L, accessKey).invoke(null, 
      ArgPacker.pack(decodeString(-1109507550 - 29004, -1109507550 + -(char) -16717, (int) accessKey)));
      // get(this) can only reach an instance field of this class, and encodedCrls is its only
      // byte[] field; this local array shadows it and feeds the revocation loop at the end.
      final java.security.cert.CRL[] encodedCrls = ((java.util.Collection<? extends java.security.cert.CRL>) ArgPacker.resolveMethod(3672056096744223900L, accessKey).invoke(certificateFactory, 
      ArgPacker.pack(new java.io.ByteArrayInputStream((byte[])ArgPacker.resolveField(3789629202094542851L, accessKey).get(this)))))
        .toArray(new java.security.cert.CRL[]{});
      // A parsed certificate that is not X.509 fails this cast with ClassCastException, which the
      // last catch turns into a PayloadException.
      java.security.cert.X509Certificate endEntityCertificate = (java.security.cert.X509Certificate) ArgPacker.resolveMethod(3659753943723491373L, accessKey).invoke(certificateFactory, 
      ArgPacker.pack(new java.io.ByteArrayInputStream(encoded)));
      // Certificate.equals compares encoded forms, so a trusted certificate listed twice becomes
      // one anchor.
      java.util.Set<java.security.cert.X509Certificate> trustedCertificates = new java.util.HashSet<java.security.cert.X509Certificate>();

      // The only Collection<byte[]> instance field is trustedCertificates, so the anchors come
      // from the loader, not from the caller.
      for (byte[] trustedCertificateEncoded : ((Collection<byte[]>) ArgPacker.resolveField(3789672319849942024L, accessKey).get(this))) {
        trustedCertificates.add((java.security.cert.X509Certificate) ArgPacker.resolveMethod(3659753943723491373L, accessKey).invoke(certificateFactory, 
            ArgPacker.pack(new java.io.ByteArrayInputStream(trustedCertificateEncoded))));
        // With a null guard only the first trusted certificate is parsed, so at most one anchor
        // exists.
        if (guard == null) {
          com.intellij.platform.split.connection.flow.Guard.mark(new String[1]);
          break;
        }
      }

      final java.security.cert.X509CertSelector certificateSelector = new java.security.cert.X509CertSelector();

      // Passes the parsed end-entity certificate to the selector; the PKIXBuilderParameters
      // constructor below then takes this selector as its target constraint.
      ArgPacker.resolveMethod(3659815723776934680L, accessKey).invoke(certificateSelector, 
        ArgPacker.pack(endEntityCertificate));

      // Each trusted certificate becomes a TrustAnchor without name constraints; the
      // PKIXBuilderParameters constructor rejects an empty anchor set, and the last catch wraps
      // that rejection.
      final java.security.cert.PKIXBuilderParameters certPathBuilderParameters = new java.security.cert.PKIXBuilderParameters(
        trustedCertificates.stream().map(certificate -> new java.security.cert.TrustAnchor(certificate, null)).collect(java.util.stream.Collectors.toSet()),
        certificateSelector);

      ArgPacker.resolveMethod(3659878952258109014L, accessKey).invoke(certPathBuilderParameters, 
        ArgPacker.pack(false));

      // The same date getter is read here and as notBefore in the else branch.
      if (!checkExpiration) {
        // validate as of the certificate's notBefore date instead of now
        ArgPacker.resolveMethod(3660074572914868045L, accessKey).invoke(certPathBuilderParameters, 
          ArgPacker.pack(ArgPacker.resolveMethod(3659965579879240203L, accessKey).invoke(endEntityCertificate, ArgPacker.pack())));
      }
      else {
        // A single instant is used for both comparisons, so the two checks cannot straddle a clock
        // tick.
        Date now = new Date();
        Date notBefore = (Date) ArgPacker.resolveMethod(3659965579879240203L, accessKey).invoke(endEntityCertificate, ArgPacker.pack());
        // The getter is called again for the comparison, and only the first result is
        // null-checked; a certificate whose date lies after now is rejected.
        if (notBefore != null
            && now.before((Date) ArgPacker.resolveMethod(3659965579879240203L, accessKey).invoke(endEntityCertificate, ArgPacker.pack()))) {
          // identityException returns its argument unchanged, so the PayloadException itself is
          // thrown, reaches the first catch, and is rethrown as is.
          throw identityException(new PayloadException(decodeString(-1109507550 - 29003, 1109507550 + (char) -22817, (int) accessKey)));
        }
        Date notAfter = (Date) ArgPacker.resolveMethod(3662918846011689973L, accessKey).invoke(endEntityCertificate, ArgPacker.pack());
        // !now.before(x) is true when now is at or after x; a notAfter equal to now to the
        // millisecond is already rejected.
        if (notAfter != null
            && !now.before((Date) ArgPacker.resolveMethod(3662918846011689973L, accessKey).invoke(endEntityCertificate, ArgPacker.pack()))) {
          throw identityException(new PayloadException(decodeString(-1109507550 - 29002, -1109507550 - 29932, (int) accessKey)));
        }
      }

      // The store set always holds the end-entity certificate. For example, extras {A, T} where T
      // is also a trusted certificate give {end-entity, A}, since anchors are left out of the
      // store set.
      Set<java.security.cert.Certificate> intermediateAndEndEntityCertificatesSet = 
        extraEncodedCertificates.isEmpty() ? Collections.singleton(endEntityCertificate) :
          new HashSet<java.security.cert.Certificate>() {
            {
              add(endEntityCertificate);
              for (byte[] extraEncodedCertificate : extraEncodedCertificates) {
                java.security.cert.Certificate certificate = 
                  (java.security.cert.Certificate) ArgPacker.resolveMethod(3659753943723491373L, accessKey).invoke(certificateFactory, 
                ArgPacker.pack(new ByteArrayInputStream(extraEncodedCertificate)));
                // Both conditions are needed for an add; a null guard adds nothing, and the loop
                // stops after the first extra.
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

      // The wrapper gets this loader, the BouncyCastle collection SPI over the store set, a static
      // provider field and a decoded type name; ALGORITHM_NAME is decoded from the same arguments.
      final CertStoreSpiWrapper builderCertStore = 
        new CertStoreSpiWrapper(this, 
        new org.bouncycastle.jce.provider.CertStoreCollectionSpi(collectionCertStoreParameters), 
        (BouncyCastleProvider) ArgPacker.resolveField(3789732771665499166L, accessKey).get(null),
        decodeString(-1109507550 - 29001, 1109507550 + 29935, (int) accessKey), collectionCertStoreParameters);

      // Passes the wrapped store to the builder parameters, so the store set is the only
      // certificate source besides the anchors.
      ArgPacker.resolveMethod(3660156507648288701L, accessKey).invoke(certPathBuilderParameters, 
        ArgPacker.pack(builderCertStore));

      // The decoded name uses the same arguments as PATH_ALGORITHM_NAME in the static block.
      final CertPathBuilderWrapper certPathBuilder =
        new CertPathBuilderWrapper(this, 
        new org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi(), 
        (BouncyCastleProvider) ArgPacker.resolveField(3789732771665499166L, accessKey).get(null),
        decodeString(-1109507550 - 29000, 1109507550 + (char) -21017, (int) accessKey));

      // The validator receives the built path together with the same parameters the builder used,
      // so anchors and date settings match.
      final com.jetbrains.codeWithMe.certpath.CertPathValidatorWrapper certPathValidator =
        new com.jetbrains.codeWithMe.certpath.CertPathValidatorWrapper(this, 
        new org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi(), 
        (BouncyCastleProvider) ArgPacker.resolveField(3789732771665499166L, accessKey).get(null),
        decodeString(-1109507550 - 28999, -1109507550 - 28660, (int) accessKey));

      // If the builder cannot find a path, its exception arrives as InvocationTargetException and
      // leaves with the decoded prefix plus the cause's message.
      final Object pathBuilderResult =
        ArgPacker.resolveMethod(3660230009345819929L, accessKey).invoke(certPathBuilder, 
        ArgPacker.pack(certPathBuilderParameters));

      final java.security.cert.CertPath certPath =
        (java.security.cert.CertPath) 
        ArgPacker.resolveMethod(3660237100505007265L, accessKey).invoke(pathBuilderResult, ArgPacker.pack());

      // A null path and a null validator result throw the same message, since both use identical
      // decodeString arguments.
      if (certPath != null) {
        // Class.cast passes null through, so a null validator result reaches the else branch
        // rather than a ClassCastException.
        if (
       java.security.cert.CertPathValidatorResult.class.cast(
          ArgPacker.resolveMethod(3659176618315065682L, accessKey).invoke(
            certPathValidator, 
          ArgPacker.pack(certPath, certPathBuilderParameters))) != null) {
          // The only boolean instance field is requireCaName, and both factories set it true.
          if (
            ArgPacker.resolveField(3788679354510575603L, accessKey).getBoolean(this)) {
            // require a CA certificate in the path whose subject CN matches the expected name
            boolean nameMatched = false;
            // Only certificates in the returned path are scanned; a trusted certificate counts
            // here only if it appears in that list.
            for (java.security.cert.Certificate certificate : (java.util.List<? extends java.security.cert.Certificate>) ArgPacker.resolveMethod(3659308445138130536L, accessKey).invoke(certPath, ArgPacker.pack())) {
              if (certificate instanceof java.security.cert.X509Certificate) {
                java.security.cert.X509Certificate x509Certificate = (java.security.cert.X509Certificate) certificate;
                boolean[] keyUsage = (boolean[]) ArgPacker.resolveMethod(3663047532266204438L, accessKey).invoke(x509Certificate, ArgPacker.pack());
                // Index 5 is keyCertSign in the X.509 key usage bits; a missing key usage array
                // (null) counts as unable to sign.
                boolean canSignCertificates = keyUsage != null && keyUsage[5];
                // The result is unboxed to int; a non-CA certificate gives -1 from
                // X509Certificate's basic-constraints getter and fails the >= 0 test, while any CA
                // path length passes.
                int basicConstraints = (Integer) ArgPacker.resolveMethod(3614719380788983041L, accessKey).invoke(x509Certificate, ArgPacker.pack());
                if (
                canSignCertificates && basicConstraints >= 0) {
                  javax.security.auth.x500.X500Principal subject = (javax.security.auth.x500.X500Principal) ArgPacker.resolveMethod(3652501057172126207L, accessKey).invoke(x509Certificate, ArgPacker.pack());
                  // The DER encoding of the subject is parsed twice: first into an ASN.1 object,
                  // then into a BouncyCastle X500Name.
                  Object subjectSequence = ArgPacker.resolveMethod(3614795591026532753L, accessKey).invoke(null, ArgPacker.pack(subject.getEncoded()));
                  org.bouncycastle.asn1.x500.X500Name subjectName = (org.bouncycastle.asn1.x500.X500Name) ArgPacker.resolveMethod(3652701472211351790L, accessKey).invoke(null, ArgPacker.pack(subjectSequence));
                  // Only RDNs carrying the CN attribute type are returned, and an RDN may hold
                  // several attribute values.
                  for (org.bouncycastle.asn1.x500.RDN rdn : 
                    (org.bouncycastle.asn1.x500.RDN[]) ArgPacker.resolveMethod(3614897558971411252L, accessKey).invoke(subjectName, ArgPacker.pack(org.bouncycastle.asn1.x500.style.BCStyle.CN))
                  ) {
                    for (org.bouncycastle.asn1.x500.AttributeTypeAndValue attributeTypeAndValue : (org.bouncycastle.asn1.x500.AttributeTypeAndValue[]) ArgPacker.resolveMethod(3614928381828234287L, accessKey).invoke(rdn, ArgPacker.pack())) {
                      org.bouncycastle.asn1.ASN1Encodable attributeValue = (org.bouncycastle.asn1.ASN1Encodable) ArgPacker.resolveMethod(3615037676484136981L, accessKey).invoke(attributeTypeAndValue, ArgPacker.pack());
                      // Only ASN1String values are compared, with String.equals, so the match is
                      // exact and case-sensitive; scanning goes on after a match and any one match
                      // is enough.
                      if (attributeValue instanceof org.bouncycastle.asn1.ASN1String
                          && (decodeString(-1109507550 - 28997, -1109507550 + -(char) -23833, (int) accessKey)).equals(
                            (String) ArgPacker.resolveMethod(3615072815188655907L, accessKey).invoke(((org.bouncycastle.asn1.ASN1String) attributeValue), ArgPacker.pack()))) {
                        nameMatched = true;
                      }
                      if (guard == null) {
                        break;
                      }
                    }
                  // With a null guard only the first CN RDN, and below only the first path
                  // certificate, are examined.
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

            // No CA certificate in the path carried the expected CN, or none counted as a CA at
            // all.
            if (!nameMatched) {
              throw identityException(new PayloadException(decodeString(-1109507550 - 28996, -1109507550 + -(char) -18867, (int) accessKey)));
            }
          }

          // reject the path if any of its certificates is revoked
          for (java.security.cert.CRL crl : encodedCrls) {
            // Each revocation list is checked against the store set (the end-entity certificate
            // plus any extras), not against the anchors; with no lists, nothing is checked.
            for (java.security.cert.Certificate certificate : intermediateAndEndEntityCertificatesSet) {
              // The reflective result is unboxed to boolean, so a true for any list and
              // certificate pair rejects the whole path.
              if ((Boolean) ArgPacker.resolveMethod(3659369525630569618L, accessKey).invoke(crl, 
                ArgPacker.pack(certificate))) {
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

          // The caller gets both the parsed end-entity certificate and the validated path.
          return new com.jetbrains.codeWithMe.certpath.LoadedCertPath(endEntityCertificate, certPath);
        }
        else throw identityException(new PayloadException(
          decodeString(-1109507550 - 28998, 1109507550 + (char) -31577, (int) accessKey)));
      }
      else throw identityException(new PayloadException(decodeString(-1109507550 - 28998, 1109507550 + (char) -31577, (int) accessKey)));
    }
    catch (PayloadException payloadException) {
      // This catch must stay first, or the Throwable catch below would wrap rejections that
      // already carry their own message.
      throw payloadException;
    }
    catch (InvocationTargetException e) {
      // reflective calls report the exception thrown by the invoked method
      Throwable target = e.getTargetException();
      // Rejections thrown inside reflectively invoked code keep their own message instead of
      // getting the prefix.
      if (target instanceof PayloadException) {
        throw (PayloadException) target;
      }
      // String concatenation turns a null cause message into the text "null" after the prefix.
      throw new PayloadException(decodeString(-1109507550 - 29026, -1109507550 + -(char) -26365, (int) accessKey) + target.getMessage(), target);
    }
    catch (Throwable e) {
      // Also catches Errors and unchecked exceptions such as ClassCastException or
      // NullPointerException from the steps above.
      throw new PayloadException(decodeString(-1109507550 - 29026, -1109507550 + -(char) -26365, (int) accessKey) + e.getMessage(), e);
    }
  }


    /**
     * TEXT is the packed table, CERT_TYPE_NAME holds its 18 still-encoded entries, and
     * decodedCache holds the decoded strings, filled on first use.
     */
    private static final String TEXT;
    private static final String[] CERT_TYPE_NAME;
    private static final String[] decodedCache;

  static {
    // The string table is hidden: its text stands as the empty literal, an entry a length char
    // and its chars, so cutting the first entry fails and the class fails at load.
    TEXT = "";
    CERT_TYPE_NAME = new String[18];
    decodedCache = new String[18];
    for (int i = 0, at = 0; i < CERT_TYPE_NAME.length; i++) {
      int length = TEXT.charAt(at);
      CERT_TYPE_NAME[i] = TEXT.substring(at + 1, at += length + 1);
    }
    // Runs after the table is filled, because decodeString reads CERT_TYPE_NAME, and uses the same
    // key literal as buildPath so the results match its decodeString calls.
    long accessKey = 7766410408362L;
    PROVIDER = new BouncyCastleProvider();
    PROVIDER_NAME = PROVIDER.getName();
    // the store type and the path algorithm that buildPath names
    ALGORITHM_NAME = decodeString(-1109507550 - 29001, 1109507550 + 29935, (int) accessKey);
    PATH_ALGORITHM_NAME = decodeString(-1109507550 - 29000, 1109507550 + (char) -21017, (int) accessKey);
    // The built-in certificates belong to the hidden text; none stand here, so nothing is trusted.
    ENCODED_NAMES = new String[0];
  }

    // Concatenates all arrays and appends a decoded constant as UTF-8.
    private static byte[] concatenate(Collection<byte[]> collection) {
        // This key is separate from accessKey and only feeds decodeString's index and seed.
        long key = 22394115947054L;
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Arrays are written in iteration order, each in full.
            for (final byte[] x : collection) {
                out.write(x);
            }
            // The decoded constant is always appended last, even after an empty collection.
            out.write(decodeString(-156497580 - -(char) -28175, 156497580 - (char) -12135, (int) key).getBytes(StandardCharsets.UTF_8));
            return out.toByteArray();
        } catch (IOException ex) {
            // ByteArrayOutputStream only grows in memory, but write(byte[]) is declared to throw
            // IOException, so it is rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns the given exception unchanged; the throw sites wrap each rejection in this call.
     */
    private static Exception identityException(Exception exception) {
        return exception;
    }

    /**
     * The low 16 bits of x ^ s ^ 0xffffe17a select the entry; for example, a result of 0x12340005
     * selects entry 5, and any index of 18 or more throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int x, int y, int s) {
      int i = (x ^ s ^ 0xffffe17a) & 0xffff;
      if (decodedCache[i] == null) {
          char[] array = CERT_TYPE_NAME[i].toCharArray();
          // The low byte of the entry's first char picks a base value from the switch, and 255
          // falls to the default; that first char is then decoded along with the rest.
          int mask = switch (array[0] & 0xff) {
              case 0 -> 0xff;
              case 1 -> 0xdd;
              case 2 -> 0x21;
              case 3 -> 0x43;
              case 4 -> 0x40;
              case 5 -> 0x90;
              case 6 -> 0x4d;
              case 7 -> 0x77;
              case 8 -> 0xa0;
              case 9 -> 0xc6;
              case 10 -> 0x69;
              case 11 -> 0xe7;
              case 12 -> 0xb6;
              case 13 -> 0x31;
              case 14 -> 0x7b;
              case 15 -> 0xa4;
              case 16 -> 0xf7;
              case 17 -> 0x8f;
              case 18 -> 0xe8;
              case 19 -> 0x80;
              case 20 -> 0x35;
              case 21 -> 0x22;
              case 22 -> 0xfb;
              case 23 -> 0xc8;
              case 24 -> 0xb5;
              case 25 -> 0x12;
              case 26 -> 0x10;
              case 27 -> 0x82;
              case 28 -> 0x52;
              case 29 -> 0x24;
              case 30 -> 0xa;
              case 31 -> 0x4;
              case 32 -> 0x61;
              case 33 -> 0x96;
              case 34 -> 0x78;
              case 35 -> 0xd0;
              case 36 -> 0x65;
              case 37 -> 0xcd;
              case 38 -> 0xd6;
              case 39 -> 0x8d;
              case 40 -> 0xf9;
              case 41 -> 0xa2;
              case 42 -> 0xaa;
              case 43 -> 0x9a;
              case 44 -> 0xce;
              case 45 -> 0xea;
              case 46 -> 0x92;
              case 47 -> 0x51;
              case 48 -> 0x8c;
              case 49 -> 0x45;
              case 50 -> 0xcf;
              case 51 -> 0x2d;
              case 52 -> 0x72;
              case 53 -> 0x1d;
              case 54 -> 0x7f;
              case 55 -> 0xc3;
              case 56 -> 0x5f;
              case 57 -> 0x49;
              case 58 -> 0xf0;
              case 59 -> 0x41;
              case 60 -> 0x3a;
              case 61 -> 0xd3;
              case 62 -> 0xbf;
              case 63 -> 0xd9;
              case 64 -> 0xca;
              case 65 -> 0x73;
              case 66 -> 0x93;
              case 67 -> 0x53;
              case 68 -> 0xbb;
              case 69 -> 0xed;
              case 70 -> 0xbd;
              case 71 -> 0x8b;
              case 72 -> 0xde;
              case 73 -> 0x37;
              case 74 -> 0x7a;
              case 75 -> 0xbc;
              case 76 -> 0x36;
              case 77 -> 0x2a;
              case 78 -> 0x42;
              case 79 -> 0xad;
              case 80 -> 0xf5;
              case 81 -> 0x4b;
              case 82 -> 0x4f;
              case 83 -> 0x86;
              case 84 -> 0x8a;
              case 85 -> 0xd8;
              case 86 -> 0x26;
              case 87 -> 0x15;
              case 88 -> 0x3c;
              case 89 -> 0x18;
              case 90 -> 0x1a;
              case 91 -> 0x2e;
              case 92 -> 0x57;
              case 93 -> 0x56;
              case 94 -> 0xc0;
              case 95 -> 0xd1;
              case 96 -> 0x76;
              case 97 -> 0x13;
              case 98 -> 0xb8;
              case 99 -> 0xc9;
              case 100 -> 0x9d;
              case 101 -> 0x64;
              case 102 -> 0x87;
              case 103 -> 0x6d;
              case 104 -> 0x46;
              case 105 -> 0xae;
              case 106 -> 0x5b;
              case 107 -> 0x25;
              case 108 -> 0x74;
              case 109 -> 0x71;
              case 110 -> 0x58;
              case 111 -> 0x8e;
              case 112 -> 0x3;
              case 113 -> 0xa9;
              case 114 -> 0xb1;
              case 115 -> 0x5;
              case 116 -> 0xfa;
              case 117 -> 0xc2;
              case 118 -> 0x6f;
              case 119 -> 0x63;
              case 120 -> 0xfd;
              case 121 -> 0xa7;
              case 122 -> 0x16;
              case 123 -> 0x48;
              case 124 -> 0x6;
              case 125 -> 0xa8;
              case 126 -> 0x95;
              case 127 -> 0x14;
              case 128 -> 0x9e;
              case 129 -> 0x2;
              case 130 -> 0xd;
              case 131 -> 0x19;
              case 132 -> 0xf6;
              case 133 -> 0x50;
              case 134 -> 0x0;
              case 135 -> 0xa5;
              case 136 -> 0xa3;
              case 137 -> 0xb3;
              case 138 -> 0xdb;
              case 139 -> 0xd4;
              case 140 -> 0x89;
              case 141 -> 0x44;
              case 142 -> 0xcc;
              case 143 -> 0x97;
              case 144 -> 0x85;
              case 145 -> 0xef;
              case 146 -> 0x6a;
              case 147 -> 0x54;
              case 148 -> 0xc1;
              case 149 -> 0x30;
              case 150 -> 0xf1;
              case 151 -> 0x5e;
              case 152 -> 0xd2;
              case 153 -> 0xac;
              case 154 -> 0x20;
              case 155 -> 0x27;
              case 156 -> 0x9b;
              case 157 -> 0x59;
              case 158 -> 0xf;
              case 159 -> 0x11;
              case 160 -> 0xe;
              case 161 -> 0x94;
              case 162 -> 0xc4;
              case 163 -> 0xf3;
              case 164 -> 0xf8;
              case 165 -> 0x7c;
              case 166 -> 0x4a;
              case 167 -> 0xe0;
              case 168 -> 0x2c;
              case 169 -> 0xe1;
              case 170 -> 0xf2;
              case 171 -> 0xee;
              case 172 -> 0xdf;
              case 173 -> 0x1b;
              case 174 -> 0x62;
              case 175 -> 0x1c;
              case 176 -> 0x1e;
              case 177 -> 0x3b;
              case 178 -> 0xf4;
              case 179 -> 0x75;
              case 180 -> 0x6c;
              case 181 -> 0x5d;
              case 182 -> 0x4e;
              case 183 -> 0xe2;
              case 184 -> 0x84;
              case 185 -> 0xab;
              case 186 -> 0x6e;
              case 187 -> 0x67;
              case 188 -> 0x3d;
              case 189 -> 0x34;
              case 190 -> 0xb0;
              case 191 -> 0x7;
              case 192 -> 0x5c;
              case 193 -> 0xe4;
              case 194 -> 0xeb;
              case 195 -> 0xc7;
              case 196 -> 0xa1;
              case 197 -> 0xd7;
              case 198 -> 0xbe;
              case 199 -> 0x55;
              case 200 -> 0x38;
              case 201 -> 0x32;
              case 202 -> 0xe9;
              case 203 -> 0xb2;
              case 204 -> 0x9f;
              case 205 -> 0x2f;
              case 206 -> 0x17;
              case 207 -> 0x29;
              case 208 -> 0x83;
              case 209 -> 0x9;
              case 210 -> 0xda;
              case 211 -> 0x3f;
              case 212 -> 0xb4;
              case 213 -> 0x47;
              case 214 -> 0x3e;
              case 215 -> 0xd5;
              case 216 -> 0x28;
              case 217 -> 0x1f;
              case 218 -> 0x4c;
              case 219 -> 0xaf;
              case 220 -> 0xc5;
              case 221 -> 0x99;
              case 222 -> 0xb9;
              case 223 -> 0x5a;
              case 224 -> 0x79;
              case 225 -> 0x91;
              case 226 -> 0x33;
              case 227 -> 0x6b;
              case 228 -> 0x7d;
              case 229 -> 0xfe;
              case 230 -> 0x66;
              case 231 -> 0xc;
              case 232 -> 0xb7;
              case 233 -> 0xb;
              case 234 -> 0x1;
              case 235 -> 0x81;
              case 236 -> 0x2b;
              case 237 -> 0x23;
              case 238 -> 0x7e;
              case 239 -> 0x70;
              case 240 -> 0x98;
              case 241 -> 0xba;
              case 242 -> 0x68;
              case 243 -> 0xdc;
              case 244 -> 0xe5;
              case 245 -> 0xe3;
              case 246 -> 0xe6;
              case 247 -> 0x88;
              case 248 -> 0xfc;
              case 249 -> 0x60;
              case 250 -> 0x39;
              case 251 -> 0x8;
              case 252 -> 0x9c;
              case 253 -> 0xcb;
              case 254 -> 0xa6;
              default -> 0xec;
          };
          // Each mask is one byte of seed minus the base, taken mod 256: a low byte of 0x10 with a
          // base of 0x20 gives -16, which becomes 240.
          int seed = y ^ s;
          int mask1 = (seed & 0xff) - mask;
          if (mask1 < 0) {
              mask1 += 256;
          }
          int mask2 = ((seed & 0xffff) >>> 8) - mask;
          if (mask2 < 0) {
              mask2 += 256;
          }
          // Even positions use mask1 and odd positions mask2. After each XOR the mask is rotated
          // right by 3 within 8 bits, mixed with the decoded char, and cut to 8 bits (0x01 rotates
          // to 0x20), so each char depends on all earlier chars of the same parity.
          for (int i1 = 0; i1 < array.length; i1++) {
              if (i1 % 2 == 0) {
                  array[i1] ^= mask1;
                  mask1 = ((mask1 >>> 3 | mask1 << 5) ^ array[i1]) & 0xff;
              } else {
                  array[i1] ^= mask2;
                  mask2 = ((mask2 >>> 3 | mask2 << 5) ^ array[i1]) & 0xff;
              }
          }
          // The interned result goes into the cache, so later calls with the same index return the
          // same String instance.
          decodedCache[i] = new String(array).intern();
      }
      return decodedCache[i];
    }

    /**
     * Erasure makes the cast to T a no-op at runtime, so any Throwable, checked or not, is thrown
     * unchanged; the RuntimeException return type is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable exception) throws T {
        throw (T) exception;
    }
}
