/*
 * A panel whose two static int values are read through package-private getters.
 */
package com.intellij.ide.codewithme.settings;

import javax.swing.JPanel;

class DetailsPanel extends JPanel {
  private static int flag;
  private static int mode;

  static int getFlag() {
    return flag;
  }

  static int getMode() {
    return mode;
  }
}
