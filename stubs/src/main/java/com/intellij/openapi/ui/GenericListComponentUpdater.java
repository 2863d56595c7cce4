// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui;

import java.util.List;

/** Replaces the items of a list popup while it is shown. */
public interface GenericListComponentUpdater<T> {
  void replaceModel(List<? extends T> data);
}
