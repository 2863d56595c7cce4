// Stand-in for the IDE maker's bundled licensing library: its (unchecked) licensing failure.
package com.intellij.licensing.shared.util;

public class LicensingException extends RuntimeException {
  public LicensingException(String message) {
    super(message);
  }
}
