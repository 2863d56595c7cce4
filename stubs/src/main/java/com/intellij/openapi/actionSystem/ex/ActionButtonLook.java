// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ActionButtonComponent;
import java.awt.Color;
import java.awt.Graphics;
import javax.swing.JComponent;

/** How toolbar buttons paint their background: a grey fill while hovered or pressed. */
public class ActionButtonLook {
  public static final ActionButtonLook SYSTEM_LOOK = new ActionButtonLook();

  public void paintBackground(Graphics g, JComponent component) {
    int state = component instanceof ActionButtonComponent button ? button.getPopState() : ActionButtonComponent.NORMAL;
    if (state == ActionButtonComponent.NORMAL) return;
    g.setColor(state == ActionButtonComponent.PUSHED ? new Color(0xc9, 0xcc, 0xd6) : new Color(0xdf, 0xe1, 0xe5));
    g.fillRect(0, 0, component.getWidth(), component.getHeight());
  }

  public void updateUI() {}
}
