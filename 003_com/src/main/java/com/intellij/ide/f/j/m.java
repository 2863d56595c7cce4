package com.intellij.ide.f.j;

import com.intellij.M.j.M;
import com.intellij.ide.f.t;

/** Texts of a licence element. */
public interface m {
  String M(t session, long key);

  String f(t session, long key);

  String S(M element, long key);

  String j(char keyChar, M element, short keyShort, int keyInt);

  String s(long key, M element);

  String M(long key, M element);

  String f(M element, long key);

  String M(long key, M element, t session);
}
