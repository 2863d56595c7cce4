package com.intellij.ide.codewithme.settings;

import com.intellij.ide.license.ClientSession;
import com.intellij.ide.dialogs.ApplicationHost;
import com.intellij.ide.license.dialogs.DialogContext;
import com.intellij.ide.dialogs.ValueResolver;
import com.intellij.ide.frontend.ui.ItemModel;
import com.intellij.ide.frontend.ui.PluginItem;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * UI class: shows a panel with the list of items and the details of the selected one.
 * Fields and methods are reached through {@link ArgPacker} lookups keyed by numeric ids.
 */
class ItemListPanel extends BasePanel<ItemModel> implements NavigationListener {

  @NotNull private final ValueResolver presenter;
  @NotNull private final DefaultListModel<ClientSession> listModel = new DefaultListModel<>();
  @NotNull private final ItemList itemList;
  @NotNull private final JPanel contentPanel;

  @NotNull private final Disposable disposable;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the encrypted string table that decodeString reads from.
  static {
    String[] table = new String[9];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    char chunkLength = '"';
    int offset = -1;
    int seed = 13;
    boolean lastSource = false;
    while (true) {
      offset++;
      char[] chunk = source.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int mask;
        switch (pos % 7) {
          case 0:
            mask = 98;
            break;
          case 1:
            mask = 49;
            break;
          case 2:
            mask = 42;
            break;
          case 3:
            mask = 88;
            break;
          case 4:
            mask = 84;
            break;
          case 5:
            mask = 102;
            break;
          default:
            mask = 79;
            break;
        }
        chunk[pos] = (char) (chunk[pos] ^ (seed ^ mask));
        pos++;
      } while (pos < chunk.length);
      table[count++] = new String(chunk).intern();
      if ((offset += chunkLength) < sourceLength) {
        chunkLength = source.charAt(offset);
        continue;
      }
      if (lastSource) {
        break;
      }
      source = "";
      sourceLength = "".length();
      chunkLength = '\u0006';
      offset = -1;
      seed = 96;
      lastSource = true;
    }
    encodedStrings = table;
    decodedStrings = new String[9];
  }

  ItemListPanel(@NotNull char keyHigh, @NotNull ItemModel model, @NotNull ApplicationHost applicationHost, short keyMid,
                int keyLow, @NotNull ValueResolver presenter) throws IllegalAccessException {
    super((DialogContext) ArgPacker.resolveField(-7465661086094369638L, packKey(keyHigh, keyMid, keyLow)).get(null), model,
          packKey(keyHigh, keyMid, keyLow) ^ 0x58e0729f3292L);
    long key = packKey(keyHigh, keyMid, keyLow);
    long panelKey = key ^ 0x48cb8a8dcba3L;
    long listKey = key ^ 0x1c7e467f41abL;
    long bindKey = key ^ 0x1f77ee1cb214L;
    int bindHigh = (int) (bindKey >>> 48);
    int bindMid = (int) (bindKey << 16 >>> 48);
    int bindLow = (int) (bindKey << 32 >>> 32);
    long messageKey = key ^ 0x21625bf7131dL;
    long scrollKey = key ^ 0x52b6e18f547aL;
    long listenerKey = key ^ 0x178420b228cL;
    try {
      Object[] panelArgs = ArgPacker.pack(panelKey);
      Method createPanel = ArgPacker.resolveMethod(-7459425466382815066L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.contentPanel = panel;
      this.disposable = Disposer.newDisposable();
      this.presenter = presenter;

      itemList = new ItemList(listKey, (DefaultListModel) ArgPacker.resolveField(-7399563484490714876L, key).get(this),
                              applicationHost);
      Object[] bindArgs = ArgPacker.pack((char) bindHigh,
        ArgPacker.resolveField(-7399489050798277924L, key).get(this), (short) bindMid, bindLow);
      Method bindList = ArgPacker.resolveMethod(-7460046371928734673L, key);
      try {
        bindList.invoke(null, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((ItemList) ArgPacker.resolveField(-7399489050798277924L, key).get(this)).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      ((ItemList) ArgPacker.resolveField(-7399489050798277924L, key).get(this)).setExpandableItemsEnabled(true);

      AccessibleContext accessibleContext =
        ((ItemList) ArgPacker.resolveField(-7399489050798277924L, key).get(this)).getAccessibleContext();
      Object[] messageArgs = ArgPacker.pack(messageKey,
        decodeString(1382264220 - (char) -13426, 1382264220 - (char) -9729, (int) key), new Object[0]);
      Method loadMessage = ArgPacker.resolveMethod(-7239701988909444737L, key);
      String accessibleName;
      try {
        accessibleName = (String) loadMessage.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(accessibleName);

      Object[] scrollArgs = ArgPacker.pack(ArgPacker.resolveField(-7399489050798277924L, key).get(this), scrollKey);
      Method createScrollPane = ArgPacker.resolveMethod(-7486848879519881417L, key);
      JScrollPane listPane;
      try {
        listPane = (JScrollPane) createScrollPane.invoke(null, scrollArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      listPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      listPane.setBorder(JBUI.Borders.compound(
        JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1),
        JBUI.Borders.emptyTop(4))
      );
      ((JPanel) ArgPacker.resolveField(-7399840423401160021L, key).get(this))
        .setBorder(JBUI.Borders.compound(
          JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0),
          JBUI.Borders.emptyRight(20)));
      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      horizontalGroup.addComponent(listPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent((JPanel) ArgPacker.resolveField(-7399840423401160021L, key).get(this));
      verticalGroup.addComponent(listPane)
        .addComponent((JPanel) ArgPacker.resolveField(-7399840423401160021L, key).get(this));

      ((ItemList) ArgPacker.resolveField(-7399489050798277924L, key).get(this)).getSelectionModel()
        .addListSelectionListener(event -> {
          try {
            long selectionKey = 138130217148354L;
            Object[] selectionArgs = ArgPacker.pack(ArgPacker.resolveField(-7136524437135901466L, selectionKey).get(null),
              (ClientSession) ((ItemList) ArgPacker.resolveField(-7174578374090506243L, selectionKey).get(this)).getSelectedValue(),
              selectionKey ^ 0xfa71ec6ecdaL);
            Method selectInModel = ArgPacker.resolveMethod(-7085822663306691375L, selectionKey);
            try {
              selectInModel.invoke(model, selectionArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });

      Object[] itemsSubscription = ArgPacker.pack(ArgPacker.resolveField(-7360250367207030499L, key).get(null),
        listenerKey, (Consumer<List>) list -> {
          try {
            long lambdaKey = 73839888878572L;
            long itemsKey = lambdaKey ^ 0x3367c27fbb5aL;
            int flag = DetailsPanel.getFlag();
            List items = list;
            if (flag != 0 && items == null) {
              Object[] emptyArgs = ArgPacker.pack();
              Method emptyList = ArgPacker.resolveMethod(-3856055601358039773L, lambdaKey);
              try {
                items = (List) emptyList.invoke(null, emptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] itemsArgs = ArgPacker.pack(items, itemsKey);
            Method setItems = ArgPacker.resolveMethod(-4016691138058031922L, lambdaKey);
            try {
              setItems.invoke(this, itemsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
      Method subscribeItems = ArgPacker.resolveMethod(-7456321709879617580L, key);
      try {
        subscribeItems.invoke(model, itemsSubscription);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] selectionSubscription = ArgPacker.pack(ArgPacker.resolveField(-7362112399060846137L, key).get(null),
        listenerKey, (Consumer<ClientSession>) session -> {
          try {
            long lambdaKey = 14787828029961L;
            Object[] selectArgs = ArgPacker.pack(session, lambdaKey ^ 0x2c7823783262L);
            Method selectItem = ArgPacker.resolveMethod(-7374706943773054468L, lambdaKey);
            try {
              selectItem.invoke(this, selectArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
      Method subscribeSelection = ArgPacker.resolveMethod(-7456321709879617580L, key);
      try {
        subscribeSelection.invoke(model, selectionSubscription);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] detailsSubscription = ArgPacker.pack(ArgPacker.resolveField(-7362186648141594347L, key).get(null),
        listenerKey, (Consumer<PluginItem>) item -> {
          try {
            long lambdaKey = 130293920697246L;
            Object[] detailsArgs = ArgPacker.pack(lambdaKey ^ 0x61afab7cfc41L, item);
            Method populateDetails = ArgPacker.resolveMethod(590216257190094109L, lambdaKey);
            try {
              populateDetails.invoke(this, detailsArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
      Method subscribeDetails = ArgPacker.resolveMethod(-7456321709879617580L, key);
      try {
        subscribeDetails.invoke(model, detailsSubscription);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Packs the three key parts into the single long key used for the reflective lookups.
  private static long packKey(char high, short mid, int low) {
    return (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
  }

  @Override
  void onStateChanged(long key) {

  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ArgPacker.resolveField(-3099565944062184809L, 10430180480850L).get(this));
      super.removeNotify();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void applyChoice(char keyHigh, short keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long choiceKey = key ^ 0x3cd94f681257L;
      ItemModel model = (ItemModel) ArgPacker.resolveField(-4108614687636416914L, key).get(this);
      Object[] choiceArgs = ArgPacker.pack(choiceKey);
      Method applyInModel = ArgPacker.resolveMethod(-4049141529500399827L, key);
      try {
        applyInModel.invoke(model, choiceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void setItems(@NotNull List list, long key) {
    try {
      long selectionKey = key ^ 0x77a29c7945cfL;
      long refreshKey = key ^ 0x2113723ae3bfL;
      int refreshHigh = (int) (refreshKey >>> 48);
      int refreshMid = (int) (refreshKey << 16 >>> 48);
      int refreshLow = (int) (refreshKey << 32 >>> 32);
      int flag = DetailsPanel.getFlag();
      Object current = list;
      if (flag != 0) {
        ItemModel model = (ItemModel) ArgPacker.resolveField(8227591424835592891L, key).get(this);
        Object[] selectionArgs = ArgPacker.pack(ArgPacker.resolveField(8323203219459101586L, key).get(null), selectionKey);
        Method getSelection = ArgPacker.resolveMethod(8273745258299287995L, key);
        try {
          current = getSelection.invoke(model, selectionArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ClientSession selection = (ClientSession) current;

      ((DefaultListModel) ArgPacker.resolveField(8293951329676516177L, key).get(this)).clear();
      ((DefaultListModel) ArgPacker.resolveField(8293951329676516177L, key).get(this)).addAll(list);

      Object listComponent = ArgPacker.resolveField(8294164951447326857L, key).get(this);
      Object[] refreshArgs = ArgPacker.pack((char) refreshHigh, (short) refreshMid, refreshLow);
      Method refresh = ArgPacker.resolveMethod(8294299130466492301L, key);
      try {
        refresh.invoke(listComponent, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (selection != null) {
        Object[] containsArgs = ArgPacker.pack(selection);
        Method contains = ArgPacker.resolveMethod(8267710314120898018L, key);
        boolean selectionPresent;
        try {
          selectionPresent = (Boolean) contains.invoke(list, containsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flag == 0) {
          if (!selectionPresent) {
            ((ItemList) ArgPacker.resolveField(8294164951447326857L, key).get(this)).setSelectedIndex(0);
          }
          return;
        }
        if (selectionPresent) {
          ((ItemList) ArgPacker.resolveField(8294164951447326857L, key).get(this)).setSelectedValue(selection, true);
          return;
        }
      }

      Object[] emptyArgs = ArgPacker.pack();
      Method isEmpty = ArgPacker.resolveMethod(8154471023703274140L, key);
      boolean listEmpty;
      try {
        listEmpty = (Boolean) isEmpty.invoke(list, emptyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (!listEmpty) {
        ((ItemList) ArgPacker.resolveField(8294164951447326857L, key).get(this)).setSelectedIndex(0);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void selectItem(@Nullable ClientSession selectedValue, long key) {
    try {
      if (selectedValue == null) return;
      ((ItemList) ArgPacker.resolveField(-6068712300546586540L, key).get(this)).setSelectedValue(selectedValue, true);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void populateDetails(@Nullable long key, @Nullable PluginItem item) {
    try {
      long detailsKey = key ^ 0x5e0832c69aecL;
      ((JPanel) ArgPacker.resolveField(-832484462102351977L, key).get(this)).removeAll();
      GroupLayout groupLayout = new GroupLayout((JPanel) ArgPacker.resolveField(-832484462102351977L, key).get(this));
      ((JPanel) ArgPacker.resolveField(-832484462102351977L, key).get(this)).setLayout(groupLayout);
      int mode = DetailsPanel.getMode();

      GroupLayout.SequentialGroup groupLayoutHorizontal = groupLayout.createSequentialGroup();
      GroupLayout.SequentialGroup groupLayoutVertical = groupLayout.createSequentialGroup();

      groupLayout.setHorizontalGroup(
              groupLayoutHorizontal);
      groupLayout.setVerticalGroup(
              groupLayoutVertical);

      groupLayoutHorizontal.addGap(JBUI.scale(20));
      groupLayoutVertical.addGap(JBUI.scale(20));
      if (mode != 0) {
        return;
      }

      if (item != null) {
        Object[] detailsArgs = ArgPacker.pack(detailsKey, item,
          ArgPacker.resolveField(-832784611020085835L, key).get(this),
          ArgPacker.resolveField(-832814768013880806L, key).get(this));
        Method createDetails = ArgPacker.resolveMethod(-824603156617171065L, key);
        DetailsPanel itemPanel;
        try {
          itemPanel = (DetailsPanel) createDetails.invoke(null, detailsArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        groupLayoutHorizontal.addComponent(itemPanel);
        groupLayoutVertical.addComponent(itemPanel);
      }

      int offset = JBUI.scale(8);
      groupLayoutVertical.addGap(offset);

      ((JPanel) ArgPacker.resolveField(-832484462102351977L, key).get(this)).revalidate();
      ((JPanel) ArgPacker.resolveField(-832484462102351977L, key).get(this)).repaint();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static String decodeString(int index, int key, int salt) {
    int slot = (index ^ salt ^ 0x78ed) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 19;
          break;
        case 1:
          shift = 232;
          break;
        case 2:
          shift = 230;
          break;
        case 3:
          shift = 137;
          break;
        case 4:
          shift = 106;
          break;
        case 5:
          shift = 31;
          break;
        case 6:
          shift = 124;
          break;
        case 7:
          shift = 184;
          break;
        case 8:
          shift = 3;
          break;
        case 9:
          shift = 154;
          break;
        case 10:
          shift = 12;
          break;
        case 11:
          shift = 49;
          break;
        case 12:
          shift = 45;
          break;
        case 13:
          shift = 157;
          break;
        case 14:
          shift = 4;
          break;
        case 15:
          shift = 48;
          break;
        case 16:
          shift = 101;
          break;
        case 17:
          shift = 207;
          break;
        case 18:
          shift = 158;
          break;
        case 19:
          shift = 6;
          break;
        case 20:
          shift = 22;
          break;
        case 21:
          shift = 30;
          break;
        case 22:
          shift = 24;
          break;
        case 23:
          shift = 73;
          break;
        case 24:
          shift = 227;
          break;
        case 25:
          shift = 183;
          break;
        case 26:
          shift = 80;
          break;
        case 27:
          shift = 20;
          break;
        case 28:
          shift = 238;
          break;
        case 29:
          shift = 163;
          break;
        case 30:
          shift = 107;
          break;
        case 31:
          shift = 167;
          break;
        case 32:
          shift = 55;
          break;
        case 33:
          shift = 221;
          break;
        case 34:
          shift = 194;
          break;
        case 35:
          shift = 69;
          break;
        case 36:
          shift = 156;
          break;
        case 37:
          shift = 15;
          break;
        case 38:
          shift = 99;
          break;
        case 39:
          shift = 237;
          break;
        case 40:
          shift = 88;
          break;
        case 41:
          shift = 187;
          break;
        case 42:
          shift = 122;
          break;
        case 43:
          shift = 85;
          break;
        case 44:
          shift = 235;
          break;
        case 45:
          shift = 142;
          break;
        case 46:
          shift = 134;
          break;
        case 47:
          shift = 231;
          break;
        case 48:
          shift = 0;
          break;
        case 49:
          shift = 33;
          break;
        case 50:
          shift = 247;
          break;
        case 51:
          shift = 104;
          break;
        case 52:
          shift = 84;
          break;
        case 53:
          shift = 143;
          break;
        case 54:
          shift = 136;
          break;
        case 55:
          shift = 119;
          break;
        case 56:
          shift = 145;
          break;
        case 57:
          shift = 16;
          break;
        case 58:
          shift = 254;
          break;
        case 59:
          shift = 23;
          break;
        case 60:
          shift = 219;
          break;
        case 61:
          shift = 118;
          break;
        case 62:
          shift = 89;
          break;
        case 63:
          shift = 94;
          break;
        case 64:
          shift = 5;
          break;
        case 65:
          shift = 200;
          break;
        case 66:
          shift = 171;
          break;
        case 67:
          shift = 87;
          break;
        case 68:
          shift = 162;
          break;
        case 69:
          shift = 185;
          break;
        case 70:
          shift = 202;
          break;
        case 71:
          shift = 21;
          break;
        case 72:
          shift = 72;
          break;
        case 73:
          shift = 198;
          break;
        case 74:
          shift = 233;
          break;
        case 75:
          shift = 191;
          break;
        case 76:
          shift = 226;
          break;
        case 77:
          shift = 11;
          break;
        case 78:
          shift = 126;
          break;
        case 79:
          shift = 168;
          break;
        case 80:
          shift = 181;
          break;
        case 81:
          shift = 186;
          break;
        case 82:
          shift = 245;
          break;
        case 83:
          shift = 240;
          break;
        case 84:
          shift = 67;
          break;
        case 85:
          shift = 128;
          break;
        case 86:
          shift = 96;
          break;
        case 87:
          shift = 166;
          break;
        case 88:
          shift = 92;
          break;
        case 89:
          shift = 188;
          break;
        case 90:
          shift = 62;
          break;
        case 91:
          shift = 249;
          break;
        case 92:
          shift = 34;
          break;
        case 93:
          shift = 27;
          break;
        case 94:
          shift = 90;
          break;
        case 95:
          shift = 125;
          break;
        case 96:
          shift = 100;
          break;
        case 97:
          shift = 209;
          break;
        case 98:
          shift = 225;
          break;
        case 99:
          shift = 241;
          break;
        case 100:
          shift = 151;
          break;
        case 101:
          shift = 179;
          break;
        case 102:
          shift = 176;
          break;
        case 103:
          shift = 190;
          break;
        case 104:
          shift = 189;
          break;
        case 105:
          shift = 25;
          break;
        case 106:
          shift = 253;
          break;
        case 107:
          shift = 32;
          break;
        case 108:
          shift = 193;
          break;
        case 109:
          shift = 192;
          break;
        case 110:
          shift = 58;
          break;
        case 111:
          shift = 129;
          break;
        case 112:
          shift = 26;
          break;
        case 113:
          shift = 40;
          break;
        case 114:
          shift = 109;
          break;
        case 115:
          shift = 169;
          break;
        case 116:
          shift = 177;
          break;
        case 117:
          shift = 175;
          break;
        case 118:
          shift = 63;
          break;
        case 119:
          shift = 57;
          break;
        case 120:
          shift = 110;
          break;
        case 121:
          shift = 83;
          break;
        case 122:
          shift = 160;
          break;
        case 123:
          shift = 54;
          break;
        case 124:
          shift = 152;
          break;
        case 125:
          shift = 14;
          break;
        case 126:
          shift = 204;
          break;
        case 127:
          shift = 234;
          break;
        case 128:
          shift = 115;
          break;
        case 129:
          shift = 66;
          break;
        case 130:
          shift = 182;
          break;
        case 131:
          shift = 251;
          break;
        case 132:
          shift = 38;
          break;
        case 133:
          shift = 71;
          break;
        case 134:
          shift = 212;
          break;
        case 135:
          shift = 228;
          break;
        case 136:
          shift = 197;
          break;
        case 137:
          shift = 56;
          break;
        case 138:
          shift = 36;
          break;
        case 139:
          shift = 79;
          break;
        case 140:
          shift = 39;
          break;
        case 141:
          shift = 217;
          break;
        case 142:
          shift = 208;
          break;
        case 143:
          shift = 139;
          break;
        case 144:
          shift = 210;
          break;
        case 145:
          shift = 224;
          break;
        case 146:
          shift = 29;
          break;
        case 147:
          shift = 103;
          break;
        case 148:
          shift = 51;
          break;
        case 149:
          shift = 239;
          break;
        case 150:
          shift = 105;
          break;
        case 151:
          shift = 64;
          break;
        case 152:
          shift = 132;
          break;
        case 153:
          shift = 138;
          break;
        case 154:
          shift = 201;
          break;
        case 155:
          shift = 150;
          break;
        case 156:
          shift = 77;
          break;
        case 157:
          shift = 229;
          break;
        case 158:
          shift = 123;
          break;
        case 159:
          shift = 140;
          break;
        case 160:
          shift = 13;
          break;
        case 161:
          shift = 131;
          break;
        case 162:
          shift = 10;
          break;
        case 163:
          shift = 203;
          break;
        case 164:
          shift = 74;
          break;
        case 165:
          shift = 9;
          break;
        case 166:
          shift = 8;
          break;
        case 167:
          shift = 149;
          break;
        case 168:
          shift = 121;
          break;
        case 169:
          shift = 130;
          break;
        case 170:
          shift = 133;
          break;
        case 171:
          shift = 75;
          break;
        case 172:
          shift = 70;
          break;
        case 173:
          shift = 117;
          break;
        case 174:
          shift = 244;
          break;
        case 175:
          shift = 218;
          break;
        case 176:
          shift = 28;
          break;
        case 177:
          shift = 2;
          break;
        case 178:
          shift = 86;
          break;
        case 179:
          shift = 1;
          break;
        case 180:
          shift = 97;
          break;
        case 181:
          shift = 60;
          break;
        case 182:
          shift = 173;
          break;
        case 183:
          shift = 120;
          break;
        case 184:
          shift = 144;
          break;
        case 185:
          shift = 195;
          break;
        case 186:
          shift = 78;
          break;
        case 187:
          shift = 161;
          break;
        case 188:
          shift = 53;
          break;
        case 189:
          shift = 146;
          break;
        case 190:
          shift = 68;
          break;
        case 191:
          shift = 95;
          break;
        case 192:
          shift = 248;
          break;
        case 193:
          shift = 7;
          break;
        case 194:
          shift = 196;
          break;
        case 195:
          shift = 42;
          break;
        case 196:
          shift = 250;
          break;
        case 197:
          shift = 213;
          break;
        case 198:
          shift = 170;
          break;
        case 199:
          shift = 102;
          break;
        case 200:
          shift = 153;
          break;
        case 201:
          shift = 172;
          break;
        case 202:
          shift = 236;
          break;
        case 203:
          shift = 108;
          break;
        case 204:
          shift = 50;
          break;
        case 205:
          shift = 111;
          break;
        case 206:
          shift = 199;
          break;
        case 207:
          shift = 215;
          break;
        case 208:
          shift = 52;
          break;
        case 209:
          shift = 18;
          break;
        case 210:
          shift = 216;
          break;
        case 211:
          shift = 155;
          break;
        case 212:
          shift = 223;
          break;
        case 213:
          shift = 205;
          break;
        case 214:
          shift = 165;
          break;
        case 215:
          shift = 93;
          break;
        case 216:
          shift = 82;
          break;
        case 217:
          shift = 46;
          break;
        case 218:
          shift = 222;
          break;
        case 219:
          shift = 255;
          break;
        case 220:
          shift = 76;
          break;
        case 221:
          shift = 41;
          break;
        case 222:
          shift = 246;
          break;
        case 223:
          shift = 91;
          break;
        case 224:
          shift = 113;
          break;
        case 225:
          shift = 164;
          break;
        case 226:
          shift = 252;
          break;
        case 227:
          shift = 135;
          break;
        case 228:
          shift = 43;
          break;
        case 229:
          shift = 98;
          break;
        case 230:
          shift = 37;
          break;
        case 231:
          shift = 35;
          break;
        case 232:
          shift = 59;
          break;
        case 233:
          shift = 220;
          break;
        case 234:
          shift = 141;
          break;
        case 235:
          shift = 114;
          break;
        case 236:
          shift = 65;
          break;
        case 237:
          shift = 112;
          break;
        case 238:
          shift = 81;
          break;
        case 239:
          shift = 61;
          break;
        case 240:
          shift = 148;
          break;
        case 241:
          shift = 242;
          break;
        case 242:
          shift = 44;
          break;
        case 243:
          shift = 17;
          break;
        case 244:
          shift = 159;
          break;
        case 245:
          shift = 178;
          break;
        case 246:
          shift = 211;
          break;
        case 247:
          shift = 116;
          break;
        case 248:
          shift = 174;
          break;
        case 249:
          shift = 214;
          break;
        case 250:
          shift = 206;
          break;
        case 251:
          shift = 127;
          break;
        case 252:
          shift = 243;
          break;
        case 253:
          shift = 180;
          break;
        case 254:
          shift = 47;
          break;
        default:
          shift = 147;
          break;
      }
      int mixed;
      int evenKey = ((mixed = key ^ salt) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char ch = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
