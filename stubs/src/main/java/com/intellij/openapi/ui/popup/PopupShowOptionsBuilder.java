// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup;

import java.awt.Component;

/** Where to show a popup: against an anchor of its owner, or at a screen point. */
public class PopupShowOptionsBuilder {
  private Component owner;
  private AnchorPoint ownerAnchor;
  private AnchorPoint popupAnchor = AnchorPoint.TOP_LEFT;
  private int screenX;
  private int screenY;

  public PopupShowOptionsBuilder withOwner(Component owner) { this.owner = owner; return this; }
  public PopupShowOptionsBuilder withOwnerAnchor(AnchorPoint anchor) { ownerAnchor = anchor; return this; }
  public PopupShowOptionsBuilder withPopupAnchor(AnchorPoint anchor) { popupAnchor = anchor; return this; }
  public PopupShowOptionsBuilder withScreenXY(int x, int y) { screenX = x; screenY = y; return this; }

  public PopupShowOptions build() { return new PopupShowOptions(owner, ownerAnchor, popupAnchor, screenX, screenY); }

  /** The options built. */
  public record PopupShowOptions(Component owner, AnchorPoint ownerAnchor, AnchorPoint popupAnchor, int screenX, int screenY) {
    public Component getOwner() { return owner; }
    public AnchorPoint getOwnerAnchor() { return ownerAnchor; }
    public AnchorPoint getPopupAnchor() { return popupAnchor; }
    public int getScreenX() { return screenX; }
    public int getScreenY() { return screenY; }
  }
}
