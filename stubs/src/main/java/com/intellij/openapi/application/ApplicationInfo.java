// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application;

import com.intellij.openapi.application.impl.ApplicationInfoImpl;

/** What the running host says about itself. */
public abstract class ApplicationInfo {
  public static ApplicationInfo getInstance() {
    return ApplicationInfoImpl.getShadowInstance();
  }

  public abstract String getVersionName();

  /** The product's full name with its version (here the version name). */
  public String getFullApplicationName() {
    return getVersionName();
  }
}
