// Stand-in for the host platform's licensing library, not the real thing: only the members the project overrides.
package com.intellij.licensing.base;

import java.util.Date;

/** A product licence as the licensing library sees it; the project's products fill in what it asks. */
public abstract class ProductLicenseBase {
  public abstract Date getDate(long key);

  public abstract boolean isPersonal(long key);

  public abstract boolean isEvaluation(long key);

  public abstract boolean isOpenSource(long key);

  public abstract boolean isLimited(char c, short s, int i);

  public abstract boolean isFree(char c, short s, int i);

  public abstract String getDescription(long key);
}
