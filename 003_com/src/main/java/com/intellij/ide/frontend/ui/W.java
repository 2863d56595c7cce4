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

  // The same members under the names the delegating store wrapper (frontend.ui.M.f) overrides.
  default I M(long key) {
    return findSession(key);
  }

  default Mx M(q flagSource, long key, Consumer consumer) {
    return subscribe(flagSource, key, consumer);
  }

  default Mx M(q flagSource, q flagSource2, long key, Consumer consumer) {
    return subscribePair(flagSource, flagSource2, key, consumer);
  }

  default void M(q flagSource, Object value, long key) {
    publish(flagSource, value, key);
  }

  default Object M(q flagSource, long key) {
    return fetch(flagSource, key);
  }

  default Mx M(q flagSource, q flagSource2, Function function, long key) {
    return subscribeMapped(flagSource, flagSource2, function, key);
  }

  default Mx M(q flagSource, q flagSource2, q flagSource3, long key, BiFunction biFunction) {
    return combine(flagSource, flagSource2, flagSource3, key, biFunction);
  }
}
