package com.intellij.ide.f.j.f;

import com.intellij.M.j.M;
import com.intellij.ide.f.B;

/** A licence node with its licence. */
public class V {
  private final B node;
  private final M licence;

  public V(B node, M licence) {
    this.node = node;
    this.licence = licence;
  }
}
