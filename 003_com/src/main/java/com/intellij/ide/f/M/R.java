package com.intellij.ide.f.M;

import java.util.List;

import com.intellij.ide.dialogs.Mu;

/** A licence request on a settings model: its kind and the items it carries. */
public class R {
  private final Mu model;
  private final O kind;
  private final List items;

  public R(Mu model, O kind, List items, char keyHigh, short keyMid, int keyLow) {
    this.model = model;
    this.kind = kind;
    this.items = items;
  }

  public R(Mu model, char keyHigh, short keyMid, int keyLow) {
    this(model, null, List.of(), keyHigh, keyMid, keyLow);
  }
}
