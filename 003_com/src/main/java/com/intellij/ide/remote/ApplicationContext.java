/*
 * Abstract context whose one shared instance is handed out by the static getInstance.
 */
package com.intellij.ide.remote;

public abstract class ApplicationContext {
  private static ApplicationContext instance;

  public static ApplicationContext getInstance() {
    return instance;
  }
}
