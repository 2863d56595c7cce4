// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application;

/** The product's names, from the system property idea.product.name (empty when unset). */
public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    return System.getProperty("idea.product.name", "");
  }

  public String getLowercaseProductName() {
    return getFullProductName().toLowerCase(java.util.Locale.ROOT);
  }
}
