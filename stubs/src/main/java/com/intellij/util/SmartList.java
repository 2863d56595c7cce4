// Stand-in for the host platform: its small list (here a plain array list).
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
  public SmartList() {
  }
}
