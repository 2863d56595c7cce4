/*
 * Declares a single-method callback that runs with a long key and a client context.
 */
package com.intellij.ide.session.dialogs;

import com.intellij.ide.dialogs.ClientContext;

public interface ActionHandler {
  void execute(long key, ClientContext context);
}
