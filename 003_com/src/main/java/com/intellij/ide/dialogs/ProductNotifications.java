package com.intellij.ide.dialogs;

import com.intellij.content.state.CellContent;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.remote.model.NotificationPreset;
import com.intellij.ide.remote.model.NotificationSource;
import com.intellij.ide.remote.model.RemoteAction;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.common.ref.Holder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class ProductNotifications {

  private static boolean enabled;
  private static boolean suppressed;
  private static final String[] strings;
  private static final String[] stringCache;

  // builds the encoded string table used by decode()
  static {
    String[] decoded = new String[21];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char segmentLength = '\u000b';
    setEnabled(false);
    int position = -1;
    outer:
    while (true) {
      int key = 71;
      String segment = data.substring(++position, position + segmentLength);
      int stage = -1;
      while (true) {
        char[] chars = segment.toCharArray();
        int index = 0;
        do {
          int salt;
          switch (index % 7) {
            case 0:
              salt = 90;
              break;
            case 1:
              salt = 106;
              break;
            case 2:
              salt = 69;
              break;
            case 3:
              salt = 36;
              break;
            case 4:
              salt = 33;
              break;
            case 5:
              salt = 100;
              break;
            default:
              salt = 18;
              break;
          }
          chars[index] = (char) (chars[index] ^ (key ^ salt));
          index++;
        }
        while (index < chars.length);
        String value = new String(chars).intern();
        switch (stage) {
          case 0:
            decoded[count++] = value;
            if ((position += segmentLength) < dataLength) {
              segmentLength = data.charAt(position);
              break;
            }
            strings = decoded;
            stringCache = new String[21];
            break outer;
          default:
            decoded[count++] = value;
            if ((position += segmentLength) < dataLength) {
              segmentLength = data.charAt(position);
              continue outer;
            }
            data = "";
            dataLength = ""
              .length();
            segmentLength = '\u0018';
            position = -1;
            break;
        }
        key = 31;
        segment = data.substring(++position, position + segmentLength);
        stage = 0;
      }
    }
  }

  public static void setEnabled(boolean enabled) {
    ProductNotifications.enabled = enabled;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static boolean isDisabled() {
    return !isEnabled();
  }

  public static boolean isSuppressed() {
    return suppressed;
  }

  public static void update(boolean active) {
    suppressed = !active;
  }

  public static void installFocusTraversalKeys(long key, JTextArea area) {
    try {
      Object[] forwardArgs = ArgPacker.pack(KeyStroke.getKeyStroke(decode(951437130 + (char) -30581,
                                                                                 951437130 + (char) -25107, (int) key)));
      Method forwardMethod = ArgPacker.resolveMethod(1055835127768018565L, key);
      Set forwardKeys;
      try {
        forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // 0 = forward traversal keys
      area.setFocusTraversalKeys(0, forwardKeys);
      Object[] backwardArgs = ArgPacker.pack(KeyStroke.getKeyStroke(decode(951437130 + (char) -30582,
                                                                                  951437130 + 30042, (int) key)));
      Method backwardMethod = ArgPacker.resolveMethod(1055835127768018565L, key);
      Set backwardKeys;
      try {
        backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // 1 = backward traversal keys
      area.setFocusTraversalKeys(1, backwardKeys);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void postNotificationLegacy(@NlsContexts.NotificationTitle String title,
                                            @NlsContexts.NotificationContent char keyHigh,
                                            @NlsContexts.NotificationContent String content,
                                            short keyMiddle,
                                            NotificationType type,
                                            int keyLow) {
    try {
      // the call key is split into a char, a short and an int part
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long parseKey = key ^ 0x744ff85a8e44L;
      long showKey = key ^ 0x4e114e14d2f2L;
      int showHigh = (int) (showKey >>> 48);
      int showMiddle = (int) (showKey << 16 >>> 48);
      int showLow = (int) (showKey << 32 >>> 32);
      long presetKey = key ^ 0x2ef6196d0fa5L;
      int presetHigh = (int) (presetKey >>> 48);
      int presetMiddle = (int) (presetKey << 16 >>> 48);
      int presetLow = (int) (presetKey << 32 >>> 32);
      long titleKey = key ^ 0x794711518172L;
      long contentKey = key ^ 0x68ceed070f9cL;
      long typeKey = key ^ 0x793c532b526fL;
      int disabled = isDisabled() ? 1 : 0;
      Object[] parseArgs = ArgPacker.pack(title, content, parseKey);
      Method parseMethod = ArgPacker.resolveMethod(-3182932902013562012L, key);
      NotificationSource source;
      try {
        source = (NotificationSource) parseMethod.invoke(null, parseArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int presetKeyHigh = disabled;
      if (keyHigh >= '\0') {
        if (disabled != 0 && source == null) {
          // nothing parsed: show the plain notification without actions
          Object[] showArgs = ArgPacker.pack((char) showHigh, title, content, (short) showMiddle, showLow, type,
                                                    (Function<Notification, Notification>) notification -> notification);
          Method showMethod = ArgPacker.resolveMethod(-3426569767020029440L, key);
          try {
            showMethod.invoke(null, showArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        presetKeyHigh = (char) presetHigh;
      }
      Object[] presetArgs = ArgPacker.pack((char) presetKeyHigh, (short) presetMiddle, presetLow);
      Method presetMethod = ArgPacker.resolveMethod(-3182738455460895329L, key);
      NotificationPreset preset;
      try {
        preset = (NotificationPreset) presetMethod.invoke(source, presetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleArgs = ArgPacker.pack(titleKey);
      Method titleMethod = ArgPacker.resolveMethod(-3182688877782902635L, key);
      @NlsContexts.NotificationTitle String remoteTitle;
      try {
        remoteTitle = (String) titleMethod.invoke(source, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentArgs = ArgPacker.pack(contentKey);
      Method contentMethod = ArgPacker.resolveMethod(-3183164847439294492L, key);
      @NlsContexts.NotificationContent String remoteContent;
      try {
        remoteContent = (String) contentMethod.invoke(source, contentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      NotificationType notificationType;
      if (keyLow >= 0 && disabled != 0 && preset == null) {
        notificationType = type;
      }
      else {
        Object typeValue = preset;
        if (keyLow >= 0) {
          Object[] typeArgs = ArgPacker.pack(typeKey);
          Method typeMethod = ArgPacker.resolveMethod(-3183128878166646558L, key);
          try {
            typeValue = typeMethod.invoke(preset, typeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        notificationType = (NotificationType) typeValue;
      }

      Function<Notification, Notification> actionsConfigurator = notification -> {
        try {
          long lambdaKey = 82444447498179L;
          long actionsKey = lambdaKey ^ 0x270f4e890495L;
          long actionKey = lambdaKey ^ 0x4a0cd4b7da7cL;
          boolean lambdaDisabled = isDisabled();
          Object[] actionsArgs = ArgPacker.pack(actionsKey);
          Method actionsMethod = ArgPacker.resolveMethod(-4764261364670279094L, lambdaKey);
          Object actions;
          try {
            actions = actionsMethod.invoke(source, actionsArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ArgPacker.pack();
          Method iteratorMethod = ArgPacker.resolveMethod(-4711650895203032621L, lambdaKey);
          Iterator iterator;
          try {
            iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          while (true) {
            Object[] hasNextArgs = ArgPacker.pack();
            Method hasNextMethod = ArgPacker.resolveMethod(-4713422138339982320L, lambdaKey);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!hasNext) {
              break;
            }
            Object[] nextArgs = ArgPacker.pack();
            Method nextMethod = ArgPacker.resolveMethod(-4713741287376936342L, lambdaKey);
            Object next;
            try {
              next = nextMethod.invoke(iterator, nextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            RemoteAction remoteAction = (RemoteAction) next;
            Object[] actionArgs = ArgPacker.pack(actionKey);
            Method actionMethod = ArgPacker.resolveMethod(-4764325603262130895L, lambdaKey);
            NotificationAction action;
            try {
              action = (NotificationAction) actionMethod.invoke(remoteAction, actionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Notification result = notification.addAction(action);
            if (!lambdaDisabled) {
              return result;
            }
          }
          return notification;
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      };

      Object[] showArgs = ArgPacker.pack((char) showHigh, remoteTitle, remoteContent, (short) showMiddle, showLow,
                                                notificationType, actionsConfigurator);
      Method showMethod = ArgPacker.resolveMethod(-3426569767020029440L, key);
      try {
        showMethod.invoke(null, showArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static NotificationSource parseNotificationXml(@NlsContexts.NotificationTitle String title,
                                                         String xml,
                                                         long key) {
    @NlsSafe boolean disabled = isDisabled();
    try {
      @NlsSafe Element element = JDOMUtil.load(xml);
      if (decode(-1830261480 - -(char) -20567, -1830261480 - -(char) -4199, (int) key).equals(element.getName())) {
        Namespace namespace = element.getNamespace();
        String mainText = element.getChildText(decode(-1830261480 - -(char) -20568, 1830261480 - (char) -24097,
                                                      (int) key), namespace);
        String secondaryText = mainText;
        if (disabled) {
          if (secondaryText == null) {
            return null;
          }
          secondaryText = element.getChildText(decode(-1830261480 - -(char) -20561, -1830261480 - -(char) -1036, (int) key),
                                               namespace);
        }
        String presetName = element.getChildText(decode(-1830261480 - -(char) -20562, 1830261480 - (char) -13827,
                                                        (int) key), namespace);
        NotificationPreset preset;
        resolved:
        {
          boolean matches;
          boolean checked;
          thirdCheck:
          {
            secondCheck:
            {
              firstMiss:
              {
                matches = decode(-1830261480 - -(char) -20563, -1830261480 - -(char) -15292, (int) key)
                  .equals(presetName);
                checked = disabled;
                if (key < 0L) {
                  break thirdCheck;
                }
                if (!checked) {
                  break secondCheck;
                }
                if (!matches) {
                  break firstMiss;
                }
                preset = (NotificationPreset) ArgPacker.resolveField(6742233457605834278L, key).get(null);
                matches = disabled;
                if (key <= 0L) {
                  break secondCheck;
                }
                if (matches) {
                  break resolved;
                }
              }
              matches = decode(-1830261480 - -(char) -20564, -1830261480 - -(char) -23907, (int) key)
                .equals(presetName);
            }
            checked = disabled;
          }
          lastCheck:
          {
            secondMiss:
            {
              if (!checked) {
                break lastCheck;
              }
              if (!matches) {
                break secondMiss;
              }
              preset = (NotificationPreset) ArgPacker.resolveField(6742263778771453824L, key).get(null);
              matches = disabled;
              if (key < 0L) {
                break lastCheck;
              }
              if (matches) {
                break resolved;
              }
            }
            matches = decode(-1830261480 - -(char) -20557, -1830261480 - -(char) -24844, (int) key)
              .equals(presetName);
          }
          if (matches) {
            preset = (NotificationPreset) ArgPacker.resolveField(6742650294750937724L, key).get(null);
            if (disabled) {
              break resolved;
            }
          }
          preset = null;
        }

        Element actions = element.getChild(decode(-1830261480 - -(char) -20558, -1830261480 - -(char) -15758, (int) key),
                                           namespace);
        Object actionsValue = actions;
        List list;
        collected:
        {
          if (key >= 0L) {
            if (actionsValue != null) {
              list = new ArrayList<>();
              List children = actions.getChildren(decode(-1830261480 - -(char) -20559,
                                                         -1830261480 - -(char) -9588, (int) key), namespace);
              Object[] iteratorArgs = ArgPacker.pack();
              Method iteratorMethod = ArgPacker.resolveMethod(6838113268065807319L, key);
              Iterator iterator;
              try {
                iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              do {
                Object[] hasNextArgs = ArgPacker.pack();
                Method hasNextMethod = ArgPacker.resolveMethod(6838352502713246816L, key);
                boolean hasNext;
                try {
                  hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!hasNext) {
                  break;
                }
                Object[] nextArgs = ArgPacker.pack();
                Method nextMethod = ArgPacker.resolveMethod(6837967889516380698L, key);
                Object next;
                try {
                  next = nextMethod.invoke(iterator, nextArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Element actionElement = (Element) next;
                String actionText = actionElement.getChildText(decode(-1830261480 - -(char) -20560,
                                                                      -1830261480 - -(char) -13368, (int) key), namespace);
                if (!disabled) {
                  break collected;
                }
                String actionValue = actionText;
                if (disabled) {
                  if (actionValue == null) {
                    continue;
                  }
                  actionValue = actionElement.getChildText(decode(-1830261480 - -(char) -20553,
                                                                  1830261480 - (char) -12902, (int) key), namespace);
                }
                if (key > 0L && actionValue != null) {
                  Object[] addArgs = ArgPacker.pack(new TextPair(actionText, actionValue));
                  Method addMethod = ArgPacker.resolveMethod(6781555748814254277L, key);
                  try {
                    addMethod.invoke(list, addArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              }
              while (disabled);
              if (key <= 0L || disabled) {
                break collected;
              }
            }
            Object[] emptyArgs = ArgPacker.pack();
            Method emptyMethod = ArgPacker.resolveMethod(6778159939934786865L, key);
            try {
              actionsValue = emptyMethod.invoke(null, emptyArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          list = (List) actionsValue;
        }
        return new NotificationSpec(preset, secondaryText, title, mainText, list);
      }
      return null;
    }
    catch (Throwable ex) {
      return null;
    }
  }

  public static void showNotificationIfNeeded(long key,
                                              CellContent serviceInfoMessage,
                                              NotificationSource notificationSource) {
    try {
      long checkKey = key ^ 0xef66fe1b5e9L;
      long dialogIdKey = key ^ 0x7989e87934eL;
      long titleKey = key ^ 0x741676387075L;
      long contentKey = key ^ 0x659f8a6efe9bL;
      long presetKey = key ^ 0x23a77e04fea2L;
      int presetHigh = (int) (presetKey >>> 48);
      int presetMiddle = (int) (presetKey << 16 >>> 48);
      int presetLow = (int) (presetKey << 32 >>> 32);
      long typeKey = key ^ 0x746d3442a368L;
      long showKey = key ^ 0x4340297d23f5L;
      int showHigh = (int) (showKey >>> 48);
      int showMiddle = (int) (showKey << 16 >>> 48);
      int showLow = (int) (showKey << 32 >>> 32);
      boolean disabled = isDisabled();
      Object titleValue;
      titleReady:
      {
        titleFromSource:
        {
          noDialog:
          {
            int dialogValue;
            dialogCheck:
            {
              Object[] checkArgs = ArgPacker.pack(checkKey);
              Method checkMethod = ArgPacker.resolveMethod(2513869744123085856L, key);
              try {
                dialogValue = ((Boolean) checkMethod.invoke(serviceInfoMessage, checkArgs)).booleanValue() ? 1 : 0;
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!disabled) {
                break dialogCheck;
              }
              if (dialogValue == 0) {
                break noDialog;
              }
              titleValue = notificationSource;
              if (key < 0L) {
                break titleReady;
              }
              if (!disabled) {
                break titleFromSource;
              }
              Object[] idArgs = ArgPacker.pack(dialogIdKey);
              Method idMethod = ArgPacker.resolveMethod(2509453990349766660L, key);
              try {
                dialogValue = (Integer) idMethod.invoke(titleValue, idArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            if (key > 0L) {
              if (dialogValue < 0) {
                break noDialog;
              }
              dialogValue = InProductNotificationDialog.enabled() ? 1 : 0;
            }
            if (dialogValue == 0) {
              break noDialog;
            }
            Application application = ApplicationManager.getApplication();
            Object[] laterArgs = ArgPacker.pack((Runnable) () -> {
              try {
                long dialogKey = 48351521249877L;
                Object[] dialogIdArgs = ArgPacker.pack(dialogKey ^ 0x2553246229ebL);
                Method dialogIdMethod = ArgPacker.resolveMethod(-7460637398505243999L, dialogKey);
                int dialogId;
                try {
                  dialogId = (Integer) dialogIdMethod.invoke(notificationSource, dialogIdArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] dataArgs = ArgPacker.pack();
                Method dataMethod = ArgPacker.resolveMethod(-7216672356286385049L, dialogKey);
                long dialogData;
                try {
                  dialogData = (Long) dataMethod.invoke(null, dataArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                InProductNotificationDialog dialog = new InProductNotificationDialog(null, dialogId, dialogData);
                dialog.show();
                dialog.handleAction();
              }
              catch (Throwable t) {
                throw rethrow(t);
              }
            }, ModalityState.nonModal());
            Method laterMethod = ArgPacker.resolveMethod(2408443831098358955L, key);
            try {
              laterMethod.invoke(application, laterArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!disabled) {
              break noDialog;
            }
            return;
          }
          titleValue = notificationSource;
        }
        Object[] titleArgs = ArgPacker.pack(titleKey);
        Method titleMethod = ArgPacker.resolveMethod(2509591333258144146L, key);
        try {
          titleValue = titleMethod.invoke(titleValue, titleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      char showKeyHigh = (char) showHigh;
      Object notificationTitle = titleValue;
      Object[] contentArgs = ArgPacker.pack(contentKey);
      Method contentMethod = ArgPacker.resolveMethod(2509680640181878499L, key);
      Object contentValue;
      try {
        contentValue = contentMethod.invoke(notificationSource, contentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] presetArgs = ArgPacker.pack((char) presetHigh, (short) presetMiddle, presetLow);
      Method presetMethod = ArgPacker.resolveMethod(2509535705981441176L, key);
      Object presetValue;
      try {
        presetValue = presetMethod.invoke(notificationSource, presetArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ArgPacker.pack(typeKey);
      Method typeMethod = ArgPacker.resolveMethod(2509714966638957029L, key);
      Object typeValue;
      try {
        typeValue = typeMethod.invoke(presetValue, typeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] showArgs = ArgPacker.pack(showKeyHigh, notificationTitle, contentValue, (short) showMiddle, showLow,
                                                typeValue, (Function<Notification, Notification>) notification -> {
          try {
            long configKey = 115805518167829L;
            long actionsKey = configKey ^ 0x4a7c44d4443L;
            long actionKey = configKey ^ 0x69a45e739aaaL;
            boolean lambdaDisabled = isDisabled();
            Object[] actionsArgs = ArgPacker.pack(actionsKey);
            Method actionsMethod = ArgPacker.resolveMethod(-200460557353905508L, configKey);
            Object actions;
            try {
              actions = actionsMethod.invoke(notificationSource, actionsArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ArgPacker.pack();
            Method iteratorMethod = ArgPacker.resolveMethod(-123011359745908475L, configKey);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasNextArgs = ArgPacker.pack();
              Method hasNextMethod = ArgPacker.resolveMethod(-125911530808228666L, configKey);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ArgPacker.pack();
              Method nextMethod = ArgPacker.resolveMethod(-125169578378894660L, configKey);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              RemoteAction remoteAction = (RemoteAction) next;
              Object[] actionArgs = ArgPacker.pack(actionKey);
              Method actionMethod = ArgPacker.resolveMethod(-200528158694877721L, configKey);
              NotificationAction action;
              try {
                action = (NotificationAction) actionMethod.invoke(remoteAction, actionArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Notification result = notification.addAction(action);
              if (!lambdaDisabled) {
                return result;
              }
            }
            return notification;
          }
          catch (Throwable t) {
            throw rethrow(t);
          }
        });
      Method showMethod = ArgPacker.resolveMethod(2410953722269297415L, key);
      try {
        showMethod.invoke(null, showArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void showNotification(@NlsContexts.NotificationTitle char keyHigh,
                                      @NlsContexts.NotificationTitle @NlsContexts.NotificationContent String title,
                                      @NlsContexts.NotificationContent String content,
                                      short keyMiddle,
                                      int keyLow,
                                      NotificationType notificationType,
                                      Function configurator) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object[] runArgs = ArgPacker.pack(key ^ 0xb7aa1da1d86L, (ApplicationConsumer) application -> {
        try {
          long consumerKey = 33289707947298L;
          long expireKey = consumerKey ^ 0xacda628016L;
          long notificationKey = consumerKey ^ 0x24837b60ee9cL;
          // expire earlier notifications with the same type, title and content
          Object[] expireArgs = ArgPacker.pack((Predicate<Notification>) notification -> {
            try {
              long predicateKey = 8529152360655L;
              boolean active = isEnabled();
              Object[] typeArgs = ArgPacker.pack(notificationType, notification.getType());
              Method typeMethod = ArgPacker.resolveMethod(-4504770975818953772L, predicateKey);
              boolean matches;
              try {
                matches = (Boolean) typeMethod.invoke(null, typeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!active) {
                if (!matches) {
                  return false;
                }
                Object[] titleArgs = ArgPacker.pack(title, notification.getTitle());
                Method titleMethod = ArgPacker.resolveMethod(-4504770975818953772L, predicateKey);
                try {
                  matches = (Boolean) titleMethod.invoke(null, titleArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              if (!active) {
                if (!matches) {
                  return false;
                }
                Object[] contentArgs = ArgPacker.pack(content, notification.getContent());
                Method contentMethod = ArgPacker.resolveMethod(-4504770975818953772L, predicateKey);
                try {
                  matches = (Boolean) contentMethod.invoke(null, contentArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              return matches;
            }
            catch (Throwable t) {
              throw rethrow(t);
            }
          }, expireKey);
          Method expireMethod = ArgPacker.resolveMethod(-8717119313174256116L, consumerKey);
          try {
            expireMethod.invoke(null, expireArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] configureArgs =
            ArgPacker.pack(new ProductNotification(title, notificationKey, content, notificationType));
          Method configureMethod = ArgPacker.resolveMethod(-8894175360796773241L, consumerKey);
          Object configured;
          try {
            configured = configureMethod.invoke(configurator, configureArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notifications.Bus.notify((Notification) configured);
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Method runMethod = ArgPacker.resolveMethod(189044292875833394L, key);
      try {
        runMethod.invoke(null, runArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void expireNotifications(Predicate predicate, long key) {
    try {
      ProductNotification[] notifications = NotificationsManager.getNotificationsManager()
        .getNotificationsOfType(ProductNotification.class, null);
      boolean active = isEnabled();
      int length = notifications.length;
      int index = 0;
      while (index < length) {
        ProductNotification notification = notifications[index];
        if (key > 0L && !active) {
          Object[] testArgs = ArgPacker.pack(notification);
          Method testMethod = ArgPacker.resolveMethod(331273907202384918L, key);
          boolean matches;
          try {
            matches = (Boolean) testMethod.invoke(predicate, testArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (matches) {
            notification.expire();
          }
          index++;
        }
        if (active) {
          break;
        }
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void subscribeConsumer(Consumer originalConsumer,
                                       long key,
                                       Runnable runnable) {
    try {
      Object[] subscribeArgs = ArgPacker.pack(key ^ 0x735eb281a073L, new ResponseMapper(originalConsumer, runnable));
      Method subscribeMethod = ArgPacker.resolveMethod(-4653653361752117817L, key);
      try {
        subscribeMethod.invoke(null, subscribeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void invokeWithApplication(@NotNull long key, @NotNull ApplicationConsumer consumer) {
    try {
      boolean disabled = isDisabled();
      if (key <= 0L) {
        return;
      }
      if (disabled && consumer == null) {
        Object[] reportArgs = ArgPacker.pack(0);
        Method reportMethod = ArgPacker.resolveMethod(2062760594062092331L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      SwingUtilities.invokeLater(() -> {
        try {
          long lambdaKey = 6373999197572L;
          long retryKey = lambdaKey ^ 0x8ed3c9a7f3eL;
          long disposedKey = lambdaKey ^ 0x4a9ef39bd7cdL;
          int disposedHigh = (int) (disposedKey >>> 48);
          int disposedMiddle = (int) (disposedKey << 16 >>> 48);
          int disposedLow = (int) (disposedKey << 32 >>> 32);
          boolean active = isEnabled();
          Application application = ApplicationManager.getApplication();
          if (active || application == null || !LoadingState.APP_READY.isOccurred()) {
            // the application is not ready yet: try again later
            Object[] retryArgs = ArgPacker.pack(application == null ? 3000L : 100L, (Runnable) () -> {
              try {
                long innerKey = 68607655221547L;
                Object[] innerArgs = ArgPacker.pack(innerKey ^ 0x7f6d739607a8L, consumer);
                Method innerMethod = ArgPacker.resolveMethod(1779461574271027740L, innerKey);
                try {
                  innerMethod.invoke(null, innerArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable t) {
                throw rethrow(t);
              }
            }, retryKey);
            Method retryMethod = ArgPacker.resolveMethod(4584950721526929655L, lambdaKey);
            try {
              retryMethod.invoke(null, retryArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!active) {
              return;
            }
          }
          boolean disposed = application.isDisposed();
          if (disposed) {
            Object[] disposedArgs = ArgPacker.pack((char) disposedHigh, (short) disposedMiddle, disposedLow);
            Method disposedMethod = ArgPacker.resolveMethod(4585037781662949685L, lambdaKey);
            try {
              disposedMethod.invoke(consumer, disposedArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!active) {
              return;
            }
          }
          Object[] consumeArgs = ArgPacker.pack(application);
          Method consumeMethod = ArgPacker.resolveMethod(4347540246357784242L, lambdaKey);
          try {
            consumeMethod.invoke(consumer, consumeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void executeOnPooledThread(@NotNull char keyHigh, short keyMiddle, int keyLow,
                                           @NotNull Runnable runnable) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      if (runnable == null) {
        Object[] reportArgs = ArgPacker.pack(1);
        Method reportMethod = ArgPacker.resolveMethod(-1319258103291881158L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      LoadingState state = LoadingState.APP_READY;
      if (keyHigh < '\0') {
        return;
      }
      if (state.isOccurred()) {
        Application application = ApplicationManager.getApplication();
        if (keyMiddle <= 0) {
          return;
        }
        if (application != null) {
          ExecutorService executor = AppExecutorUtil.getAppExecutorService();
          Object[] executeArgs = ArgPacker.pack(runnable);
          Method executeMethod = ArgPacker.resolveMethod(-1272453385638697010L, key);
          try {
            executeMethod.invoke(executor, executeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
      }
      // the application is not ready yet: try again in three seconds
      ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
      Object[] scheduleArgs = ArgPacker.pack((Runnable) () -> {
        try {
          long retryKey = 4966135775098L;
          long callKey = retryKey ^ 0x2de6ba3ad0e8L;
          Object[] retryArgs = ArgPacker.pack((char) (int) (callKey >>> 48),
                                                     (short) (int) (callKey << 16 >>> 48), (int) (callKey << 32 >>> 32),
                                                     runnable);
          Method retryMethod = ArgPacker.resolveMethod(4429307894165707052L, retryKey);
          try {
            retryMethod.invoke(null, retryArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }, 3000L, TimeUnit.MILLISECONDS);
      Method scheduleMethod = ArgPacker.resolveMethod(-1225337585215686287L, key);
      try {
        scheduleMethod.invoke(scheduler, scheduleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static void subscribeToAppLifecycle(@NotNull long key, @NotNull Runnable runnable) {
    try {
      long retryKey = key ^ 0xdd43f049fb9L;
      if (runnable == null) {
        Object[] reportArgs = ArgPacker.pack(2);
        Method reportMethod = ArgPacker.resolveMethod(-2368853643997189205L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      LoadingState state = LoadingState.APP_READY;
      if (key <= 0L) {
        return;
      }
      if (state.isOccurred() && ApplicationManager.getApplication() != null) {
        Application application = ApplicationManager.getApplication();
        if (application.isDisposed()) {
          runnable.run();
          return;
        }
        application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC,
                                                              new LifecycleRunnableListener(runnable));
        return;
      }
      // the application is not ready yet: try again later
      Object[] retryArgs = ArgPacker.pack(3000L, (Runnable) () -> {
        try {
          long innerKey = 28521316453582L;
          Object[] innerArgs = ArgPacker.pack(innerKey ^ 0x1905ae8451cdL, runnable);
          Method innerMethod = ArgPacker.resolveMethod(-8234800407618333792L, innerKey);
          try {
            innerMethod.invoke(null, innerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }, retryKey);
      Method retryMethod = ArgPacker.resolveMethod(-2367203065413076880L, key);
      try {
        retryMethod.invoke(null, retryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static boolean invokeNonModal(Runnable runOnEdt, long key) {
    try {
      long modalityKey = key ^ 0x56184569b2feL;
      Object[] invokeArgs = ArgPacker.pack(runOnEdt, (char) (int) (modalityKey >>> 48),
                                                  (short) (int) (modalityKey << 16 >>> 48),
                                                  (int) (modalityKey << 32 >>> 32), ModalityState.nonModal());
      Method invokeMethod = ArgPacker.resolveMethod(3258563737578766969L, key);
      try {
        return (Boolean) invokeMethod.invoke(null, invokeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Runs the runnable on the EDT and waits for it when the current modality accepts the given state.
   * The returned flag is cleared when the modality did not accept the state.
   */
  public static boolean invokeInModality(Runnable runnable,
                                         @NotNull char keyHigh,
                                         short keyMiddle,
                                         int keyLow,
                                         @NotNull ModalityState state) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long holderKey = key ^ 0x382e628c7ae4L;
      long getKey = key ^ 0xc81faee8b3fL;
      int getHigh = (int) (getKey >>> 48);
      int getMiddle = (int) (getKey << 16 >>> 48);
      int getLow = (int) (getKey << 32 >>> 32);
      if (state == null) {
        Object[] reportArgs = ArgPacker.pack(3);
        Method reportMethod = ArgPacker.resolveMethod(-7194436825584752477L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Holder docsReallyOutdated = new Holder<>(Boolean.TRUE, holderKey);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long lambdaKey = 13288722316391L;
          long setKey = lambdaKey ^ 0x26d66c6742aeL;
          boolean disabled = isDisabled();
          Application application = ApplicationManager.getApplication();
          if (application != null && !ModalityState.current().accepts(state)) {
            Object[] setArgs = ArgPacker.pack(setKey, Boolean.FALSE);
            Method setMethod = ArgPacker.resolveMethod(-4728042424516566634L, lambdaKey);
            try {
              setMethod.invoke(docsReallyOutdated, setArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (disabled) {
              return;
            }
          }
          runnable.run();
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      });
      Object[] getArgs = ArgPacker.pack((char) getHigh, (short) getMiddle, getLow);
      Method getMethod = ArgPacker.resolveMethod(-7201680196255880195L, key);
      Object result;
      try {
        result = getMethod.invoke(docsReallyOutdated, getArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) result;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // reports a null value passed to a not-null parameter
  private static void reportNull(int index) {
    long key = 59060238734694L;
    String format = decode(143390580 + (char) -24921, 143390580 + (char) -30520, (int) key);
    Object[] formatArgs = new Object[3];
    switch (index) {
      case 3:
        formatArgs[0] = decode(143390580 + (char) -24923, 143390580 + (char) -25270, (int) key);
        break;
      default:
        formatArgs[0] = decode(143390580 + (char) -24924, -143390580 + -(char) -23737, (int) key);
        break;
    }
    formatArgs[1] = decode(143390580 + (char) -24942, 143390580 + (char) -13676, (int) key);
    switch (index) {
      case 1:
        formatArgs[2] = decode(143390580 + (char) -24944, -143390580 + -(char) -19070, (int) key);
        break;
      case 2:
        formatArgs[2] = decode(143390580 + (char) -24943, -143390580 + -(char) -9903, (int) key);
        break;
      case 3:
        formatArgs[2] = decode(143390580 + (char) -24946, 143390580 + (char) -6590, (int) key);
        break;
      default:
        formatArgs[2] = decode(143390580 + (char) -24941, 143390580 + (char) -3185, (int) key);
        break;
    }
    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  private static String decode(int id, int mask, int key) {
    int slot = (id ^ key ^ 0x4370) & 0xffff;
    if (stringCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int salt;
      switch (chars[0] & 0xff) {
        case 0: salt = 158; break;
        case 1: salt = 75; break;
        case 2: salt = 28; break;
        case 3: salt = 60; break;
        case 4: salt = 194; break;
        case 5: salt = 179; break;
        case 6: salt = 18; break;
        case 7: salt = 239; break;
        case 8: salt = 195; break;
        case 9: salt = 132; break;
        case 10: salt = 136; break;
        case 11: salt = 127; break;
        case 12: salt = 9; break;
        case 13: salt = 110; break;
        case 14: salt = 102; break;
        case 15: salt = 202; break;
        case 16: salt = 3; break;
        case 17: salt = 243; break;
        case 18: salt = 10; break;
        case 19: salt = 151; break;
        case 20: salt = 223; break;
        case 21: salt = 50; break;
        case 22: salt = 131; break;
        case 23: salt = 46; break;
        case 24: salt = 183; break;
        case 25: salt = 204; break;
        case 26: salt = 238; break;
        case 27: salt = 82; break;
        case 28: salt = 198; break;
        case 29: salt = 32; break;
        case 30: salt = 15; break;
        case 31: salt = 190; break;
        case 32: salt = 35; break;
        case 33: salt = 69; break;
        case 34: salt = 11; break;
        case 35: salt = 108; break;
        case 36: salt = 25; break;
        case 37: salt = 162; break;
        case 38: salt = 63; break;
        case 39: salt = 79; break;
        case 40: salt = 92; break;
        case 41: salt = 78; break;
        case 42: salt = 222; break;
        case 43: salt = 83; break;
        case 44: salt = 103; break;
        case 45: salt = 13; break;
        case 46: salt = 42; break;
        case 47: salt = 165; break;
        case 48: salt = 215; break;
        case 49: salt = 235; break;
        case 50: salt = 30; break;
        case 51: salt = 113; break;
        case 52: salt = 197; break;
        case 53: salt = 178; break;
        case 54: salt = 152; break;
        case 55: salt = 66; break;
        case 56: salt = 236; break;
        case 57: salt = 252; break;
        case 58: salt = 115; break;
        case 59: salt = 55; break;
        case 60: salt = 114; break;
        case 61: salt = 106; break;
        case 62: salt = 148; break;
        case 63: salt = 47; break;
        case 64: salt = 24; break;
        case 65: salt = 90; break;
        case 66: salt = 34; break;
        case 67: salt = 95; break;
        case 68: salt = 81; break;
        case 69: salt = 240; break;
        case 70: salt = 171; break;
        case 71: salt = 237; break;
        case 72: salt = 109; break;
        case 73: salt = 130; break;
        case 74: salt = 20; break;
        case 75: salt = 98; break;
        case 76: salt = 0; break;
        case 77: salt = 143; break;
        case 78: salt = 86; break;
        case 79: salt = 193; break;
        case 80: salt = 117; break;
        case 81: salt = 180; break;
        case 82: salt = 161; break;
        case 83: salt = 160; break;
        case 84: salt = 186; break;
        case 85: salt = 97; break;
        case 86: salt = 49; break;
        case 87: salt = 200; break;
        case 88: salt = 36; break;
        case 89: salt = 214; break;
        case 90: salt = 138; break;
        case 91: salt = 5; break;
        case 92: salt = 101; break;
        case 93: salt = 121; break;
        case 94: salt = 247; break;
        case 95: salt = 251; break;
        case 96: salt = 224; break;
        case 97: salt = 29; break;
        case 98: salt = 125; break;
        case 99: salt = 174; break;
        case 100: salt = 229; break;
        case 101: salt = 12; break;
        case 102: salt = 6; break;
        case 103: salt = 93; break;
        case 104: salt = 250; break;
        case 105: salt = 22; break;
        case 106: salt = 91; break;
        case 107: salt = 208; break;
        case 108: salt = 107; break;
        case 109: salt = 155; break;
        case 110: salt = 4; break;
        case 111: salt = 233; break;
        case 112: salt = 19; break;
        case 113: salt = 185; break;
        case 114: salt = 254; break;
        case 115: salt = 56; break;
        case 116: salt = 191; break;
        case 117: salt = 64; break;
        case 118: salt = 231; break;
        case 119: salt = 241; break;
        case 120: salt = 176; break;
        case 121: salt = 116; break;
        case 122: salt = 221; break;
        case 123: salt = 150; break;
        case 124: salt = 52; break;
        case 125: salt = 144; break;
        case 126: salt = 33; break;
        case 127: salt = 170; break;
        case 128: salt = 105; break;
        case 129: salt = 128; break;
        case 130: salt = 212; break;
        case 131: salt = 149; break;
        case 132: salt = 57; break;
        case 133: salt = 181; break;
        case 134: salt = 211; break;
        case 135: salt = 76; break;
        case 136: salt = 73; break;
        case 137: salt = 54; break;
        case 138: salt = 217; break;
        case 139: salt = 205; break;
        case 140: salt = 53; break;
        case 141: salt = 27; break;
        case 142: salt = 89; break;
        case 143: salt = 133; break;
        case 144: salt = 58; break;
        case 145: salt = 201; break;
        case 146: salt = 225; break;
        case 147: salt = 159; break;
        case 148: salt = 175; break;
        case 149: salt = 120; break;
        case 150: salt = 44; break;
        case 151: salt = 163; break;
        case 152: salt = 26; break;
        case 153: salt = 45; break;
        case 154: salt = 244; break;
        case 155: salt = 70; break;
        case 156: salt = 17; break;
        case 157: salt = 111; break;
        case 158: salt = 48; break;
        case 159: salt = 189; break;
        case 160: salt = 119; break;
        case 161: salt = 216; break;
        case 162: salt = 177; break;
        case 163: salt = 137; break;
        case 164: salt = 84; break;
        case 165: salt = 234; break;
        case 166: salt = 169; break;
        case 167: salt = 182; break;
        case 168: salt = 80; break;
        case 169: salt = 154; break;
        case 170: salt = 192; break;
        case 171: salt = 8; break;
        case 172: salt = 129; break;
        case 173: salt = 199; break;
        case 174: salt = 43; break;
        case 175: salt = 218; break;
        case 176: salt = 134; break;
        case 177: salt = 207; break;
        case 178: salt = 74; break;
        case 179: salt = 246; break;
        case 180: salt = 173; break;
        case 181: salt = 206; break;
        case 182: salt = 88; break;
        case 183: salt = 38; break;
        case 184: salt = 99; break;
        case 185: salt = 2; break;
        case 186: salt = 61; break;
        case 187: salt = 157; break;
        case 188: salt = 249; break;
        case 189: salt = 67; break;
        case 190: salt = 142; break;
        case 191: salt = 147; break;
        case 192: salt = 187; break;
        case 193: salt = 77; break;
        case 194: salt = 59; break;
        case 195: salt = 104; break;
        case 196: salt = 248; break;
        case 197: salt = 146; break;
        case 198: salt = 227; break;
        case 199: salt = 21; break;
        case 200: salt = 184; break;
        case 201: salt = 255; break;
        case 202: salt = 118; break;
        case 203: salt = 203; break;
        case 204: salt = 228; break;
        case 205: salt = 164; break;
        case 206: salt = 141; break;
        case 207: salt = 172; break;
        case 208: salt = 156; break;
        case 209: salt = 68; break;
        case 210: salt = 14; break;
        case 211: salt = 167; break;
        case 212: salt = 72; break;
        case 213: salt = 41; break;
        case 214: salt = 209; break;
        case 215: salt = 145; break;
        case 216: salt = 242; break;
        case 217: salt = 94; break;
        case 218: salt = 65; break;
        case 219: salt = 219; break;
        case 220: salt = 62; break;
        case 221: salt = 16; break;
        case 222: salt = 23; break;
        case 223: salt = 96; break;
        case 224: salt = 1; break;
        case 225: salt = 126; break;
        case 226: salt = 253; break;
        case 227: salt = 7; break;
        case 228: salt = 87; break;
        case 229: salt = 220; break;
        case 230: salt = 210; break;
        case 231: salt = 245; break;
        case 232: salt = 100; break;
        case 233: salt = 153; break;
        case 234: salt = 168; break;
        case 235: salt = 122; break;
        case 236: salt = 139; break;
        case 237: salt = 230; break;
        case 238: salt = 112; break;
        case 239: salt = 51; break;
        case 240: salt = 71; break;
        case 241: salt = 196; break;
        case 242: salt = 188; break;
        case 243: salt = 232; break;
        case 244: salt = 124; break;
        case 245: salt = 166; break;
        case 246: salt = 37; break;
        case 247: salt = 39; break;
        case 248: salt = 31; break;
        case 249: salt = 123; break;
        case 250: salt = 140; break;
        case 251: salt = 135; break;
        case 252: salt = 85; break;
        case 253: salt = 226; break;
        case 254: salt = 213; break;
        default: salt = 40; break;
      }
      int mixed;
      int evenKey = ((mixed = mask ^ key) & 0xff) - salt;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - salt;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        char c = chars[index];
        if (index % 2 == 0) {
          chars[index] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        }
        else {
          chars[index] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      stringCache[slot] = new String(chars).intern();
    }
    return stringCache[slot];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
