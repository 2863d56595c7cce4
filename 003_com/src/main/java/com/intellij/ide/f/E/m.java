package com.intellij.ide.f.E;

import com.intellij.ide.f.M.fY;
import com.intellij.ide.f.M.w;

/** The licence state source over the host model. */
public class m implements O {
  private final w model;
  private final fY kind;

  public m(w model, fY kind) {
    this.model = model;
    this.kind = kind;
  }
}
