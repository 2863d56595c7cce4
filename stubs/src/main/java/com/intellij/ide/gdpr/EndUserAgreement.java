// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.gdpr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The agreements the user accepted (by name, with their version) and the texts stored for them. */
public final class EndUserAgreement {
  private static final Map<String, Version> accepted = new ConcurrentHashMap<>();
  private static final Map<String, String> contents = new ConcurrentHashMap<>();

  public static Version getAcceptedVersion(String name) {
    return accepted.getOrDefault(name, Version.UNKNOWN);
  }

  public static void setAccepted(String name, Version version) {
    accepted.put(name, version);
  }

  public static void updateContent(String name, String content) {
    contents.put(name, content);
  }

  public static String getContent(String name) {
    return contents.get(name);
  }
}
