// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.GenericListComponentUpdater;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.ui.JBSplitter;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.Processor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;

/**
 * Builds a popup that lets the user choose from a list, tree or table: the settings are kept; the popup shows the
 * chooser component, and choosing runs the chosen callbacks.
 */
public class PopupChooserBuilder<T> implements IPopupChooserBuilder<T> {
  private final JComponent chooserComponent;
  private final List<JBPopupListener> listeners = new ArrayList<>();
  private String title;
  private String adText;
  private Runnable itemChosenRunnable;
  private Consumer<? super T> itemChosenCallback;
  private Consumer<? super Set<T>> itemsChosenCallback;
  private JComponent southComponent;
  private boolean requestFocus = true;
  private Function<? super T, String> itemsNamer;
  private T selectedValue;
  private int visibleRowCount = 15;
  private boolean autoselectOnMouseMove = true;
  private boolean autoPackHeightOnFiltering = true;

  public PopupChooserBuilder(JList<T> list) { chooserComponent = list; }
  public PopupChooserBuilder(JTree tree) { chooserComponent = tree; }
  public PopupChooserBuilder(JTable table) { chooserComponent = table; }

  public PopupChooserBuilder<T> setTitle(String title) { title = title; return this; }
  public PopupChooserBuilder<T> setItemChosenCallback(Runnable runnable) { itemChosenRunnable = runnable; return this; }
  public IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> callback) { itemChosenCallback = callback; return this; }
  public IPopupChooserBuilder<T> setItemsChosenCallback(Consumer<? super Set<T>> callback) { itemsChosenCallback = callback; return this; }
  public PopupChooserBuilder<T> setSouthComponent(JComponent cmp) { southComponent = cmp; return this; }
  public PopupChooserBuilder<T> setCouldPin(Processor<? super JBPopup> callback) { return this; }
  public PopupChooserBuilder<T> setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; return this; }
  /**
   * setResizable through setMinSize ignore their argument here, while the real builder applies
   * these settings to the popup it creates.
   */
  public PopupChooserBuilder<T> setResizable(boolean forceResizable) { return this; }
  public PopupChooserBuilder<T> setMovable(boolean forceMovable) { return this; }
  public PopupChooserBuilder<T> setDimensionServiceKey(String key) { return this; }
  public PopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean use) { return this; }
  public PopupChooserBuilder<T> setCommandButton(ActiveComponent commandButton) { return this; }
  public PopupChooserBuilder<T> setModalContext(boolean modalContext) { return this; }
  public PopupChooserBuilder<T> setMinSize(Dimension dimension) { return this; }
  public PopupChooserBuilder<T> registerKeyboardAction(KeyStroke keyStroke, ActionListener actionListener) { return this; }
  public PopupChooserBuilder<T> setCancelKeyEnabled(boolean enabled) { return this; }
  /**
   * The cancel callback is dropped here, so nothing can stop the popup from closing, while the
   * real builder consults it before the popup is cancelled.
   */
  public PopupChooserBuilder<T> setCancelCallback(Computable<Boolean> callback) { return this; }
  public PopupChooserBuilder<T> setCancelOnClickOutside(boolean cancelOnClickOutside) { return this; }
  public PopupChooserBuilder<T> setSettingButton(Component button) { return this; }
  public PopupChooserBuilder<T> addListener(JBPopupListener listener) { listeners.add(listener); return this; }
  public PopupChooserBuilder<T> setFilteringEnabled(Function<Object, String> namer) { if (namer != null) itemsNamer = namer::fun; return this; }
  public PopupChooserBuilder<T> setNamerForFiltering(Function<? super T, String> namer) { itemsNamer = namer; return this; }
  public PopupChooserBuilder<T> setFilterAlwaysVisible(boolean state) { return this; }
  public PopupChooserBuilder<T> setAutoSelectIfEmpty(boolean autoSelect) { return this; }
  public IPopupChooserBuilder<T> setSelectionMode(int selection) { return this; }
  public IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll) { selectedValue = preselection; return this; }
  public IPopupChooserBuilder<T> setItemSelectedCallback(Consumer<? super T> c) { return this; }
  /**
   * setFont and setRenderer ignore their argument here, so the list keeps its own font and
   * renderer, while the real builder sets both on the list.
   */
  public IPopupChooserBuilder<T> setFont(Font f) { return this; }
  public IPopupChooserBuilder<T> setRenderer(ListCellRenderer<? super T> renderer) { return this; }
  public IPopupChooserBuilder<T> withHintUpdateSupply() { return this; }
  public PopupChooserBuilder<T> addAdditionalChooseKeystroke(KeyStroke keyStroke) { return this; }
  public PopupChooserBuilder<T> setContentSplitter(JBSplitter splitter) { return this; }
  public PopupChooserBuilder<T> setAdText(String ad) { adText = ad; return this; }
  public IPopupChooserBuilder<T> setAccessibleName(String title) { return this; }
  public IPopupChooserBuilder<T> setVisibleRowCount(int visibleRowCount) { this.visibleRowCount = visibleRowCount; return this; }
  public PopupChooserBuilder<T> setCloseOnEnter(boolean closeOnEnter) { return this; }
  public PopupChooserBuilder<T> setFocusOwners(Component[] focusOwners) { return this; }
  public PopupChooserBuilder<T> setAdText(String ad, int alignment) { adText = ad; return this; }
  public PopupChooserBuilder<T> setEastComponent(JComponent cmp) { return this; }
  public PopupChooserBuilder<T> setAlpha(float alpha) { return this; }
  public PopupChooserBuilder<T> setMayBeParent(boolean mayBeParent) { return this; }
  public PopupChooserBuilder<T> setAutoselectOnMouseMove(boolean doAutoSelect) { autoselectOnMouseMove = doAutoSelect; return this; }
  public PopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean cancelOnWindowDeactivation) { return this; }
  public IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow) { return this; }
  public IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean autoPackHeightOnFiltering) { this.autoPackHeightOnFiltering = autoPackHeightOnFiltering; return this; }

  public String getTitle() { return title; }
  public String getAdText() { return adText; }
  public boolean isRequestFocus() { return requestFocus; }
  public T getSelectedValue() { return selectedValue; }

  /** The user chose [item]: the chosen callbacks run. */
  public void choose(T item) {
    if (itemChosenRunnable != null) itemChosenRunnable.run();
    if (itemChosenCallback != null) itemChosenCallback.consume(item);
    // Set.of throws NullPointerException for a null element, so choosing null fails at this step
    // when a multi-item callback is set, after the other two callbacks have already run.
    if (itemsChosenCallback != null) itemsChosenCallback.consume(Set.of(item));
  }

  @Override
  public JBPopup createPopup() {
    JPanel contentPane = new JPanel(new BorderLayout());
    addCenterComponentToContentPane(contentPane, new javax.swing.JScrollPane(chooserComponent));
    if (southComponent != null) contentPane.add(southComponent, BorderLayout.SOUTH);
    // The popup gets only the content pane and the listeners, while title, ad text, focus request
    // and the chosen callbacks stay on the builder, where the real builder passes them on to the
    // popup; nothing in this popup calls choose.
    JBPopup popup = new JBPopup(contentPane);
    listeners.forEach(popup::addListener);
    return popup;
  }

  public GenericListComponentUpdater<T> getBackgroundUpdater() { return null; }
  public int getVisibleRowCount() { return visibleRowCount; }
  public Function<? super T, String> getItemsNamer() { return itemsNamer; }
  public JComponent getChooserComponent() { return chooserComponent; }
  public JComponent getPreferableFocusComponent() { return chooserComponent; }
  protected void addCenterComponentToContentPane(JPanel contentPane, JComponent component) { contentPane.add(component, BorderLayout.CENTER); }
  public boolean isAutoselectOnMouseMove() { return autoselectOnMouseMove; }
  public boolean isAutoPackHeightOnFiltering() { return autoPackHeightOnFiltering; }
}
