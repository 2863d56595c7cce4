package com.intellij.ide.remote;

import com.intellij.ide.licensing.ApplicationInfoSource;

/** The licence source on this machine: the entry it is handed for the product's info source. */
public class LocalChannel extends BaseStore {
  public LocalChannel(long key, ApplicationInfoSource info) {
    super(info, key);
  }
}
