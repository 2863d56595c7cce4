/*
 * Builds a Swing panel with two checkboxes and a collapsible HTML description, and later reports
 * which of the two options the user left selected. The constructor compares the given client
 * session with the session that clientContext returns. It also reads ProductNotifications and, in
 * one branch, the application info. Together these decide whether the panel gets any content and
 * which checkboxes it holds. Fields are read and methods are called through handles that ArgPacker
 * resolves from numeric ids plus the caller's key, so every method takes that key. User-visible
 * strings come from a table that is unpacked once at class load and decoded lazily by decrypt.
 */
package com.intellij.ide.dialogs;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.intellij.ide.subscription.ClientSession;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SubscriptionTipsPanel extends JPanel {
    /**
     * Created unconditionally in the constructor, but added to the panel only on the branches that
     * set the matching boolean state flag.
     */
    private final JCheckBox tipsCheckBox;
    private final JCheckBox subscribeCheckBox;
    /**
     * The constructor resets three boolean fields to false first and sets some to true later, all
     * through resolved field handles. A panel that returns early therefore keeps them false.
     */
    private boolean wasSubscribed;
    private boolean pending;
    private boolean ready;
    /**
     * Runnables run in list order each time the arrow button's action fires, after the
     * description's visibility has been updated.
     */
    private final List<Runnable> listeners;
    /**
     * Filled by the static initializer with one entry per unpacked chunk; its size of 11 bounds
     * every index decrypt may use.
     */
    private static final String[] encryptedStrings;
    /**
     * Lazily filled cache parallel to encryptedStrings, so each entry is decoded at most once and
     * later calls return the interned result.
     */
    private static final String[] decryptedStrings;

    // Unpacks the encrypted string table used by decrypt(int, int, int)
    static {
        // Both passes together must produce no more than 11 chunks, or the count++ store overflows
        // this array.
        String[] strings = new String[11];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Only the first chunk uses this preset length. Each later chunk reads its length from the
        // char that precedes it in the data.
        char chunkLength = '\u0015';
        // Starts at -1 because the loop pre-increments, which makes the first read begin at 0 and
        // later reads skip the length char.
        int offset = -1;
        int xorKey = 15;
        boolean secondPass = false;
        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles with period 7 over the chunk positions, so every char is XORed
                // with xorKey combined with one of seven masks.
                switch (index % 7) {
                    case 0:
                        mask = 16;
                        break;
                    case 1:
                        mask = 34;
                        break;
                    case 2:
                        mask = 54;
                        break;
                    case 3:
                        mask = 110;
                        break;
                    case 4:
                        mask = 71;
                        break;
                    case 5:
                        mask = 39;
                        break;
                    default:
                        mask = 84;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            offset += chunkLength;
            // More data remains, so the char at the current offset gives the next chunk's length
            // and the loop continues in the same pass.
            if (offset < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (secondPass) {
                break;
            }
            // The first pass is done; the loop restarts on a second data string with its own
            // first-chunk length and XOR key.
            data = "";
            dataLength = "".length();
            chunkLength = '\u0016';
            offset = -1;
            xorKey = 17;
            secondPass = true;
        }
        encryptedStrings = strings;
        decryptedStrings = new String[11];
    }

    @NotNull
    private static JBColor createLinkColor(char keyHigh, short keyMid, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        return JBColor.namedColor(decrypt(814468980 - 3776, 814468980 - 18056, (int) key),
                new JBColor(new Color(2388147), DarculaColors.BLUE));
    }

    /**
     * Each derived key below is the caller's key XORed with a fixed constant. It is passed to the
     * resolved call that needs it, so every caller must supply the same key.
     */
    SubscriptionTipsPanel(ClientContext clientContext, ClientSession clientSession, long key) {
        super(new GridBagLayout());
        long bundleKey = key ^ 0x20bc47011f98L;
        long sessionKey = key ^ 0x66e98c06010L;
        long appInfoKey = key ^ 0x3cd59883720aL;
        long checkKey = key ^ 0x7dbe4de87badL;
        long paneKey = key ^ 0x3ff7541a9b93L;
        // Splits paneKey into the char/short/int layout that createHtmlPane reassembles. For
        // example, 0x0001_0002_0000_0003L becomes high 1, mid 2, low 3, which rebuild the same
        // long.
        char paneKeyHigh = (char) (paneKey >>> 48);
        short paneKeyMid = (short) (paneKey << 16 >>> 48);
        int paneKeyLow = (int) (paneKey << 32 >>> 32);
        long buttonKey = key ^ 0x6de632847dfdL;
        try {
            // This flag steers the session checks, which checkboxes are added, and how the key's
            // sign is read in later branches.
            boolean flowFlag = ProductNotifications.isDisabled();
            ArgPacker.resolveField(-7663256517265038156L, key).setBoolean(this, false);
            ArgPacker.resolveField(-7663222794338502938L, key).setBoolean(this, false);
            ArgPacker.resolveField(-7663308261979185619L, key).setBoolean(this, false);
            // Assigned before any early return so that addListener works even on an empty panel.
            // The two final checkboxes below are also assigned before the first return, as Java
            // requires.
            listeners = new ArrayList<>();
            String subscribeMessageKey = decrypt(1318433130 - (char) -19230, 1318302060 + (char) -2859, (int) key);
            Object[] messageParams = new Object[1];
            // The single message parameter comes from a resolved method on clientContext that
            // receives the packed clientSession.
            messageParams[0] = (String) call(clientContext, ArgPacker.pack(clientSession),
                    -7758525719877124525L, key);
            // A static resolved call combines bundleKey, the decoded message key and its
            // parameters into the label text. The same call shape also yields the tips label and
            // both HTML texts.
            String subscribeText = (String) call(null,
                    ArgPacker.pack(bundleKey, subscribeMessageKey, messageParams), -7565369284215759366L, key);
            subscribeCheckBox = new JCheckBox(subscribeText);
            String tipsText = (String) call(null, ArgPacker.pack(bundleKey,
                    decrypt(1318433130 - (char) -19233, -1318302060 + -(char) -4531, (int) key), new Object[0]),
                    -7565369284215759366L, key);
            tipsCheckBox = new JCheckBox(tipsText);
            boolean subscriptionTipsAvailable = true;
            ClientSession currentSession = (ClientSession) call(clientContext, ArgPacker.pack(sessionKey),
                    -7746532750162076657L, key);
            // Uses ClientSession.equals. The resolved call must return a session comparable to the
            // given one; null is acceptable here because the comparison is done on clientSession.
            boolean sameSession = clientSession.equals(currentSession);
            // When the flag is false, a different session ends construction with no content. When
            // it is true, a different session still proceeds if the resolved check on
            // clientContext returns true. Unboxing that result requires it to be non-null.
            if (!flowFlag) {
                if (!sameSession) {
                    return;
                }
                ArgPacker.resolveField(-7663308261979185619L, key).setBoolean(this, true);
            } else if (!sameSession) {
                if (!(Boolean) call(clientContext, ArgPacker.pack(checkKey, clientSession),
                        -7732249477040343443L, key)) {
                    return;
                }
                ArgPacker.resolveField(-7663308261979185619L, key).setBoolean(this, true);
            } else {
                // Only the flag-true, same-session branch consults application info. With a
                // negative key it sets no flag and leaves subscriptionTipsAvailable true.
                ApplicationInfoEx appInfo = (ApplicationInfoEx) call(null, ArgPacker.pack(appInfoKey),
                        -7663099545237079660L, key);
                if (key >= 0L) {
                    // Without a subscription form the panel stays empty
                    if (appInfo.getSubscriptionFormId() == null) {
                        return;
                    }
                    subscriptionTipsAvailable = appInfo.areSubscriptionTipsAvailable();
                    ArgPacker.resolveField(-7663308261979185619L, key).setBoolean(this, true);
                }
            }

            // Every row is anchored top-left, stretches horizontally with weight 1, and starts on
            // a new line through nextLine().
            GridBag bag = new GridBag().setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0)
                    .setDefaultFill(GridBagConstraints.HORIZONTAL);
            // Checkboxes appear only when key is negative or the flag is true. For example, with
            // key ≥ 0, flag true and tips unavailable, only the second checkbox is added and only
            // its state flag is set.
            if (key < 0L || flowFlag) {
                // The selector for the first checkbox depends on the key's sign: a negative key
                // uses the flag, a non-negative key uses subscriptionTipsAvailable.
                if (key < 0L ? flowFlag : subscriptionTipsAvailable) {
                    add((JCheckBox) ArgPacker.resolveField(-7663024759507698979L, key).get(this),
                            bag.nextLine().insetBottom(15));
                    ArgPacker.resolveField(-7663256517265038156L, key).setBoolean(this, true);
                }
                add((JCheckBox) ArgPacker.resolveField(-7662997463099642639L, key).get(this), bag.nextLine());
                ArgPacker.resolveField(-7663222794338502938L, key).setBoolean(this, true);
            }

            Object tipsHtml = call(null, ArgPacker.pack(bundleKey,
                    decrypt(1318433130 - (char) -19232, 1318302060 + (char) -5483, (int) key), new Object[0]),
                    -7565369284215759366L, key);
            // Built through createHtmlPane's split-key parameters. Its links open in the browser,
            // and it starts hidden until the arrow action reveals it.
            JEditorPane tipsDescription = (JEditorPane) call(null,
                    ArgPacker.pack(paneKeyHigh, paneKeyMid, paneKeyLow, tipsHtml), -7662934877267371874L, key);
            tipsDescription.addHyperlinkListener(new BrowserHyperlinkListener());
            tipsDescription.setVisible(false);
            // Shared mutable holder used by both the hyperlink adapter and the arrow lambda. The
            // lambda can only capture an effectively final variable, so it receives this holder
            // instead of a plain boolean.
            AtomicBoolean expanded = new AtomicBoolean(false);
            Object showMoreHtml = call(null, ArgPacker.pack(bundleKey,
                    decrypt(1318433130 - (char) -19235, 1318433130 - (char) -14981, (int) key), new Object[0]),
                    -7565369284215759366L, key);
            JEditorPane showMoreDescription = (JEditorPane) call(null,
                    ArgPacker.pack(paneKeyHigh, paneKeyMid, paneKeyLow, showMoreHtml), -7662934877267371874L,
                    key);
            // The adapter receives the panel, the shared expanded flag and the hidden description,
            // so clicking a link in the show-more text can act on the same state as the arrow.
            showMoreDescription.addHyperlinkListener(new ActionHyperlinkAdapter(this, expanded, tipsDescription));
            showMoreDescription.setFont(JBUI.Fonts.smallFont());
            // Creates the arrow button through a resolved static call with buttonKey, a null
            // argument, the down-arrow icon and the toggle runnable.
            TipsActionButton actionButton = (TipsActionButton) call(null,
                    ArgPacker.pack(buttonKey, null, AllIcons.General.ArrowDown, (Runnable) () -> {
                        try {
                            // The lambda resolves its handles with this fixed key rather than the
                            // constructor's key, because the constructor's key is not captured.
                            long lambdaKey = 92980739588017L;
                            // The flag is read on every click. When it is true, the stored value
                            // is inverted, so false becomes true and the description shows. When
                            // it is false, the value is written back unchanged and visibility is
                            // only reapplied.
                            boolean lambdaFlag = ProductNotifications.isDisabled();
                            boolean value = (Boolean) call(expanded, ArgPacker.pack(),
                                    4524173508439676051L, lambdaKey);
                            if (lambdaFlag) {
                                value = !value;
                            }
                            call(expanded, ArgPacker.pack(value), 4482172886512511794L, lambdaKey);
                            // Visibility follows the value read back after the write, not the
                            // local variable, so the pane matches whatever the holder now
                            // contains.
                            boolean nowExpanded = (Boolean) call(expanded, ArgPacker.pack(),
                                    4524173508439676051L, lambdaKey);
                            tipsDescription.setVisible(nowExpanded);
                            ((List) ArgPacker.resolveField(4355391147851393629L, lambdaKey).get(this))
                                    .forEach((Consumer<Runnable>) Runnable::run);
                        } catch (Throwable thrown) {
                            // Rethrows checked exceptions unchanged, because a Runnable cannot
                            // declare them.
                            throw sneakyThrow(thrown);
                        }
                    }), -7699395932901969762L, key);
            // The arrow and the show-more text share one horizontal row with a 15-pixel gap above
            // it; the description sits below with 10 pixels.
            Box contentPanel = JBBox.createHorizontalBox();
            contentPanel.add(actionButton);
            contentPanel.add(showMoreDescription);
            add(contentPanel, bag.nextLine().insetTop(15));
            add(tipsDescription, bag.nextLine().insetTop(10));
        } catch (Throwable thrown) {
            // Any failure in construction, including resolution failures, propagates as the
            // original throwable.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a stored boolean directly when key is negative or the disabled flag is false.
     * Otherwise the result is true only if that boolean is true and the resolved checkbox is
     * selected; for example, a set boolean with an unchecked box gives false.
     */
    boolean isSubscribeSelected(long key) {
        try {
            boolean flowFlag = ProductNotifications.isDisabled();
            boolean shown = ArgPacker.resolveField(-56648750925148636L, key).getBoolean(this);
            if (key < 0L || !flowFlag) {
                return shown;
            }
            if (!shown) {
                return false;
            }
            return ((JCheckBox) ArgPacker.resolveField(-56456508977819571L, key).get(this)).isSelected();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mirrors isSubscribeSelected but tests isEnabled() instead of isDisabled(), so the same
     * notification state takes the opposite branch in the two methods.
     */
    boolean isTipsSelected(long key) {
        try {
            boolean flowFlag = ProductNotifications.isEnabled();
            boolean shown = ArgPacker.resolveField(-8842007999502359030L, key).getBoolean(this);
            if (key < 0L || flowFlag) {
                return shown;
            }
            if (!shown) {
                return false;
            }
            return ((JCheckBox) ArgPacker.resolveField(-8841776071318635491L, key).get(this)).isSelected();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fetches the listener collection through a resolved field and passes the runnable to a
     * resolved method on it. Entries stored there are run by the arrow action.
     */
    void addListener(Runnable runnable, long key) {
        try {
            Object listenerList = ArgPacker.resolveField(-4508268348509857981L, key).get(this);
            call(listenerList, ArgPacker.pack(runnable), -4395278733800935975L, key);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    List collectTips(long key) {
        try {
            long subscribeKey = key ^ 0x5699775ea968L;
            long tipsKey = key ^ 0x6ffd2e7cd314L;
            boolean flowFlag = ProductNotifications.isEnabled();
            // The flag is read before any list is created, so callers must distinguish null,
            // meaning no content, from an empty list.
            if (!ArgPacker.resolveField(6223475145612189141L, key).getBoolean(this)) {
                return null;
            }
            ArrayList tips = new ArrayList<>();
            // The first selection query uses subscribeKey. With a positive key, a second query
            // using tipsKey replaces its result before the final check.
            boolean selected = (Boolean) call(this, ArgPacker.pack(subscribeKey), 6326867793914918903L, key);
            // Trace with key > 0 and the enabled flag false: if the first query is true, the first
            // decoded entry is added. The second query then decides whether the second entry is
            // added as well. With key ≤ 0, the first query alone decides the second entry.
            if (key > 0L) {
                if (flowFlag) {
                    return tips;
                }
                if (selected) {
                    call(tips, ArgPacker.pack(decrypt(2085716910 - 17466, 2085716910 - 16707, (int) key)),
                            6066859224022711016L, key);
                }
                selected = (Boolean) call(this, ArgPacker.pack(tipsKey), 6325951115507391430L, key);
            }
            // When the enabled flag is true, the list is returned with nothing added, whatever the
            // key's sign.
            if (flowFlag || !selected) {
                return tips;
            }
            call(tips, ArgPacker.pack(decrypt(2085716910 - 17463, -2085716910 - -22250, (int) key)),
                    6066859224022711016L, key);
            return tips;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static JEditorPane createHtmlPane(char keyHigh, short keyMid, int keyLow,
            @NlsContexts.DetailedDescription String htmlContent) {
        try {
            // Recombines the three parts exactly as createLinkColor does; the constructor's split
            // of paneKey must stay the inverse of this expression.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            // colorKey is split in the same char/short/int layout so the resolved color call can
            // rebuild it in turn.
            long colorKey = key ^ 0xde92a05a7aeL;
            char colorKeyHigh = (char) (colorKey >>> 48);
            short colorKeyMid = (short) (colorKey << 16 >>> 48);
            int colorKeyLow = (int) (colorKey << 32 >>> 32);
            // The pane's HTML is a style tag carrying a CSS font rule (small font, disabled-label
            // foreground, link color), followed by htmlContent inside a body, all wrapped in an
            // html element.
            JEditorPane htmlPane = new SwingHelper.HtmlViewerBuilder().create();
            HtmlBuilder builder = new HtmlBuilder();
            HtmlChunk.Element styleTag = HtmlChunk.tag(decrypt(445506930 + (char) -32341, 445506930 + (char) -30990,
                    (int) key));
            JBFont font = JBUI.Fonts.smallFont();
            Color labelDisabledForeground = UIUtil.getLabelDisabledForeground();
            JBColor linkColor = (JBColor) call(null, ArgPacker.pack(colorKeyHigh, colorKeyMid, colorKeyLow),
                    1024371090592670643L, key);
            builder.append(styleTag.addRaw(UIUtil.getCssFontDeclaration(font, labelDisabledForeground, linkColor,
                    null)));
            // HtmlChunk.raw performs no escaping, so htmlContent must already be valid HTML
            // markup.
            builder.append(HtmlChunk.raw(htmlContent).wrapWith(HtmlChunk.body()));
            htmlPane.setText(builder.wrapWith(HtmlChunk.html()).toString());
            return htmlPane;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Uses the live ApplicationInfo when an application exists. Only when the disabled flag is
     * true does it fall back to the shadow instance; otherwise the result can be null when no
     * application is running.
     */
    private static ApplicationInfoEx getAppInfo(long key) {
        boolean flowFlag = ProductNotifications.isDisabled();
        ApplicationInfo appInfo = null;
        if (ApplicationManager.getApplication() != null) {
            appInfo = ApplicationInfo.getInstance();
        }
        if (flowFlag && appInfo == null) {
            appInfo = ApplicationInfoImpl.getShadowInstance();
        }
        return (ApplicationInfoEx) appInfo;
    }

    // Invokes the method resolved from the keys and rethrows the exception thrown inside it
    private static Object call(Object target, Object[] args, long methodKey, long key) throws Throwable {
        // For static targets callers pass null, which Method.invoke ignores.
        Method method = ArgPacker.resolveMethod(methodKey, key);
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwrapping means callers see the invoked method's own exception rather than the
            // reflective wrapper.
            throw e.getTargetException();
        }
    }

    // Decodes an entry of the string table and caches the result
    private static String decrypt(int id, int seed, int key) {
        // The low 16 bits of id ^ key ^ 0x6aef must land in 0–10, or the table lookups throw
        // ArrayIndexOutOfBoundsException.
        int index = (id ^ key ^ 0x6aef) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int shift;
            // The low byte of the stored string's first char picks one of 256 shift values. That
            // first char is then decoded like every other char.
            switch (chars[0] & 0xff) {
                case 0: shift = 27; break;
                case 1: shift = 128; break;
                case 2: shift = 253; break;
                case 3: shift = 118; break;
                case 4: shift = 80; break;
                case 5: shift = 239; break;
                case 6: shift = 138; break;
                case 7: shift = 101; break;
                case 8: shift = 204; break;
                case 9: shift = 183; break;
                case 10: shift = 119; break;
                case 11: shift = 105; break;
                case 12: shift = 18; break;
                case 13: shift = 77; break;
                case 14: shift = 94; break;
                case 15: shift = 255; break;
                case 16: shift = 124; break;
                case 17: shift = 121; break;
                case 18: shift = 49; break;
                case 19: shift = 248; break;
                case 20: shift = 140; break;
                case 21: shift = 0; break;
                case 22: shift = 186; break;
                case 23: shift = 57; break;
                case 24: shift = 148; break;
                case 25: shift = 157; break;
                case 26: shift = 20; break;
                case 27: shift = 89; break;
                case 28: shift = 197; break;
                case 29: shift = 15; break;
                case 30: shift = 203; break;
                case 31: shift = 149; break;
                case 32: shift = 244; break;
                case 33: shift = 74; break;
                case 34: shift = 50; break;
                case 35: shift = 173; break;
                case 36: shift = 103; break;
                case 37: shift = 40; break;
                case 38: shift = 58; break;
                case 39: shift = 214; break;
                case 40: shift = 165; break;
                case 41: shift = 116; break;
                case 42: shift = 200; break;
                case 43: shift = 91; break;
                case 44: shift = 234; break;
                case 45: shift = 95; break;
                case 46: shift = 17; break;
                case 47: shift = 60; break;
                case 48: shift = 78; break;
                case 49: shift = 166; break;
                case 50: shift = 169; break;
                case 51: shift = 4; break;
                case 52: shift = 69; break;
                case 53: shift = 62; break;
                case 54: shift = 37; break;
                case 55: shift = 42; break;
                case 56: shift = 209; break;
                case 57: shift = 189; break;
                case 58: shift = 175; break;
                case 59: shift = 126; break;
                case 60: shift = 246; break;
                case 61: shift = 254; break;
                case 62: shift = 216; break;
                case 63: shift = 247; break;
                case 64: shift = 180; break;
                case 65: shift = 212; break;
                case 66: shift = 215; break;
                case 67: shift = 237; break;
                case 68: shift = 242; break;
                case 69: shift = 211; break;
                case 70: shift = 245; break;
                case 71: shift = 90; break;
                case 72: shift = 98; break;
                case 73: shift = 158; break;
                case 74: shift = 115; break;
                case 75: shift = 194; break;
                case 76: shift = 79; break;
                case 77: shift = 75; break;
                case 78: shift = 137; break;
                case 79: shift = 146; break;
                case 80: shift = 229; break;
                case 81: shift = 150; break;
                case 82: shift = 2; break;
                case 83: shift = 73; break;
                case 84: shift = 193; break;
                case 85: shift = 185; break;
                case 86: shift = 134; break;
                case 87: shift = 102; break;
                case 88: shift = 236; break;
                case 89: shift = 5; break;
                case 90: shift = 85; break;
                case 91: shift = 120; break;
                case 92: shift = 172; break;
                case 93: shift = 170; break;
                case 94: shift = 202; break;
                case 95: shift = 208; break;
                case 96: shift = 66; break;
                case 97: shift = 228; break;
                case 98: shift = 144; break;
                case 99: shift = 53; break;
                case 100: shift = 54; break;
                case 101: shift = 96; break;
                case 102: shift = 56; break;
                case 103: shift = 162; break;
                case 104: shift = 35; break;
                case 105: shift = 241; break;
                case 106: shift = 130; break;
                case 107: shift = 201; break;
                case 108: shift = 109; break;
                case 109: shift = 181; break;
                case 110: shift = 47; break;
                case 111: shift = 93; break;
                case 112: shift = 52; break;
                case 113: shift = 123; break;
                case 114: shift = 206; break;
                case 115: shift = 230; break;
                case 116: shift = 111; break;
                case 117: shift = 142; break;
                case 118: shift = 196; break;
                case 119: shift = 161; break;
                case 120: shift = 26; break;
                case 121: shift = 12; break;
                case 122: shift = 113; break;
                case 123: shift = 145; break;
                case 124: shift = 210; break;
                case 125: shift = 251; break;
                case 126: shift = 232; break;
                case 127: shift = 191; break;
                case 128: shift = 226; break;
                case 129: shift = 187; break;
                case 130: shift = 31; break;
                case 131: shift = 179; break;
                case 132: shift = 23; break;
                case 133: shift = 25; break;
                case 134: shift = 250; break;
                case 135: shift = 155; break;
                case 136: shift = 63; break;
                case 137: shift = 168; break;
                case 138: shift = 41; break;
                case 139: shift = 87; break;
                case 140: shift = 220; break;
                case 141: shift = 235; break;
                case 142: shift = 72; break;
                case 143: shift = 147; break;
                case 144: shift = 97; break;
                case 145: shift = 152; break;
                case 146: shift = 11; break;
                case 147: shift = 222; break;
                case 148: shift = 182; break;
                case 149: shift = 22; break;
                case 150: shift = 30; break;
                case 151: shift = 225; break;
                case 152: shift = 164; break;
                case 153: shift = 160; break;
                case 154: shift = 163; break;
                case 155: shift = 207; break;
                case 156: shift = 46; break;
                case 157: shift = 64; break;
                case 158: shift = 9; break;
                case 159: shift = 65; break;
                case 160: shift = 36; break;
                case 161: shift = 44; break;
                case 162: shift = 178; break;
                case 163: shift = 32; break;
                case 164: shift = 233; break;
                case 165: shift = 51; break;
                case 166: shift = 21; break;
                case 167: shift = 195; break;
                case 168: shift = 110; break;
                case 169: shift = 10; break;
                case 170: shift = 224; break;
                case 171: shift = 252; break;
                case 172: shift = 106; break;
                case 173: shift = 177; break;
                case 174: shift = 38; break;
                case 175: shift = 129; break;
                case 176: shift = 45; break;
                case 177: shift = 199; break;
                case 178: shift = 136; break;
                case 179: shift = 81; break;
                case 180: shift = 76; break;
                case 181: shift = 133; break;
                case 182: shift = 67; break;
                case 183: shift = 176; break;
                case 184: shift = 153; break;
                case 185: shift = 240; break;
                case 186: shift = 125; break;
                case 187: shift = 100; break;
                case 188: shift = 139; break;
                case 189: shift = 192; break;
                case 190: shift = 16; break;
                case 191: shift = 19; break;
                case 192: shift = 104; break;
                case 193: shift = 55; break;
                case 194: shift = 92; break;
                case 195: shift = 14; break;
                case 196: shift = 131; break;
                case 197: shift = 198; break;
                case 198: shift = 84; break;
                case 199: shift = 227; break;
                case 200: shift = 205; break;
                case 201: shift = 174; break;
                case 202: shift = 33; break;
                case 203: shift = 83; break;
                case 204: shift = 213; break;
                case 205: shift = 143; break;
                case 206: shift = 34; break;
                case 207: shift = 59; break;
                case 208: shift = 217; break;
                case 209: shift = 167; break;
                case 210: shift = 249; break;
                case 211: shift = 127; break;
                case 212: shift = 154; break;
                case 213: shift = 99; break;
                case 214: shift = 82; break;
                case 215: shift = 1; break;
                case 216: shift = 39; break;
                case 217: shift = 112; break;
                case 218: shift = 8; break;
                case 219: shift = 188; break;
                case 220: shift = 223; break;
                case 221: shift = 43; break;
                case 222: shift = 190; break;
                case 223: shift = 29; break;
                case 224: shift = 24; break;
                case 225: shift = 48; break;
                case 226: shift = 135; break;
                case 227: shift = 3; break;
                case 228: shift = 114; break;
                case 229: shift = 68; break;
                case 230: shift = 88; break;
                case 231: shift = 159; break;
                case 232: shift = 156; break;
                case 233: shift = 107; break;
                case 234: shift = 219; break;
                case 235: shift = 243; break;
                case 236: shift = 61; break;
                case 237: shift = 86; break;
                case 238: shift = 151; break;
                case 239: shift = 171; break;
                case 240: shift = 13; break;
                case 241: shift = 108; break;
                case 242: shift = 71; break;
                case 243: shift = 122; break;
                case 244: shift = 132; break;
                case 245: shift = 28; break;
                case 246: shift = 238; break;
                case 247: shift = 7; break;
                case 248: shift = 184; break;
                case 249: shift = 218; break;
                case 250: shift = 231; break;
                case 251: shift = 221; break;
                case 252: shift = 6; break;
                case 253: shift = 117; break;
                case 254: shift = 141; break;
                default: shift = 70; break;
            }
            // Two independent 8-bit running keys come from seed ^ key: the low byte drives even
            // positions and the next byte drives odd ones.
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            // Wraps into 0–255. For example, a low byte of 10 with shift 27 gives -17, which
            // becomes 239.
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
                    // Rotates the 8-bit key right by 3 and XORs in the just-decoded char, so each
                    // key depends on all earlier plaintext at its parity. For example, 1 rotates
                    // to 32 before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interning makes repeated lookups of the same index return one shared String
            // instance.
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    /**
     * At call sites T is inferred as an unchecked type, so checked throwables leave without a
     * throws clause. The RuntimeException return type lets callers write throw sneakyThrow(...) so
     * the compiler treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
