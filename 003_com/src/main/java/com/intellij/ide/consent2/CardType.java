/*
 * Exposes PageState's static context array, which is null until PageState.setContexts sets it.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.consent.ApplicationContext;

public final class CardType {
  public static ApplicationContext[] getContexts() {
    return PageState.contexts;
  }
}
