// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui;

import javax.swing.JPanel;

/** The caption of a popup. */
public class CaptionPanel extends JPanel {
}
