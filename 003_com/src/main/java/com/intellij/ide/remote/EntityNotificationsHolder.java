package com.intellij.ide.remote;

/** Shows the licence notifications of a ticket client; holds the switch its login reads. */
public class EntityNotificationsHolder {
  private static boolean flow;

  static boolean flowFlag() {
    return flow;
  }
}
