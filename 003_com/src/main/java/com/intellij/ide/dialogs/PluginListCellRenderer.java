package com.intellij.ide.dialogs;

import com.intellij.icons.AllIcons;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.ide.sessions.ChannelHandle;
import com.intellij.ide.sessions.ClientSession;
import com.intellij.ide.sessions.SessionState;
import com.intellij.ide.sessions.model.SpecialCellContent;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.shared.model.CellContent;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {

  private final Map<String, Icon> iconCache = new HashMap<>();

  private final ApplicationHost controller;

  private boolean initialized;

  private static final String[] encodedStrings;

  private static final String[] decodedStrings;

  // Fills the encoded string table from length-prefixed chunks.
  static {
    String[] values = new String[18];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0004';
    int offset = -1;
    int key = 39;
    boolean lastPart = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      for (int position = 0; position < chars.length; position++) {
        int mask;
        switch (position % 7) {
          case 0: mask = 2; break;
          case 1: mask = 60; break;
          case 2: mask = 7; break;
          case 3: mask = 66; break;
          case 4: mask = 119; break;
          case 5: mask = 79; break;
          default: mask = 60; break;
        }
        chars[position] = (char) (chars[position] ^ (key ^ mask));
      }
      values[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0011';
      offset = -1;
      key = 61;
      lastPart = true;
    }
    encodedStrings = values;
    decodedStrings = new String[18];
  }

  private static void fetchEnabledPlugins(Consumer consumer, long serialNumber) {
    try {
      var disabled = ProductNotifications.isDisabled();
      if (serialNumber <= 0L || !disabled || PluginManagerCore.arePluginsInitialized()) {
        if (serialNumber > 0L && disabled) {
          Object[] pluginArgs = ArgPacker.pack(PluginManagerCore.getPlugins());
          Method pluginMethod = ArgPacker.resolveMethod(-8771586782026755977L, serialNumber);
          Object plugins;
          try {
            plugins = pluginMethod.invoke(null, pluginArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] acceptArgs = ArgPacker.pack(plugins);
          Method acceptMethod = ArgPacker.resolveMethod(-8846134886149998191L, serialNumber);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (disabled) {
          return;
        }
      }
      CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
      Object[] acceptArgs = ArgPacker.pack(consumer, (Executor) runnable -> SwingUtilities.invokeLater(runnable));
      Method acceptMethod = ArgPacker.resolveMethod(-8781029555944574848L, serialNumber);
      try {
        acceptMethod.invoke(enabledPluginRawList, acceptArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public PluginListCellRenderer(long serialNumber, ApplicationHost controller) {
    try {
      long loaderKey = serialNumber ^ 0xfc6811306b3L;
      ArgPacker.resolveField(-9182111801446314703L, serialNumber).setBoolean(this, true);
      Object[] loaderArgs = ArgPacker.pack((Consumer<List>) plugins -> {
        try {
          long key = 91056472134571L;
          boolean suppressed = ProductNotifications.isSuppressed();
          Object[] iteratorArgs = ArgPacker.pack();
          Method iteratorMethod = ArgPacker.resolveMethod(1368523870951630799L, key);
          Iterator iterator;
          try {
            iterator = (Iterator) iteratorMethod.invoke(plugins, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          do {
            Object[] hasNextArgs = ArgPacker.pack();
            Method hasNextMethod = ArgPacker.resolveMethod(1368698061280520312L, key);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              return;
            }
            Object[] nextArgs = ArgPacker.pack();
            Method nextMethod = ArgPacker.resolveMethod(1368378973580594690L, key);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            var plugin = (IdeaPluginDescriptor) next;
            if (!suppressed && plugin.getProductCode() == null) {
              continue;
            }
            var icon = PluginLogoApi.getIcon(plugin, 40, 40, null);
            Object cache = ArgPacker.resolveField(1279615963692649235L, key).get(this);
            Object[] putArgs = ArgPacker.pack(plugin.getProductCode(), icon);
            Method putMethod = ArgPacker.resolveMethod(1368454933317670120L, key);
            try {
              putMethod.invoke(cache, putArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } while (!suppressed);
        } catch (Throwable e) {
          throw rethrow(e);
        }
      }, loaderKey);
      Method loaderMethod = ArgPacker.resolveMethod(-9180750454941831623L, serialNumber);
      try {
        loaderMethod.invoke(null, loaderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.controller = controller;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public void setInitialized(long serialNumber, boolean initialized) {
    try {
      ArgPacker.resolveField(-4050775540180219285L, serialNumber).setBoolean(this, initialized);
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public Component renderCell(JList list, ClientSession item, long serialNumber, int index, boolean selected, boolean hasFocus) {
    try {
      long handleKey = serialNumber ^ 0x56b678f64e1fL;
      long contentKey = serialNumber ^ 0x4b856369e2e2L;
      long excludedKey = serialNumber ^ 0x2ab7816bce1eL;
      int excludedKeyHigh = (int) (excludedKey >>> 48);
      int excludedKeyMiddle = (int) (excludedKey << 16 >>> 48);
      int excludedKeyLow = (int) (excludedKey << 32 >>> 32);
      long flagKey = serialNumber ^ 0x4ee048d2a8dfL;
      long iconKey = serialNumber ^ 0x14c13966df92L;
      long titleKey = serialNumber ^ 0xfee10c74763L;
      int titleKeyHigh = (int) (titleKey >>> 48);
      int titleKeyMiddle = (int) (titleKey << 16 >>> 48);
      int titleKeyLow = (int) (titleKey << 32 >>> 32);
      long statusKey = serialNumber ^ 0x1c07a54f70bfL;
      long errorColorKey = serialNumber ^ 0x13d3469be07fL;
      long matchKey = serialNumber ^ 0x157f498486d4L;
      int matchKeyHigh = (int) (matchKey >>> 48);
      int matchKeyMiddle = (int) (matchKey << 16 >>> 48);
      int matchKeyLow = (int) (matchKey << 32 >>> 32);
      long messageKey = serialNumber ^ 0x24f2404a6d9bL;
      long groupKey = serialNumber ^ 0x1968a904af90L;

      var suppressed = ProductNotifications.isSuppressed();

      var panel = new JPanel(new BorderLayout());
      panel.setOpaque(false);
      var color = UIUtil.getListForeground(selected, true);

      Object host = ArgPacker.resolveField(-1869269914530254470L, serialNumber).get(this);
      Object[] handleArgs = ArgPacker.pack(handleKey, item);
      Method handleMethod = ArgPacker.resolveMethod(-1837724699018460573L, serialNumber);
      ChannelHandle channelHandle;
      try {
        channelHandle = (ChannelHandle) handleMethod.invoke(host, handleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CellContent cellContent;
      if (serialNumber > 0L && !suppressed && channelHandle == null) {
        cellContent = null;
      } else {
        Object contentValue = channelHandle;
        if (serialNumber > 0L) {
          Object[] contentArgs = ArgPacker.pack(contentKey);
          Method contentMethod = ArgPacker.resolveMethod(-1936792959055998466L, serialNumber);
          try {
            contentValue = contentMethod.invoke(channelHandle, contentArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        cellContent = (CellContent) contentValue;
      }

      Object[] excludedArgs = ArgPacker.pack((char) excludedKeyHigh, item, (short) excludedKeyMiddle, excludedKeyLow);
      Method excludedMethod = ArgPacker.resolveMethod(-1895380211878716246L, serialNumber);
      boolean excluded;
      try {
        excluded = (Boolean) excludedMethod.invoke(null, excludedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean flagged;
      if (excluded) {
        flagged = false;
      } else if (serialNumber > 0L && !suppressed && cellContent == null) {
        flagged = true;
      } else {
        Object flagValue = cellContent;
        if (serialNumber > 0L) {
          Object[] flagArgs = ArgPacker.pack(flagKey);
          Method flagMethod = ArgPacker.resolveMethod(-1937067839083862444L, serialNumber);
          try {
            flagValue = flagMethod.invoke(cellContent, flagArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        flagged = (Boolean) flagValue;
      }

      Object[] iconArgs = ArgPacker.pack(iconKey, item, flagged);
      Method iconMethod = ArgPacker.resolveMethod(-1869151361831285548L, serialNumber);
      Icon icon;
      try {
        icon = (Icon) iconMethod.invoke(this, iconArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      var iconLabel = new JLabel(icon);
      iconLabel.setBorder(JBUI.Borders.empty(6, 10));
      panel.add(iconLabel, decodeString(-1239397920 - 13154, -1239397920 - -1905, (int) serialNumber));

      var content = new JBBox(BoxLayout.Y_AXIS);
      content.add(Box.createVerticalGlue());
      content.setBorder(JBUI.Borders.emptyRight(10));

      Object[] titleArgs = ArgPacker.pack((char) titleKeyHigh, (short) titleKeyMiddle, titleKeyLow, item);
      Method titleMethod = ArgPacker.resolveMethod(-1869126633149683200L, serialNumber);
      String titleText;
      try {
        titleText = (String) titleMethod.invoke(this, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      var title = new JLabel(titleText);
      title.setFont(title.getFont().deriveFont(13f).deriveFont(Font.BOLD));
      title.setForeground(color);
      content.add(title);
      content.add(Box.createVerticalStrut(JBUI.scale(3)));

      Object[] statusArgs = ArgPacker.pack(item, statusKey);
      Method statusMethod = ArgPacker.resolveMethod(-1869053403791877482L, serialNumber);
      String statusText;
      try {
        statusText = (String) statusMethod.invoke(this, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      var status = new JLabel(statusText);
      Color statusColor;
      if (serialNumber > 0L && !suppressed && cellContent == null) {
        statusColor = color;
      } else {
        Object flagValue = cellContent;
        if (serialNumber > 0L) {
          Object[] flagArgs = ArgPacker.pack(flagKey);
          Method flagMethod = ArgPacker.resolveMethod(-1937067839083862444L, serialNumber);
          try {
            flagValue = flagMethod.invoke(cellContent, flagArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        boolean highlight = (Boolean) flagValue;
        if (!suppressed && !highlight) {
          statusColor = color;
        } else {
          if (!suppressed) {
            highlight = selected;
          }
          if (highlight) {
            Object[] highlightArgs = ArgPacker.pack();
            Method highlightMethod = ArgPacker.resolveMethod(-1869540751427803670L, serialNumber);
            try {
              statusColor = (JBColor) highlightMethod.invoke(null, highlightArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } else {
            Object[] errorArgs = ArgPacker.pack(errorColorKey);
            Method errorMethod = ArgPacker.resolveMethod(-1869428785783699207L, serialNumber);
            try {
              statusColor = (JBColor) errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      }
      status.setForeground(statusColor);

      if (serialNumber <= 0L || !suppressed) {
        boolean keepFont = serialNumber > 0L ? SystemInfo.isWindows : suppressed;
        if (!keepFont) {
          var font = status.getFont();
          status.setFont(font.deriveFont(font.getSize() - 1f));
        }
        content.add(status);
        content.add(Box.createVerticalGlue());
        panel.add(content, decodeString(-1239397920 - 13153, 1239397920 + 15427, (int) serialNumber));
      }

      var itemPanel = SelectablePanel.wrap(panel);
      int vertical = ArgPacker.resolveField(-1869878609695822929L, serialNumber).getBoolean(this) ? 1 : 0;
      int horizontal = suppressed ? 1 : 0;
      if (serialNumber >= 0L) {
        if (!suppressed) {
          if (vertical == 0) {
            itemPanel.setOpaque(false);
          }
          if (selected) {
            itemPanel.setSelectionColor(UIUtil.getListBackground(selected, true));
          }
          itemPanel.setBackground(UIUtil.getListBackground());
          itemPanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
          vertical = 0;
        }
        horizontal = JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get();
      }
      JBInsets insets = JBUI.insets(vertical, horizontal);
      itemPanel.setSelectionInsets(insets);
      itemPanel.setBorder(JBUI.Borders.empty(insets));

      Component group = itemPanel;
      Object[] matchArgs = ArgPacker.pack(item, (char) matchKeyHigh, (short) matchKeyMiddle, matchKeyLow);
      Method matchMethod = ArgPacker.resolveMethod(-1869915802910296032L, serialNumber);
      boolean matched;
      try {
        matched = (Boolean) matchMethod.invoke(this, matchArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Whether the final transparency check runs, and the value it tests
      boolean checkOpaque = false;
      int opaqueValue = 0;
      if (suppressed) {
        checkOpaque = true;
        opaqueValue = matched ? 1 : 0;
      } else {
        boolean recheck = !matched;
        if (matched) {
          if (serialNumber < 0L) {
            if (index == 0) {
              checkOpaque = true;
            }
          } else {
            boolean needSeparator = index == 0;
            if (!needSeparator && serialNumber > 0L) {
              Object[] previousArgs = ArgPacker.pack((ClientSession) list.getModel().getElementAt(index - 1), (char) matchKeyHigh,
                                          (short) matchKeyMiddle, matchKeyLow);
              Method previousMethod = ArgPacker.resolveMethod(-1869915802910296032L, serialNumber);
              boolean previousMatched;
              try {
                previousMatched = (Boolean) previousMethod.invoke(this, previousArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              needSeparator = !previousMatched;
            }
            if (needSeparator) {
              Object[] captionArgs = ArgPacker.pack(messageKey,
                                         decodeString(-1239397920 - 13156, -1239397920 - 6627, (int) serialNumber),
                                         new Object[0]);
              Method captionMethod = ArgPacker.resolveMethod(-1945153759879335943L, serialNumber);
              Object caption;
              try {
                caption = captionMethod.invoke(null, captionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] groupArgs = ArgPacker.pack(list, itemPanel, caption, false, groupKey);
              Method groupMethod = ArgPacker.resolveMethod(-1869355594046411497L, serialNumber);
              try {
                group = (JPanel) groupMethod.invoke(this, groupArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } else {
              recheck = true;
            }
          }
        }
        if (recheck) {
          Object[] recheckArgs = ArgPacker.pack(item, (char) matchKeyHigh, (short) matchKeyMiddle, matchKeyLow);
          Method recheckMethod = ArgPacker.resolveMethod(-1869915802910296032L, serialNumber);
          boolean matchedAgain;
          try {
            matchedAgain = (Boolean) recheckMethod.invoke(this, recheckArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!matchedAgain) {
            if (serialNumber <= 0L) {
              checkOpaque = true;
              opaqueValue = index;
            } else if (index == 0) {
              Object[] captionArgs = ArgPacker.pack(messageKey,
                                         decodeString(-1239397920 - 13155, -1239397920 - 12153, (int) serialNumber),
                                         new Object[0]);
              Method captionMethod = ArgPacker.resolveMethod(-1945153759879335943L, serialNumber);
              Object caption;
              try {
                caption = captionMethod.invoke(null, captionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] groupArgs = ArgPacker.pack(list, itemPanel, caption, true, groupKey);
              Method groupMethod = ArgPacker.resolveMethod(-1869355594046411497L, serialNumber);
              try {
                group = (JPanel) groupMethod.invoke(this, groupArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
        }
      }
      if (!checkOpaque && serialNumber >= 0L) {
        ((JPanel) group).getAccessibleContext()
          .setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(title.getText(),
                                                                            decodeString(-1239397920 - 13158, 1239397920 - 3219, (int) serialNumber),
                                                                            status.getText()));
        opaqueValue = ArgPacker.resolveField(-1869878609695822929L, serialNumber).getBoolean(this) ? 1 : 0;
        checkOpaque = true;
      }
      if (checkOpaque && opaqueValue == 0) {
        ((JPanel) group).setOpaque(false);
      }
      if (SessionState.current() != null) {
        return group;
      }
      ProductNotifications.update(!suppressed);
      return group;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Nls
  private String getItemText(char keyHigh, short keyMiddle, int keyLow, ClientSession item) {
    try {
      long serialNumber = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long messageKey = serialNumber ^ 0x2b1c508d2af8L;
      if (item == (ClientSession) ArgPacker.resolveField(-6837868483101766522L, serialNumber).get(null)) {
        Object[] messageArgs = ArgPacker.pack(messageKey,
                                   decodeString(-1494853350 - -(char) -2050, 1494853350 - (char) -16838, (int) serialNumber),
                                   new Object[0]);
        Method messageMethod = ArgPacker.resolveMethod(-6745720337047541606L, serialNumber);
        try {
          return (String) messageMethod.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object host = ArgPacker.resolveField(-6815060021292943847L, serialNumber).get(this);
      Object[] titleArgs = ArgPacker.pack(item);
      Method titleMethod = ArgPacker.resolveMethod(-6830792580742919373L, serialNumber);
      try {
        return (String) titleMethod.invoke(host, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private JPanel itemPanel(JList list, SelectablePanel panel, @Nls String groupText, boolean hideLine, long serialNumber) {
    try {
      var box = new JBBox(BoxLayout.X_AXIS);
      box.setOpaque(ArgPacker.resolveField(5304327934280860735L, serialNumber).getBoolean(this));
      box.setBackground(list.getBackground());
      var header = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
      header.setCaption(groupText);
      header.setHideLine(hideLine);
      header.setCaptionCentered(false);
      box.add(header);

      JPanel itemPanel = new GroupPanel(this, new BorderLayout());
      itemPanel.add(panel, decodeString(522445020 + (char) -9972, -522445020 + -(char) -15120, (int) serialNumber));
      itemPanel.add(box, decodeString(522445020 + (char) -9971, 522576090 - (char) -5495, (int) serialNumber));
      return itemPanel;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private boolean matchesSelection(ClientSession expected, char keyHigh, short keyMiddle, int keyLow) {
    try {
      long serialNumber = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long selectionKey = serialNumber ^ 0x175fd60f94c7L;
      var disabled = ProductNotifications.isDisabled();
      Object host = ArgPacker.resolveField(6979191383124735918L, serialNumber).get(this);
      Object[] selectionArgs = ArgPacker.pack(selectionKey);
      Method selectionMethod = ArgPacker.resolveMethod(6965336553415977176L, serialNumber);
      ClientSession selection;
      try {
        selection = (ClientSession) selectionMethod.invoke(host, selectionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean equals = expected.equals(selection);
      if (disabled) {
        equals = !equals;
      }
      return equals;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NlsContexts.Label
  private String getStatusText(ClientSession item, long serialNumber) {
    try {
      long excludedKey = serialNumber ^ 0x36b02424bea1L;
      int excludedKeyHigh = (int) (excludedKey >>> 48);
      int excludedKeyMiddle = (int) (excludedKey << 16 >>> 48);
      int excludedKeyLow = (int) (excludedKey << 32 >>> 32);
      long handleKey = serialNumber ^ 0x4ab1ddb93ea0L;
      long contentKey = serialNumber ^ 0x5782c626925dL;
      long matchKey = serialNumber ^ 0x978eccbf66bL;
      int matchKeyHigh = (int) (matchKey >>> 48);
      int matchKeyMiddle = (int) (matchKey << 16 >>> 48);
      int matchKeyLow = (int) (matchKey << 32 >>> 32);
      long messageKey = serialNumber ^ 0x38f5e5051d24L;
      long flagKey = serialNumber ^ 0x52e7ed9dd860L;
      long dateKey = serialNumber ^ 0xedc9d27a52bL;
      var disabled = ProductNotifications.isDisabled();
      if (disabled && item == (ClientSession) ArgPacker.resolveField(-7582072487816889510L, serialNumber).get(null)) {
        return " ";
      }

      Object[] excludedArgs = ArgPacker.pack((char) excludedKeyHigh, item, (short) excludedKeyMiddle, excludedKeyLow);
      Method excludedMethod = ArgPacker.resolveMethod(-7706400329991623659L, serialNumber);
      boolean excluded;
      try {
        excluded = (Boolean) excludedMethod.invoke(null, excludedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (excluded) {
        return " ";
      }

      Object host = ArgPacker.resolveField(-7588537965826670139L, serialNumber).get(this);
      Object[] handleArgs = ArgPacker.pack(handleKey, item);
      Method handleMethod = ArgPacker.resolveMethod(-7584049571072544036L, serialNumber);
      ChannelHandle channelHandle;
      try {
        channelHandle = (ChannelHandle) handleMethod.invoke(host, handleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CellContent cellContent;
      if (serialNumber > 0L && disabled && channelHandle == null) {
        cellContent = null;
      } else {
        Object contentValue = channelHandle;
        if (serialNumber > 0L) {
          Object[] contentArgs = ArgPacker.pack(contentKey);
          Method contentMethod = ArgPacker.resolveMethod(-7665059396477378239L, serialNumber);
          try {
            contentValue = contentMethod.invoke(channelHandle, contentArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        cellContent = (CellContent) contentValue;
      }

      if (serialNumber > 0L && disabled && cellContent == null) {
        Object[] matchArgs = ArgPacker.pack(item, (char) matchKeyHigh, (short) matchKeyMiddle, matchKeyLow);
        Method matchMethod = ArgPacker.resolveMethod(-7587538996756281185L, serialNumber);
        boolean matched;
        try {
          matched = (Boolean) matchMethod.invoke(this, matchArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] messageArgs = matched
                               ? ArgPacker.pack(messageKey, decodeString(326102160 - (char) -31289, -326102160 - -(char) -6377, (int) serialNumber),
                                     new Object[0])
                               : ArgPacker.pack(messageKey, decodeString(326102160 - (char) -31288, 326102160 - (char) -6647, (int) serialNumber),
                                     new Object[0]);
        Method messageMethod = ArgPacker.resolveMethod(-7656558133112791226L, serialNumber);
        try {
          return (String) messageMethod.invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (disabled) {
        Object[] flagArgs = ArgPacker.pack(flagKey);
        Method flagMethod = ArgPacker.resolveMethod(-7664780118205802773L, serialNumber);
        boolean flagged;
        try {
          flagged = (Boolean) flagMethod.invoke(cellContent, flagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flagged) {
          Object[] messageArgs = ArgPacker.pack(messageKey,
                                     decodeString(326102160 - (char) -31291, -326102160 - -(char) -11008, (int) serialNumber),
                                     new Object[0]);
          Method messageMethod = ArgPacker.resolveMethod(-7656558133112791226L, serialNumber);
          try {
            return (String) messageMethod.invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      Object[] dateArgs = ArgPacker.pack(dateKey);
      Method dateMethod = ArgPacker.resolveMethod(-7577652330763113139L, serialNumber);
      Object dateValue;
      try {
        dateValue = dateMethod.invoke(cellContent, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date date = (Date) dateValue;
      if (serialNumber <= 0L) {
        Object value = date;
        return (String) value;
      }
      Object[] messageArgs;
      if (date == null || cellContent instanceof SpecialCellContent) {
        messageArgs = ArgPacker.pack(messageKey, decodeString(326102160 - (char) -31290, -326102160 - -(char) -8401, (int) serialNumber),
                          new Object[0]);
      } else {
        messageArgs = ArgPacker.pack(messageKey, decodeString(326102160 - (char) -31293, 326102160 - (char) -31550, (int) serialNumber),
                          new Object[]{});
      }
      Method messageMethod = ArgPacker.resolveMethod(-7656558133112791226L, serialNumber);
      try {
        return (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private Icon getItemIcon(long serialNumber, ClientSession item, boolean markDisabled) {
    try {
      long customKey = serialNumber ^ 0x1be70e25946L;
      int customKeyHigh = (int) (customKey >>> 48);
      int customKeyMiddle = (int) (customKey << 16 >>> 48);
      int customKeyLow = (int) (customKey << 32 >>> 32);
      long productKey = serialNumber ^ 0x3d1f414ecb56L;
      var suppressed = ProductNotifications.isSuppressed();

      Object iconValue = this;
      Icon icon;
      if (suppressed) {
        icon = (Icon) iconValue;
      } else {
        Object[] customArgs = ArgPacker.pack(item, (char) customKeyHigh, (short) customKeyMiddle, customKeyLow);
        Method customMethod = ArgPacker.resolveMethod(4151946934795544498L, serialNumber);
        boolean custom;
        try {
          custom = (Boolean) customMethod.invoke(this, customArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (custom) {
          Object cache = ArgPacker.resolveField(4151853504124019535L, serialNumber).get(this);
          Object[] productArgs = ArgPacker.pack(productKey);
          Method productMethod = ArgPacker.resolveMethod(4216418650655920569L, serialNumber);
          Object productCode;
          try {
            productCode = productMethod.invoke(item, productArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] lookupArgs = ArgPacker.pack(productCode);
          Method lookupMethod = ArgPacker.resolveMethod(4221114945386894585L, serialNumber);
          try {
            iconValue = lookupMethod.invoke(cache, lookupArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          icon = (Icon) iconValue;
        } else {
          icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
        }
      }
      if (serialNumber > 0L && item == (ClientSession) ArgPacker.resolveField(4173176561719104631L, serialNumber).get(null)) {
        icon = AllIcons.Plugins.PluginLogo;
      }
      if (suppressed || icon == null) {
        icon = AllIcons.Plugins.PluginLogo;
      }
      if (markDisabled) {
        var warnLayeredIcon = new LayeredIcon(2);
        warnLayeredIcon.setIcon(icon, 0, 0);
        warnLayeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
        icon = warnLayeredIcon;
      }
      return icon;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @NotNull
  private static JBColor getErrorColor(long serialNumber) {
    return JBColor.namedColor(decodeString(-256110780 - 6456, -256110780 - 22317, (int) serialNumber),
                              new JBColor(new Color(0xC7222D), DarculaColors.RED));
  }

  private static JBColor getHighlightColor() {
    return JBColor.PINK;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean hasFocus) {
    try {
      long serialNumber = 23711481315847L;
      Object[] renderArgs = ArgPacker.pack(list, (ClientSession) value, serialNumber ^ 0x10b28bb42662L, index, selected, hasFocus);
      Method renderMethod = ArgPacker.resolveMethod(-4604698008548816989L, serialNumber);
      try {
        return (Component) renderMethod.invoke(this, renderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Decodes an entry of the string table and caches the result.
  private static String decodeString(int id, int seed, int salt) {
    int index = (id ^ salt ^ 0xfffff21b) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 179; break;
        case 1: shift = 237; break;
        case 2: shift = 130; break;
        case 3: shift = 8; break;
        case 4: shift = 203; break;
        case 5: shift = 136; break;
        case 6: shift = 51; break;
        case 7: shift = 194; break;
        case 8: shift = 227; break;
        case 9: shift = 34; break;
        case 10: shift = 68; break;
        case 11: shift = 253; break;
        case 12: shift = 18; break;
        case 13: shift = 159; break;
        case 14: shift = 186; break;
        case 15: shift = 78; break;
        case 16: shift = 243; break;
        case 17: shift = 121; break;
        case 18: shift = 206; break;
        case 19: shift = 160; break;
        case 20: shift = 127; break;
        case 21: shift = 10; break;
        case 22: shift = 113; break;
        case 23: shift = 171; break;
        case 24: shift = 250; break;
        case 25: shift = 88; break;
        case 26: shift = 165; break;
        case 27: shift = 62; break;
        case 28: shift = 123; break;
        case 29: shift = 85; break;
        case 30: shift = 27; break;
        case 31: shift = 73; break;
        case 32: shift = 0; break;
        case 33: shift = 198; break;
        case 34: shift = 63; break;
        case 35: shift = 45; break;
        case 36: shift = 41; break;
        case 37: shift = 222; break;
        case 38: shift = 223; break;
        case 39: shift = 148; break;
        case 40: shift = 131; break;
        case 41: shift = 240; break;
        case 42: shift = 187; break;
        case 43: shift = 79; break;
        case 44: shift = 37; break;
        case 45: shift = 196; break;
        case 46: shift = 11; break;
        case 47: shift = 221; break;
        case 48: shift = 229; break;
        case 49: shift = 208; break;
        case 50: shift = 255; break;
        case 51: shift = 33; break;
        case 52: shift = 144; break;
        case 53: shift = 116; break;
        case 54: shift = 2; break;
        case 55: shift = 112; break;
        case 56: shift = 210; break;
        case 57: shift = 56; break;
        case 58: shift = 172; break;
        case 59: shift = 247; break;
        case 60: shift = 101; break;
        case 61: shift = 117; break;
        case 62: shift = 220; break;
        case 63: shift = 139; break;
        case 64: shift = 126; break;
        case 65: shift = 21; break;
        case 66: shift = 132; break;
        case 67: shift = 23; break;
        case 68: shift = 226; break;
        case 69: shift = 122; break;
        case 70: shift = 188; break;
        case 71: shift = 214; break;
        case 72: shift = 191; break;
        case 73: shift = 100; break;
        case 74: shift = 64; break;
        case 75: shift = 97; break;
        case 76: shift = 105; break;
        case 77: shift = 177; break;
        case 78: shift = 254; break;
        case 79: shift = 42; break;
        case 80: shift = 207; break;
        case 81: shift = 180; break;
        case 82: shift = 54; break;
        case 83: shift = 145; break;
        case 84: shift = 47; break;
        case 85: shift = 197; break;
        case 86: shift = 69; break;
        case 87: shift = 195; break;
        case 88: shift = 46; break;
        case 89: shift = 216; break;
        case 90: shift = 111; break;
        case 91: shift = 234; break;
        case 92: shift = 110; break;
        case 93: shift = 137; break;
        case 94: shift = 103; break;
        case 95: shift = 15; break;
        case 96: shift = 168; break;
        case 97: shift = 213; break;
        case 98: shift = 175; break;
        case 99: shift = 147; break;
        case 100: shift = 118; break;
        case 101: shift = 211; break;
        case 102: shift = 219; break;
        case 103: shift = 184; break;
        case 104: shift = 218; break;
        case 105: shift = 35; break;
        case 106: shift = 181; break;
        case 107: shift = 231; break;
        case 108: shift = 248; break;
        case 109: shift = 50; break;
        case 110: shift = 108; break;
        case 111: shift = 149; break;
        case 112: shift = 12; break;
        case 113: shift = 82; break;
        case 114: shift = 22; break;
        case 115: shift = 98; break;
        case 116: shift = 86; break;
        case 117: shift = 152; break;
        case 118: shift = 29; break;
        case 119: shift = 174; break;
        case 120: shift = 28; break;
        case 121: shift = 107; break;
        case 122: shift = 30; break;
        case 123: shift = 161; break;
        case 124: shift = 158; break;
        case 125: shift = 178; break;
        case 126: shift = 209; break;
        case 127: shift = 26; break;
        case 128: shift = 49; break;
        case 129: shift = 17; break;
        case 130: shift = 84; break;
        case 131: shift = 193; break;
        case 132: shift = 146; break;
        case 133: shift = 43; break;
        case 134: shift = 3; break;
        case 135: shift = 31; break;
        case 136: shift = 200; break;
        case 137: shift = 150; break;
        case 138: shift = 134; break;
        case 139: shift = 164; break;
        case 140: shift = 25; break;
        case 141: shift = 72; break;
        case 142: shift = 185; break;
        case 143: shift = 239; break;
        case 144: shift = 59; break;
        case 145: shift = 32; break;
        case 146: shift = 176; break;
        case 147: shift = 115; break;
        case 148: shift = 119; break;
        case 149: shift = 55; break;
        case 150: shift = 225; break;
        case 151: shift = 162; break;
        case 152: shift = 163; break;
        case 153: shift = 125; break;
        case 154: shift = 40; break;
        case 155: shift = 169; break;
        case 156: shift = 95; break;
        case 157: shift = 246; break;
        case 158: shift = 4; break;
        case 159: shift = 157; break;
        case 160: shift = 228; break;
        case 161: shift = 71; break;
        case 162: shift = 170; break;
        case 163: shift = 91; break;
        case 164: shift = 235; break;
        case 165: shift = 204; break;
        case 166: shift = 189; break;
        case 167: shift = 38; break;
        case 168: shift = 16; break;
        case 169: shift = 9; break;
        case 170: shift = 155; break;
        case 171: shift = 19; break;
        case 172: shift = 77; break;
        case 173: shift = 102; break;
        case 174: shift = 75; break;
        case 175: shift = 60; break;
        case 176: shift = 244; break;
        case 177: shift = 66; break;
        case 178: shift = 190; break;
        case 179: shift = 167; break;
        case 180: shift = 36; break;
        case 181: shift = 251; break;
        case 182: shift = 236; break;
        case 183: shift = 67; break;
        case 184: shift = 212; break;
        case 185: shift = 202; break;
        case 186: shift = 106; break;
        case 187: shift = 48; break;
        case 188: shift = 233; break;
        case 189: shift = 81; break;
        case 190: shift = 61; break;
        case 191: shift = 90; break;
        case 192: shift = 217; break;
        case 193: shift = 6; break;
        case 194: shift = 199; break;
        case 195: shift = 13; break;
        case 196: shift = 20; break;
        case 197: shift = 124; break;
        case 198: shift = 205; break;
        case 199: shift = 87; break;
        case 200: shift = 238; break;
        case 201: shift = 58; break;
        case 202: shift = 192; break;
        case 203: shift = 14; break;
        case 204: shift = 138; break;
        case 205: shift = 7; break;
        case 206: shift = 128; break;
        case 207: shift = 232; break;
        case 208: shift = 153; break;
        case 209: shift = 242; break;
        case 210: shift = 52; break;
        case 211: shift = 215; break;
        case 212: shift = 39; break;
        case 213: shift = 140; break;
        case 214: shift = 57; break;
        case 215: shift = 142; break;
        case 216: shift = 44; break;
        case 217: shift = 96; break;
        case 218: shift = 109; break;
        case 219: shift = 114; break;
        case 220: shift = 120; break;
        case 221: shift = 241; break;
        case 222: shift = 83; break;
        case 223: shift = 74; break;
        case 224: shift = 92; break;
        case 225: shift = 249; break;
        case 226: shift = 93; break;
        case 227: shift = 24; break;
        case 228: shift = 99; break;
        case 229: shift = 135; break;
        case 230: shift = 65; break;
        case 231: shift = 230; break;
        case 232: shift = 76; break;
        case 233: shift = 89; break;
        case 234: shift = 245; break;
        case 235: shift = 141; break;
        case 236: shift = 133; break;
        case 237: shift = 104; break;
        case 238: shift = 1; break;
        case 239: shift = 151; break;
        case 240: shift = 166; break;
        case 241: shift = 94; break;
        case 242: shift = 129; break;
        case 243: shift = 224; break;
        case 244: shift = 182; break;
        case 245: shift = 156; break;
        case 246: shift = 143; break;
        case 247: shift = 5; break;
        case 248: shift = 154; break;
        case 249: shift = 201; break;
        case 250: shift = 183; break;
        case 251: shift = 53; break;
        case 252: shift = 80; break;
        case 253: shift = 173; break;
        case 254: shift = 70; break;
        default: shift = 252; break;
      }
      int mixed = seed ^ salt;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
