// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.openapi.ui.popup.StackingPopupDispatcher;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.TitlePanel;
import com.intellij.ui.awt.RelativePoint;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.InputEvent;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** A popup with a component as content: its settings are kept, showing puts it on the screen (the factory's list). */
public class AbstractPopup extends JBPopup {
  private final TitlePanel caption = new TitlePanel(null, null);
  private String adText;
  private boolean modalContext;
  private Runnable finalRunnable;
  private boolean requestFocus = true;
  private Dimension minimumSize;
  private Dimension size;
  private boolean speedSearchAlwaysShown;
  private String speedSearchEmptyText;
  private boolean ok;
  private Project project;

  public AbstractPopup() { super(new JPanel()); }

  public JComponent getComponent() { return getContent(); }
  public Project getProject() { return project; }
  public String getAdText() { return adText; }
  public void setAdText(String s, int alignment) { adText = s; }
  public CaptionPanel getTitle() { return caption; }
  public void setCaption(String title) { caption.setText(title); }
  public boolean isModalContext() { return modalContext; }
  public void setFinalRunnable(Runnable finalRunnable) { this.finalRunnable = finalRunnable; }
  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }
  public void setMinimumSize(Dimension size) { minimumSize = size; }
  public void setSpeedSearchAlwaysShown() { speedSearchAlwaysShown = true; }
  public void setSpeedSearchEmptyText(String text) { speedSearchEmptyText = text; }
  public boolean isPersistent() { return false; }
  public boolean isOk() { return ok; }
  protected void setOk(boolean ok) { this.ok = ok; }
  protected void beforeShow() {}

  @Override
  protected void showPopup() {
    beforeShow();
    StackingPopupDispatcher.getInstance().onPopupShown(this);
    super.showPopup();
  }

  /**
   * The component is ignored in this stub, so the popup is not centred over it as the platform
   * does; it is only shown.
   */
  public void showInCenterOf(Component component) { showPopup(); }
  public void showUnderneathOf(Component component, boolean useAlignment) { showUnderneathOf(component); }
  public void show(RelativePoint point) { showInScreenCoordinates(point.getComponent(), point.getPoint()); }
  public void showInBestPositionFor(DataContext dataContext) { show(JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)); }
  public void showInBestPositionFor(Editor editor) { showUnderneathOf(editor.getContentComponent()); }
  public void showImpl(PopupShowOptionsBuilder showOptions) {
    PopupShowOptionsBuilder.PopupShowOptions options = showOptions.build();
    showInScreenCoordinates(options.getOwner(), new Point(options.getScreenX(), options.getScreenY()));
  }
  public void showCenteredInCurrentWindow(Project project) { this.project = project; showPopup(); }
  public boolean canShow() { return !isDisposed(); }
  public void setSize(Dimension size) { this.size = size; }
  public Dimension getSize() { return size; }
  /**
   * Both flags are ignored here and only the stored size changes, whereas the platform resizes the
   * popup window along just the chosen dimensions.
   */
  public void pack(boolean width, boolean height) { size = getContent().getPreferredSize(); }
  public Point getBestPositionFor(DataContext dataContext) { return JBPopupFactory.getInstance().guessBestPopupLocation(dataContext).getPoint(); }
  public boolean isFocused() { return isVisible() && requestFocus; }
  /**
   * Does nothing in this stub; the platform moves the popup so that its bounds fit on the screen.
   */
  public void moveToFitScreen() {}
  public boolean isNativePopup() { return false; }

  @Override
  public void cancel() { cancel(null); }

  public void cancel(InputEvent e) {
    boolean wasDisposed = isDisposed();
    super.cancel();
    if (!wasDisposed && finalRunnable != null) finalRunnable.run();
  }
}
