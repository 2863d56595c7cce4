package com.intellij.ide.frontend.ui;

import com.intellij.ide.dialogs.I;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

public interface W {
  I findSession(long key);

  Mx subscribe(q flagSource, long key, Consumer consumer);

  Mx subscribePair(q flagSource, q flagSource2, long key, Consumer consumer);

  void publish(q flagSource, Object value, long key);

  Object fetch(q flagSource, long key);

  Mx subscribeMapped(q flagSource, q flagSource2, Function function, long key);

  Mx combine(q flagSource, q flagSource2, q flagSource3, long key, BiFunction biFunction);
}
