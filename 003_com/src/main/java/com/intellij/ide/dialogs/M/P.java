package com.intellij.ide.dialogs.M;

import com.intellij.ide.f.j.m;

/** A licence page's texts section over its resolver. */
class P {
  private final m resolver;

  P(m resolver, char keyHigh, short keyMid, int keyLow) {
    this.resolver = resolver;
  }
}
