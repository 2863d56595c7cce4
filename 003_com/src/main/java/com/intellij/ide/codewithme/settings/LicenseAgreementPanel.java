package com.intellij.ide.codewithme.settings;

import com.intellij.ide.codewithme.LicenseContext;
import com.intellij.ide.codewithme.dialogs.ClientSession;
import com.intellij.ide.dialogs.LicenseDocument;
import com.intellij.ide.dialogs.ValueResolver;
import com.intellij.ide.frontend.ui.CardEvent;
import com.intellij.ide.frontend.ui.LicenseListView;
import com.intellij.ide.remote.LicensedProduct;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseAgreementPanel extends LicenseBasePanel<LicenseListView> {
  private @NotNull final ValueResolver controller;
  private static final String[] texts;
  private static final String[] textCache;

  // Decrypts the string table read by decodeString
  static {
    String[] table = new String[38];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    char chunkLength = '\u0006';
    int offset = -1;
    chunks:
    while (true) {
      int mask = 13;
      offset++;
      String chunk = source.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int index = 0;
        int chunkMask = mask;
        int decoded;
        if (charCount <= 1) {
          decoded = 0;
        } else {
          decoded = 1;
        }
        while (true) {
          if (decoded != 0) {
            if (charCount <= index) {
              String text = new String(chars).intern();
              switch (currentStage) {
                case 0:
                  table[count++] = text;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    break;
                  }
                  texts = table;
                  textCache = new String[38];
                  break chunks;
                default:
                  table[count++] = text;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    continue chunks;
                  }
                  source = "";
                  sourceLength = "".length();
                  chunkLength = '\n';
                  offset = -1;
                  break;
              }
              mask = 45;
              offset++;
              chunk = source.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            decoded = 0;
            continue;
          }
          int charMask = chunkMask;
          int position = index;
          while (true) {
            char current = chars[position];
            int salt;
            switch (index % 7) {
              case 0: salt = 77; break;
              case 1: salt = 27; break;
              case 2: salt = 9; break;
              case 3: salt = 108; break;
              case 4: salt = 42; break;
              case 5: salt = 101; break;
              default: salt = 41; break;
            }
            chars[position] = (char) (current ^ (charMask ^ salt));
            index++;
            if (chunkMask != 0) {
              decoded = 1;
              break;
            }
            charMask = chunkMask;
            position = chunkMask;
          }
        }
      }
    }
  }

  private static int smallGap() {
    return 8;
  }

  LicenseAgreementPanel(@NotNull ClientSession session, @NotNull LicenseListView view, @NotNull long key,
                        @NotNull ValueResolver resolver) {
    super(view, (char) ((key ^ 0x78a5320ada4cL) >>> 48), (short) ((key ^ 0x78a5320ada4cL) << 16 >>> 48),
          (int) ((key ^ 0x78a5320ada4cL) << 32 >>> 32));
    long borderKey = key ^ 0x68a8e02f2b0fL;
    long listenerKey = key ^ 0x1c9947be4b1L;
    try {
      setLayout(new BorderLayout());
      controller = resolver;
      Object[] borderArgs = ArgPacker.pack(borderKey);
      Method borderMethod = ArgPacker.resolveMethod(5983890113426519211L, key);
      Border border;
      try {
        border = (Border) borderMethod.invoke(this, borderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      setBorder(border);
      Object[] subscribeArgs = ArgPacker.pack(ArgPacker.resolveField(6017670071086734395L, key).get(null),
        ArgPacker.resolveField(6021216709255421502L, key).get(null), listenerKey, (Consumer<Pair>) pair -> {
          try {
            long eventKey = 37438763275513L;
            long contentBorderKey = eventKey ^ 0x573fbbd6ee00L;
            long checkKey = eventKey ^ 0x13edfb924d0dL;
            long actionRowKey = eventKey ^ 0x1cee2ff0ac1cL;
            long showKey = eventKey ^ 0x31680dad5b58L;
            long productsKey = eventKey ^ 0x351a6d4478afL;
            long emptyKey = eventKey ^ 0x6e0f589c9e72L;
            long singleKey = eventKey ^ 0x7d80bf9fdc6bL;
            long multipleKey = eventKey ^ 0x28845f24d624L;
            Object[] contentBorderArgs = ArgPacker.pack(contentBorderKey);
            Method contentBorderMethod = ArgPacker.resolveMethod(-7636922108488207964L, eventKey);
            Border contentBorder;
            try {
              contentBorder = (Border) contentBorderMethod.invoke(this, contentBorderArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            setBorder(contentBorder);
            int flag = FeatureFlags.primary();
            CardEvent card = (CardEvent) pair.getFirst();
            LicenseContext context = (LicenseContext) pair.getSecond();
            if (flag != 0) {
              boolean showActionRow = card == null;
              if (!showActionRow) {
                Object[] checkArgs = ArgPacker.pack(checkKey);
                Method checkMethod = ArgPacker.resolveMethod(-7599697068802973263L, eventKey);
                try {
                  showActionRow = (Boolean) checkMethod.invoke(card, checkArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              if (showActionRow) {
                Object[] actionRowArgs = ArgPacker.pack(card, actionRowKey);
                Method actionRowMethod = ArgPacker.resolveMethod(-7636900022949123861L, eventKey);
                Object actionRow;
                try {
                  actionRow = actionRowMethod.invoke(null, actionRowArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] showRowArgs = ArgPacker.pack(showKey, actionRow);
                Method showRowMethod = ArgPacker.resolveMethod(-7636803109312622529L, eventKey);
                try {
                  showRowMethod.invoke(this, showRowArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return;
              }
            }
            Object[] productsArgs = ArgPacker.pack(productsKey);
            Method productsMethod = ArgPacker.resolveMethod(-7595740095568963293L, eventKey);
            Object productsValue;
            try {
              productsValue = productsMethod.invoke(card, productsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            List products = (List) productsValue;
            if (flag != 0 && products == null) {
              return;
            }
            Object[] isEmptyArgs = ArgPacker.pack();
            Method isEmptyMethod = ArgPacker.resolveMethod(-7681502202124020013L, eventKey);
            int productCount;
            try {
              productCount = ((Boolean) isEmptyMethod.invoke(products, isEmptyArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flag != 0) {
              if (productCount != 0) {
                Object[] emptyArgs = ArgPacker.pack(emptyKey);
                Method emptyMethod = ArgPacker.resolveMethod(-7636756850250855923L, eventKey);
                Object emptyContent;
                try {
                  emptyContent = emptyMethod.invoke(this, emptyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] showEmptyArgs = ArgPacker.pack(showKey, emptyContent);
                Method showEmptyMethod = ArgPacker.resolveMethod(-7636803109312622529L, eventKey);
                try {
                  showEmptyMethod.invoke(this, showEmptyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return;
              }
              Object[] sizeArgs = ArgPacker.pack();
              Method sizeMethod = ArgPacker.resolveMethod(-7575323550682390279L, eventKey);
              try {
                productCount = (Integer) sizeMethod.invoke(products, sizeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            if (productCount == 1) {
              Object[] getArgs = ArgPacker.pack(0);
              Method getMethod = ArgPacker.resolveMethod(-7575928339297835915L, eventKey);
              Object product;
              try {
                product = getMethod.invoke(products, getArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] singleArgs = ArgPacker.pack(singleKey, (LicensedProduct) product, context);
              Method singleMethod = ArgPacker.resolveMethod(-7636070113954227792L, eventKey);
              Object singleRow;
              try {
                singleRow = singleMethod.invoke(this, singleArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] showSingleArgs = ArgPacker.pack(showKey, singleRow);
              Method showSingleMethod = ArgPacker.resolveMethod(-7636803109312622529L, eventKey);
              try {
                showSingleMethod.invoke(this, showSingleArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (flag != 0) {
                return;
              }
            }
            Object[] multipleArgs = ArgPacker.pack(products, context, multipleKey);
            Method multipleMethod = ArgPacker.resolveMethod(-7636037710896525106L, eventKey);
            Object radioGroup;
            try {
              radioGroup = multipleMethod.invoke(this, multipleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] showGroupArgs = ArgPacker.pack(showKey, radioGroup);
            Method showGroupMethod = ArgPacker.resolveMethod(-7636803109312622529L, eventKey);
            try {
              showGroupMethod.invoke(this, showGroupArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      Method subscribeMethod = ArgPacker.resolveMethod(6012233800890504344L, key);
      try {
        subscribeMethod.invoke(view, subscribeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private Border createEmptyBorder(long key) {
    try {
      long insetsKey = key ^ 0x4974b6698985L;
      Object[] insetsArgs = ArgPacker.pack(insetsKey);
      Method insetsMethod = ArgPacker.resolveMethod(8789694483779179083L, key);
      JBInsets insets;
      try {
        insets = (JBInsets) insetsMethod.invoke(this, insetsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Border border = JBUI.Borders.empty(insets);
      return border;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JBInsets createInsets(long key) {
    try {
      long sideKey = key ^ 0x79c8376e832L;
      Object[] topArgs = ArgPacker.pack();
      Method topMethod = ArgPacker.resolveMethod(-1017277701060612147L, key);
      int topGap;
      try {
        topGap = (Integer) topMethod.invoke(null, topArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int top = JBUI.scale(topGap);
      Object[] leftArgs = ArgPacker.pack(sideKey);
      Method leftMethod = ArgPacker.resolveMethod(-1016494869382475710L, key);
      int left;
      try {
        left = (Integer) leftMethod.invoke(this, leftArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] rightArgs = ArgPacker.pack(sideKey);
      Method rightMethod = ArgPacker.resolveMethod(-1016494869382475710L, key);
      int right;
      try {
        right = (Integer) rightMethod.invoke(this, rightArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new JBInsets(top, left, 0, right);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private Border createPaddingBorder(long key) {
    try {
      Object[] widthArgs = ArgPacker.pack(key ^ 0x352d27e7545aL);
      Method widthMethod = ArgPacker.resolveMethod(5588014947325111338L, key);
      int width;
      try {
        width = (Integer) widthMethod.invoke(this, widthArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] reduceArgs = ArgPacker.pack();
      Method reduceMethod = ArgPacker.resolveMethod(5482074988258523806L, key);
      int padding;
      try {
        padding = width - ((Integer) reduceMethod.invoke(null, reduceArgs)).intValue();
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBEmptyBorder border = JBUI.Borders.empty(4, padding, 8, padding);
      return border;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static int largeGap() {
    return 16;
  }

  @Override
  void layoutContent(long key) {}

  private void showContent(@NotNull long key, @NotNull JComponent content) {
    if (key <= 0L) {
      return;
    }
    removeAll();
    add(content, decodeString(377350530 - (char) -15454, 377350530 - (char) -16329, (int) key));
    revalidate();
    repaint();
  }

  @NotNull
  private static JComponent createActionRow(CardEvent card, long key) {
    try {
      long panelKey = key ^ 0x769b133069a5L;
      long borderKey = key ^ 0x174459bad93dL;
      int borderChar = (int) (borderKey >>> 48);
      int borderShort = (int) (borderKey << 16 >>> 48);
      int borderInt = (int) (borderKey << 32 >>> 32);
      long messageKey = key ^ 0x1f32c24ab11bL;
      long linkKey = key ^ 0x105b2221b161L;
      Object[] panelArgs = ArgPacker.pack(panelKey);
      Method panelMethod = ArgPacker.resolveMethod(4214509844469797536L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) panelMethod.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] borderArgs = ArgPacker.pack((char) borderChar, (short) borderShort, borderInt);
      Method borderMethod = ArgPacker.resolveMethod(4187093713476370989L, key);
      JBEmptyBorder border;
      try {
        border = (JBEmptyBorder) borderMethod.invoke(null, borderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.setBorder(border);
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      Object[] labelTextArgs = ArgPacker.pack(messageKey,
        decodeString(874630110 - (char) -1735, -874499040 + -(char) -3522, (int) key), new Object[0]);
      Method labelTextMethod = ArgPacker.resolveMethod(4143689024128725881L, key);
      String labelText;
      try {
        labelText = (String) labelTextMethod.invoke(null, labelTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel label = new JLabel(labelText);
      label.setIcon(AnimatedIcon.Default.INSTANCE);
      Object[] linkTextArgs = ArgPacker.pack(messageKey,
        decodeString(874630110 - (char) -1736, 874499040 + (char) -11749, (int) key), new Object[0]);
      Method linkTextMethod = ArgPacker.resolveMethod(4143689024128725881L, key);
      Object linkText;
      try {
        linkText = linkTextMethod.invoke(null, linkTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ArgPacker.pack(linkKey, linkText, (ActionListener) event -> {
        try {
          long clickKey = 130008283058293L;
          Object[] clickArgs = ArgPacker.pack(clickKey ^ 0x20847113bbbfL);
          Method clickMethod = ArgPacker.resolveMethod(-7820727057626830399L, clickKey);
          try {
            clickMethod.invoke(card, clickArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method linkMethod = ArgPacker.resolveMethod(4198883657307415987L, key);
      ActionLink link;
      try {
        link = (ActionLink) linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      horizontalGroup.addComponent(label).addGap(JBUI.scale(16)).addComponent(link).addGap(0, 0, 32767);
      verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label)
        .addComponent(link)).addGap(0, 0, 32767);
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JBEmptyBorder createSectionBorder(char keyChar, short keyShort, int keyInt) {
    JBEmptyBorder border = JBUI.Borders.empty(15, 0, 18, 0);
    return border;
  }

  @NotNull
  private JComponent createLicenseView(long key) {
    try {
      long cardKey = key ^ 0x4beed2ed3ff2L;
      long documentKey = key ^ 0x5b1535d8e6ddL;
      long uriKey = key ^ 0x547be94790faL;
      long messageKey = key ^ 0x6dd3b5268375L;
      long buttonKey = key ^ 0xe6e6520aafL;
      int buttonChar = (int) (buttonKey >>> 48);
      int buttonShort = (int) (buttonKey << 16 >>> 48);
      int buttonInt = (int) (buttonKey << 32 >>> 32);
      long registerKey = key ^ 0x630807452dbdL;
      int registerChar = (int) (registerKey >>> 48);
      int registerShort = (int) (registerKey << 16 >>> 48);
      int registerInt = (int) (registerKey << 32 >>> 32);
      long styleKey = key ^ 0x53c6c4530291L;
      long secondButtonKey = key ^ 0x2d65980d04b8L;
      int secondChar = (int) (secondButtonKey >>> 48);
      int secondShort = (int) (secondButtonKey << 16 >>> 48);
      int secondInt = (int) (secondButtonKey << 32 >>> 32);
      long linkKey = key ^ 0x29fbf1518525L;
      long actionsKey = key ^ 0x5746018571acL;
      long pairKey = key ^ 0x32b15f749e22L;
      int flag = FeatureFlags.primary();
      LicenseListView view = (LicenseListView) ArgPacker.resolveField(581943481613965446L, key).get(this);
      Object[] cardArgs = ArgPacker.pack(ArgPacker.resolveField(640835769723158089L, key).get(null), cardKey);
      Method cardMethod = ArgPacker.resolveMethod(643736800683365254L, key);
      Object cardValue;
      try {
        cardValue = cardMethod.invoke(view, cardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CardEvent card = (CardEvent) cardValue;
      Object documentValue = card;
      LicenseDocument document;
      if (flag != 0 && documentValue == null) {
        document = null;
      } else {
        if (flag != 0) {
          Object[] documentArgs = ArgPacker.pack(documentKey);
          Method documentMethod = ArgPacker.resolveMethod(640897287080838993L, key);
          try {
            documentValue = documentMethod.invoke(card, documentArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        document = (LicenseDocument) documentValue;
      }
      Object uriValue = document;
      String uri;
      if (key >= 0L && flag != 0 && uriValue == null) {
        uri = null;
      } else {
        if (key >= 0L) {
          Object[] uriArgs = ArgPacker.pack(uriKey);
          Method uriMethod = ArgPacker.resolveMethod(614376461142932584L, key);
          try {
            uriValue = uriMethod.invoke(document, uriArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        uri = (String) uriValue;
      }
      Object[] labelTextArgs = ArgPacker.pack(messageKey,
        decodeString(1129168050 - (char) -9239, -1129036980 + -(char) -3829, (int) key), new Object[]{});
      Method labelTextMethod = ArgPacker.resolveMethod(859947662983332119L, key);
      String labelText;
      try {
        labelText = (String) labelTextMethod.invoke(null, labelTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel label = new JLabel(labelText);
      Object[] buttonTextArgs = ArgPacker.pack(messageKey,
        decodeString(1129168050 - (char) -9244, 1129036980 + (char) -9660, (int) key), new Object[0]);
      Method buttonTextMethod = ArgPacker.resolveMethod(859947662983332119L, key);
      Object buttonText;
      try {
        buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = ArgPacker.pack(buttonText, (char) buttonChar,
        ArgPacker.resolveField(581287879373073571L, key).get(this), (short) buttonShort, buttonInt);
      Method buttonMethod = ArgPacker.resolveMethod(588779353065854468L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(null, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      button.addActionListener(event -> {
        try {
          long clickKey = 45327139675954L;
          long acceptKey = clickKey ^ 0x450f24299fe0L;
          LicenseListView listView = (LicenseListView) ArgPacker.resolveField(2137555853984156991L, clickKey).get(this);
          Object[] clickArgs = ArgPacker.pack(acceptKey);
          Method clickMethod = ArgPacker.resolveMethod(2147542946770559115L, clickKey);
          try {
            clickMethod.invoke(listView, clickArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Object[] registerArgs = ArgPacker.pack((char) registerChar, (short) registerShort, registerInt, button);
      Method registerMethod = ArgPacker.resolveMethod(588953728721195912L, key);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] styleArgs = ArgPacker.pack(button, styleKey);
      Method styleMethod = ArgPacker.resolveMethod(609601677153696178L, key);
      try {
        styleMethod.invoke(this, styleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JComponent[] components = new JComponent[3];
      components[0] = button;
      Object[] secondArgs = ArgPacker.pack((char) secondChar, (short) secondShort, secondInt);
      Method secondMethod = ArgPacker.resolveMethod(608493009974887874L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) secondMethod.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[1] = secondButton;
      Object[] linkArgs = ArgPacker.pack(linkKey);
      Method linkMethod = ArgPacker.resolveMethod(608050705708860988L, key);
      JComponent link;
      try {
        link = (JComponent) linkMethod.invoke(this, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[2] = link;
      Object[] actionsArgs = ArgPacker.pack(actionsKey, components);
      Method actionsMethod = ArgPacker.resolveMethod(588846294549176233L, key);
      Object actions;
      try {
        actions = actionsMethod.invoke(null, actionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] pairArgs = ArgPacker.pack(pairKey, label, actions);
      Method pairMethod = ArgPacker.resolveMethod(608234233722059981L, key);
      try {
        return (JComponent) pairMethod.invoke(null, pairArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JComponent createItemRow(@NotNull long key, @NotNull @Nullable LicensedProduct product,
                                   @Nullable LicenseContext context) {
    try {
      long panelKey = key ^ 0x22c603152205L;
      long titleKey = key ^ 0x35858d0559f2L;
      long actionKey = key ^ 0x56718311be35L;
      int actionChar = (int) (actionKey >>> 48);
      int actionShort = (int) (actionKey << 16 >>> 48);
      int actionInt = (int) (actionKey << 32 >>> 32);
      long secondKey = key ^ 0x3eea7f0e46a1L;
      int secondChar = (int) (secondKey >>> 48);
      int secondShort = (int) (secondKey << 16 >>> 48);
      int secondInt = (int) (secondKey << 32 >>> 32);
      long linkKey = key ^ 0x3a741652c73cL;
      long actionsKey = key ^ 0x44c9e68633b5L;
      long pairKey = key ^ 0x213eb877dc3bL;
      Object[] panelArgs = ArgPacker.pack(panelKey, context);
      Method panelMethod = ArgPacker.resolveMethod(5361988138308586742L, key);
      LicenseItemPanel itemPanel;
      try {
        itemPanel = (LicenseItemPanel) panelMethod.invoke(this, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBBox box = JBBox.createHorizontalBox();
      Object[] titleArgs = ArgPacker.pack(product, false, titleKey);
      Method titleMethod = ArgPacker.resolveMethod(5445598272197207580L, key);
      JComponent title;
      try {
        title = (JComponent) titleMethod.invoke(itemPanel, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      box.add(title);
      box.add(Box.createHorizontalGlue());
      JComponent[] components = new JComponent[3];
      Object[] actionArgs = ArgPacker.pack((Supplier<LicensedProduct>) () -> product, (char) actionChar,
        (short) actionShort, actionInt);
      Method actionMethod = ArgPacker.resolveMethod(5363327069651142586L, key);
      JButton actionButton;
      try {
        actionButton = (JButton) actionMethod.invoke(this, actionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[0] = actionButton;
      Object[] secondArgs = ArgPacker.pack((char) secondChar, (short) secondShort, secondInt);
      Method secondMethod = ArgPacker.resolveMethod(5361780155777796059L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) secondMethod.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[1] = secondButton;
      Object[] linkArgs = ArgPacker.pack(linkKey);
      Method linkMethod = ArgPacker.resolveMethod(5361862369963181093L, key);
      JComponent link;
      try {
        link = (JComponent) linkMethod.invoke(this, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      components[2] = link;
      Object[] actionsArgs = ArgPacker.pack(actionsKey, components);
      Method actionsMethod = ArgPacker.resolveMethod(5347201135548292528L, key);
      Object actions;
      try {
        actions = actionsMethod.invoke(null, actionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] pairArgs = ArgPacker.pack(pairKey, box, actions);
      Method pairMethod = ArgPacker.resolveMethod(5362083324523151060L, key);
      try {
        return (JComponent) pairMethod.invoke(null, pairArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private LicenseItemPanel createItemPanel(@Nullable long key, @Nullable LicenseContext context) {
    try {
      long panelKey = key ^ 0x9bb712c497L;
      int panelChar = (int) (panelKey >>> 48);
      int panelShort = (int) (panelKey << 16 >>> 48);
      int panelInt = (int) (panelKey << 32 >>> 32);
      long contextKey = key ^ 0x1bfe70e5fe53L;
      long secondKey = key ^ 0x211bd4b973baL;
      long thirdKey = key ^ 0x6294b7a53a79L;
      LicenseItemPanel panel = new LicenseItemPanel(
        (ValueResolver) ArgPacker.resolveField(7608291910612705207L, key).get(this),
        (char) panelChar, (short) panelShort, panelInt);
      Object[] contextArgs = ArgPacker.pack(context, contextKey);
      Method contextMethod = ArgPacker.resolveMethod(7608386597324245302L, key);
      Object withContext;
      try {
        withContext = contextMethod.invoke(panel, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgPacker.pack(secondKey);
      Method secondMethod = ArgPacker.resolveMethod(7608509961187898850L, key);
      Object configured;
      try {
        configured = secondMethod.invoke(withContext, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ArgPacker.pack(thirdKey);
      Method thirdMethod = ArgPacker.resolveMethod(7608469463679986511L, key);
      try {
        return (LicenseItemPanel) thirdMethod.invoke(configured, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JComponent createRadioGroup(@NotNull List products, @Nullable LicenseContext context, long key) {
    try {
      long panelKey = key ^ 0x77c2e3ae284aL;
      long itemKey = key ^ 0x6f011c6b0638L;
      int itemChar = (int) (itemKey >>> 48);
      int itemShort = (int) (itemKey << 16 >>> 48);
      int itemInt = (int) (itemKey << 32 >>> 32);
      long containerKey = key ^ 0x42f163e4139dL;
      long titleKey = key ^ 0x4bab3cb593d0L;
      long actionKey = key ^ 0x37563aab47aL;
      int actionChar = (int) (actionKey >>> 48);
      int actionShort = (int) (actionKey << 16 >>> 48);
      int actionInt = (int) (actionKey << 32 >>> 32);
      long secondKey = key ^ 0x6bee9fb54ceeL;
      int secondChar = (int) (secondKey >>> 48);
      int secondShort = (int) (secondKey << 16 >>> 48);
      int secondInt = (int) (secondKey << 32 >>> 32);
      long linkKey = key ^ 0x6f70f6e9cd73L;
      long actionsKey = key ^ 0x11cd063d39faL;
      long scrollKey = key ^ 0x588c08e68c44L;
      long scrollPanelKey = key ^ 0x66e6e1c0dab5L;
      long pairKey = key ^ 0x743a58ccd674L;
      int flag = FeatureFlags.primary();
      Object[] panelArgs = ArgPacker.pack(panelKey, context);
      Method panelMethod = ArgPacker.resolveMethod(4622609431853975225L, key);
      Object itemPanelValue;
      try {
        itemPanelValue = panelMethod.invoke(this, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] itemArgs = ArgPacker.pack((char) itemChar, (short) itemShort, itemInt);
      Method itemMethod = ArgPacker.resolveMethod(4621090330906297496L, key);
      LicenseItemPanel itemPanel;
      try {
        itemPanel = (LicenseItemPanel) itemMethod.invoke(itemPanelValue, itemArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] containerArgs = ArgPacker.pack(containerKey);
      Method containerMethod = ArgPacker.resolveMethod(4631044250846767256L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) containerMethod.invoke(null, containerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      ButtonGroup buttonGroup = new ButtonGroup();
      AtomicReference<LicensedProduct> selection = new AtomicReference<>();
      int index = 0;
      while (true) {
        int current = index;
        Object[] sizeArgs = ArgPacker.pack();
        Method sizeMethod = ArgPacker.resolveMethod(4682375654942455517L, key);
        int size;
        try {
          size = (Integer) sizeMethod.invoke(products, sizeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int finished;
        if (current < size) {
          finished = 0;
        } else {
          finished = 1;
        }
        while (true) {
          if (finished == 0) {
            Object[] getArgs = ArgPacker.pack(index);
            Method getMethod = ArgPacker.resolveMethod(4681718123663110737L, key);
            Object productValue;
            try {
              productValue = getMethod.invoke(products, getArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            LicensedProduct product = (LicensedProduct) productValue;
            Object[] gapArgs = ArgPacker.pack();
            Method gapMethod = ArgPacker.resolveMethod(4621146402705174608L, key);
            int gap;
            try {
              gap = (Integer) gapMethod.invoke(null, gapArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            verticalGroup.addGap(JBUI.scale(gap));
            Object[] rowArgs = ArgPacker.pack(product, layout, horizontalGroup, titleKey, verticalGroup, false);
            Method rowMethod = ArgPacker.resolveMethod(4622932173671373407L, key);
            Object rowValue;
            try {
              rowValue = rowMethod.invoke(itemPanel, rowArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] castArgs = ArgPacker.pack(rowValue);
            Method castMethod = ArgPacker.resolveMethod(4637965796589184044L, key);
            Object buttonValue;
            try {
              buttonValue = castMethod.invoke(null, castArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            JRadioButton button = (JRadioButton) buttonValue;
            buttonGroup.add(button);
            if (key >= 0L && flag != 0) {
              // The first product is selected initially
              if (index == 0) {
                button.setSelected(true);
                Object[] selectArgs = ArgPacker.pack(product);
                Method selectMethod = ArgPacker.resolveMethod(4834590541855365609L, key);
                try {
                  selectMethod.invoke(selection, selectArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              button.addActionListener(event -> {
                try {
                  long clickKey = 66807882014688L;
                  Object[] clickArgs = ArgPacker.pack(product);
                  Method clickMethod = ArgPacker.resolveMethod(6785477895874184404L, clickKey);
                  try {
                    clickMethod.invoke(selection, clickArgs);
                    return;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
                }
              });
              Object[] trailingGapArgs = ArgPacker.pack();
              Method trailingGapMethod = ArgPacker.resolveMethod(4621146402705174608L, key);
              int trailingGap;
              try {
                trailingGap = (Integer) trailingGapMethod.invoke(null, trailingGapArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              verticalGroup.addGap(JBUI.scale(trailingGap));
              index++;
            }
            if (flag == 0) {
              finished = 1;
              continue;
            }
            break;
          }
          if (key <= 0L) {
            finished = 0;
            continue;
          }
          JComponent[] components = new JComponent[3];
          Object[] resolveArgs = ArgPacker.pack(selection);
          Method resolveMethod = ArgPacker.resolveMethod(4637965796589184044L, key);
          try {
            resolveMethod.invoke(null, resolveArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] acceptArgs = ArgPacker.pack((Supplier<LicensedProduct>) () -> selection.get(), (char) actionChar,
            (short) actionShort, actionInt);
          Method acceptMethod = ArgPacker.resolveMethod(4620984077706595829L, key);
          JButton acceptButton;
          try {
            acceptButton = (JButton) acceptMethod.invoke(this, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          components[0] = acceptButton;
          Object[] secondArgs = ArgPacker.pack((char) secondChar, (short) secondShort, secondInt);
          Method secondMethod = ArgPacker.resolveMethod(4622817062574935444L, key);
          JButton secondButton;
          try {
            secondButton = (JButton) secondMethod.invoke(this, secondArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          components[1] = secondButton;
          Object[] linkArgs = ArgPacker.pack(linkKey);
          Method linkMethod = ArgPacker.resolveMethod(4622518880110874218L, key);
          JComponent link;
          try {
            link = (JComponent) linkMethod.invoke(this, linkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          components[2] = link;
          Object[] actionsArgs = ArgPacker.pack(actionsKey, components);
          Method actionsMethod = ArgPacker.resolveMethod(4646103063509129215L, key);
          JComponent actions;
          try {
            actions = (JComponent) actionsMethod.invoke(null, actionsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] scrollArgs = ArgPacker.pack(panel, scrollKey);
          Method scrollMethod = ArgPacker.resolveMethod(4622756617015164681L, key);
          Object scroll;
          try {
            scroll = scrollMethod.invoke(null, scrollArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] scrollPanelArgs = ArgPacker.pack(scrollPanelKey, scroll, actions);
          Method scrollPanelMethod = ArgPacker.resolveMethod(4621230032939603283L, key);
          Object scrollPanel;
          try {
            scrollPanel = scrollPanelMethod.invoke(this, scrollPanelArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] pairArgs = ArgPacker.pack(pairKey, scrollPanel, actions);
          Method pairMethod = ArgPacker.resolveMethod(4622566077472470171L, key);
          try {
            return (JComponent) pairMethod.invoke(null, pairArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JComponent createScrollPanel(@NotNull long key, @NotNull JScrollPane pane, @NotNull JComponent content) {
    try {
      long panelKey = key ^ 0x24178224c928L;
      long separatorKey = key ^ 0x3bed8fba291fL;
      int separatorChar = (int) (separatorKey >>> 48);
      int separatorShort = (int) (separatorKey << 16 >>> 48);
      int separatorInt = (int) (separatorKey << 32 >>> 32);
      long scrolledBorderKey = key ^ 0x629817cad77cL;
      long plainBorderKey = key ^ 0x195d0532e291L;
      long viewBorderKey = key ^ 0x4f567dacd306L;
      int flag = FeatureFlags.primary();
      Object panelValue = pane;
      if (flag != 0) {
        panelValue = content;
      }
      if (key > 0L) {
        Object[] panelArgs = ArgPacker.pack(panelKey);
        Method panelMethod = ArgPacker.resolveMethod(-7281862292921716179L, key);
        try {
          panelValue = panelMethod.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) panelValue;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      JScrollBar verticalScrollBar = pane.getVerticalScrollBar();
      Object[] topSeparatorArgs = ArgPacker.pack((char) separatorChar, verticalScrollBar.isVisible(),
        (short) separatorShort, separatorInt);
      Method topSeparatorMethod = ArgPacker.resolveMethod(-7307212375341565159L, key);
      JSeparator topSeparator;
      try {
        topSeparator = (JSeparator) topSeparatorMethod.invoke(null, topSeparatorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] bottomSeparatorArgs = ArgPacker.pack((char) separatorChar, verticalScrollBar.isVisible(),
        (short) separatorShort, separatorInt);
      Method bottomSeparatorMethod = ArgPacker.resolveMethod(-7307212375341565159L, key);
      JSeparator bottomSeparator;
      try {
        bottomSeparator = (JSeparator) bottomSeparatorMethod.invoke(null, bottomSeparatorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int separatorHeight = JBUI.scale(1);
      Object[] topGapArgs = ArgPacker.pack();
      Method topGapMethod = ArgPacker.resolveMethod(-7280711480897420071L, key);
      int topGap;
      try {
        topGap = (Integer) topGapMethod.invoke(null, topGapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] reduceArgs = ArgPacker.pack();
      Method reduceMethod = ArgPacker.resolveMethod(-7307940533759890715L, key);
      int reduce;
      try {
        reduce = (Integer) reduceMethod.invoke(null, reduceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBEmptyBorder topBorder = JBUI.Borders.emptyTop(topGap - reduce);
      Object contentBorderValue = verticalScrollBar;
      Border contentBorder;
      if (key > 0L && verticalScrollBar.isVisible()) {
        Object[] scrolledArgs = ArgPacker.pack(scrolledBorderKey);
        Method scrolledMethod = ArgPacker.resolveMethod(-7248521746863082662L, key);
        try {
          contentBorder = (Border) scrolledMethod.invoke(this, scrolledArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        if (key > 0L) {
          Object[] plainArgs = ArgPacker.pack(plainBorderKey);
          Method plainMethod = ArgPacker.resolveMethod(-7307796628476281547L, key);
          try {
            contentBorderValue = plainMethod.invoke(this, plainArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        contentBorder = (Border) contentBorderValue;
      }
      setBorder(contentBorder);
      JBEmptyBorder viewBorder = verticalScrollBar.isVisible() ? topBorder : null;
      Object[] applyArgs = ArgPacker.pack(pane, viewBorderKey, viewBorder);
      Method applyMethod = ArgPacker.resolveMethod(-7248318757623881938L, key);
      try {
        applyMethod.invoke(null, applyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int paneVertical = verticalScrollBar.isVisible() ? 1 : 0;
      int paneHorizontal = flag;
      JBEmptyBorder paneBorder;
      if (key > 0L && flag != 0 && paneVertical == 0) {
        paneBorder = null;
      } else {
        if (key > 0L) {
          if (flag != 0) {
            paneVertical = 0;
          }
          Object[] paneGapArgs = ArgPacker.pack();
          Method paneGapMethod = ArgPacker.resolveMethod(-7248441689185374750L, key);
          try {
            paneHorizontal = (Integer) paneGapMethod.invoke(null, paneGapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        paneBorder = JBUI.Borders.empty(paneVertical, paneHorizontal);
      }
      pane.setBorder(paneBorder);
      int contentVertical = verticalScrollBar.isVisible() ? 1 : 0;
      int contentHorizontal = flag;
      JBEmptyBorder innerBorder;
      if (key > 0L && flag != 0 && contentVertical == 0) {
        innerBorder = null;
      } else {
        if (key > 0L) {
          if (flag != 0) {
            contentVertical = 0;
          }
          Object[] contentGapArgs = ArgPacker.pack();
          Method contentGapMethod = ArgPacker.resolveMethod(-7248441689185374750L, key);
          try {
            contentHorizontal = (Integer) contentGapMethod.invoke(null, contentGapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        innerBorder = JBUI.Borders.empty(contentVertical, contentHorizontal);
      }
      content.setBorder(innerBorder);
      // Updates separators and borders when the scroll bar is shown or hidden
      verticalScrollBar.addComponentListener(
        new ScrollBarVisibilityListener(this, topSeparator, bottomSeparator, pane, topBorder, content));
      horizontalGroup.addComponent(topSeparator).addComponent(pane, -1, -1, 32767).addComponent(bottomSeparator);
      verticalGroup.addComponent(topSeparator, separatorHeight, separatorHeight, separatorHeight).addComponent(pane)
        .addComponent(bottomSeparator, separatorHeight, separatorHeight, separatorHeight);
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void applyScrollBorder(@NotNull JScrollPane pane, @Nullable long key, @Nullable Border border) {
    int flag = FeatureFlags.secondary();
    Component view = pane;
    if (flag == 0) {
      view = pane.getViewport().getView();
    }
    if (flag == 0 && !(view instanceof JComponent)) {
      return;
    }
    ((JComponent) view).setBorder(border);
  }

  @NotNull
  static JSeparator createSeparator(char keyChar, boolean visible, short keyShort, int keyInt) {
    try {
      long key = (long) keyChar << 48 | (long) keyShort << 48 >>> 16 | (long) keyInt << 32 >>> 32;
      JSeparator separator = new JSeparator(0);
      int flag = FeatureFlags.secondary();
      separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
      separator.setVisible(visible);
      if (flag == 0) {
        separator.setOpaque(true);
        return separator;
      }
      Object[] flagArgs = ArgPacker.pack(1);
      Method flagMethod = ArgPacker.resolveMethod(-5508929474996846330L, key);
      try {
        flagMethod.invoke(null, flagArgs);
        return separator;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent createPairPanel(@NotNull long key, @NotNull JComponent top, @NotNull JComponent bottom) {
    try {
      long panelKey = key ^ 0x36cb3b28c5e9L;
      int flag = FeatureFlags.secondary();
      Object panelValue = top;
      if (flag == 0) {
        panelValue = bottom;
      }
      if (key > 0L) {
        Object[] panelArgs = ArgPacker.pack(panelKey);
        Method panelMethod = ArgPacker.resolveMethod(-7624398387649249556L, key);
        try {
          panelValue = panelMethod.invoke(null, panelArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) panelValue;
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(top).addComponent(bottom);
      if (key > 0L) {
        verticalGroup.addComponent(top, -1, -1, -2).addGap(JBUI.scale(16)).addComponent(bottom, -1, -1, -2);
      }
      // A scroll pane on top takes the remaining height itself
      if ((key <= 0L || flag == 0) && key >= 0L && !(top instanceof JScrollPane)) {
        verticalGroup.addGap(0, 0, 32767);
      }
      return panel;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JButton createActionButton(@NotNull Supplier supplier, char keyChar, short keyShort, int keyInt) {
    try {
      long key = (long) keyChar << 48 | (long) keyShort << 48 >>> 16 | (long) keyInt << 32 >>> 32;
      long textKey = key ^ 0x282dd1347f59L;
      long buttonKey = key ^ 0x167e43ab4e2aL;
      long registerKey = key ^ 0x1638a041febdL;
      Object[] textArgs = ArgPacker.pack(textKey,
        decodeString(660461730 + 17473, 660461730 + (char) -28832, (int) key), new Object[0]);
      Method textMethod = ArgPacker.resolveMethod(-593524994431091397L, key);
      Object text;
      try {
        text = textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buttonArgs = ArgPacker.pack(buttonKey, text, (Runnable) () -> {
        try {
          long runKey = 36748563573672L;
          long selectKey = runKey ^ 0x51220e5c70afL;
          int selectChar = (int) (selectKey >>> 48);
          int selectShort = (int) (selectKey << 16 >>> 48);
          int selectInt = (int) (selectKey << 32 >>> 32);
          LicenseListView listView = (LicenseListView) ArgPacker.resolveField(-1643787557695866459L, runKey).get(this);
          Object[] getArgs = ArgPacker.pack();
          Method getMethod = ArgPacker.resolveMethod(-1573976193954412134L, runKey);
          Object product;
          try {
            product = getMethod.invoke(supplier, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] selectArgs = ArgPacker.pack((char) selectChar, (LicensedProduct) product, (short) selectShort,
            selectInt);
          Method selectMethod = ArgPacker.resolveMethod(-1632716043277042712L, runKey);
          try {
            selectMethod.invoke(listView, selectArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method buttonMethod = ArgPacker.resolveMethod(-839900360597076217L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(this, buttonArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] registerArgs = ArgPacker.pack(button, registerKey);
      Method registerMethod = ArgPacker.resolveMethod(-839366623781943906L, key);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return button;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JComponent createLinkButton(long key) {
    try {
      long textKey = key ^ 0x442844770650L;
      long linkKey = key ^ 0x4b41a41c062aL;
      Object[] textArgs = ArgPacker.pack(textKey,
        decodeString(-1306636830 + -(char) -6151, 1306767900 - (char) -6096, (int) key), new Object[0]);
      Method textMethod = ArgPacker.resolveMethod(-8157694391627217870L, key);
      Object text;
      try {
        text = textMethod.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ArgPacker.pack(linkKey, text, (ActionListener) event -> {
        try {
          long clickKey = 13737600579416L;
          long actionKey = clickKey ^ 0x7b7459a2985bL;
          LicenseListView listView = (LicenseListView) ArgPacker.resolveField(8484846561913349461L, clickKey).get(this);
          Object[] clickArgs = ArgPacker.pack(actionKey);
          Method clickMethod = ArgPacker.resolveMethod(8492758584442473887L, clickKey);
          try {
            clickMethod.invoke(listView, clickArgs);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method linkMethod = ArgPacker.resolveMethod(-8282623935149911304L, key);
      ActionLink link;
      try {
        link = (ActionLink) linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return link;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decrypts and caches an entry of the string table
  private static String decodeString(int slot, int seed, int key) {
    int index = (slot ^ key ^ 0xffffea41) & 0xffff;
    if (textCache[index] == null) {
      char[] chars = texts[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 32; break;
        case 1: shift = 207; break;
        case 2: shift = 60; break;
        case 3: shift = 237; break;
        case 4: shift = 83; break;
        case 5: shift = 217; break;
        case 6: shift = 126; break;
        case 7: shift = 152; break;
        case 8: shift = 246; break;
        case 9: shift = 84; break;
        case 10: shift = 164; break;
        case 11: shift = 166; break;
        case 12: shift = 42; break;
        case 13: shift = 10; break;
        case 14: shift = 65; break;
        case 15: shift = 235; break;
        case 16: shift = 157; break;
        case 17: shift = 190; break;
        case 18: shift = 245; break;
        case 19: shift = 127; break;
        case 20: shift = 145; break;
        case 21: shift = 211; break;
        case 22: shift = 61; break;
        case 23: shift = 6; break;
        case 24: shift = 219; break;
        case 25: shift = 151; break;
        case 26: shift = 208; break;
        case 27: shift = 247; break;
        case 28: shift = 85; break;
        case 29: shift = 38; break;
        case 30: shift = 201; break;
        case 31: shift = 231; break;
        case 32: shift = 37; break;
        case 33: shift = 100; break;
        case 34: shift = 216; break;
        case 35: shift = 176; break;
        case 36: shift = 225; break;
        case 37: shift = 29; break;
        case 38: shift = 76; break;
        case 39: shift = 115; break;
        case 40: shift = 119; break;
        case 41: shift = 193; break;
        case 42: shift = 213; break;
        case 43: shift = 234; break;
        case 44: shift = 218; break;
        case 45: shift = 222; break;
        case 46: shift = 230; break;
        case 47: shift = 0; break;
        case 48: shift = 40; break;
        case 49: shift = 200; break;
        case 50: shift = 12; break;
        case 51: shift = 240; break;
        case 52: shift = 19; break;
        case 53: shift = 205; break;
        case 54: shift = 253; break;
        case 55: shift = 107; break;
        case 56: shift = 124; break;
        case 57: shift = 252; break;
        case 58: shift = 36; break;
        case 59: shift = 39; break;
        case 60: shift = 47; break;
        case 61: shift = 168; break;
        case 62: shift = 125; break;
        case 63: shift = 130; break;
        case 64: shift = 25; break;
        case 65: shift = 70; break;
        case 66: shift = 91; break;
        case 67: shift = 33; break;
        case 68: shift = 3; break;
        case 69: shift = 50; break;
        case 70: shift = 137; break;
        case 71: shift = 227; break;
        case 72: shift = 26; break;
        case 73: shift = 165; break;
        case 74: shift = 93; break;
        case 75: shift = 182; break;
        case 76: shift = 53; break;
        case 77: shift = 95; break;
        case 78: shift = 49; break;
        case 79: shift = 54; break;
        case 80: shift = 75; break;
        case 81: shift = 187; break;
        case 82: shift = 220; break;
        case 83: shift = 236; break;
        case 84: shift = 63; break;
        case 85: shift = 179; break;
        case 86: shift = 14; break;
        case 87: shift = 242; break;
        case 88: shift = 248; break;
        case 89: shift = 78; break;
        case 90: shift = 155; break;
        case 91: shift = 109; break;
        case 92: shift = 162; break;
        case 93: shift = 11; break;
        case 94: shift = 71; break;
        case 95: shift = 167; break;
        case 96: shift = 212; break;
        case 97: shift = 45; break;
        case 98: shift = 254; break;
        case 99: shift = 106; break;
        case 100: shift = 223; break;
        case 101: shift = 66; break;
        case 102: shift = 191; break;
        case 103: shift = 129; break;
        case 104: shift = 197; break;
        case 105: shift = 41; break;
        case 106: shift = 156; break;
        case 107: shift = 69; break;
        case 108: shift = 244; break;
        case 109: shift = 122; break;
        case 110: shift = 86; break;
        case 111: shift = 163; break;
        case 112: shift = 198; break;
        case 113: shift = 64; break;
        case 114: shift = 62; break;
        case 115: shift = 144; break;
        case 116: shift = 204; break;
        case 117: shift = 2; break;
        case 118: shift = 67; break;
        case 119: shift = 181; break;
        case 120: shift = 249; break;
        case 121: shift = 149; break;
        case 122: shift = 185; break;
        case 123: shift = 255; break;
        case 124: shift = 169; break;
        case 125: shift = 189; break;
        case 126: shift = 117; break;
        case 127: shift = 113; break;
        case 128: shift = 34; break;
        case 129: shift = 90; break;
        case 130: shift = 209; break;
        case 131: shift = 51; break;
        case 132: shift = 224; break;
        case 133: shift = 188; break;
        case 134: shift = 180; break;
        case 135: shift = 196; break;
        case 136: shift = 175; break;
        case 137: shift = 114; break;
        case 138: shift = 203; break;
        case 139: shift = 31; break;
        case 140: shift = 134; break;
        case 141: shift = 4; break;
        case 142: shift = 210; break;
        case 143: shift = 184; break;
        case 144: shift = 18; break;
        case 145: shift = 27; break;
        case 146: shift = 58; break;
        case 147: shift = 173; break;
        case 148: shift = 110; break;
        case 149: shift = 171; break;
        case 150: shift = 154; break;
        case 151: shift = 35; break;
        case 152: shift = 172; break;
        case 153: shift = 44; break;
        case 154: shift = 136; break;
        case 155: shift = 226; break;
        case 156: shift = 135; break;
        case 157: shift = 43; break;
        case 158: shift = 73; break;
        case 159: shift = 21; break;
        case 160: shift = 7; break;
        case 161: shift = 87; break;
        case 162: shift = 16; break;
        case 163: shift = 141; break;
        case 164: shift = 146; break;
        case 165: shift = 150; break;
        case 166: shift = 241; break;
        case 167: shift = 233; break;
        case 168: shift = 48; break;
        case 169: shift = 72; break;
        case 170: shift = 132; break;
        case 171: shift = 111; break;
        case 172: shift = 133; break;
        case 173: shift = 199; break;
        case 174: shift = 178; break;
        case 175: shift = 52; break;
        case 176: shift = 232; break;
        case 177: shift = 89; break;
        case 178: shift = 59; break;
        case 179: shift = 74; break;
        case 180: shift = 103; break;
        case 181: shift = 221; break;
        case 182: shift = 238; break;
        case 183: shift = 159; break;
        case 184: shift = 170; break;
        case 185: shift = 68; break;
        case 186: shift = 96; break;
        case 187: shift = 79; break;
        case 188: shift = 177; break;
        case 189: shift = 23; break;
        case 190: shift = 112; break;
        case 191: shift = 13; break;
        case 192: shift = 30; break;
        case 193: shift = 147; break;
        case 194: shift = 102; break;
        case 195: shift = 174; break;
        case 196: shift = 160; break;
        case 197: shift = 5; break;
        case 198: shift = 77; break;
        case 199: shift = 138; break;
        case 200: shift = 104; break;
        case 201: shift = 1; break;
        case 202: shift = 8; break;
        case 203: shift = 17; break;
        case 204: shift = 229; break;
        case 205: shift = 128; break;
        case 206: shift = 120; break;
        case 207: shift = 158; break;
        case 208: shift = 80; break;
        case 209: shift = 22; break;
        case 210: shift = 153; break;
        case 211: shift = 195; break;
        case 212: shift = 161; break;
        case 213: shift = 194; break;
        case 214: shift = 118; break;
        case 215: shift = 243; break;
        case 216: shift = 55; break;
        case 217: shift = 92; break;
        case 218: shift = 20; break;
        case 219: shift = 214; break;
        case 220: shift = 88; break;
        case 221: shift = 97; break;
        case 222: shift = 186; break;
        case 223: shift = 101; break;
        case 224: shift = 82; break;
        case 225: shift = 99; break;
        case 226: shift = 202; break;
        case 227: shift = 142; break;
        case 228: shift = 28; break;
        case 229: shift = 215; break;
        case 230: shift = 139; break;
        case 231: shift = 143; break;
        case 232: shift = 105; break;
        case 233: shift = 57; break;
        case 234: shift = 251; break;
        case 235: shift = 56; break;
        case 236: shift = 15; break;
        case 237: shift = 148; break;
        case 238: shift = 123; break;
        case 239: shift = 239; break;
        case 240: shift = 206; break;
        case 241: shift = 81; break;
        case 242: shift = 183; break;
        case 243: shift = 192; break;
        case 244: shift = 98; break;
        case 245: shift = 121; break;
        case 246: shift = 9; break;
        case 247: shift = 116; break;
        case 248: shift = 94; break;
        case 249: shift = 24; break;
        case 250: shift = 108; break;
        case 251: shift = 228; break;
        case 252: shift = 140; break;
        case 253: shift = 46; break;
        case 254: shift = 131; break;
        default: shift = 250; break;
      }
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        char current = chars[i];
        if (parity == 0) {
          chars[i] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      textCache[index] = new String(chars).intern();
    }
    return textCache[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
