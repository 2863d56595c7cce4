/*
 * Callback that receives a choice as a char, a short and an int.
 */
package com.intellij.ide.codewithme.settings;

interface NavigationListener {
  void applyChoice(char keyHigh, short keyMid, int keyLow);
}
