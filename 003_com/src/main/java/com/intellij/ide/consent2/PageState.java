package com.intellij.ide.consent2;

import com.intellij.ide.consent.ApplicationContext;

final class PageState {
  static ApplicationContext[] contexts;

  static void setContexts(ApplicationContext[] value) {
    contexts = value;
  }
}
