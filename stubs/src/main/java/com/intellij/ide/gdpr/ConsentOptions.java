// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/** The consents the user was asked for (none until the host records one). */
public final class ConsentOptions {
  private static final ConsentOptions instance = new ConsentOptions();
  private final List<Consent> consents = new CopyOnWriteArrayList<>();

  public static ConsentOptions getInstance() {
    return instance;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> consent.getId().equals("eap");
  }

  public void setConsent(Consent consent) {
    consents.removeIf(c -> c.getId().equals(consent.getId()));
    consents.add(consent);
  }

  /** The consents the filter takes, and whether they must be confirmed again (never here). */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    return new Pair<>(consents.stream().filter(filter).toList(), false);
  }
}
