/*
 * Returns PageState's static context array through CardType; it is null until setContexts is
 * called.
 */
package com.intellij.ide.consent;

import com.intellij.ide.consent2.CardType;

public final class ApplicationContext {
  public static ApplicationContext[] current() {
    return CardType.getContexts();
  }
}
