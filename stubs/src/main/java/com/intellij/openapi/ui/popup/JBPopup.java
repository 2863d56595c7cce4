// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;

import java.awt.Component;
import java.awt.Point;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JComponent;

/**
 * A popup window: either a component or a list of action items. Showing it puts it on the factory's
 * list of shown popups (the screen); {@link Item#choose} is the user picking an entry.
 */
public class JBPopup implements Disposable {
  public static final class Item {
    private final AnAction action;
    private final Presentation presentation;
    private final AnActionEvent event;

    public Item(AnAction action, Presentation presentation, AnActionEvent event) {
      this.action = action;
      this.presentation = presentation;
      this.event = event;
    }

    public AnAction getAction() { return action; }
    public Presentation getPresentation() { return presentation; }
    public void choose() { action.actionPerformed(event); }
  }

  private final JComponent content;
  private final List<Item> items;
  private final List<JBPopupListener> listeners = new CopyOnWriteArrayList<>();
  private boolean visible;
  private boolean disposed;
  private Point location;

  public JBPopup(JComponent content) { this(content, List.of()); }

  public JBPopup(JComponent content, List<Item> items) {
    this.content = content;
    this.items = items;
  }

  public JComponent getContent() { return content; }
  public List<Item> getItems() { return items; }
  public boolean isVisible() { return visible; }
  public boolean isDisposed() { return disposed; }
  public Point getLocation() { return location; }

  public void addListener(JBPopupListener listener) { listeners.add(listener); }
  public void removeListener(JBPopupListener listener) { listeners.remove(listener); }

  public void showInScreenCoordinates(Component owner, Point point) { location = point; showPopup(); }
  public void showInFocusCenter() { showPopup(); }
  public void showUnderneathOf(Component owner) { showPopup(); }

  /** Puts the popup on the screen (the factory's list of shown popups). */
  protected void showPopup() {
    visible = true;
    JBPopupFactory.getInstance().shown(this);
  }

  public void cancel() {
    if (disposed) return;
    visible = false;
    disposed = true;
    for (JBPopupListener listener : listeners) listener.onClosed(new LightweightWindowEvent(this));
  }

  @Override
  public void dispose() { cancel(); }
}
