// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

/** A dialog: its content panel holds the centre panel and a row of OK/Cancel buttons; there is no window here, so
 *  show() marks it shown and the buttons' actions close it with an exit code. */
public abstract class DialogWrapper {
  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private final Disposable disposable = Disposer.newDisposable();
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private final javax.swing.JRootPane rootPane = new javax.swing.JRootPane();
  private final Map<Action, JButton> buttons = new LinkedHashMap<>();
  private Action okAction;
  private Action cancelAction;
  private boolean modal;
  private boolean autoAdjustable = true;
  private boolean showing;
  private int exitCode = -1;
  private String title;
  private Dimension size = new Dimension();
  private boolean resizable = true;

  /**
   * The project and canBeParent arguments are ignored here, while the real DialogWrapper uses them
   * to choose the dialog's parent window.
   */
  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType modality) {
    modal = modality != IdeModalityType.MODELESS;
    createDefaultActions();
  }

  protected abstract JComponent createCenterPanel();

  protected void createDefaultActions() {
    okAction = new AbstractAction("OK") {
      @Override public void actionPerformed(ActionEvent e) { doOKAction(); }
    };
    ActionListener cancel = createCancelAction();
    cancelAction = new AbstractAction("Cancel") {
      @Override public void actionPerformed(ActionEvent e) { cancel.actionPerformed(e); }
    };
  }

  protected ActionListener createCancelAction() {
    return e -> doCancelAction(e);
  }

  protected void init() {
    JComponent center = createCenterPanel();
    if (center != null) contentPanel.add(center, BorderLayout.CENTER);
    contentPanel.add(createSouthPanel(), BorderLayout.SOUTH);
    contentPanel.setBorder(createContentPaneBorder());
  }

  protected JComponent createSouthPanel() {
    JPanel south = new JPanel(new BorderLayout());
    south.add(createSouthAdditionalPanel(), BorderLayout.WEST);
    JPanel row = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    for (Action action : new Action[]{okAction, cancelAction}) {
      JButton button = new JButton(action);
      buttons.put(action, button);
      row.add(button);
    }
    south.add(row, BorderLayout.EAST);
    return south;
  }

  protected JPanel createSouthAdditionalPanel() {
    return new JPanel();
  }

  protected Border createContentPaneBorder() {
    return createDefaultBorder();
  }

  protected Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction(AWTEvent source) {
    doCancelAction();
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
    showing = false;
    Disposer.dispose(disposable);
  }

  /**
   * This only sets a flag and returns at once, even for a modal dialog, whereas the real show()
   * opens a window and, when modal, blocks until the dialog closes.
   */
  public void show() {
    showing = true;
  }

  /**
   * This is always null here because no window is made, while the real method returns the dialog's
   * window.
   */
  public Window getWindow() {
    return null;
  }

  protected Action getOKAction() {
    return okAction;
  }

  public Action getCancelAction() {
    return cancelAction;
  }

  protected JButton getButton(Action action) {
    return buttons.get(action);
  }

  protected void setOKButtonText(String text) {
    okAction.putValue(Action.NAME, text);
  }

  public javax.swing.JRootPane getRootPane() {
    return rootPane;
  }

  public JComponent getContentPanel() {
    return contentPanel;
  }

  public Container getContentPane() {
    return contentPanel;
  }

  protected void setAutoAdjustable(boolean autoAdjustable) {
    this.autoAdjustable = autoAdjustable;
  }

  public void setModal(boolean modal) {
    this.modal = modal;
  }

  public Disposable getDisposable() {
    return disposable;
  }

  public int getExitCode() {
    return exitCode;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  /** Sizes the dialog to its content's preferred size. */
  public void pack() {
    // Only the recorded size changes, because there is no window to resize as the real pack()
    // does.
    size = getPreferredSize();
  }

  public Dimension getPreferredSize() {
    return contentPanel.getPreferredSize();
  }

  public Dimension getSize() {
    return new Dimension(size);
  }

  public void setSize(int width, int height) {
    size = new Dimension(width, height);
  }

  public void setResizable(boolean resizable) {
    this.resizable = resizable;
  }
}
