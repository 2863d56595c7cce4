package com.intellij.ide.dialogs.M;

import javax.swing.JPanel;

/** A card of a licence page. */
class k extends JPanel {
}
