/*
 * A named page state whose name also names its card. The class also holds the static context array
 * that CardType returns.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.consent.ApplicationContext;

final class PageState {
  static ApplicationContext[] contexts;
  private final String name;

  PageState(String name) {
    this.name = name;
  }

  String name() {
    return name;
  }

  static void setContexts(ApplicationContext[] value) {
    contexts = value;
  }
}
