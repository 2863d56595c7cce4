// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.util.Key;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;
import javax.swing.Icon;

/** What an action shows: text, description, icon, and whether it is enabled and visible. */
public class Presentation implements Cloneable {
  private String text;
  private String description;
  private Icon icon;
  private boolean enabled = true;
  private boolean visible = true;
  private Map<String, Object> clientProperties = new HashMap<>();
  private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

  public static final String PROP_TEXT = "text";
  public static final String PROP_DESCRIPTION = "description";
  public static final String PROP_ICON = "icon";

  public String getText() { return text; }
  public void setText(String text) { String old = this.text; this.text = text; changeSupport.firePropertyChange(PROP_TEXT, old, text); }
  /**
   * The mnemonic flag is ignored in this stub, so the text is stored as given; the platform's
   * Presentation strips a mnemonic marker from it when the flag is set.
   */
  public void setText(String text, boolean mayContainMnemonic) { setText(text); }
  public String getDescription() { return description; }
  public void setDescription(String description) { String old = this.description; this.description = description; changeSupport.firePropertyChange(PROP_DESCRIPTION, old, description); }
  public Icon getIcon() { return icon; }
  public void setIcon(Icon icon) { Icon old = this.icon; this.icon = icon; changeSupport.firePropertyChange(PROP_ICON, old, icon); }
  public boolean isEnabled() { return enabled; }
  /**
   * This stub fires no property change for enabled or visible, unlike the platform's Presentation,
   * which notifies listeners of both.
   */
  public void setEnabled(boolean enabled) { this.enabled = enabled; }
  public boolean isVisible() { return visible; }
  public void setVisible(boolean visible) { this.visible = visible; }
  public void setEnabledAndVisible(boolean value) { enabled = value; visible = value; }

  @SuppressWarnings("unchecked")
  public <T> T getClientProperty(Key<T> key) { return (T)clientProperties.get(key.toString()); }
  public <T> void putClientProperty(Key<T> key, T value) {
    Object old = clientProperties.put(key.toString(), value);
    changeSupport.firePropertyChange(key.toString(), old, value);
  }
  public void addPropertyChangeListener(PropertyChangeListener listener) { changeSupport.addPropertyChangeListener(listener); }

  @Override
  public Presentation clone() {
    try {
      Presentation copy = (Presentation)super.clone();
      copy.clientProperties = new HashMap<>(clientProperties);
      copy.changeSupport = new PropertyChangeSupport(copy);
      return copy;
    }
    catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
  }
}
