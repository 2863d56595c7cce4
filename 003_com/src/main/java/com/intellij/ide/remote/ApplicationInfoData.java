/*
 * Holds a product's build and release data, all set once when it is built. The data is the product
 * code, build number, identifier, version name and major version, plus the patch and release URLs
 * and the release JSON text.
 */
package com.intellij.ide.remote;

public class ApplicationInfoData {
  private final String productCode;
  /**
   * The build number is a long, kept apart from the int major version.
   */
  private final long build;
  private final String identifier;
  private final String versionName;
  private final int majorVersion;
  private final String patchesUrl;
  private final String releaseUrl;
  private final String releaseJson;

  public ApplicationInfoData(String productCode, long build, String identifier, String versionName, int majorVersion,
                             long key, String patchesUrl, String releaseUrl, String releaseJson) {
    this.productCode = productCode;
    this.build = build;
    this.identifier = identifier;
    this.versionName = versionName;
    this.majorVersion = majorVersion;
    this.patchesUrl = patchesUrl;
    this.releaseUrl = releaseUrl;
    this.releaseJson = releaseJson;
  }
}
