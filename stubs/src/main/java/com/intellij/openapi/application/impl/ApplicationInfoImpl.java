// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;

import java.time.ZonedDateTime;
import java.util.Calendar;

/** The example host's info: a release build made when the host started, with no subscription form. */
public final class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl instance = new ApplicationInfoImpl();
  private final Calendar buildDate = Calendar.getInstance();

  public static ApplicationInfoEx getShadowInstance() {
    return instance;
  }

  @Override public String getVersionName() { return "Example Host"; }
  @Override public Calendar getMajorReleaseBuildDate() { return buildDate; }
  @Override public ZonedDateTime getBuildTime() { return buildDate.toInstant().atZone(buildDate.getTimeZone().toZoneId()); }
  @Override public boolean isEAP() { return false; }
  @Override public String getSubscriptionFormId() { return null; }
  @Override public boolean areSubscriptionTipsAvailable() { return false; }
}
