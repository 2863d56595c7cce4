// Stand-in for the licence server's encoded asset (outside code), not the real thing.
package com.jetbrains.ls.responses;

public class EncodedAsset {
  private final String text;

  public EncodedAsset(String text) {
    this.text = text;
  }
}
