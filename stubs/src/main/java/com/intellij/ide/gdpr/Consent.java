// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.gdpr;

/** One data-sharing consent: its id, version, name and whether the user accepted it. */
public final class Consent {
  private final String id;
  private final Version version;
  private final String name;
  private final boolean accepted;

  public Consent(String id, Version version, String name, boolean accepted) {
    this.id = id;
    this.version = version;
    this.name = name;
    this.accepted = accepted;
  }

  public String getId() { return id; }
  public Version getVersion() { return version; }
  public String getName() { return name; }
  public boolean isAccepted() { return accepted; }
}
