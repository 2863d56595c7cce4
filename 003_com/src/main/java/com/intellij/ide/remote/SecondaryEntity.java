package com.intellij.ide.remote;

import com.intellij.ide.licensing.ApplicationInfoSource;

/** The second licence source of the remote client: the entry it is handed, under the client's flags. */
public class SecondaryEntity extends BaseStore {
  private final FeatureFlags flags;

  public SecondaryEntity(FeatureFlags flags, ApplicationInfoSource info, long key) {
    super(info, key);
    this.flags = flags;
  }
}
