/*
 * Reads the current contexts through ApplicationContext.current, which in turn returns PageState's
 * static array.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.consent.ApplicationContext;

final class ContextRegistry {
  static ApplicationContext[] contexts() {
    return ApplicationContext.current();
  }
}
