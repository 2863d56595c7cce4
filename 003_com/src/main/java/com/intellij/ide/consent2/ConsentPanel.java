package com.intellij.ide.consent2;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.ApplicationContext;
import com.intellij.ide.dialogs.ConsentMessagePanel;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import com.jetbrains.clients.model.ClientEntry;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fields and methods used here are resolved at run time by key through {@link ArgPacker}.
 */
public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;

  private final String text;
  private final PageHost owner;
  private final Runnable callback;
  private final @Nullable ConsentOptionPanel context;
  private ReflectiveComponent component;
  private SessionBinding validation;

  // encoded string table and the cache of its decoded entries, see decode(int, int, int)
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    // builds the encoded string table from two packed sources
    String[] table = new String[39];
    int count = 0;
    String source = "";
    int sourceLength = ""
      .length();
    char chunkLength = '\r';
    int position = -1;
    int xorKey = 28;
    boolean lastSource = false;
    while (true) {
      position++;
      char[] chars = source.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 111;
            break;
          case 1:
            mask = 54;
            break;
          case 2:
            mask = 46;
            break;
          case 3:
            mask = 120;
            break;
          case 4:
            mask = 116;
            break;
          case 5:
            mask = 76;
            break;
          default:
            mask = 100;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      if ((position += chunkLength) < sourceLength) {
        chunkLength = source.charAt(position);
        continue;
      }
      if (lastSource) {
        break;
      }
      lastSource = true;
      source = "";
      sourceLength = ""
        .length();
      chunkLength = '\u0006';
      position = -1;
      xorKey = 63;
    }
    encodedStrings = table;
    decodedStrings = new String[39];
    LOG = Logger.getInstance(ConsentPanel.class);
  }

  public ConsentPanel(@NotNull PageHost owner, @NotNull Runnable callback, long key,
                      @NotNull @NlsSafe PageMode acceptAction, @NotNull @NlsSafe String text) {
    super();
    try {
      long consentKey = key ^ 0x391a5bda74beL;
      long contextKey = key ^ 0x217dfef9337L;
      long listenerKey = key ^ 0x73c08a1596eaL;
      int listenerHigh = (int) (listenerKey >>> 48);
      int listenerMid = (int) (listenerKey << 16 >>> 48);
      int listenerLow = (int) (listenerKey << 32 >>> 32);
      long layoutKey = key ^ 0x2c0c8c0a2c01L;
      this.text = text;
      this.owner = owner;
      this.callback = callback;
      Consent defaultConsent;
      if (acceptAction == (PageMode) ArgPacker.resolveField(-1374080749646660880L, key).get(null)) {
        defaultConsent = null;
      } else {
        Object[] consentArgs = ArgPacker.pack(consentKey);
        Method consentMethod = ArgPacker.resolveMethod(-1337908651344303621L, key);
        try {
          defaultConsent = (Consent) consentMethod.invoke(null, consentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      this.context = defaultConsent != null ? new ConsentOptionPanel(contextKey, defaultConsent) : null;
      Object listenerTarget = ArgPacker.resolveField(-1375550487969617643L, key).get(this);
      Object[] listenerArgs = ArgPacker.pack((char) listenerHigh, (short) listenerMid, listenerLow,
                                                    new OwnerListener(this));
      Method listenerMethod = ArgPacker.resolveMethod(-1337766970562794541L, key);
      try {
        listenerMethod.invoke(listenerTarget, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] layoutArgs = ArgPacker.pack(layoutKey, acceptAction);
      Method layoutMethod = ArgPacker.resolveMethod(-1373950353639083460L, key);
      try {
        layoutMethod.invoke(this, layoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      setBackground(JBColor.background());
      HostListener hostListener = new HostListener(this);
      Object[] hostArgs = ArgPacker.pack((char) listenerHigh, (short) listenerMid, listenerLow, hostListener);
      Method hostMethod = ArgPacker.resolveMethod(-1337766970562794541L, key);
      try {
        hostMethod.invoke(owner, hostArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (ApplicationContext.current() == null) {
        PageState.setContexts(new ApplicationContext[1]);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void dispose() {
    try {
      long key = 62602085474634L;
      long activeKey = key ^ 0x4d46f92b0bbcL;
      long detachKey = key ^ 0x5636c80ca0c6L;
      long disposeKey = key ^ 0x5636c80ca0c6L;
      Object[] firstArgs = ArgPacker.pack(ArgPacker.resolveField(2511865566581755062L, key).get(this), activeKey);
      Method firstCheck = ArgPacker.resolveMethod(2505627415079624612L, key);
      boolean active;
      try {
        active = (Boolean) firstCheck.invoke(null, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (active) {
        Object target = ArgPacker.resolveField(2511865566581755062L, key).get(this);
        Object[] detachArgs = ArgPacker.pack(detachKey);
        Method detachMethod = ArgPacker.resolveMethod(2510798749723952552L, key);
        try {
          detachMethod.invoke(target, detachArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ReflectiveComponent component =
        (ReflectiveComponent) ArgPacker.resolveField(2511376216635029521L, key).get(this);
      Object[] secondArgs = ArgPacker.pack(component, activeKey);
      Method secondCheck = ArgPacker.resolveMethod(2505627415079624612L, key);
      try {
        active = (Boolean) secondCheck.invoke(null, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!active) return;
      component = (ReflectiveComponent) ArgPacker.resolveField(2511376216635029521L, key).get(this);
      Object[] disposeArgs = ArgPacker.pack(disposeKey);
      Method disposeMethod = ArgPacker.resolveMethod(2512379287123686973L, key);
      try {
        disposeMethod.invoke(component, disposeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void buildLayout(long key, PageMode acceptAction) {
    try {
      long headerKey = key ^ 0x5b97ca4c789aL;
      long titleKey = key ^ 0x396de0aa2e2aL;
      long stateKey = key ^ 0x6ba1c630ddcbL;
      long firstCardKey = key ^ 0x3da753770d2dL;
      long secondCardKey = key ^ 0x6188da2c010dL;
      long thirdCardKey = key ^ 0x37eea112fafcL;
      long cardKey = key ^ 0x4fa70c867e0dL;
      long modeKey = key ^ 0x5fcc061fbaebL;
      int modeHigh = (int) (modeKey >>> 48);
      int modeMid = (int) (modeKey << 16 >>> 48);
      int modeLow = (int) (modeKey << 32 >>> 32);

      setLayout(new GridBagLayout());

      GridBagConstraints gb = new GridBagConstraints();
      gb.gridx = 0;
      gb.gridy = 0;

      gb.fill = GridBagConstraints.NONE;
      gb.anchor = GridBagConstraints.CENTER;
      gb.weightx = 1.0D;
      gb.insets = JBInsets.emptyInsets();

      gb.fill = GridBagConstraints.HORIZONTAL;
      Object[] headerArgs = ArgPacker.pack(headerKey);
      Method headerMethod = ArgPacker.resolveMethod(-4545799987016001761L, key);
      JComponent header;
      try {
        header = (JComponent) headerMethod.invoke(this, headerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      add(header, gb);
      gb.fill = GridBagConstraints.NONE;

      Icon commonIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon successIcon = AllIcons.General.SuccessLogin;

      JLabel iconLabel = new JLabel();
      if (commonIcon != null) {
        gb.gridy++;
        gb.insets = JBUI.insetsBottom(24);
        iconLabel.setIcon(commonIcon);
        add(iconLabel, gb);
      }
      gb.gridy++;
      gb.insets = JBInsets.emptyInsets();

      Object[] titleArgs = ArgPacker.pack(titleKey,
                                                 ArgPacker.resolveField(-4545727577305269988L, key).get(this));
      Method titleMethod = ArgPacker.resolveMethod(-4545310163474404717L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(acceptAction, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String pageTitle = title;
      JLabel message = new JLabel(pageTitle);
      message.setFont(JBFont.h1());
      add(message, gb);

      // switches the icon and the title when the page state changes
      Object stateHolder = ArgPacker.resolveField(-4546317775588653804L, key).get(this);
      Object[] stateArgs = ArgPacker.pack((StateConsumer) state -> {
        try {
          long lambdaKey = 25502933751836L;
          Icon icon = state == (PageState) ArgPacker.resolveField(-7324885650823893184L, lambdaKey).get(null)
                      ? successIcon : commonIcon;
          iconLabel.setIcon(icon);
          String caption = state == (PageState) ArgPacker.resolveField(-7324885650823893184L, lambdaKey).get(null)
                           ? IdeBundle.message(decode(582081870 - (char) -26273, -582081870 - -(char) -12203,
                                                      (int) lambdaKey),
                                               (String) ArgPacker.resolveField(-7237492731052563847L, lambdaKey)
                                                 .get(this))
                           : pageTitle;
          message.setText(caption);
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, stateKey);
      Method stateMethod = ArgPacker.resolveMethod(-4520573631767709999L, key);
      try {
        stateMethod.invoke(stateHolder, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] firstCardArgs = ArgPacker.pack(firstCardKey);
      Method firstCardMethod = ArgPacker.resolveMethod(-4545631585055262455L, key);
      JComponent firstCard;
      try {
        firstCard = (JComponent) firstCardMethod.invoke(this, firstCardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondCardArgs = ArgPacker.pack(secondCardKey);
      Method secondCardMethod = ArgPacker.resolveMethod(-4545545883037718835L, key);
      JComponent secondCard;
      try {
        secondCard = (JComponent) secondCardMethod.invoke(this, secondCardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdCardArgs = ArgPacker.pack(thirdCardKey);
      Method thirdCardMethod = ArgPacker.resolveMethod(-4544910538766263844L, key);
      JComponent thirdCard;
      try {
        thirdCard = (JComponent) thirdCardMethod.invoke(this, thirdCardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      CardLayout cardLayout = new CardLayout();
      JPanel cards = new JPanel(cardLayout);
      cards.setOpaque(false);
      cards.add(((PageState) ArgPacker.resolveField(-4522271280261255981L, key).get(null)).name(), firstCard);
      cards.add(((PageState) ArgPacker.resolveField(-4522228508823423963L, key).get(null)).name(), secondCard);
      cards.add(decode(-1835635350 - -(char) -21720, 1835635350 - (char) -20083, (int) key), thirdCard);
      Object[] cardArgs = ArgPacker.pack(ArgPacker.resolveField(-4546317775588653804L, key).get(this), cardKey);
      Method cardMethod = ArgPacker.resolveMethod(-4544840632823946838L, key);
      String cardName;
      try {
        cardName = (String) cardMethod.invoke(acceptAction, cardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      cardLayout.show(cards, cardName);

      if (acceptAction == (PageMode) ArgPacker.resolveField(-4508251591250486858L, key).get(null)) {
        Object holder = ArgPacker.resolveField(-4546317775588653804L, key).get(this);
        Object[] modeArgs = ArgPacker.pack((char) modeHigh, (short) modeMid, modeLow,
                                                  new DefaultModeListener(this));
        Method modeMethod = ArgPacker.resolveMethod(-4508560573850417198L, key);
        try {
          modeMethod.invoke(holder, modeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        ClientContext clientContext = new ClientContext(this, cardLayout, cards);
        Object holder = ArgPacker.resolveField(-4546317775588653804L, key).get(this);
        Object[] modeArgs = ArgPacker.pack((char) modeHigh, (short) modeMid, modeLow, clientContext);
        Method modeMethod = ArgPacker.resolveMethod(-4508560573850417198L, key);
        try {
          modeMethod.invoke(holder, modeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object stateTarget = ArgPacker.resolveField(-4546317775588653804L, key).get(this);
        Object[] clientArgs = ArgPacker.pack(clientContext, stateKey);
        Method clientMethod = ArgPacker.resolveMethod(-4520573631767709999L, key);
        try {
          clientMethod.invoke(stateTarget, clientArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      gb.gridy++;
      gb.fill = GridBagConstraints.BOTH;
      gb.weighty = 1;

      add(cards, gb);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private JComponent createLinkRow(long key) {
    try {
      long listenerKey = key ^ 0x45bcc53c271L;
      int listenerHigh = (int) (listenerKey >>> 48);
      int listenerMid = (int) (listenerKey << 16 >>> 48);
      int listenerLow = (int) (listenerKey << 32 >>> 32);
      JBBox row = JBBox.createHorizontalBox();
      row.setMinimumSize(new Dimension(0, 75));
      row.setPreferredSize(new Dimension(0, 75));
      row.setOpaque(false);

      ActionLink backLink = new ActionLink(
        IdeBundle.message(decode(1490790180 - 18203, -1490790180 - -25387, (int) key)), event -> {
        try {
          long linkKey = 127616814808084L;
          long activeKey = linkKey ^ 0x1b84cd3d6e2L;
          long backKey = linkKey ^ 0x1ac87df47d98L;
          ReflectiveComponent target =
            (ReflectiveComponent) ArgPacker.resolveField(-34762562073664177L, linkKey).get(this);
          Object[] activeArgs = ArgPacker.pack(target, activeKey);
          Method activeMethod = ArgPacker.resolveMethod(-28277079070620934L, linkKey);
          boolean active;
          try {
            active = (Boolean) activeMethod.invoke(null, activeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!active) {
            return;
          }
          target = (ReflectiveComponent) ArgPacker.resolveField(-34762562073664177L, linkKey).get(this);
          Object[] backArgs = ArgPacker.pack(backKey);
          Method backMethod = ArgPacker.resolveMethod(-35026763097134237L, linkKey);
          try {
            backMethod.invoke(target, backArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      backLink.setVisible(false);
      backLink.setBorder(JBUI.Borders.empty(12));
      backLink.setAlignmentX(LEFT_ALIGNMENT);
      backLink.setAlignmentY(TOP_ALIGNMENT);
      Object linkTarget = ArgPacker.resolveField(-5155944799107089010L, key).get(this);
      Object[] linkArgs = ArgPacker.pack((char) listenerHigh, (short) listenerMid, listenerLow,
                                                new BackLinkListener(this, backLink));
      Method linkMethod = ArgPacker.resolveMethod(-5047343739411038392L, key);
      try {
        linkMethod.invoke(linkTarget, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      row.add(backLink);

      return row;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private JComponent createButtonPanel(long key) {
    try {
      long buttonKey = key ^ 0x49c2d943c618L;
      int buttonHigh = (int) (buttonKey >>> 48);
      int buttonMid = (int) (buttonKey << 16 >>> 48);
      int buttonLow = (int) (buttonKey << 32 >>> 32);
      long messageKey = key ^ 0x580e055afbedL;
      JPanel buttonPanel = new JPanel(new GridBagLayout());
      buttonPanel.setOpaque(false);

      GridBagConstraints gridBC = new GridBagConstraints();
      gridBC.gridx = 0;
      gridBC.gridy = 0;
      gridBC.fill = GridBagConstraints.NONE;
      gridBC.anchor = GridBagConstraints.CENTER;
      gridBC.weightx = 1.0D;
      gridBC.insets = JBUI.insetsTop(22);

      if ((ConsentOptionPanel) ArgPacker.resolveField(-4476393467311330446L, key).get(this) != null) {
        buttonPanel.add((ConsentOptionPanel) ArgPacker.resolveField(-4476393467311330446L, key).get(this), gridBC);
      } else {
        buttonPanel.add(Box.createVerticalStrut(40), gridBC);
      }
      gridBC.gridy++;
      gridBC.insets = JBUI.insetsTop(26);
      Object[] buttonArgs = ArgPacker.pack(
        (char) buttonHigh,
        IdeBundle.message(decode(1220261700 - (char) -25177, -1220261700 - -(char) -31238, (int) key)),
        (short) buttonMid,
        (ActionListener) event -> {
          try {
            long actionKey = 71803893761434L;
            Object[] actionArgs = ArgPacker.pack(actionKey ^ 0x7d877af9884bL);
            Method actionMethod = ArgPacker.resolveMethod(-4179284595417351247L, actionKey);
            try {
              actionMethod.invoke(this, actionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        },
        buttonLow);
      Method buttonMethod = ArgPacker.resolveMethod(-4476325199687469874L, key);
      JButton acceptButton;
      try {
        acceptButton = (JButton) buttonMethod.invoke(null, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      acceptButton.setPreferredSize(new JBDimension(121, 38));
      acceptButton.setMinimumSize(new JBDimension(121, 38));
      buttonPanel.add(acceptButton, gridBC);

      gridBC.gridy++;
      gridBC.weighty = 1.0D;
      gridBC.insets = JBInsets.emptyInsets();
      buttonPanel.add(Box.createGlue(), gridBC);

      gridBC.gridy++;
      gridBC.weighty = 0.0D;
      gridBC.anchor = GridBagConstraints.WEST;
      gridBC.insets = JBUI.insets(0, 20, 20, 0);
      ConsentMessagePanel consentPanel =
        new ConsentMessagePanel((PageHost) ArgPacker.resolveField(-4475067735095475175L, key).get(this), messageKey);
      consentPanel.setOpaque(false);
      buttonPanel.add(consentPanel, gridBC);

      return buttonPanel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  void runCallback(long key) {
    try {
      long acceptKey = key ^ 0x741a6a9dbb77L;
      if ((ConsentOptionPanel) ArgPacker.resolveField(5640190932586259671L, key).get(this) != null) {
        Object option = ArgPacker.resolveField(5640190932586259671L, key).get(this);
        Object[] acceptArgs = ArgPacker.pack(acceptKey);
        Method acceptMethod = ArgPacker.resolveMethod(5639890489067534038L, key);
        try {
          acceptMethod.invoke(option, acceptArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ((Runnable) ArgPacker.resolveField(5640529950014137912L, key).get(this)).run();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private JComponent createInputPanel(long key) {
    try {
      long buttonKey = key ^ 0x1fa4a27d3de9L;
      int buttonHigh = (int) (buttonKey >>> 48);
      int buttonMid = (int) (buttonKey << 16 >>> 48);
      int buttonLow = (int) (buttonKey << 32 >>> 32);
      long listenerKey = key ^ 0x6822a70d4017L;
      int listenerHigh = (int) (listenerKey >>> 48);
      int listenerMid = (int) (listenerKey << 16 >>> 48);
      int listenerLow = (int) (listenerKey << 32 >>> 32);
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag constraints = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultWeightX(1.0D)
        .setDefaultInsets(JBInsets.emptyInsets());

      JEditorPane label = new JEditorPane();
      label.setEditable(false);
      label.setContentType(decode(864406650 + 5619, 864406650 - 14860, (int) key));
      label.setOpaque(false);
      label.addHyperlinkListener(new LinkHandler(this, label));
      label.setAlignmentX(CENTER_ALIGNMENT);

      JBTextField inputField = new JBTextField();
      Object[] fieldArgs = ArgPacker.pack(inputField);
      Method fieldMethod = ArgPacker.resolveMethod(4183875890873795004L, key);
      try {
        fieldMethod.invoke(null, fieldArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      inputField.setAlignmentX(CENTER_ALIGNMENT);
      inputField.getEmptyText().setText(IdeBundle.message(decode(864406650 + 5616, -864406650 - -2691, (int) key)));
      inputField.setOpaque(false);
      inputField.addKeyListener(new ResultException(this, inputField));
      inputField.getDocument().addDocumentListener(new InputDocumentListener(this, inputField));

      Object[] buttonArgs = ArgPacker.pack(
        (char) buttonHigh,
        IdeBundle.message(decode(864406650 + 5617, 864406650 - 17297, (int) key)),
        (short) buttonMid,
        (ActionListener) event -> {
          try {
            long submitKey = 73626666985160L;
            Object[] submitArgs = ArgPacker.pack(submitKey ^ 0x1efb5d5db3fL, inputField);
            Method submitMethod = ArgPacker.resolveMethod(-1922398684718523922L, submitKey);
            try {
              submitMethod.invoke(this, submitArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        },
        buttonLow);
      Method buttonMethod = ArgPacker.resolveMethod(4184322981171908415L, key);
      JButton backButton;
      try {
        backButton = (JButton) buttonMethod.invoke(null, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      backButton.setPreferredSize(new JBDimension(121, 38));
      backButton.setMinimumSize(new JBDimension(121, 38));

      Object stateTarget = ArgPacker.resolveField(4184983133594877928L, key).get(this);
      Object[] stateArgs = ArgPacker.pack((char) listenerHigh, (short) listenerMid, listenerLow,
                                                 new InputStateListener(this, label, inputField, backButton));
      Method stateMethod = ArgPacker.resolveMethod(4292590035934543150L, key);
      try {
        stateMethod.invoke(stateTarget, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object fieldTarget = ArgPacker.resolveField(4184983133594877928L, key).get(this);
      Object[] inputArgs = ArgPacker.pack((char) listenerHigh, (short) listenerMid, listenerLow,
                                                 new InputFieldListener(this, inputField));
      Method inputMethod = ArgPacker.resolveMethod(4292590035934543150L, key);
      try {
        inputMethod.invoke(fieldTarget, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      panel.add(label, constraints.nextLine().next().insets(20, 120, 0, 120));
      panel.add(inputField, constraints.nextLine().next().insets(22, 150, 0, 150));
      panel.add(backButton, constraints.nextLine().next().insetTop(25).fillCellNone().weightx(0.0D));
      panel.add(Box.createVerticalGlue(), constraints.nextLine().next().weighty(1.0D));

      return panel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void onSubmit(long key, JTextComponent inputField) {
    try {
      long activeKey = key ^ 0x36b068bb1701L;
      long hintKey = key ^ 0x5b7f21d554faL;
      long valueKey = key ^ 0x3bcb8fbba22fL;
      long serviceKey = key ^ 0x7308cad6eeedL;
      long submitKey = key ^ 0x32e723812d93L;
      ReflectiveComponent target =
        (ReflectiveComponent) ArgPacker.resolveField(4496642649686877356L, key).get(this);
      Object[] activeArgs = ArgPacker.pack(target, activeKey);
      Method activeMethod = ArgPacker.resolveMethod(4501555830119531289L, key);
      boolean active;
      try {
        active = (Boolean) activeMethod.invoke(null, activeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!active) {
        Object[] hintArgs = ArgPacker.pack(inputField, hintKey,
                                                  IdeBundle.message(decode(-1048691070 - -(char) -22632,
                                                                           -1048691070 - -23229, (int) key)));
        Method hintMethod = ArgPacker.resolveMethod(4496587511703621071L, key);
        try {
          hintMethod.invoke(null, hintArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }
      target = (ReflectiveComponent) ArgPacker.resolveField(4496642649686877356L, key).get(this);
      Object[] valueArgs = ArgPacker.pack(valueKey, inputField.getText().trim());
      Method valueMethod = ArgPacker.resolveMethod(4496796050744723571L, key);
      try {
        valueMethod.invoke(target, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] serviceArgs = ArgPacker.pack(serviceKey);
      Method serviceMethod = ArgPacker.resolveMethod(4346407687055316296L, key);
      Object service;
      try {
        service = serviceMethod.invoke(null, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] submitArgs = ArgPacker.pack(submitKey);
      Method submitMethod = ArgPacker.resolveMethod(4496748400264512964L, key);
      try {
        submitMethod.invoke(service, submitArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void setComponentNameProperty(JComponent component, long key, @Nullable @Nls String name) {
    try {
      String property = decode(-525590700 - 27763, 525590700 + 24473, (int) key);
      String value = name != null ? decode(-525590700 - 27750, -525590700 + -(char) -25625, (int) key) : null;
      component.putClientProperty(property, value);
      component.putClientProperty(decode(-525590700 - 27749, 525590700 + 14546, (int) key), name);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private JComponent createLinksPanel(long key) {
    try {
      long listKey = key ^ 0x4c13216f018aL;
      int listHigh = (int) (listKey >>> 48);
      int listMid = (int) (listKey << 16 >>> 48);
      int listLow = (int) (listKey << 32 >>> 32);
      long loadingKey = key ^ 0x626b5568b7c6L;
      int loadingHigh = (int) (loadingKey >>> 48);
      int loadingMid = (int) (loadingKey << 16 >>> 48);
      int loadingLow = (int) (loadingKey << 32 >>> 32);
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);

      GridBag constraints = new GridBag()
        .setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.NONE)
        .setDefaultWeightX(0, 1.0D)
        .setDefaultWeightX(1, 0.0D)
        .setDefaultWeightX(2, 1.0D)
        .setDefaultWeightY(0.0D);

      Object[] listArgs = ArgPacker.pack((char) listHigh, (short) listMid, listLow);
      Method listMethod = ArgPacker.resolveMethod(-3619038738114423002L, key);
      JComponent backRow;
      try {
        backRow = (JComponent) listMethod.invoke(this, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel label = new JLabel(IdeBundle.message(decode(-1042268640 - 10347, -1042268640 - 8261, (int) key)));
      label.setForeground((Color) ArgPacker.resolveField(-3619102243520144222L, key).get(null));
      ActionLink privacyLink = new ActionLink(
        IdeBundle.message(decode(-1042268640 - 10348, -1042268640 - 2148, (int) key)), event -> {
        try {
          long linkKey = 83769558311684L;
          ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
          Object[] taskArgs = ArgPacker.pack((Runnable) () -> {
            try {
              long browseKey = 45477843972183L;
              long urlKey = browseKey ^ 0x40b75134f00dL;
              try {
                Object[] urlArgs = ArgPacker.pack(urlKey);
                Method urlMethod = ArgPacker.resolveMethod(3603327492056291291L, browseKey);
                String url;
                try {
                  url = (String) urlMethod.invoke(null, urlArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                BrowserUtil.browse(url);
              } catch (IOException e) {
                ((Logger) ArgPacker.resolveField(3732984998286292301L, browseKey).get(null))
                  .error(decode(1564713660 + 18671, -1564713660 - 17391, (int) browseKey), e);
              }
            } catch (Throwable t) {
              throw rethrow(t);
            }
          });
          Method taskMethod = ArgPacker.resolveMethod(2504339156897885016L, linkKey);
          try {
            taskMethod.invoke(appExecutorService, taskArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      ActionLink learnMore = new ActionLink(
        IdeBundle.message(decode(-1042268640 - 10349, -1042268640 - 169, (int) key)),
        event -> BrowserUtil.browse(decode(466215990 + (char) -16233, 466215990 + (char) -17516,
                                           (int) 108752400645936L)));
      JLabel loadingLabel = new JLabel(IdeBundle.message(decode(-1042268640 - 10350, 1042268640 - 3562, (int) key)),
                                       AnimatedIcon.Default.INSTANCE, 10);
      ActionLink loadingLink = new ActionLink(
        IdeBundle.message(decode(-1042268640 - 10351, 1042268640 + 3160, (int) key)), event -> {
        try {
          long linkKey = 84673408142981L;
          long activeKey = linkKey ^ 0x38abc6502473L;
          long stopKey = linkKey ^ 0x23dbf7778f09L;
          long serviceKey = linkKey ^ 0x7d13643ddd9fL;
          long resetKey = linkKey ^ 0x3a17ad2be210L;
          long switchKey = linkKey ^ 0x1d88e105b98bL;
          Object[] activeArgs = ArgPacker.pack(ArgPacker.resolveField(942525013756420985L, linkKey).get(this),
                                                      activeKey);
          Method activeMethod = ArgPacker.resolveMethod(939760520799858795L, linkKey);
          boolean active;
          try {
            active = (Boolean) activeMethod.invoke(null, activeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (active) {
            Object target = ArgPacker.resolveField(942525013756420985L, linkKey).get(this);
            Object[] stopArgs = ArgPacker.pack(stopKey);
            Method stopMethod = ArgPacker.resolveMethod(943314755831048807L, linkKey);
            try {
              stopMethod.invoke(target, stopArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object[] serviceArgs = ArgPacker.pack(serviceKey);
          Method serviceMethod = ArgPacker.resolveMethod(1090861602114020922L, linkKey);
          Object service;
          try {
            service = serviceMethod.invoke(null, serviceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resetArgs = ArgPacker.pack(resetKey);
          Method resetMethod = ArgPacker.resolveMethod(923789945600781112L, linkKey);
          try {
            resetMethod.invoke(service, resetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object switcher = ArgPacker.resolveField(942501710675069160L, linkKey).get(this);
          Object[] switchArgs = ArgPacker.pack(true, switchKey, null);
          Method switchMethod = ArgPacker.resolveMethod(906327352299665705L, linkKey);
          try {
            switchMethod.invoke(switcher, switchArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      JBBox loadingPanel = JBBox.createHorizontalBox();
      loadingPanel.add(loadingLabel);
      loadingPanel.add(Box.createHorizontalStrut(5));
      loadingPanel.add(loadingLink);
      loadingPanel.setVisible(false);

      Object loadingTarget = ArgPacker.resolveField(-3619484847035545543L, key).get(this);
      Object[] loadingArgs = ArgPacker.pack((char) loadingHigh, (short) loadingMid, loadingLow,
                                                   new ConnectionContext(this, loadingPanel));
      Method loadingMethod = ArgPacker.resolveMethod(-3728033069187757313L, key);
      try {
        loadingMethod.invoke(loadingTarget, loadingArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JBBox privacyRow = JBBox.createHorizontalBox();
      privacyRow.add(label);
      privacyRow.add(Box.createHorizontalStrut(5));
      privacyRow.add(privacyLink);
      privacyRow.setBorder(JBUI.Borders.empty());

      panel.add(Box.createHorizontalGlue(), constraints.nextLine().next());
      panel.add(backRow, constraints.next().insets(JBUI.insetsTop(32)));
      panel.add(Box.createHorizontalGlue(), constraints.next());
      panel.add(privacyRow, constraints.nextLine().next().coverLine(3).insetTop(22));
      panel.add(loadingPanel, constraints.nextLine().next().coverLine(3).insetTop(25));
      panel.add(Box.createVerticalGlue(), constraints.nextLine().next().coverLine(3).weighty(1.0D));
      panel.add(learnMore, constraints.nextLine().next().coverLine(3).insetBottom(16));
      return panel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // true when the component exists and its check reports false
  private static boolean hasValue(BaseComponent l, long key) {
    try {
      long checkKey = key ^ 0x5c2ffaddf191L;
      if (l == null) {
        return false;
      }
      Object[] checkArgs = ArgPacker.pack(checkKey);
      Method checkMethod = ArgPacker.resolveMethod(3024287170230093081L, key);
      boolean value;
      try {
        value = (Boolean) checkMethod.invoke(l, checkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return !value;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private @NotNull JComponent createListPanel(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long buttonKey = key ^ 0x59fe7177cbb2L;
      int buttonHigh = (int) (buttonKey >>> 48);
      int buttonMid = (int) (buttonKey << 16 >>> 48);
      int buttonLow = (int) (buttonKey << 32 >>> 32);
      long itemsKey = key ^ 0x2c80ce67db54L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      panel.setBorder(JBUI.Borders.empty());

      GridBag constraints = new GridBag()
        .setDefaultWeightX(1.0D)
        .setDefaultFill(GridBagConstraints.HORIZONTAL)
        .setDefaultPaddingX(0)
        .setDefaultInsets(JBUI.emptyInsets());

      Object[] buttonArgs = ArgPacker.pack(
        (char) buttonHigh,
        IdeBundle.message(decode(-527556750 - -(char) -2872, -527425680 + -(char) -12744, (int) key)),
        (short) buttonMid,
        (ActionListener) event -> {
          try {
            long actionKey = 7858514699513L;
            Object[] actionArgs = ArgPacker.pack(actionKey ^ 0x6da01b78cabfL, null, event);
            Method actionMethod = ArgPacker.resolveMethod(2837415212815762371L, actionKey);
            try {
              actionMethod.invoke(this, actionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        },
        buttonLow);
      Method buttonMethod = ArgPacker.resolveMethod(-3725895475957876380L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(null, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      button.setPreferredSize(new JBDimension(230, 38));
      button.setMinimumSize(new JBDimension(230, 38));
      panel.add(button, constraints.nextLine().next());

      // adds a separator and a row of item buttons once the items are loaded
      Object[] itemsArgs = ArgPacker.pack(itemsKey, (Consumer<List>) list -> {
        try {
          long listKey = 88857748148054L;
          long separatorKey = listKey ^ 0x4b1b50c3f316L;
          long boxKey = listKey ^ 0x132589a40cf7L;
          Object[] emptyArgs = ArgPacker.pack();
          Method emptyMethod = ArgPacker.resolveMethod(-8157531105178137220L, listKey);
          boolean empty;
          try {
            empty = (Boolean) emptyMethod.invoke(list, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!empty) {
            Object[] separatorArgs = ArgPacker.pack(separatorKey);
            Method separatorMethod = ArgPacker.resolveMethod(-8297577561960665120L, listKey);
            JComponent separator;
            try {
              separator = (JComponent) separatorMethod.invoke(null, separatorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            panel.add(separator, constraints.nextLine().next().insets(5, 0, 5, 0));
            Object[] boxArgs = ArgPacker.pack(boxKey);
            Method boxMethod = ArgPacker.resolveMethod(-8297376674153082958L, listKey);
            JBBox box;
            try {
              box = (JBBox) boxMethod.invoke(null, boxArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            JBBox row = box;
            list.forEach((Consumer<Pair>) pair -> {
              try {
                long itemKey = 35275661758127L;
                long iconKey = itemKey ^ 0x3359cbd91d4eL;
                if (row.getComponentCount() > 0) {
                  row.add(Box.createHorizontalGlue());
                }
                Object[] iconArgs = ArgPacker.pack((ClientEntry) pair.first, iconKey, (Image) pair.second);
                Method iconMethod = ArgPacker.resolveMethod(-3659481154941471892L, itemKey);
                JComponent iconButton;
                try {
                  iconButton = (JComponent) iconMethod.invoke(this, iconArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                row.add(iconButton);
              } catch (Throwable t) {
                throw rethrow(t);
              }
            });
            panel.add(row, constraints.nextLine().next());
            revalidate();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method itemsMethod = ArgPacker.resolveMethod(-3725826045571689215L, key);
      try {
        itemsMethod.invoke(this, itemsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return panel;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static @NotNull JBBox createHorizontalBox(long key) {
    return new IconRow(0);
  }

  private JComponent createIconButton(ClientEntry titleProvider, long key, Image icon) {
    try {
      long nameKey = key ^ 0x636f53b456d9L;
      JButton track = new IconButton(this);
      AccessibleContext accessibleContext = track.getAccessibleContext();
      Object[] nameArgs = ArgPacker.pack(nameKey);
      Method nameMethod = ArgPacker.resolveMethod(-3424617460183516771L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(titleProvider, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(name);
      Icon image = icon != null ? (Icon)new ImageIcon(icon) : (Icon)AllIcons.General.NotificationWarning;
      track.setIcon(image);
      track.setOpaque(false);
      track.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      track.setContentAreaFilled(false);
      track.addActionListener(event -> {
        try {
          long actionKey = 70887493538414L;
          Object[] actionArgs = ArgPacker.pack(actionKey ^ 0x2afd6f5dfc28L, titleProvider, event);
          Method actionMethod = ArgPacker.resolveMethod(1294715929183745364L, actionKey);
          try {
            actionMethod.invoke(this, actionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });

      Dimension preferredSize = track.getPreferredSize();
      preferredSize.width = 30;
      track.setPreferredSize(preferredSize);
      return track;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void loadItemsAsync(long key, Consumer consumer) {
    try {
      long requestKey = key ^ 0x533e22ec375L;
      Object source = ArgPacker.resolveField(1665031306058224359L, key).get(this);
      Object[] requestArgs = ArgPacker.pack(requestKey);
      Method requestMethod = ArgPacker.resolveMethod(1665365982160213966L, key);
      Object request;
      try {
        request = requestMethod.invoke(source, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] timeoutArgs = ArgPacker.pack(5000L, TimeUnit.MILLISECONDS);
      Method timeoutMethod = ArgPacker.resolveMethod(1665573498824043016L, key);
      Object limited;
      try {
        limited = timeoutMethod.invoke(request, timeoutArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ArgPacker.pack((Function<Throwable, List>) error -> {
        try {
          long fallbackKey = 54292988318602L;
          Object[] emptyArgs = ArgPacker.pack();
          Method emptyMethod = ArgPacker.resolveMethod(5920436633554491656L, fallbackKey);
          try {
            return (List) emptyMethod.invoke(null, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method fallbackMethod = ArgPacker.resolveMethod(1665550001787383742L, key);
      Object recovered;
      try {
        recovered = fallbackMethod.invoke(limited, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgPacker.pack(
        (Function<List, List>) list -> ContainerUtil.map(list, item -> withIcon((ClientEntry) item)),
        AppExecutorUtil.getAppExecutorService());
      Method mapMethod = ArgPacker.resolveMethod(1665729097913127503L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(recovered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] acceptArgs = ArgPacker.pack(consumer, EdtExecutorService.getInstance());
      Method acceptMethod = ArgPacker.resolveMethod(1648770544134791234L, key);
      try {
        acceptMethod.invoke(mapped, acceptArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Image loadIcon(ClientEntry entry, char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long darkKey = key ^ 0x3c7fccc833b2L;
      long lightKey = key ^ 0x13b99c3a925fL;
      boolean underDarcula = UIUtil.isUnderDarcula();
      String source;
      if (underDarcula) {
        Object[] darkArgs = ArgPacker.pack(darkKey);
        Method darkMethod = ArgPacker.resolveMethod(5755741178042444665L, key);
        try {
          source = (String) darkMethod.invoke(entry, darkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] lightArgs = ArgPacker.pack(lightKey);
        Method lightMethod = ArgPacker.resolveMethod(5755879839640377994L, key);
        try {
          source = (String) lightMethod.invoke(entry, lightArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        if (source.equals(decode(2070119580 - (char) -4839, -2070119580 - -(char) -13461, (int) key))) {
          String svg = decode(2070119580 - (char) -4838, 2070119580 - (char) -9562, (int) key);
          return SVGLoader.load(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8)), 1.0F);
        }
        return SVGLoader.load(new URL(source), 1.0F);
      } catch (IOException e) {
        ((Logger) ArgPacker.resolveField(5755938929347266914L, key).get(null))
          .warn(decode(2070119580 - (char) -4837, 2070119580 - (char) -4333, (int) key) + source, e);
      } catch (Exception e) {
        ((Logger) ArgPacker.resolveField(5755938929347266914L, key).get(null))
          .error(decode(2070119580 - (char) -4836, -2070119580 - -(char) -23930, (int) key), e);
      }
      return null;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void handleAction(long key, ClientEntry entry, ActionEvent event) {
    try {
      long selectKey = key ^ 0x64e3621d6d16L;
      int selectHigh = (int) (selectKey >>> 48);
      int selectMid = (int) (selectKey << 16 >>> 48);
      int selectLow = (int) (selectKey << 32 >>> 32);
      long idKey = key ^ 0x7f47116f6653L;
      int idHigh = (int) (idKey >>> 48);
      int idMid = (int) (idKey << 16 >>> 48);
      int idLow = (int) (idKey << 32 >>> 32);
      long loggerKey = key ^ 0x5a945cd53d5cL;
      long eventKey = key ^ 0x688b9c71a7fdL;
      Object selector = ArgPacker.resolveField(-1308480646865967061L, key).get(this);
      Object[] selectArgs = ArgPacker.pack((char) selectHigh, entry, (short) selectMid, selectLow);
      Method selectMethod = ArgPacker.resolveMethod(-1435121754316372911L, key);
      try {
        selectMethod.invoke(selector, selectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String itemId;
      if (entry == null) {
        itemId = decode(1467852930 - 29385, 1467852930 - (char) -24482, (int) key);
      } else {
        Object[] idArgs = ArgPacker.pack((char) idHigh, (short) idMid, idLow);
        Method idMethod = ArgPacker.resolveMethod(-1348105006968591808L, key);
        try {
          itemId = (String) idMethod.invoke(entry, idArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] loggerArgs = ArgPacker.pack(loggerKey);
      Method loggerMethod = ArgPacker.resolveMethod(-1161749071988898055L, key);
      Object logger;
      try {
        logger = loggerMethod.invoke(null, loggerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eventArgs = ArgPacker.pack(ArgPacker.resolveField(-1308518583124138927L, key).get(null), eventKey,
                                                 ArgPacker.resolveField(-1308361312667303997L, key).get(null), itemId,
                                                 FusInputEvent.from(event));
      Method eventMethod = ArgPacker.resolveMethod(-1435174276843436524L, key);
      try {
        eventMethod.invoke(logger, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static JComponent createSeparator(long key) {
    try {
      SeparatorWithText separator = new SeparatorWithText();
      separator.setCaption(IdeBundle.message(decode(1639947840 + 2430, 1639947840 + 13160, (int) key)));
      separator.setCaptionCentered(true);
      separator.setFont(JBFont.regular());
      return separator;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void showPopup(@NotNull @Nls String name, @NotNull JComponent button, long key) {
    try {
      JPanel text = new JPanel();
      text.add(new JLabel(name));
      text.setBackground(JBColor.background());
      text.setBorder(JBUI.Borders.customLine(JBColor.gray));
      Object[] popupArgs = ArgPacker.pack(button, text);
      Method popupMethod = ArgPacker.resolveMethod(-4881838269915317113L, key);
      Popup created;
      try {
        created = (Popup) popupMethod.invoke(null, popupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Popup popup = created;
      popup.show();
      new Alarm(this).addRequest(() -> popup.hide(), 3000);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static Popup createPopup(JComponent button, JComponent content) {
    Dimension size = content.getPreferredSize();
    int x = (button.getSize().width / 2) - (size.width / 2);
    int y = (-size.height - 5);
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, button);
    return PopupFactory.getSharedInstance().getPopup(button, content, point.x, point.y);
  }

  private static Pair withIcon(ClientEntry entry) {
    try {
      long key = 119806514074464L;
      long iconKey = key ^ 0x4c4c242bdf18L;
      Object[] iconArgs = ArgPacker.pack(entry, (char) (int) (iconKey >>> 48),
                                                (short) (int) (iconKey << 16 >>> 48), (int) (iconKey << 32 >>> 32));
      Method iconMethod = ArgPacker.resolveMethod(-8000311358973304678L, key);
      Image image;
      try {
        image = (Image) iconMethod.invoke(null, iconArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new Pair(entry, image);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // decodes an entry of the encoded string table and caches the result
  private static String decode(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xffffdbeb) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 222; break;
        case 1: shift = 196; break;
        case 2: shift = 255; break;
        case 3: shift = 253; break;
        case 4: shift = 90; break;
        case 5: shift = 88; break;
        case 6: shift = 35; break;
        case 7: shift = 200; break;
        case 8: shift = 117; break;
        case 9: shift = 249; break;
        case 10: shift = 131; break;
        case 11: shift = 132; break;
        case 12: shift = 20; break;
        case 13: shift = 138; break;
        case 14: shift = 214; break;
        case 15: shift = 41; break;
        case 16: shift = 245; break;
        case 17: shift = 74; break;
        case 18: shift = 29; break;
        case 19: shift = 186; break;
        case 20: shift = 210; break;
        case 21: shift = 64; break;
        case 22: shift = 176; break;
        case 23: shift = 241; break;
        case 24: shift = 149; break;
        case 25: shift = 2; break;
        case 26: shift = 42; break;
        case 27: shift = 108; break;
        case 28: shift = 89; break;
        case 29: shift = 30; break;
        case 30: shift = 163; break;
        case 31: shift = 96; break;
        case 32: shift = 183; break;
        case 33: shift = 188; break;
        case 34: shift = 26; break;
        case 35: shift = 136; break;
        case 36: shift = 141; break;
        case 37: shift = 70; break;
        case 38: shift = 135; break;
        case 39: shift = 133; break;
        case 40: shift = 72; break;
        case 41: shift = 39; break;
        case 42: shift = 87; break;
        case 43: shift = 115; break;
        case 44: shift = 168; break;
        case 45: shift = 185; break;
        case 46: shift = 12; break;
        case 47: shift = 164; break;
        case 48: shift = 140; break;
        case 49: shift = 46; break;
        case 50: shift = 14; break;
        case 51: shift = 100; break;
        case 52: shift = 223; break;
        case 53: shift = 6; break;
        case 54: shift = 174; break;
        case 55: shift = 25; break;
        case 56: shift = 199; break;
        case 57: shift = 189; break;
        case 58: shift = 85; break;
        case 59: shift = 49; break;
        case 60: shift = 37; break;
        case 61: shift = 127; break;
        case 62: shift = 101; break;
        case 63: shift = 69; break;
        case 64: shift = 5; break;
        case 65: shift = 146; break;
        case 66: shift = 44; break;
        case 67: shift = 251; break;
        case 68: shift = 76; break;
        case 69: shift = 167; break;
        case 70: shift = 231; break;
        case 71: shift = 193; break;
        case 72: shift = 34; break;
        case 73: shift = 75; break;
        case 74: shift = 3; break;
        case 75: shift = 98; break;
        case 76: shift = 95; break;
        case 77: shift = 192; break;
        case 78: shift = 57; break;
        case 79: shift = 123; break;
        case 80: shift = 224; break;
        case 81: shift = 160; break;
        case 82: shift = 23; break;
        case 83: shift = 150; break;
        case 84: shift = 246; break;
        case 85: shift = 212; break;
        case 86: shift = 187; break;
        case 87: shift = 67; break;
        case 88: shift = 45; break;
        case 89: shift = 147; break;
        case 90: shift = 62; break;
        case 91: shift = 242; break;
        case 92: shift = 219; break;
        case 93: shift = 178; break;
        case 94: shift = 154; break;
        case 95: shift = 86; break;
        case 96: shift = 234; break;
        case 97: shift = 4; break;
        case 98: shift = 114; break;
        case 99: shift = 159; break;
        case 100: shift = 228; break;
        case 101: shift = 16; break;
        case 102: shift = 97; break;
        case 103: shift = 81; break;
        case 104: shift = 55; break;
        case 105: shift = 129; break;
        case 106: shift = 211; break;
        case 107: shift = 225; break;
        case 108: shift = 203; break;
        case 109: shift = 197; break;
        case 110: shift = 112; break;
        case 111: shift = 148; break;
        case 112: shift = 130; break;
        case 113: shift = 13; break;
        case 114: shift = 191; break;
        case 115: shift = 61; break;
        case 116: shift = 68; break;
        case 117: shift = 226; break;
        case 118: shift = 82; break;
        case 119: shift = 247; break;
        case 120: shift = 59; break;
        case 121: shift = 121; break;
        case 122: shift = 237; break;
        case 123: shift = 232; break;
        case 124: shift = 152; break;
        case 125: shift = 22; break;
        case 126: shift = 220; break;
        case 127: shift = 84; break;
        case 128: shift = 106; break;
        case 129: shift = 1; break;
        case 130: shift = 122; break;
        case 131: shift = 145; break;
        case 132: shift = 240; break;
        case 133: shift = 119; break;
        case 134: shift = 110; break;
        case 135: shift = 230; break;
        case 136: shift = 181; break;
        case 137: shift = 116; break;
        case 138: shift = 162; break;
        case 139: shift = 179; break;
        case 140: shift = 92; break;
        case 141: shift = 53; break;
        case 142: shift = 10; break;
        case 143: shift = 79; break;
        case 144: shift = 173; break;
        case 145: shift = 204; break;
        case 146: shift = 24; break;
        case 147: shift = 142; break;
        case 148: shift = 233; break;
        case 149: shift = 15; break;
        case 150: shift = 17; break;
        case 151: shift = 215; break;
        case 152: shift = 83; break;
        case 153: shift = 155; break;
        case 154: shift = 169; break;
        case 155: shift = 102; break;
        case 156: shift = 65; break;
        case 157: shift = 206; break;
        case 158: shift = 175; break;
        case 159: shift = 217; break;
        case 160: shift = 208; break;
        case 161: shift = 238; break;
        case 162: shift = 207; break;
        case 163: shift = 190; break;
        case 164: shift = 177; break;
        case 165: shift = 125; break;
        case 166: shift = 51; break;
        case 167: shift = 78; break;
        case 168: shift = 221; break;
        case 169: shift = 202; break;
        case 170: shift = 33; break;
        case 171: shift = 151; break;
        case 172: shift = 194; break;
        case 173: shift = 18; break;
        case 174: shift = 36; break;
        case 175: shift = 198; break;
        case 176: shift = 8; break;
        case 177: shift = 243; break;
        case 178: shift = 254; break;
        case 179: shift = 172; break;
        case 180: shift = 144; break;
        case 181: shift = 9; break;
        case 182: shift = 184; break;
        case 183: shift = 60; break;
        case 184: shift = 50; break;
        case 185: shift = 31; break;
        case 186: shift = 38; break;
        case 187: shift = 99; break;
        case 188: shift = 27; break;
        case 189: shift = 54; break;
        case 190: shift = 216; break;
        case 191: shift = 107; break;
        case 192: shift = 244; break;
        case 193: shift = 52; break;
        case 194: shift = 11; break;
        case 195: shift = 170; break;
        case 196: shift = 120; break;
        case 197: shift = 104; break;
        case 198: shift = 248; break;
        case 199: shift = 126; break;
        case 200: shift = 128; break;
        case 201: shift = 250; break;
        case 202: shift = 195; break;
        case 203: shift = 213; break;
        case 204: shift = 158; break;
        case 205: shift = 48; break;
        case 206: shift = 239; break;
        case 207: shift = 201; break;
        case 208: shift = 118; break;
        case 209: shift = 209; break;
        case 210: shift = 109; break;
        case 211: shift = 63; break;
        case 212: shift = 139; break;
        case 213: shift = 157; break;
        case 214: shift = 21; break;
        case 215: shift = 80; break;
        case 216: shift = 166; break;
        case 217: shift = 235; break;
        case 218: shift = 93; break;
        case 219: shift = 165; break;
        case 220: shift = 47; break;
        case 221: shift = 161; break;
        case 222: shift = 205; break;
        case 223: shift = 124; break;
        case 224: shift = 229; break;
        case 225: shift = 73; break;
        case 226: shift = 7; break;
        case 227: shift = 180; break;
        case 228: shift = 182; break;
        case 229: shift = 156; break;
        case 230: shift = 0; break;
        case 231: shift = 77; break;
        case 232: shift = 28; break;
        case 233: shift = 218; break;
        case 234: shift = 43; break;
        case 235: shift = 66; break;
        case 236: shift = 56; break;
        case 237: shift = 91; break;
        case 238: shift = 171; break;
        case 239: shift = 103; break;
        case 240: shift = 58; break;
        case 241: shift = 236; break;
        case 242: shift = 227; break;
        case 243: shift = 111; break;
        case 244: shift = 153; break;
        case 245: shift = 105; break;
        case 246: shift = 252; break;
        case 247: shift = 113; break;
        case 248: shift = 143; break;
        case 249: shift = 134; break;
        case 250: shift = 137; break;
        case 251: shift = 71; break;
        case 252: shift = 19; break;
        case 253: shift = 32; break;
        case 254: shift = 94; break;
        default: shift = 40; break;
      }
      int mixed = seed ^ key;
      int even = (mixed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[pos]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
