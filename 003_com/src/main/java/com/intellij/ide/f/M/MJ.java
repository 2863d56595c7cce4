package com.intellij.ide.f.M;

import com.intellij.M.j.M;

/** The store of a licence file. */
public interface MJ {
  boolean f(long key);

  boolean M_3(long key);

  void M(M value, long key) throws L;

  M M_4(long key);

  sw M(long key);
}
