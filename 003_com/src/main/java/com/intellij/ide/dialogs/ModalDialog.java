/*
 * Builds a modal, IDE-wide dialog with a CenterPanel in the middle, a south row holding a link and
 * a label, and an OK button that runs a guarded submit sequence. Most field reads and helper calls
 * go through ArgPacker handles looked up by a numeric id plus a 64-bit key, and every reflective
 * method call unwraps InvocationTargetException so the original failure reaches the caller. Keys
 * travel either as a long or split into char, short and int parts that the receiving method puts
 * back together. Button text, cancel handling and OK processing branch on FeatureFlags. Literal
 * text comes from a small string table that is unmasked at class load and decoded lazily.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.client.ClientSession;
import com.intellij.ide.client.common.ActionScope;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import com.jetbrains.codeWithMe.model.ArgPacker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Overrides that take a long key, such as showDialog, setDialogVisible and setMessage, use that
 * key for every lookup they make. They read fields the constructor fills, so they are only
 * meaningful on a fully built instance.
 */
public final class ModalDialog extends DialogWrapper implements DialogHost {
  /**
   * Its lifetime is tied to the dialog: the constructor registers it with the dialog's Disposable.
   */
  private final CenterPanel centerPanel;
  private final ClientContext listener;

  private final JLabel hintLabel;

  private boolean initialized;
  private boolean shown;

  // The char/short/int triple carries a 64-bit key: high 16 bits, middle 16 bits, low 32 bits.
  public ModalDialog(ClientContext listener, char keyHigh, short keyMid, int keyLow) {
    // A null project with IDE modality makes the dialog block input across all IDE frames rather
    // than a single project window.
    super(null, true, IdeModalityType.IDE);
    try {
      // The char supplies bits 48-63 unsigned. The short is sign-extended, then shifted into bits
      // 32-47 with its high copies dropped. The int is zero-extended into bits 0-31. Example:
      // keyHigh 0x0001, keyMid -1, keyLow -1 gives 0x0001FFFFFFFFFFFF.
      long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      // Each derived key is the base key XORed with its own constant, so each callee gets a
      // distinct key from the same input.
      long panelKey = key ^ 0x5d9e65c23b2cL;
      long enabledTextKey = key ^ 0x6c53f830286eL;
      long defaultTextKey = key ^ 0x26292e4cb87aL;

      // The boolean set true here is read back with the same id by the OK-text test below.
      ArgPacker.resolveField(-6751841899030039555L, key).setBoolean(this, true);
      ArgPacker.resolveField(-6751624997437673906L, key).setBoolean(this, false);
      hintLabel = new JLabel();
      boolean standard = FeatureFlags.isStandard();
      ((JLabel)ArgPacker.resolveField(-6751709922778484775L, key).get(this)).setForeground(JBColor.GRAY);

      this.listener = listener;
      // The panel receives its own derived key, the context and a reference to this dialog. The
      // CenterPanel field read on the next statement happens after this assignment and gives the
      // panel a one-pixel bottom line (top 0, left 0, bottom 1, right 0).
      centerPanel = new CenterPanel(panelKey, listener, this);
      ((CenterPanel)ArgPacker.resolveField(-6751490796753985609L, key).get(this))
        .setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));

      // With the standard flag on and the boolean set true above, the text comes from a static
      // call fed a derived key, a string from the table and an empty varargs array. Otherwise it
      // comes from a static call fed another derived key and the value of a field of this dialog.
      String okText;
      if (standard && ArgPacker.resolveField(-6751841899030039555L, key).getBoolean(this)) {
        Object[] args = ArgPacker.pack(enabledTextKey,
                                              decodeString(-240775590 - 13593, 240775590 + (char)-29217, (int)key),
                                              new Object[0]);
        Method method = ArgPacker.resolveMethod(-6848809174347142644L, key);
        try {
          okText = (String)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          // Unwrapping hands the callee's own exception to the outer catch, which rethrows it
          // unchanged instead of the reflection wrapper.
          throw e.getTargetException();
        }
      }
      else {
        Object[] args = ArgPacker.pack(defaultTextKey,
                                              ArgPacker.resolveField(-6751556767412044471L, key).get(this));
        Method method = ArgPacker.resolveMethod(-6751377053686363114L, key);
        try {
          okText = (String)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setOKButtonText(okText);
      // Disabled before init() builds the buttons, so the cancel button starts out disabled.
      getCancelAction().setEnabled(false);

      // init() calls the create* overrides below, so every field they read must already be
      // assigned by this point.
      init();

      // getButton can find the button only after init() has built it. Here the cancel button is
      // hidden as well as disabled.
      getButton(getCancelAction()).setVisible(false);
      // Disposer.register takes two Disposables, so disposing the dialog also disposes the panel.
      Disposer.register(getDisposable(), (CenterPanel)ArgPacker.resolveField(-6751490796753985609L, key).get(this));
    }
    catch (Throwable thrown) {
      // rethrow never returns normally. The throw lets checked throwables escape without being
      // declared and tells the compiler the constructor ends here.
      throw rethrow(thrown);
    }
  }

  @Override
  public JButton getOkButton() {
    return getButton(getOKAction());
  }

  @Override
  protected @NotNull JPanel createSouthAdditionalPanel() {
    try {
      // A fixed base key stands in for a caller-supplied one. linkKey is split into 16/16/32-bit
      // parts that reassemble to exactly linkKey. Example: 0x0001000200000003 splits into high 1,
      // mid 2, low 3.
      long key = 1793106607948L;
      long linkKey = key ^ 0xd12b5a99268L;
      int linkKeyHigh = (int)(linkKey >>> 48);
      int linkKeyMid = (int)(linkKey << 16 >>> 48);
      int linkKeyLow = (int)(linkKey << 32 >>> 32);
      JPanel panel = new JPanel(new FlowLayout());
      boolean bypassed = FeatureFlags.isBypassed();
      // The parts go to a method of this dialog whose parameters are char, short and int, the same
      // split that createHelpLink takes, and its result is cast to JComponent.
      Object[] args = ArgPacker.pack((char)linkKeyHigh, (short)linkKeyMid, linkKeyLow);
      Method method = ArgPacker.resolveMethod(8976639739697839553L, key);
      JComponent link;
      try {
        link = (JComponent)method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(link);
      // Normally the link is followed by a 20-pixel gap and a JLabel read from a field of this
      // dialog.
      if (!bypassed) {
        panel.add(Box.createHorizontalStrut(20));
        panel.add((JLabel)ArgPacker.resolveField(8976051990422368517L, key).get(this));
        return panel;
      }
      // When bypassed, a static method is called with 20 and the panel keeps only the link.
      Object[] fallbackArgs = ArgPacker.pack(20);
      Method fallbackMethod = ArgPacker.resolveMethod(8976547375812638483L, key);
      try {
        fallbackMethod.invoke(null, fallbackArgs);
        return panel;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds the key from its parts and gets the link text from a static call fed a derived key
   * and a table string. Clicking the returned ActionLink runs openProxySettings.
   */
  private JComponent createHelpLink(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      Object[] args = ArgPacker.pack(key ^ 0x2d63c14764daL,
                                            decodeString(-925747410 - -24262, 925747410 - (char)-17087, (int)key),
                                            new Object[0]);
      Method method = ArgPacker.resolveMethod(-1423025986677676360L, key);
      String text;
      try {
        text = (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new ActionLink(text, this::openProxySettings);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads an object from a field, then calls a method on it with a derived key and the given
   * session, returning that method's SessionEntry as is.
   */
  SessionEntry sessionEntry(long key, ClientSession session) {
    try {
      long sessionKey = key ^ 0x7c2bef7c6c4L;
      Object target = ArgPacker.resolveField(-6682229048265679175L, key).get(this);
      Object[] args = ArgPacker.pack(sessionKey, session);
      Method method = ArgPacker.resolveMethod(-6682790198063698337L, key);
      try {
        return (SessionEntry)method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected JComponent createCenterPanel() {
    try {
      return (CenterPanel)ArgPacker.resolveField(-715343642722792472L, 63603661206991L).get(this);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected @Nullable Border createContentPaneBorder() {
    return null;
  }

  @Override
  protected JComponent createSouthPanel() {
    JComponent panel = super.createSouthPanel();
    // The button row keeps the default border even though the content pane has none.
    panel.setBorder(createDefaultBorder());
    return panel;
  }

  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    // Turns off DialogWrapper's automatic size adjustment after the standard OK and cancel actions
    // exist.
    setAutoAdjustable(false);
  }

  @Override
  protected @NotNull ActionListener createCancelAction() {
    // Cancel presses go to onAction, which ignores the event and calls a no-argument method of
    // this dialog.
    return this::onAction;
  }

  @Override
  public void doCancelAction(AWTEvent source) {
    // When bypassed, the dialog ignores cancel requests entirely. A window-closing event is routed
    // to a no-argument method of this dialog instead of the default close. Any other source gets
    // DialogWrapper's own handling.
    try {
      long key = 132488928824203L;
      if (FeatureFlags.isBypassed()) {
        return;
      }
      if (source instanceof WindowEvent && source.getID() == WindowEvent.WINDOW_CLOSING) {
        Object[] args = ArgPacker.pack();
        Method method = ArgPacker.resolveMethod(606648134417072044L, key);
        try {
          method.invoke(this, args);
          return;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      super.doCancelAction(source);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void doCancelAction() {
    // Never calls the superclass directly: every parameterless cancel goes to a no-argument method
    // of this dialog resolved through ArgPacker.
    try {
      long key = 117049973596804L;
      Object[] args = ArgPacker.pack();
      Method method = ArgPacker.resolveMethod(-2205588129404430685L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void doOKAction() {
    try {
      // Processing order is: readiness check, open a scope, submit, apply, close the scope, then
      // close the dialog. The finally block notifies the context even if a step throws. If
      // readiness fails, the method returns before the try, so no notification is sent.
      long key = 34953041592840L;
      long readyKey = key ^ 0x4e9a4e4efdd5L;
      long scopeKey = key ^ 0x2fdbd7f71112L;
      long primarySubmitKey = key ^ 0x1d63d39b513bL;
      long secondarySubmitKey = key ^ 0x33ec4c067687L;
      long applyKey = key ^ 0x6ddfa363792dL;
      long closeScopeKey = key ^ 0x4efc95ea1a26L;
      long notifyKey = key ^ 0x184485d3425L;
      boolean bypassed = FeatureFlags.isBypassed();

      // The boolean field alone decides readiness when bypassed. Otherwise a false value is
      // re-checked by a static call given the content pane.
      boolean ready = ArgPacker.resolveField(-4479689814501601179L, key).getBoolean(this);
      if (!bypassed && !ready) {
        Object[] args = ArgPacker.pack(getContentPane(), readyKey);
        Method method = ArgPacker.resolveMethod(-4479252207204685478L, key);
        try {
          ready = (Boolean)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!ready) {
        return;
      }

      try {
        Object[] scopeArgs = ArgPacker.pack(scopeKey);
        Method scopeMethod = ArgPacker.resolveMethod(-4346301224969803081L, key);
        ActionScope scope;
        try {
          scope = (ActionScope)scopeMethod.invoke(null, scopeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // The submit variant depends on the same boolean field. When not bypassed and the field is
        // true, a four-argument call receives a null third argument. Otherwise a three-argument
        // call is used. Both get a context field and a static field.
        if (!bypassed && ArgPacker.resolveField(-4479689814501601179L, key).getBoolean(this)) {
          Object[] submitArgs = ArgPacker.pack(ArgPacker.resolveField(-4479405226196967727L, key).get(this),
                                                      ArgPacker.resolveField(-4586266490443864331L, key).get(null),
                                                      null, primarySubmitKey);
          Method submitMethod = ArgPacker.resolveMethod(-4581325623059598186L, key);
          try {
            submitMethod.invoke(null, submitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else {
          Object[] submitArgs = ArgPacker.pack(ArgPacker.resolveField(-4479405226196967727L, key).get(this),
                                                      ArgPacker.resolveField(-4586266490443864331L, key).get(null),
                                                      secondarySubmitKey);
          Method submitMethod = ArgPacker.resolveMethod(-4581258817298315585L, key);
          try {
            submitMethod.invoke(null, submitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        Object[] applyArgs = ArgPacker.pack(ArgPacker.resolveField(-4479405226196967727L, key).get(this), applyKey);
        Method applyMethod = ArgPacker.resolveMethod(-4479187807222510476L, key);
        try {
          applyMethod.invoke(null, applyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // The scope is closed by calling a method on it. If that call or any earlier step throws,
        // super.doOKAction() is skipped and the dialog stays open.
        Object[] closeArgs = ArgPacker.pack(closeScopeKey);
        Method closeMethod = ArgPacker.resolveMethod(-4346059999376756096L, key);
        try {
          closeMethod.invoke(scope, closeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // DialogWrapper closes the dialog with the OK exit code.
        super.doOKAction();
      }
      finally {
        ClientContext context = (ClientContext)ArgPacker.resolveField(-4479405226196967727L, key).get(this);
        // The flag passed on is the field's value, inverted unless bypassed. Example: field true
        // and not bypassed sends false; field true and bypassed sends true. An exception thrown
        // here replaces any exception from the try block.
        boolean flag = ArgPacker.resolveField(-4479689814501601179L, key).getBoolean(this);
        if (!bypassed) {
          flag = !flag;
        }
        Object[] notifyArgs = ArgPacker.pack(flag, notifyKey);
        Method notifyMethod = ArgPacker.resolveMethod(-4497437436251068516L, key);
        try {
          notifyMethod.invoke(context, notifyArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void showDialog(long key) {
    try {
      long loaderKey = key ^ 0x552c601b1400L;
      // The splash screen is hidden before the window appears so it does not stay on top.
      SplashManagerKt.hideSplashBeforeShow(getWindow());
      Object[] args = ArgPacker.pack(loaderKey, ArgPacker.resolveField(3918028845396109659L, key).get(this));
      Method method = ArgPacker.resolveMethod(3918816153877861425L, key);
      try {
        // Before showing, a static method receives a derived key and a field value of this dialog.
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // For a modal DialogWrapper, show() returns only after the dialog closes.
      show();
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void setDialogVisible(long key, boolean visible) {
    try {
      // The derived key is split into char, short and int parts for the call below, which rebuilds
      // it.
      long textKey = key ^ 0x6bfede7d6a9aL;
      int textKeyHigh = (int)(textKey >>> 48);
      int textKeyMid = (int)(textKey << 16 >>> 48);
      int textKeyLow = (int)(textKey << 32 >>> 32);
      boolean bypassed = FeatureFlags.isBypassed();
      // The visibility value is stored before the bypass check, so it is recorded in every mode.
      ArgPacker.resolveField(-1866837470890526810L, key).setBoolean(this, visible);
      if (bypassed) {
        return;
      }
      if (!visible) {
        // Hiding sets a second boolean to true. Nothing in this method sets it back to false.
        ArgPacker.resolveField(-1867196758538507755L, key).setBoolean(this, true);
      }
      Object[] args = ArgPacker.pack((char)textKeyHigh, (short)textKeyMid, textKeyLow);
      Method method = ArgPacker.resolveMethod(-1867398676940661265L, key);
      try {
        // Refreshes the OK text through a method of this dialog with the char, short, int
        // signature that updateOkText has.
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Mirrors the constructor's OK-text choice but reads different fields. When not bypassed and a
   * field is true, it picks one of two table strings based on another boolean field. Otherwise it
   * formats the text from a field value.
   */
  private void updateOkText(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      long messageKey = key ^ 0xd0be4d406afL;
      long defaultTextKey = key ^ 0x477132a896bbL;
      boolean bypassed = FeatureFlags.isBypassed();
      String text;
      if (!bypassed && ArgPacker.resolveField(-8318778768939082436L, key).getBoolean(this)) {
        Object result = this;
        // keyMid is the signed middle 16 bits of the key, so this test depends on bit 47 of the
        // rebuilt key.
        if (keyMid >= 0) {
          String textKey = ArgPacker.resolveField(-8319263905097432945L, key).getBoolean(this)
                           ? decodeString(-314436930 - 6972, 314436930 + 6406, (int)key)
                           : decodeString(-314436930 - 6971, 314436930 + (char)-29955, (int)key);
          Object[] args = ArgPacker.pack(messageKey, textKey, new Object[0]);
          Method method = ArgPacker.resolveMethod(-8199571612870245171L, key);
          try {
            result = method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        text = (String)result;
      }
      else {
        Object[] args = ArgPacker.pack(defaultTextKey, ArgPacker.resolveField(-8319054800563924088L, key).get(this));
        Method method = ArgPacker.resolveMethod(-8318382642925329705L, key);
        try {
          text = (String)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setOKButtonText(text);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void setMessage(@Nullable long key, @Nullable String message) {
    try {
      // Under the standard flag a null message shows as empty text. Otherwise it is passed on as
      // given.
      boolean standard = FeatureFlags.isStandard();
      JLabel label = (JLabel)ArgPacker.resolveField(430461832293533805L, key).get(this);
      String text = message;
      if (standard) {
        text = text == null ? "" : message;
      }
      label.setText(text);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public @Nullable JComponent getPreferredFocusedComponent() {
    try {
      long key = 16158072373483L;
      long lookupKey = key ^ 0x682c8ee4e87cL;
      boolean standard = FeatureFlags.isStandard();
      // The component comes from a method called on an object held in a field. Under the standard
      // flag a null result falls back to DialogWrapper's choice. Otherwise null is returned as is.
      Object target = ArgPacker.resolveField(231550370322022092L, key).get(this);
      Object[] args = ArgPacker.pack(lookupKey);
      Method method = ArgPacker.resolveMethod(231049134611234687L, key);
      JComponent preferredFocusedComponent;
      try {
        preferredFocusedComponent = (JComponent)method.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (!standard) {
        return preferredFocusedComponent;
      }
      else {
        return preferredFocusedComponent != null ? preferredFocusedComponent : super.getPreferredFocusedComponent();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void onAction(ActionEvent event) {
    try {
      long key = 94365920477549L;
      Object[] args = ArgPacker.pack();
      Method method = ArgPacker.resolveMethod(4795509998731162954L, key);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * A static call with a derived key returns an object. A method on that object then receives the
   * split key parts interleaved with a static field's value. Only after both calls succeed does
   * the proxy settings editor open, parented to the content panel.
   */
  private void openProxySettings(ActionEvent event) {
    try {
      long key = 115920406348990L;
      long providerKey = key ^ 0x597c26f357a4L;
      long callKey = key ^ 0x66aa3cde4de3L;
      int callKeyHigh = (int)(callKey >>> 48);
      int callKeyMid = (int)(callKey << 16 >>> 48);
      int callKeyLow = (int)(callKey << 32 >>> 32);
      Object[] args = ArgPacker.pack(providerKey);
      Method method = ArgPacker.resolveMethod(-8856151956300747775L, key);
      Object target;
      try {
        target = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = ArgPacker.pack((char)callKeyHigh,
                                                ArgPacker.resolveField(-8724536483369410493L, key).get(null),
                                                (short)callKeyMid, callKeyLow);
      Method callMethod = ArgPacker.resolveMethod(-8710344616751881805L, key);
      try {
        callMethod.invoke(target, callArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HttpConfigurable.editConfigurable(getContentPanel());
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Always throws IllegalStateException with a message built from table strings. Under the
   * standard flag the second argument depends on index: 1 picks one string, any other value picks
   * another. Otherwise it stays null and String.format prints it as null.
   */
  private static void throwFormatError(int index) {
    long key = 13370376199095L;
    boolean standard = FeatureFlags.isStandard();
    String format = decodeString(142997370 + 27624, -142997370 + -(char)-30950, (int)key);
    Object[] values = new Object[2];
    values[0] = decodeString(142997370 + 27625, 142997370 + (char)-31002, (int)key);
    if (standard) {
      switch (index) {
        case 1 -> values[1] = decodeString(142997370 + 27623, -142997370 - 14512, (int)key);
        default -> values[1] = decodeString(142997370 + 27622, -142997370 - 7168, (int)key);
      }
    }
    throw new IllegalStateException(String.format(format, values));
  }

  // Decodes an entry of the string table once and caches it.
  private static String decodeString(int id, int seed, int key) {
    // The lookup index is id XOR key XOR a constant, cut to 16 bits. It must land below the table
    // size of 8, or the array access throws.
    int indx = ((((id ^ key) ^ 0x78d1) & 0xffff));
    if (decodedStrings[indx] == null) {
      char[] chars = encodedStrings[indx].toCharArray();
      long v0 = 0;
      // The low byte of the entry's first char selects the start value v0 from a fixed 256-entry
      // substitution. The first char is then decoded like every other char.
      switch (chars[0] & 0xff) {
        case 0 -> v0 = 4;
        case 1 -> v0 = 198;
        case 2 -> v0 = 191;
        case 3 -> v0 = 214;
        case 4 -> v0 = 12;
        case 5 -> v0 = 83;
        case 6 -> v0 = 224;
        case 7 -> v0 = 55;
        case 8 -> v0 = 23;
        case 9 -> v0 = 21;
        case 10 -> v0 = 82;
        case 11 -> v0 = 60;
        case 12 -> v0 = 206;
        case 13 -> v0 = 86;
        case 14 -> v0 = 61;
        case 15 -> v0 = 6;
        case 16 -> v0 = 22;
        case 17 -> v0 = 97;
        case 18 -> v0 = 33;
        case 19 -> v0 = 219;
        case 20 -> v0 = 39;
        case 21 -> v0 = 134;
        case 22 -> v0 = 236;
        case 23 -> v0 = 98;
        case 24 -> v0 = 156;
        case 25 -> v0 = 48;
        case 26 -> v0 = 190;
        case 27 -> v0 = 235;
        case 28 -> v0 = 92;
        case 29 -> v0 = 24;
        case 30 -> v0 = 229;
        case 31 -> v0 = 28;
        case 32 -> v0 = 35;
        case 33 -> v0 = 16;
        case 34 -> v0 = 202;
        case 35 -> v0 = 40;
        case 36 -> v0 = 182;
        case 37 -> v0 = 152;
        case 38 -> v0 = 112;
        case 39 -> v0 = 147;
        case 40 -> v0 = 133;
        case 41 -> v0 = 18;
        case 42 -> v0 = 241;
        case 43 -> v0 = 233;
        case 44 -> v0 = 177;
        case 45 -> v0 = 36;
        case 46 -> v0 = 145;
        case 47 -> v0 = 56;
        case 48 -> v0 = 8;
        case 49 -> v0 = 251;
        case 50 -> v0 = 171;
        case 51 -> v0 = 250;
        case 52 -> v0 = 185;
        case 53 -> v0 = 167;
        case 54 -> v0 = 58;
        case 55 -> v0 = 74;
        case 56 -> v0 = 127;
        case 57 -> v0 = 30;
        case 58 -> v0 = 149;
        case 59 -> v0 = 243;
        case 60 -> v0 = 246;
        case 61 -> v0 = 95;
        case 62 -> v0 = 99;
        case 63 -> v0 = 59;
        case 64 -> v0 = 234;
        case 65 -> v0 = 217;
        case 66 -> v0 = 118;
        case 67 -> v0 = 85;
        case 68 -> v0 = 131;
        case 69 -> v0 = 164;
        case 70 -> v0 = 249;
        case 71 -> v0 = 158;
        case 72 -> v0 = 96;
        case 73 -> v0 = 196;
        case 74 -> v0 = 116;
        case 75 -> v0 = 179;
        case 76 -> v0 = 67;
        case 77 -> v0 = 226;
        case 78 -> v0 = 128;
        case 79 -> v0 = 51;
        case 80 -> v0 = 52;
        case 81 -> v0 = 120;
        case 82 -> v0 = 62;
        case 83 -> v0 = 11;
        case 84 -> v0 = 73;
        case 85 -> v0 = 209;
        case 86 -> v0 = 213;
        case 87 -> v0 = 160;
        case 88 -> v0 = 9;
        case 89 -> v0 = 194;
        case 90 -> v0 = 72;
        case 91 -> v0 = 136;
        case 92 -> v0 = 159;
        case 93 -> v0 = 254;
        case 94 -> v0 = 150;
        case 95 -> v0 = 132;
        case 96 -> v0 = 42;
        case 97 -> v0 = 63;
        case 98 -> v0 = 146;
        case 99 -> v0 = 248;
        case 100 -> v0 = 221;
        case 101 -> v0 = 94;
        case 102 -> v0 = 212;
        case 103 -> v0 = 13;
        case 104 -> v0 = 2;
        case 105 -> v0 = 43;
        case 106 -> v0 = 186;
        case 107 -> v0 = 115;
        case 108 -> v0 = 173;
        case 109 -> v0 = 203;
        case 110 -> v0 = 53;
        case 111 -> v0 = 109;
        case 112 -> v0 = 49;
        case 113 -> v0 = 187;
        case 114 -> v0 = 135;
        case 115 -> v0 = 195;
        case 116 -> v0 = 46;
        case 117 -> v0 = 180;
        case 118 -> v0 = 181;
        case 119 -> v0 = 123;
        case 120 -> v0 = 223;
        case 121 -> v0 = 140;
        case 122 -> v0 = 141;
        case 123 -> v0 = 253;
        case 124 -> v0 = 117;
        case 125 -> v0 = 84;
        case 126 -> v0 = 255;
        case 127 -> v0 = 227;
        case 128 -> v0 = 244;
        case 129 -> v0 = 80;
        case 130 -> v0 = 225;
        case 131 -> v0 = 163;
        case 132 -> v0 = 166;
        case 133 -> v0 = 144;
        case 134 -> v0 = 38;
        case 135 -> v0 = 75;
        case 136 -> v0 = 247;
        case 137 -> v0 = 76;
        case 138 -> v0 = 110;
        case 139 -> v0 = 211;
        case 140 -> v0 = 215;
        case 141 -> v0 = 106;
        case 142 -> v0 = 238;
        case 143 -> v0 = 151;
        case 144 -> v0 = 90;
        case 145 -> v0 = 153;
        case 146 -> v0 = 176;
        case 147 -> v0 = 197;
        case 148 -> v0 = 220;
        case 149 -> v0 = 79;
        case 150 -> v0 = 162;
        case 151 -> v0 = 168;
        case 152 -> v0 = 102;
        case 153 -> v0 = 138;
        case 154 -> v0 = 10;
        case 155 -> v0 = 165;
        case 156 -> v0 = 178;
        case 157 -> v0 = 31;
        case 158 -> v0 = 25;
        case 159 -> v0 = 19;
        case 160 -> v0 = 183;
        case 161 -> v0 = 242;
        case 162 -> v0 = 113;
        case 163 -> v0 = 64;
        case 164 -> v0 = 70;
        case 165 -> v0 = 161;
        case 166 -> v0 = 231;
        case 167 -> v0 = 188;
        case 168 -> v0 = 32;
        case 169 -> v0 = 50;
        case 170 -> v0 = 218;
        case 171 -> v0 = 15;
        case 172 -> v0 = 5;
        case 173 -> v0 = 204;
        case 174 -> v0 = 26;
        case 175 -> v0 = 208;
        case 176 -> v0 = 192;
        case 177 -> v0 = 230;
        case 178 -> v0 = 172;
        case 179 -> v0 = 184;
        case 180 -> v0 = 68;
        case 181 -> v0 = 1;
        case 182 -> v0 = 41;
        case 183 -> v0 = 237;
        case 184 -> v0 = 103;
        case 185 -> v0 = 114;
        case 186 -> v0 = 199;
        case 187 -> v0 = 169;
        case 188 -> v0 = 119;
        case 189 -> v0 = 193;
        case 190 -> v0 = 216;
        case 191 -> v0 = 143;
        case 192 -> v0 = 101;
        case 193 -> v0 = 29;
        case 194 -> v0 = 89;
        case 195 -> v0 = 81;
        case 196 -> v0 = 125;
        case 197 -> v0 = 155;
        case 198 -> v0 = 93;
        case 199 -> v0 = 210;
        case 200 -> v0 = 228;
        case 201 -> v0 = 222;
        case 202 -> v0 = 91;
        case 203 -> v0 = 245;
        case 204 -> v0 = 122;
        case 205 -> v0 = 77;
        case 206 -> v0 = 104;
        case 207 -> v0 = 47;
        case 208 -> v0 = 7;
        case 209 -> v0 = 34;
        case 210 -> v0 = 148;
        case 211 -> v0 = 189;
        case 212 -> v0 = 121;
        case 213 -> v0 = 100;
        case 214 -> v0 = 0;
        case 215 -> v0 = 17;
        case 216 -> v0 = 105;
        case 217 -> v0 = 27;
        case 218 -> v0 = 157;
        case 219 -> v0 = 232;
        case 220 -> v0 = 252;
        case 221 -> v0 = 205;
        case 222 -> v0 = 37;
        case 223 -> v0 = 170;
        case 224 -> v0 = 45;
        case 225 -> v0 = 154;
        case 226 -> v0 = 240;
        case 227 -> v0 = 201;
        case 228 -> v0 = 57;
        case 229 -> v0 = 126;
        case 230 -> v0 = 107;
        case 231 -> v0 = 175;
        case 232 -> v0 = 139;
        case 233 -> v0 = 111;
        case 234 -> v0 = 239;
        case 235 -> v0 = 78;
        case 236 -> v0 = 3;
        case 237 -> v0 = 44;
        case 238 -> v0 = 129;
        case 239 -> v0 = 20;
        case 240 -> v0 = 108;
        case 241 -> v0 = 124;
        case 242 -> v0 = 174;
        case 243 -> v0 = 142;
        case 244 -> v0 = 71;
        case 245 -> v0 = 130;
        case 246 -> v0 = 69;
        case 247 -> v0 = 65;
        case 248 -> v0 = 66;
        case 249 -> v0 = 54;
        case 250 -> v0 = 200;
        case 251 -> v0 = 207;
        case 252 -> v0 = 87;
        case 253 -> v0 = 14;
        case 254 -> v0 = 137;
        case 255 -> v0 = 88;
      }
      // Two running keys come from seed XOR key: k1 from bits 0-7 and k2 from bits 8-15. Each is
      // reduced by v0 with wraparound into 0-255. Example: 5 minus 12 gives -7, which becomes 249.
      int k1 = (int)(seed ^ key) & 0xff;
      k1 -= v0;
      if (k1 < 0) k1 += 256;
      int k2 = (int)(seed ^ key) & 0xffff;
      k2 >>>= 8;
      k2 -= v0;
      if (k2 < 0) k2 += 256;
      // Even positions use k1 and odd positions use k2.
      for (int i = 0; i < chars.length; ++i) {
        if (i % 2 == 0) {
          chars[i] ^= k1;
          // After each char, the key is rotated right by 3 within 8 bits and mixed with the
          // decoded char. Example: 0x81 rotates to 0x30 before the XOR.
          k1 = ((int)k1 >>> 3) | ((int)k1 << 5);
          k1 ^= chars[i];
          k1 &= 0xff;
        } else {
          chars[i] ^= k2;
          k2 = ((int)k2 >>> 3) | ((int)k2 << 5);
          k2 ^= chars[i];
          k2 &= 0xff;
        }
      }
      // The result is interned and cached, so later calls with the same index skip decoding.
      decodedStrings[indx] = new String(chars).intern();
    }
    return decodedStrings[indx];
  }

  /**
   * The unchecked cast to T lets any throwable, checked or not, pass through without a throws
   * clause. The RuntimeException return type only lets callers write throw rethrow(t).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T)(Throwable)t;
  }

  /**
   * Both arrays hold 8 entries, indexed alike: the encoded form and its decoded, interned cache.
   */
  static private final String[] encodedStrings;
  static private final String[] decodedStrings;
  // Unmasks the packed string table, read as two blocks of length-prefixed segments.
  static {
    // Each segment is read with the length held in the char just before it, starting from a given
    // first length.
    String[] array = new String[8];
    int index = 0;
    String s = "";
    int i2 = "".length();
    char c1 = '\f';
    int i1 = -1;
    int mask = 70;
    boolean lastBlock = false;
    while (true) {
      String s1 = s.substring(++i1, i1 + c1);
      char[] charArr = s1.toCharArray();
      int i3 = 0;
      do {
        int salt;
        // Each char is unmasked with the block's mask XOR a salt that cycles through seven values
        // by position.
        switch (i3 % 7) {
          case 0 -> salt = 95;
          case 1 -> salt = 13;
          case 2 -> salt = 102;
          case 3 -> salt = 65;
          case 4 -> salt = 74;
          case 5 -> salt = 117;
          default -> salt = 122;
        }
        charArr[i3] ^= (char)(mask ^ salt);
        i3++;
      } while (i3 < charArr.length);
      array[index++] = new String(charArr).intern();
      // While the read position stays inside the block, the next char gives the next segment's
      // length. Otherwise the loop moves to the second block with its own first length and mask,
      // then stops after that block.
      if ((i1 += c1) < i2) {
        c1 = s.charAt(i1);
        continue;
      }
      if (lastBlock) break;
      lastBlock = true;
      s = "";
      i2 = "".length();
      c1 = '\u0012';
      i1 = -1;
      mask = 45;
    }
    encodedStrings = array;
    // The decode cache starts empty and is filled on demand by decodeString.
    decodedStrings = new String[8];
  }
}
