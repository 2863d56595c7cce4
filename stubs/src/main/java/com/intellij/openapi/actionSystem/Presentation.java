// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

/** What an action shows: text, description, icon, and whether it is enabled and visible. */
public class Presentation implements Cloneable {
  private String text;
  private String description;
  private Icon icon;
  private boolean enabled = true;
  private boolean visible = true;

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }
  public void setText(String text, boolean mayContainMnemonic) { this.text = text; }
  public String getDescription() { return description; }
  public void setDescription(String description) { this.description = description; }
  public Icon getIcon() { return icon; }
  public void setIcon(Icon icon) { this.icon = icon; }
  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }
  public boolean isVisible() { return visible; }
  public void setVisible(boolean visible) { this.visible = visible; }
  public void setEnabledAndVisible(boolean value) { enabled = value; visible = value; }

  @Override
  public Presentation clone() {
    try { return (Presentation)super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
  }
}
