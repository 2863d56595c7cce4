/*
 * Builds a Swing panel for a model: an HTML text pane, an info component, a card, and a content
 * block that wraps a login button row with a progress label that starts hidden. The overloads of M
 * fill in the parts: one stacks two components, one wraps a model link, one builds an options
 * panel, and two build check box rows with GroupLayout, each check box bound both ways to a model
 * property. Most steps call a java.lang.reflect.Method that ArgPacker resolves from a numeric id
 * and a long key; every such call unwraps InvocationTargetException and rethrows the cause through
 * sneakyThrow. Long keys are passed either whole or split into char, short and int parts that
 * recombine exactly. Display strings come from d, which unmasks entries of table h on first use
 * and caches them in i, and j turns a numeric failure code into an IllegalArgumentException or an
 * IllegalStateException.
 */
package com.intellij.ide.dialogs.M;

import com.intellij.ide.dialogs.MT;
import com.intellij.ide.frontend.ui.M3;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

class m extends F<M3> {

  /**
   * Masked string table filled once by the static initializer; d reads an entry only the first
   * time its index is requested and never writes back to this array.
   */
  private static final String[] h;
  /**
   * Cache of unmasked strings, parallel to h and sized the same; a null slot means that entry has
   * not been requested yet, and d fills each slot at most once.
   */
  private static final String[] i;

  // Decodes the encrypted string table; entries are decrypted lazily by d().
  static {
    // The 34 slots here fix the size of both tables; count advances once per chunk, so the masked
    // data must hold no more than 34 chunks in total.
    String[] decoded = new String[34];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first chunk length is given here; each later chunk length is read from the character
    // that directly follows the previous chunk, so lengths and chunk text are interleaved in the
    // data.
    char chunkLength = '\u001b';
    int position = -1;
    // Per-block key that is combined with a position-dependent mask; the second block switches to
    // a different key and starting chunk length.
    int key = 46;
    boolean lastBlock = false;
    while (true) {
      position++;
      // position was just advanced past the length character (or from -1 to 0 at the start), so
      // the substring begins at the first character of the chunk.
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int charIndex = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the characters of a chunk and restarts at index 0 for
        // each chunk, so the same character pair can mask differently in different chunks.
        switch (charIndex % 7) {
          case 0:
            mask = 91;
            break;
          case 1:
            mask = 64;
            break;
          case 2:
            mask = 103;
            break;
          case 3:
            mask = 42;
            break;
          case 4:
            mask = 106;
            break;
          case 5:
            mask = 2;
            break;
          default:
            mask = 49;
            break;
        }
        // XOR with key ^ mask is its own inverse, so applying the same per-index mask again would
        // restore the stored text.
        chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
        charIndex++;
      } while (charIndex < chars.length);
      // Interning lets equal table entries share one String instance.
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // While data remains, the character at position is the next chunk length; position is
      // incremented again at the top of the loop to skip past it.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      // Once the first block runs out, the loop resets its state for a second block with its own
      // key and starting chunk length; lastBlock makes the loop stop after that block instead of
      // switching again.
      data = "";
      dataLength = "".length();
      chunkLength = '\u0013';
      position = -1;
      key = 44;
      lastBlock = true;
    }
    // h holds the masked chunk results in order; d later maps a computed index into this array.
    h = decoded;
    // i starts with every entry null, which d reads as "not yet unmasked".
    i = new String[34];
  }

  /**
   * Passes the model through checkModel and combines the key with fixed constants before passing
   * it to the superclass, together with a value from com.intellij.ide.f.W.M that takes a string
   * from d.
   */
  m(@NotNull long key, @NotNull M3 model) {
    super(checkModel(model), key ^ 0x52a8eeb5e281L,
          com.intellij.ide.f.W.M(key ^ 0x1b30245a3c32L, d(768594480 + 9431, -768594480 - -6646, (int) key)));
  }

  /**
   * Null guard for the constructor argument: with a null model, j(0) is called, and in j code 0
   * takes the default branches that build an IllegalArgumentException; otherwise the model is
   * returned unchanged for the super call.
   */
  private static M3 checkModel(M3 model) {
    if (model == null) {
      j(0);
    }
    return model;
  }

  // The helpers used here are resolved and invoked reflectively through s.
  @Override
  @NotNull
  JPanel M_6(char keyHigh, short keyMid, int keyLow) {
    try {
      // Rebuilds one long from three parts: char bits 48-63, short bits 32-47 (the sign extension
      // is cut off by <<48>>>16), int bits 0-31 (zero-extended by <<32>>>32); for example high 1,
      // mid 2, low 3 gives 0x0001000200000003.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Each helper call gets its own key, derived by XOR with a fixed constant, so every
      // reflective target receives a value different from the method's own key.
      long panelKey = key ^ 0x1d3628ed2714L;
      long messageKey = key ^ 0x74fd96e6849dL;
      long loginButtonKey = key ^ 0x4aae0479b5eeL;
      long listenerKey = key ^ 0x54e78f1ab50cL;
      long secondButtonKey = key ^ 0x344bbbcd0350L;
      // Splits a derived key into the char, short and int parts that the combining formula at the
      // top of the char/short/int overloads reverses, so the key reaches the callee unchanged.
      int secondButtonKeyHigh = (int) (secondButtonKey >>> 48);
      int secondButtonKeyMid = (int) (secondButtonKey << 16 >>> 48);
      int secondButtonKeyLow = (int) (secondButtonKey << 32 >>> 32);
      long buttonRowKey = key ^ 0x4e6822457644L;
      long pairKey = key ^ 0x9aebd769b43L;
      long optionsKey = key ^ 0x2695f7dc098fL;
      long cardKey = key ^ 0x4615e3779c1fL;
      long infoKey = key ^ 0x3239b75e9353L;
      int infoKeyHigh = (int) (infoKey >>> 48);
      int infoKeyMid = (int) (infoKey << 16 >>> 48);
      int infoKeyLow = (int) (infoKey << 32 >>> 32);
      long contentKey = key ^ 0x1a90d82415daL;

      // The panel is created by a reflected static factory from its key and a fresh GridBagLayout,
      // and the GridBag constraints below must match that layout.
      Object[] panelArgs = ArgPacker.pack(panelKey, new GridBagLayout());
      Method createPanel = ArgPacker.resolveMethod(1151572307987261021L, key);
      JBPanel panel;
      try {
        // Each reflective call unwraps InvocationTargetException so that the callee's own
        // exception, not the wrapper, reaches the outer sneakyThrow.
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Every cell added later stretches both ways, anchors top-left and takes a full share of
      // horizontal extra space unless its constraint overrides this.
      GridBag bag = new GridBag()
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0);

      // Text lookup: the reflected static method with id 866728496696428287 gets messageKey, a
      // string from d and an empty vararg array; the same pattern fetches the pane HTML, the
      // progress text, the title and the description below.
      Object[] buttonTextArgs = ArgPacker.pack(messageKey,
        d(-1619894130 - -(char) -4325, 1619763060 + (char) -426, (int) key), new Object[0]);
      Method buttonTextMessage = ArgPacker.resolveMethod(866728496696428287L, key);
      Object buttonText;
      try {
        buttonText = buttonTextMessage.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This field id is read several times in this method and cast to M3 or to
      // com.intellij.ide.f.j.f.n depending on which parameter type the next call expects.
      M3 model = (M3) ArgPacker.resolveField(1151623725598400366L, key).get(this);
      // The model read from the field is passed alone to a reflected static method before the
      // button is built.
      Object[] modelArgs = ArgPacker.pack(model);
      Method checkModelMethod = ArgPacker.resolveMethod(1144761979666459538L, key);
      try {
        checkModelMethod.invoke(null, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The button action calls T on the model captured here, so clicks reach the model object
      // read just above, not one read later.
      Object[] loginButtonArgs = ArgPacker.pack(loginButtonKey, buttonText, (Runnable) () -> model.T());
      Method createButton = ArgPacker.resolveMethod(1124861702252362947L, key);
      JButton loginButton;
      try {
        loginButton = (JButton) createButton.invoke(this, loginButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Builds the HTML pane, then attaches a kit whose style sheet combines the default sheet
      // with two sheets loaded by name, before setText so the HTML is rendered with those styles.
      JEditorPane joinText = new SwingHelper.HtmlViewerBuilder().create();
      // addStyleSheet links the loaded sheets into the object returned here, and the editor kit is
      // built from that same object.
      StyleSheet defaultStyleSheet = StyleSheetUtil.getDefaultStyleSheet();
      defaultStyleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(d(-1619894130 - -(char) -4324,
        -1619763060 + -(char) -711, (int) key)));
      defaultStyleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(d(-1619894130 - -(char) -4323,
        -1619763060 + -(char) -2219, (int) key)));
      joinText.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(defaultStyleSheet).build());
      // The pane text is set only after the editor kit is installed, so it is parsed as HTML by
      // that kit.
      Object[] joinTextArgs = ArgPacker.pack(messageKey,
        d(-1619894130 - -(char) -4322, 1619894130 - (char) -6679, (int) key), new Object[0]);
      Method joinTextMessage = ArgPacker.resolveMethod(866728496696428287L, key);
      String joinHtml;
      try {
        joinHtml = (String) joinTextMessage.invoke(null, joinTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      joinText.setText(joinHtml);

      Object[] progressTextArgs = ArgPacker.pack(messageKey,
        d(-1619894130 - -(char) -4321, -1619894130 - -(char) -20058, (int) key), new Object[0]);
      Method progressTextMessage = ArgPacker.resolveMethod(866728496696428287L, key);
      String progressText;
      try {
        progressText = (String) progressTextMessage.invoke(null, progressTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Label with the platform's default animated icon before the text; it starts hidden and is
      // shown only by the model listener registered below.
      JLabel loginProgress = new JLabel(progressText, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      // The 14-pixel top border is passed through JBUI, which scales it for the current UI scale.
      loginProgress.setBorder(JBUI.Borders.emptyTop(14));
      loginProgress.setVisible(false);

      M3 listenedModel = (M3) ArgPacker.resolveField(1151623725598400366L, key).get(this);
      // Registers a listener on the model through a reflected method, passing a static field
      // value, a key and the consumer that updates the progress label.
      Object[] listenerArgs = ArgPacker.pack(ArgPacker.resolveField(1084302014704457956L, key).get(null), listenerKey,
        (Consumer<com.intellij.ide.f.j.f.a>) event -> {
          try {
            long eventKey = 122481695058048L;
            long stateKey = eventKey ^ 0x5e8462513174L;
            // The label is hidden when f.f() is nonzero and the event is null; in every other case
            // its visibility comes from a reflected call on the event that returns a Boolean.
            int flag = f.f();
            boolean visible;
            if (flag != 0 && event == null) {
              visible = false;
            }
            else {
              Object[] stateArgs = ArgPacker.pack(stateKey);
              Method stateMethod = ArgPacker.resolveMethod(-1517362680310489656L, eventKey);
              try {
                visible = (Boolean) stateMethod.invoke(event, stateArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // The label's visibility comes entirely from the most recent event, so a later event
            // with false hides it again.
            loginProgress.setVisible(visible);
          } catch (Throwable thrown) {
            // The lambda cannot declare checked exceptions, so sneakyThrow passes any failure on
            // unchanged.
            throw sneakyThrow(thrown);
          }
        });
      Method addListener = ArgPacker.resolveMethod(1082420231470973012L, key);
      try {
        addListener.invoke(listenedModel, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Slot 0 is the login button and slot 1 the second button; the row factory gets them in this
      // order.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = loginButton;
      // The second button comes from a reflected instance method that takes the split key,
      // matching the char/short/int signature of the class's own M_6.
      Object[] secondButtonArgs = ArgPacker.pack((char) secondButtonKeyHigh, (short) secondButtonKeyMid, secondButtonKeyLow);
      Method createSecondButton = ArgPacker.resolveMethod(1124162700081660458L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;
      Object[] buttonRowArgs = ArgPacker.pack(buttonRowKey, buttons);
      Method createButtonRow = ArgPacker.resolveMethod(1136061300815206465L, key);
      Object buttonRow;
      try {
        buttonRow = createButtonRow.invoke(null, buttonRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The arguments (component, key, component) match the stacking overload M below, which
      // places the button row above the progress label.
      Object[] pairArgs = ArgPacker.pack(buttonRow, pairKey, loginProgress);
      Method createPair = ArgPacker.resolveMethod(675718513871184078L, key);
      JPanel loginPanel;
      try {
        loginPanel = (JPanel) createPair.invoke(null, pairArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The card gets a field of this object, the model, an empty JBPanel and the options
      // component that carries the login button, then a key, two nulls and false.
      Object cardHost = ArgPacker.resolveField(1151020522981927755L, key).get(this);
      com.intellij.ide.f.j.f.n cardModel = (com.intellij.ide.f.j.f.n) ArgPacker.resolveField(1151623725598400366L, key).get(this);
      JBPanel cardContent = new JBPanel();
      // The arguments (model, key, button) match the options overload M, which binds the login
      // button's enabled state to the model.
      Object[] optionsArgs = ArgPacker.pack((M3) ArgPacker.resolveField(1151623725598400366L, key).get(this), optionsKey, loginButton);
      Method createOptions = ArgPacker.resolveMethod(677617003115598618L, key);
      Object options;
      try {
        options = createOptions.invoke(this, optionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] cardArgs = ArgPacker.pack(cardHost, cardModel, cardContent, options, cardKey, null, null, false);
      Method createCard = ArgPacker.resolveMethod(1050936296566157803L, key);
      k card;
      try {
        card = (k) createCard.invoke(null, cardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Row 1: the HTML pane spans the whole line; nextLine().next() moves the GridBag to column 0
      // of a new row before each add.
      panel.add(joinText, bag.nextLine().next().coverLine());
      // The arguments (char, short, int, model) match the static overload that wraps a model link.
      Object[] infoArgs = ArgPacker.pack((char) infoKeyHigh, (short) infoKeyMid, infoKeyLow,
        (M3) ArgPacker.resolveField(1151623725598400366L, key).get(this));
      Method createInfo = ArgPacker.resolveMethod(677556336059021238L, key);
      JComponent info;
      try {
        info = (JComponent) createInfo.invoke(null, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Rows 2 and 3 hold the info component and the card in column 0 with the default
      // constraints.
      panel.add(info, bag.nextLine().next());
      panel.add(card, bag.nextLine().next());

      com.intellij.ide.f.j.f.n contentModel = (com.intellij.ide.f.j.f.n) ArgPacker.resolveField(1151623725598400366L, key).get(this);
      // Title and description are fetched separately and passed to the content factory with the
      // login panel in between.
      Object[] titleArgs = ArgPacker.pack(messageKey,
        d(-1619894130 - -(char) -4320, 1619894130 - (char) -11709, (int) key), new Object[0]);
      Method titleMessage = ArgPacker.resolveMethod(866728496696428287L, key);
      Object title;
      try {
        title = titleMessage.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] descriptionArgs = ArgPacker.pack(messageKey,
        d(-1619894130 - -(char) -4319, 1619894130 - (char) -14468, (int) key), new Object[0]);
      Method descriptionMessage = ArgPacker.resolveMethod(866728496696428287L, key);
      Object description;
      try {
        description = descriptionMessage.invoke(null, descriptionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Content arguments: model, login panel, title, key, false, description, false, null, false,
      // passed to a reflected instance method.
      Object[] contentArgs = ArgPacker.pack(contentModel, loginPanel, title, contentKey, false, description, false, null, false);
      Method createContent = ArgPacker.resolveMethod(1150755627419230536L, key);
      k content;
      try {
        content = (k) createContent.invoke(this, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The last row spans the line, sits 16 pixels below the card and has weighty 1.0, so it
      // takes all spare vertical space and keeps the rows above at the top.
      panel.add(content, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
      // Null result check for a @NotNull method: code 1 is one of the codes that j maps to an
      // IllegalStateException.
      if (keyMid > 0 && panel == null) {
        Object[] reportArgs = ArgPacker.pack(1);
        Method report = ArgPacker.resolveMethod(677734989044657017L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The caller receives the filled GridBag panel; all child components are created on each
      // call, none are cached.
      return panel;
    } catch (Throwable thrown) {
      // Any Throwable, checked or not, leaves the method unchanged through sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  // Stacks two components vertically in a new panel.
  @NotNull
  private static JPanel M(@NotNull JComponent upper, @NotNull long key, @NotNull JComponent lower) {
    try {
      long panelKey = key ^ 0x14fafaeac760L;
      // f.f() decides which argument checks run: when it is nonzero, a null upper is reported with
      // code 2 and panelObject moves on to lower.
      int flag = f.f();
      Object panelObject = upper;
      if (flag != 0) {
        if (upper == null) {
          Object[] reportArgs = ArgPacker.pack(2);
          Method report = ArgPacker.resolveMethod(-7915984752083292102L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        panelObject = lower;
      }
      // When key is positive, a null panelObject is reported with code 3 and a new panel is then
      // taken from a reflected factory; for a zero or negative key, panelObject keeps whichever
      // component it holds.
      if (key > 0L) {
        if (panelObject == null) {
          Object[] reportArgs = ArgPacker.pack(3);
          Method report = ArgPacker.resolveMethod(-7915984752083292102L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] panelArgs = ArgPacker.pack(panelKey);
        Method createPanel = ArgPacker.resolveMethod(-7729988688639624091L, key);
        try {
          panelObject = createPanel.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) panelObject;
      // The GroupLayout must be built for this panel and installed on it, because GroupLayout
      // rejects components laid out in a different container.
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      // Horizontally both components share one LEADING column, so each starts at the left edge.
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup
        .addComponent(upper)
        .addComponent(lower);
      // Vertically upper comes first, then lower, then a gap with minimum 0 and maximum
      // Short.MAX_VALUE that takes any extra height so the pair stays at the top.
      verticalGroup
        .addComponent(upper)
        .addComponent(lower)
        .addGap(0, 0, Short.MAX_VALUE);
      // Code 4, like 1 and 8, is a null-result code that j maps to an IllegalStateException.
      if (key >= 0L && panel == null) {
        Object[] reportArgs = ArgPacker.pack(4);
        Method report = ArgPacker.resolveMethod(-7915984752083292102L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Wraps a link taken from the model in an MT built with a derived key; a null model is reported
   * with code 5 first.
   */
  @NotNull
  private static JComponent M(@NotNull char keyHigh, short keyMid, int keyLow, @NotNull M3 model) {
    try {
      // Same char/short/int recombination as in M_6, so the caller's split key arrives unchanged.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long linkKey = key ^ 0x60f94673ab49L;
      long wrapperKey = key ^ 0x646c8edab52cL;
      if (model == null) {
        Object[] reportArgs = ArgPacker.pack(5);
        Method report = ArgPacker.resolveMethod(-7334958238925670358L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The link is read by a reflected call on the model with a static field value and linkKey,
      // and the result is cast to com.intellij.ide.f.j.f.m for the MT constructor.
      Object[] linkArgs = ArgPacker.pack(ArgPacker.resolveField(-7072577643648344982L, key).get(null), linkKey);
      Method getLink = ArgPacker.resolveMethod(-7182071378432325827L, key);
      Object link;
      try {
        link = getLink.invoke(model, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new MT((com.intellij.ide.f.j.f.m) link, wrapperKey);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds the options panel for the login button: binds the button's enabled state to the model,
   * adds the first check box row, and adds a second row only when the model supplies a second
   * link.
   */
  @NotNull
  private JComponent M(@NotNull M3 model, @NotNull long key, @NotNull JButton button) {
    try {
      long panelKey = key ^ 0x3bc1b04055acL;
      long enabledKey = key ^ 0x727278c6bc83L;
      long hyperlinkRowKey = key ^ 0x38bfb94b8f23L;
      long linkKey = key ^ 0x745506f13195L;
      long checkBoxRowKey = key ^ 0x3c035d63bedcL;
      int checkBoxRowKeyHigh = (int) (checkBoxRowKey >>> 48);
      int checkBoxRowKeyMid = (int) (checkBoxRowKey << 16 >>> 48);
      int checkBoxRowKeyLow = (int) (checkBoxRowKey << 32 >>> 32);
      // A null model is reported with code 6; a null button, checked only when key is zero or
      // greater, is reported with code 7.
      if (model == null) {
        Object[] reportArgs = ArgPacker.pack(6);
        Method report = ArgPacker.resolveMethod(65560529598423798L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object panelObject = button;
      if (key >= 0L) {
        if (panelObject == null) {
          Object[] reportArgs = ArgPacker.pack(7);
          Method report = ArgPacker.resolveMethod(65560529598423798L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // For a zero or negative key, panelObject stays as the button, and the JBPanel cast below
        // applies to it.
        Object[] panelArgs = ArgPacker.pack(panelKey);
        Method createPanel = ArgPacker.resolveMethod(465488166400454313L, key);
        try {
          panelObject = createPanel.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) panelObject;
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      // The horizontal and vertical groups are empty here; the row helpers called below fill them
      // in, so both rows share this layout.
      panel.setLayout(layout);

      // The consumer copies each Boolean from the model onto the button, so the model's property
      // decides whether the login button is enabled.
      Object[] enabledArgs = ArgPacker.pack(ArgPacker.resolveField(505905976709975584L, key).get(null), enabledKey,
        (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
      Method addEnabledListener = ArgPacker.resolveMethod(471367106359331291L, key);
      try {
        addEnabledListener.invoke(model, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The arguments (model, layout, key, horizontal, vertical) match the instance overload M
      // that adds the first check box row with its text pane.
      Object[] hyperlinkRowArgs = ArgPacker.pack(model, layout, hyperlinkRowKey, horizontalGroup, verticalGroup);
      Method layoutHyperlinkRow = ArgPacker.resolveMethod(65716355709405608L, key);
      try {
        layoutHyperlinkRow.invoke(this, hyperlinkRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A second link is read from the model with a different static field value; if it is null,
      // the second row is skipped entirely.
      Object[] linkArgs = ArgPacker.pack(ArgPacker.resolveField(506221573158256135L, key).get(null), linkKey);
      Method getLink = ArgPacker.resolveMethod(470692743547985377L, key);
      Object linkObject;
      try {
        linkObject = getLink.invoke(model, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.f.j.f.m link = (com.intellij.ide.f.j.f.m) linkObject;
      // The arguments (char, short, model, layout, groups, link, int) match the static overload
      // that adds the second check box row, placed 3 pixels below the first.
      if (key > 0L && link != null) {
        Object[] checkBoxRowArgs = ArgPacker.pack((char) checkBoxRowKeyHigh, (short) checkBoxRowKeyMid, model, layout,
          horizontalGroup, verticalGroup, link, checkBoxRowKeyLow);
        Method layoutCheckBoxRow = ArgPacker.resolveMethod(65615238886145552L, key);
        try {
          layoutCheckBoxRow.invoke(null, checkBoxRowArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Code 8 is reported if the panel is null, making it a null-result code like 1 and 4.
      if (key >= 0L && panel == null) {
        Object[] reportArgs = ArgPacker.pack(8);
        Method report = ArgPacker.resolveMethod(65560529598423798L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds the first row: a check box bound both ways to a model property, a link next to it, and an
   * HTML text pane indented under the check box label. A null model, layout or horizontal group is
   * reported with codes 9, 10 and 11; the last two are checked only for a positive key (key at
   * least zero for the layout).
   */
  private void M(@NotNull M3 model, @NotNull GroupLayout layout, @NotNull long key,
                 @NotNull GroupLayout.ParallelGroup horizontalGroup,
                 @NotNull GroupLayout.SequentialGroup verticalGroup) {
    try {
      long messageKey = key ^ 0x6ad7d8710231L;
      long checkBoxKey = key ^ 0x1b31835019baL;
      int checkBoxKeyHigh = (int) (checkBoxKey >>> 48);
      int checkBoxKeyMid = (int) (checkBoxKey << 16 >>> 48);
      int checkBoxKeyLow = (int) (checkBoxKey << 32 >>> 32);
      long selectedKey = key ^ 0x4acdc18d33a0L;
      long checkBoxSetupKey = key ^ 0x54c2a90483d5L;
      long textKey = key ^ 0x2df9b1fe213aL;
      long linkKey = key ^ 0x4ceabfbabeb6L;
      long wrapperKey = key ^ 0x487f7713a0d3L;
      long offsetKey = key ^ 0x571bcb03ac4L;
      if (model == null) {
        Object[] reportArgs = ArgPacker.pack(9);
        Method report = ArgPacker.resolveMethod(-8085137482300281387L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key >= 0L && layout == null) {
        Object[] reportArgs = ArgPacker.pack(10);
        Method report = ArgPacker.resolveMethod(-8085137482300281387L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key > 0L && horizontalGroup == null) {
        Object[] reportArgs = ArgPacker.pack(11);
        Method report = ArgPacker.resolveMethod(-8085137482300281387L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // For a positive key, a null vertical group is reported with code 12, then labelObject is
      // replaced by the text lookup; for any other key the String cast applies to the vertical
      // group itself.
      Object labelObject = verticalGroup;
      if (key > 0L) {
        if (labelObject == null) {
          Object[] reportArgs = ArgPacker.pack(12);
          Method report = ArgPacker.resolveMethod(-8085137482300281387L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] labelArgs = ArgPacker.pack(messageKey,
          d(-773575140 - -(char) -25872, 773575140 - (char) -31059, (int) key), new Object[0]);
        Method labelMessage = ArgPacker.resolveMethod(-8454625583461367725L, key);
        try {
          labelObject = labelMessage.invoke(null, labelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String label = (String) labelObject;
      // label + "" turns a null label into the text "null" instead of passing null on; the check
      // box factory is reached through the split key.
      Object[] checkBoxArgs = ArgPacker.pack((char) checkBoxKeyHigh, (short) checkBoxKeyMid, label + "", checkBoxKeyLow);
      Method createCheckBox = ArgPacker.resolveMethod(-8545168363582151467L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Model-to-view direction: the consumer puts each model value into the check box;
      // setSelected does not fire ActionEvents, so this update never triggers the action listener
      // below and the two directions cannot loop.
      Object[] selectedArgs = ArgPacker.pack(ArgPacker.resolveField(-8636093801296822013L, key).get(null), selectedKey,
        (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
      Method addSelectedListener = ArgPacker.resolveMethod(-8527115792656791816L, key);
      try {
        addSelectedListener.invoke(model, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // View-to-model direction: each user toggle writes the new state to the model through a
      // reflected setter, with a static field value and a key derived from a fixed event key.
      checkBox.addActionListener(event -> {
        try {
          long eventKey = 39073977490459L;
          Object[] valueArgs = ArgPacker.pack(ArgPacker.resolveField(6913596073905280727L, eventKey).get(null),
            Boolean.valueOf(checkBox.isSelected()), eventKey ^ 0x518e72cc2f03L);
          Method setValue = ArgPacker.resolveMethod(6805862614111616776L, eventKey);
          try {
            setValue.invoke(model, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // A reflected instance method gets the check box and a key once it is fully built and bound.
      Object[] setupArgs = ArgPacker.pack(checkBox, checkBoxSetupKey);
      Method setupCheckBox = ArgPacker.resolveMethod(-8560856380545828618L, key);
      try {
        setupCheckBox.invoke(this, setupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] textArgs = ArgPacker.pack(messageKey,
        d(-773575140 - -(char) -25871, -773575140 - -(char) -15264, (int) key), new Object[0]);
      Method textMessage = ArgPacker.resolveMethod(-8454625583461367725L, key);
      Object text;
      try {
        text = textMessage.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The description pane uses the platform's medium font; BrowserHyperlinkListener makes
      // activated hyperlinks in it open in the browser.
      Object[] paneArgs = ArgPacker.pack(textKey, text, JBFont.medium());
      Method createPane = ArgPacker.resolveMethod(-8606474359027689744L, key);
      JEditorPane pane;
      try {
        pane = (JEditorPane) createPane.invoke(null, paneArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      pane.addHyperlinkListener(new BrowserHyperlinkListener());

      Object[] linkArgs = ArgPacker.pack(ArgPacker.resolveField(-8635953036353843496L, key).get(null), linkKey);
      Method getLink = ArgPacker.resolveMethod(-8526716857627733310L, key);
      Object link;
      try {
        link = getLink.invoke(model, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      MT linkComponent = new MT((com.intellij.ide.f.j.f.m) link, wrapperKey);
      // addGroup returns the parallel group it was called on, so rowGroup is the shared horizontal
      // group and the indented pane becomes a second column entry below the check box and link.
      GroupLayout.ParallelGroup rowGroup = horizontalGroup.addGroup(
        layout.createSequentialGroup()
          .addComponent(checkBox)
          .addComponent(linkComponent)
      );
      GroupLayout.SequentialGroup indentGroup = layout.createSequentialGroup();
      // Text offset of the check box from the overload M(JCheckBox, long), in unscaled units.
      Object[] offsetArgs = ArgPacker.pack(checkBox, offsetKey);
      Method textOffset = ArgPacker.resolveMethod(-8085205457991553171L, key);
      int offset;
      try {
        offset = (Integer) textOffset.invoke(null, offsetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Indents the text so that it lines up with the check box label.
      rowGroup.addGroup(
        indentGroup
          .addGap(JBUI.scale(offset) - pane.getInsets().left)
          .addComponent(pane)
      );
      // Vertical order: 14 pixels (scaled) gap, check box and link aligned on their text baseline,
      // a 1-pixel gap, then the text pane.
      verticalGroup
        .addGap(JBUI.scale(14))
        .addGroup(
          layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(checkBox)
            .addComponent(linkComponent)
        )
        .addGap(JBUI.scale(1))
        .addComponent(pane);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Returns the horizontal offset of the check box text.
  private static int M(@NotNull JCheckBox checkBox, long key) {
    // f.M() is read once and chooses both whether code 13 is reported for a null check box and
    // what is returned.
    try {
      int flag = f.M();
      if (flag == 0 && checkBox == null) {
        Object[] reportArgs = ArgPacker.pack(13);
        Method report = ArgPacker.resolveMethod(-5399860782811080943L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // getUI is called even after a null report, because the report call is expected to throw.
      ButtonUI ui = checkBox.getUI();
      int darculaUi = ui instanceof DarculaCheckBoxUI ? 1 : 0;
      // When the flag is nonzero, the result is just 1 or 0 for whether the UI is
      // DarculaCheckBoxUI, not a pixel offset.
      if (flag != 0) {
        return darculaUi;
      }
      // For any other check box UI the offset is fixed at 28; the caller scales it with
      // JBUI.scale.
      if (darculaUi == 0) {
        return 28;
      }
      // For Darcula, the x of the text rectangle gives where the label text begins, so text
      // indented by it lines up with the label.
      return ((DarculaCheckBoxUI) ui).getTextRect(checkBox).x;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Adds the second row: a check box bound both ways to another model property, next to the given
   * link, placed 3 pixels (scaled) below the previous content. Null parameters are reported with
   * codes 14 to 18; some checks run only when the sign of the key parts allows it.
   */
  private static void M(@NotNull char keyHigh, @NotNull short keyMid, @NotNull M3 model, @NotNull GroupLayout layout,
                        @NotNull GroupLayout.ParallelGroup horizontalGroup,
                        @NotNull GroupLayout.SequentialGroup verticalGroup,
                        @NotNull com.intellij.ide.f.j.f.m link, int keyLow) {
    try {
      // Same char/short/int recombination as elsewhere, undoing the split made by the options
      // overload.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long messageKey = key ^ 0x6e6b3c5933ceL;
      long checkBoxKey = key ^ 0x1f8d67782845L;
      int checkBoxKeyHigh = (int) (checkBoxKey >>> 48);
      int checkBoxKeyMid = (int) (checkBoxKey << 16 >>> 48);
      int checkBoxKeyLow = (int) (checkBoxKey << 32 >>> 32);
      long selectedKey = key ^ 0x4e7125a5025fL;
      long wrapperKey = key ^ 0x4cc3933b912cL;
      if (model == null) {
        Object[] reportArgs = ArgPacker.pack(14);
        Method report = ArgPacker.resolveMethod(-4740928151043728342L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // These checks depend on the key parts: layout (code 15) when keyMid is zero or greater,
      // horizontal group (16) when keyHigh is zero or greater, which is always true for a char,
      // and vertical group (17) only when keyMid is positive.
      if (keyMid >= 0 && layout == null) {
        Object[] reportArgs = ArgPacker.pack(15);
        Method report = ArgPacker.resolveMethod(-4740928151043728342L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (keyHigh >= '\0' && horizontalGroup == null) {
        Object[] reportArgs = ArgPacker.pack(16);
        Method report = ArgPacker.resolveMethod(-4740928151043728342L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (keyMid > 0 && verticalGroup == null) {
        Object[] reportArgs = ArgPacker.pack(17);
        Method report = ArgPacker.resolveMethod(-4740928151043728342L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Because keyHigh is a char and never negative, this branch always runs: a null link is
      // reported with code 18 and labelObject is replaced by the looked-up label.
      Object labelObject = link;
      if (keyHigh >= '\0') {
        if (labelObject == null) {
          Object[] reportArgs = ArgPacker.pack(18);
          Method report = ArgPacker.resolveMethod(-4740928151043728342L, key);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] labelArgs = ArgPacker.pack(messageKey,
          d(902679090 - (char) -11967, 902548020 + (char) -13927, (int) key), new Object[0]);
        Method labelMessage = ArgPacker.resolveMethod(-4948287830629338708L, key);
        try {
          labelObject = labelMessage.invoke(null, labelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String label = (String) labelObject;
      Object[] checkBoxArgs = ArgPacker.pack((char) checkBoxKeyHigh, (short) checkBoxKeyMid, label + "", checkBoxKeyLow);
      Method createCheckBox = ArgPacker.resolveMethod(-5145800071938337494L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) createCheckBox.invoke(null, checkBoxArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The binding works as in the first row, with different field and method ids, so this check
      // box tracks a separate model property.
      Object[] selectedArgs = ArgPacker.pack(ArgPacker.resolveField(-5054828164909861952L, key).get(null), selectedKey,
        (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
      Method addSelectedListener = ArgPacker.resolveMethod(-5163766330486573305L, key);
      try {
        addSelectedListener.invoke(model, selectedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      checkBox.addActionListener(event -> {
        try {
          long eventKey = 38302601770626L;
          Object[] valueArgs = ArgPacker.pack(ArgPacker.resolveField(-762293619202965646L, eventKey).get(null),
            Boolean.valueOf(checkBox.isSelected()), eventKey ^ 0x50d1e8b8859aL);
          Method setValue = ArgPacker.resolveMethod(-798748319985740399L, eventKey);
          try {
            setValue.invoke(model, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      // The link passed in is wrapped directly, unlike the first row, which looks up its link
      // itself.
      MT linkComponent = new MT(link, wrapperKey);
      horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(linkComponent));
      // The check box and the link share a BASELINE group, so their text lines up vertically.
      verticalGroup.addGap(JBUI.scale(3)).addGroup(
        layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(linkComponent));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds and throws the error for a failed argument check.
  private static void j(int code) {
    // Fixed key used for every d lookup in j, so the selected format and argument strings depend
    // only on code and flag.
    long key = 97038859275617L;
    // f.f() chooses between two paths; the descriptions below follow the nonzero path, where the
    // sizes and cases match up.
    int flag = f.f();
    String format;
    // Codes 1, 4 and 8 (null results) use one format and all other codes use the other.
    switch (code) {
      case 1:
      case 4:
      case 8:
        format = d(-1631821500 - -28258, 1631821500 - (char) -28076, (int) key);
        break;
      default:
        format = d(-1631821500 - -28253, -1631821500 - -8261, (int) key);
        break;
    }
    // With a nonzero flag, null-result codes get 2 format arguments and parameter codes get 3, for
    // example code 5 gives 3 slots.
    int argumentCount = code;
    if (flag != 0) {
      switch (code) {
        case 1:
        case 4:
        case 8:
          argumentCount = 2;
          break;
        default:
          argumentCount = 3;
          break;
      }
    }
    Object[] arguments = new Object[argumentCount];
    // Slot 0 is picked by code; codes sharing an entry (10 and 15, 11 and 16, 12 and 17) are
    // parameter checks from the two check box row builders.
    if (flag != 0) {
      switch (code) {
        case 1:
        case 4:
        case 8:
          arguments[0] = d(-1631821500 - -28256, 1631821500 - 17634, (int) key);
          break;
        case 2:
          arguments[0] = d(-1631821500 - -28257, 1631821500 - (char) -25561, (int) key);
          break;
        case 3:
          arguments[0] = d(-1631821500 - -28278, 1631821500 - 17643, (int) key);
          break;
        case 7:
          arguments[0] = d(-1631821500 - -28279, 1631821500 - 15752, (int) key);
          break;
        case 10:
        case 15:
          arguments[0] = d(-1631821500 - -28276, -1631821500 - -10853, (int) key);
          break;
        case 11:
        case 16:
          arguments[0] = d(-1631821500 - -28277, -1631821500 - -(char) -28723, (int) key);
          break;
        case 12:
        case 17:
          arguments[0] = d(-1631821500 - -28282, -1631821500 - -32732, (int) key);
          break;
        case 13:
          arguments[0] = d(-1631821500 - -28283, 1631821500 - (char) -25808, (int) key);
          break;
        case 18:
          arguments[0] = d(-1631821500 - -28280, -1631821500 - -27227, (int) key);
          break;
        default:
          arguments[0] = d(-1631821500 - -28259, 1631821500 - 11600, (int) key);
          break;
      }
    }
    // With a zero flag every following case falls through.
    switch (code) {
      // With a nonzero flag, slot 1 is chosen by code: 1, 4 and 8 each have their own entry and
      // all others share the default.
      default:
        arguments[1] = d(-1631821500 - -28281, 1631821500 - 13839, (int) key);
        if (flag != 0) {
          break;
        }
      case 1:
        arguments[1] = d(-1631821500 - -28270, 1631821500 - (char) -31996, (int) key);
        if (flag != 0) {
          break;
        }
      case 4:
        arguments[1] = d(-1631821500 - -28271, -1631821500 - -19311, (int) key);
        if (flag != 0) {
          break;
        }
      case 8:
        arguments[1] = d(-1631821500 - -28268, -1631821500 - -32440, (int) key);
        break;
    }
    // With a nonzero flag, null-result codes break before writing slot 2, which their 2-element
    // array does not have; for example code 13 writes slot 2 from case 13, code 0 from the
    // default.
    switch (code) {
      default:
        arguments[2] = d(-1631821500 - -28269, 1631821500 - 29850, (int) key);
        if (flag != 0) {
          break;
        }
      case 1:
      case 4:
      case 8:
        if (flag != 0) {
          break;
        }
      case 2:
      case 3:
        arguments[2] = d(-1631821500 - -28274, -1631821500 - -12110, (int) key);
        if (flag != 0) {
          break;
        }
      case 5:
        arguments[2] = d(-1631821500 - -28275, -1631821500 - -(char) -30550, (int) key);
        if (flag != 0) {
          break;
        }
      case 6:
      case 7:
        arguments[2] = d(-1631821500 - -28272, 1631821500 - 25298, (int) key);
        if (flag != 0) {
          break;
        }
      case 9:
      case 10:
      case 11:
      case 12:
        arguments[2] = d(-1631821500 - -28273, 1631821500 - 27612, (int) key);
        if (flag != 0) {
          break;
        }
      case 13:
        arguments[2] = d(-1631821500 - -28230, 1631821500 - 9720, (int) key);
        if (flag != 0) {
          break;
        }
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
        arguments[2] = d(-1631821500 - -28231, 1631821500 - 12857, (int) key);
        break;
    }
    // String.format fills the chosen format with the arguments; for example code 5 formats with 3
    // arguments and becomes an IllegalArgumentException.
    String message = String.format(format, arguments);
    RuntimeException exception;
    // Null results (1, 4, 8) throw IllegalStateException and null arguments throw
    // IllegalArgumentException; j never returns normally.
    switch (code) {
      case 1:
      case 4:
      case 8:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  // Decrypts and caches the string table entry selected by the given values.
  private static String d(int indexPart, int seedPart, int key) {
    // The table index is the low 16 bits of indexPart ^ key ^ 0x42cb, so callers combine constant
    // and key to pick the entry.
    int index = (indexPart ^ key ^ 0x42cb) & 0xffff;
    // Only the first request for an index does the unmasking; later calls return the cached
    // interned string.
    if (i[index] == null) {
      // toCharArray gives a copy, so the masked entry in h stays as it is and d can be called
      // again for other indexes.
      char[] chars = h[index].toCharArray();
      int offset;
      // The low byte of the first stored character selects an offset from this fixed 256-entry
      // table; the first character is then unmasked like all the others.
      switch (chars[0] & 0xff) {
        case 0: offset = 160; break;
        case 1: offset = 104; break;
        case 2: offset = 6; break;
        case 3: offset = 217; break;
        case 4: offset = 33; break;
        case 5: offset = 25; break;
        case 6: offset = 209; break;
        case 7: offset = 141; break;
        case 8: offset = 24; break;
        case 9: offset = 136; break;
        case 10: offset = 189; break;
        case 11: offset = 26; break;
        case 12: offset = 42; break;
        case 13: offset = 147; break;
        case 14: offset = 223; break;
        case 15: offset = 224; break;
        case 16: offset = 28; break;
        case 17: offset = 74; break;
        case 18: offset = 52; break;
        case 19: offset = 30; break;
        case 20: offset = 187; break;
        case 21: offset = 105; break;
        case 22: offset = 0; break;
        case 23: offset = 51; break;
        case 24: offset = 211; break;
        case 25: offset = 109; break;
        case 26: offset = 92; break;
        case 27: offset = 194; break;
        case 28: offset = 107; break;
        case 29: offset = 205; break;
        case 30: offset = 86; break;
        case 31: offset = 190; break;
        case 32: offset = 5; break;
        case 33: offset = 220; break;
        case 34: offset = 236; break;
        case 35: offset = 1; break;
        case 36: offset = 106; break;
        case 37: offset = 96; break;
        case 38: offset = 164; break;
        case 39: offset = 54; break;
        case 40: offset = 18; break;
        case 41: offset = 230; break;
        case 42: offset = 126; break;
        case 43: offset = 93; break;
        case 44: offset = 214; break;
        case 45: offset = 56; break;
        case 46: offset = 175; break;
        case 47: offset = 231; break;
        case 48: offset = 158; break;
        case 49: offset = 116; break;
        case 50: offset = 171; break;
        case 51: offset = 192; break;
        case 52: offset = 237; break;
        case 53: offset = 254; break;
        case 54: offset = 163; break;
        case 55: offset = 156; break;
        case 56: offset = 29; break;
        case 57: offset = 241; break;
        case 58: offset = 67; break;
        case 59: offset = 157; break;
        case 60: offset = 226; break;
        case 61: offset = 55; break;
        case 62: offset = 148; break;
        case 63: offset = 112; break;
        case 64: offset = 253; break;
        case 65: offset = 178; break;
        case 66: offset = 242; break;
        case 67: offset = 50; break;
        case 68: offset = 76; break;
        case 69: offset = 168; break;
        case 70: offset = 20; break;
        case 71: offset = 21; break;
        case 72: offset = 144; break;
        case 73: offset = 35; break;
        case 74: offset = 37; break;
        case 75: offset = 88; break;
        case 76: offset = 118; break;
        case 77: offset = 41; break;
        case 78: offset = 120; break;
        case 79: offset = 60; break;
        case 80: offset = 245; break;
        case 81: offset = 216; break;
        case 82: offset = 83; break;
        case 83: offset = 13; break;
        case 84: offset = 7; break;
        case 85: offset = 172; break;
        case 86: offset = 233; break;
        case 87: offset = 75; break;
        case 88: offset = 143; break;
        case 89: offset = 142; break;
        case 90: offset = 184; break;
        case 91: offset = 206; break;
        case 92: offset = 66; break;
        case 93: offset = 153; break;
        case 94: offset = 165; break;
        case 95: offset = 87; break;
        case 96: offset = 169; break;
        case 97: offset = 39; break;
        case 98: offset = 186; break;
        case 99: offset = 208; break;
        case 100: offset = 197; break;
        case 101: offset = 36; break;
        case 102: offset = 34; break;
        case 103: offset = 199; break;
        case 104: offset = 90; break;
        case 105: offset = 123; break;
        case 106: offset = 247; break;
        case 107: offset = 202; break;
        case 108: offset = 240; break;
        case 109: offset = 234; break;
        case 110: offset = 27; break;
        case 111: offset = 131; break;
        case 112: offset = 207; break;
        case 113: offset = 121; break;
        case 114: offset = 132; break;
        case 115: offset = 201; break;
        case 116: offset = 40; break;
        case 117: offset = 134; break;
        case 118: offset = 244; break;
        case 119: offset = 151; break;
        case 120: offset = 70; break;
        case 121: offset = 188; break;
        case 122: offset = 64; break;
        case 123: offset = 200; break;
        case 124: offset = 228; break;
        case 125: offset = 149; break;
        case 126: offset = 162; break;
        case 127: offset = 95; break;
        case 128: offset = 102; break;
        case 129: offset = 19; break;
        case 130: offset = 154; break;
        case 131: offset = 179; break;
        case 132: offset = 248; break;
        case 133: offset = 183; break;
        case 134: offset = 133; break;
        case 135: offset = 44; break;
        case 136: offset = 135; break;
        case 137: offset = 22; break;
        case 138: offset = 12; break;
        case 139: offset = 47; break;
        case 140: offset = 170; break;
        case 141: offset = 69; break;
        case 142: offset = 84; break;
        case 143: offset = 23; break;
        case 144: offset = 113; break;
        case 145: offset = 103; break;
        case 146: offset = 173; break;
        case 147: offset = 115; break;
        case 148: offset = 48; break;
        case 149: offset = 177; break;
        case 150: offset = 79; break;
        case 151: offset = 181; break;
        case 152: offset = 82; break;
        case 153: offset = 225; break;
        case 154: offset = 11; break;
        case 155: offset = 124; break;
        case 156: offset = 63; break;
        case 157: offset = 58; break;
        case 158: offset = 239; break;
        case 159: offset = 4; break;
        case 160: offset = 9; break;
        case 161: offset = 73; break;
        case 162: offset = 193; break;
        case 163: offset = 77; break;
        case 164: offset = 221; break;
        case 165: offset = 185; break;
        case 166: offset = 215; break;
        case 167: offset = 250; break;
        case 168: offset = 243; break;
        case 169: offset = 80; break;
        case 170: offset = 150; break;
        case 171: offset = 53; break;
        case 172: offset = 38; break;
        case 173: offset = 232; break;
        case 174: offset = 15; break;
        case 175: offset = 176; break;
        case 176: offset = 196; break;
        case 177: offset = 17; break;
        case 178: offset = 119; break;
        case 179: offset = 46; break;
        case 180: offset = 111; break;
        case 181: offset = 238; break;
        case 182: offset = 122; break;
        case 183: offset = 94; break;
        case 184: offset = 252; break;
        case 185: offset = 140; break;
        case 186: offset = 71; break;
        case 187: offset = 218; break;
        case 188: offset = 195; break;
        case 189: offset = 129; break;
        case 190: offset = 249; break;
        case 191: offset = 235; break;
        case 192: offset = 61; break;
        case 193: offset = 167; break;
        case 194: offset = 246; break;
        case 195: offset = 127; break;
        case 196: offset = 3; break;
        case 197: offset = 59; break;
        case 198: offset = 161; break;
        case 199: offset = 130; break;
        case 200: offset = 68; break;
        case 201: offset = 100; break;
        case 202: offset = 14; break;
        case 203: offset = 65; break;
        case 204: offset = 97; break;
        case 205: offset = 32; break;
        case 206: offset = 98; break;
        case 207: offset = 110; break;
        case 208: offset = 166; break;
        case 209: offset = 57; break;
        case 210: offset = 155; break;
        case 211: offset = 78; break;
        case 212: offset = 182; break;
        case 213: offset = 72; break;
        case 214: offset = 89; break;
        case 215: offset = 101; break;
        case 216: offset = 81; break;
        case 217: offset = 255; break;
        case 218: offset = 139; break;
        case 219: offset = 2; break;
        case 220: offset = 229; break;
        case 221: offset = 31; break;
        case 222: offset = 8; break;
        case 223: offset = 212; break;
        case 224: offset = 16; break;
        case 225: offset = 152; break;
        case 226: offset = 117; break;
        case 227: offset = 251; break;
        case 228: offset = 91; break;
        case 229: offset = 213; break;
        case 230: offset = 222; break;
        case 231: offset = 159; break;
        case 232: offset = 145; break;
        case 233: offset = 49; break;
        case 234: offset = 191; break;
        case 235: offset = 146; break;
        case 236: offset = 137; break;
        case 237: offset = 62; break;
        case 238: offset = 198; break;
        case 239: offset = 99; break;
        case 240: offset = 85; break;
        case 241: offset = 125; break;
        case 242: offset = 204; break;
        case 243: offset = 114; break;
        case 244: offset = 210; break;
        case 245: offset = 10; break;
        case 246: offset = 43; break;
        case 247: offset = 227; break;
        case 248: offset = 219; break;
        case 249: offset = 128; break;
        case 250: offset = 45; break;
        case 251: offset = 180; break;
        case 252: offset = 203; break;
        case 253: offset = 108; break;
        case 254: offset = 174; break;
        default: offset = 138; break;
      }
      // Only the low 16 bits of seedPart ^ key are used: the low byte seeds the even-position mask
      // and the next byte seeds the odd one.
      int seed = seedPart ^ key;
      // Subtraction modulo 256: for example seed low byte 16 with offset 160 gives -144, and
      // adding 256 makes it 112.
      int evenMask = (seed & 0xff) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((seed & 0xffff) >>> 8) - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Characters at even and odd positions are unmasked by two separate running masks, so each
      // mask depends only on earlier characters at positions of the same parity.
      for (int charIndex = 0; charIndex < chars.length; charIndex++) {
        if (charIndex % 2 == 0) {
          chars[charIndex] = (char) (chars[charIndex] ^ evenMask);
          // The mask rotates right by 3 within 8 bits and is XORed with the character just
          // unmasked: 112 (0x70) rotates to 14, and the & 0xff keeps the result one byte.
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[charIndex]) & 0xff;
        }
        else {
          chars[charIndex] = (char) (chars[charIndex] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[charIndex]) & 0xff;
        }
      }
      // Interning and storing in i makes every later request for this index return the same String
      // instance.
      i[index] = new String(chars).intern();
    }
    return i[index];
  }

  /**
   * Throws any Throwable, including checked exceptions, without declaring it: the unchecked cast
   * to T does nothing at runtime after erasure, and the RuntimeException return type lets callers
   * write throw sneakyThrow(t) so the compiler treats the path as ending.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
    // The original throwable is thrown as it is, with its type and stack trace unchanged, and the
    // method never returns normally.
    throw (T) t;
  }
}
