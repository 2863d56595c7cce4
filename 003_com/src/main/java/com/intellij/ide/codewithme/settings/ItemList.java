/*
 * A list over the given list model that also keeps the application host it was built with.
 */
package com.intellij.ide.codewithme.settings;

import com.intellij.ide.dialogs.ApplicationHost;
import com.intellij.ui.components.JBList;

import javax.swing.DefaultListModel;

class ItemList extends JBList<Object> {
  final ApplicationHost host;

  ItemList(long key, DefaultListModel model, ApplicationHost host) {
    super(model);
    this.host = host;
  }
}
