/*
 * Runs a modal session window and its exit flow. Each step finds its target method at runtime
 * through ArgPacker and calls it by reflection, passing values made by XOR-ing a long key with
 * fixed constants. execute gets an application context and the main window and asks whether an
 * exit was requested. It may then show an exit dialog and pass the user's choice to the session
 * view, check the channel for a failure and show an error dialog, and dispose the main window on
 * the paths that reach the end. Static helpers build dialogs, read a session cell flag and fetch
 * messages and state, taking text from a string table that the static initializer fills and
 * strings unmasks on first use.
 */
package com.intellij.ide.session.dialogs;

import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.dialogs.ModalDialog;
import com.intellij.ide.session.ApplicationContext;
import com.intellij.ide.session.ChannelHandle;
import com.intellij.ide.session.ClientSession;
import com.intellij.ide.session.state.SessionState;
import com.intellij.model.cells.CellContent;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Marked for removal. Only execute is an instance method; every other member is static and reached
 * from inside the class or its package.
 */
@Deprecated(since = "2024.3", forRemoval = true)
public class LocalSessionImpl implements ActionHandler {
    // per-string key, selected by the first character of the encrypted text
    private static final int[] CHAR_KEYS = {
            146, 39, 80, 185, 61, 4, 202, 135, 182, 12, 74, 96, 162, 88, 94, 14,
            172, 143, 160, 118, 189, 131, 31, 250, 141, 204, 40, 218, 63, 205, 70, 209,
            132, 248, 78, 234, 105, 190, 193, 192, 59, 9, 235, 34, 134, 124, 75, 117,
            11, 83, 217, 21, 177, 77, 201, 104, 164, 103, 154, 216, 213, 127, 161, 19,
            158, 173, 119, 207, 57, 38, 62, 238, 224, 41, 23, 203, 95, 6, 30, 170,
            142, 169, 228, 183, 113, 195, 188, 122, 197, 33, 81, 69, 90, 180, 152, 208,
            36, 174, 56, 140, 48, 5, 225, 243, 159, 110, 241, 165, 236, 223, 108, 253,
            230, 136, 222, 68, 210, 116, 128, 16, 151, 249, 52, 156, 148, 109, 60, 97,
            84, 219, 87, 149, 221, 92, 130, 72, 22, 54, 120, 66, 3, 79, 139, 171,
            32, 150, 35, 194, 2, 7, 46, 229, 76, 53, 179, 214, 251, 138, 123, 10,
            58, 85, 247, 55, 1, 42, 254, 126, 50, 239, 17, 153, 163, 47, 89, 211,
            101, 82, 191, 212, 125, 13, 186, 187, 220, 232, 37, 215, 45, 246, 27, 245,
            43, 144, 106, 115, 167, 67, 0, 100, 44, 137, 107, 24, 49, 237, 15, 99,
            64, 102, 98, 129, 196, 178, 25, 28, 231, 8, 227, 184, 252, 133, 65, 181,
            91, 93, 29, 155, 198, 255, 73, 86, 199, 240, 233, 121, 51, 175, 18, 200,
            206, 71, 111, 244, 226, 157, 114, 166, 242, 112, 176, 26, 168, 20, 147, 145
    };
    /**
     * Holds the nine chunks cut and unmasked by the static initializer; strings picks one by slot
     * and decodes it further.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache parallel to encryptedStrings: a null entry means that slot has not been decoded yet.
     */
    private static final String[] decryptedStrings;

    // Splits the two length-prefixed data blocks into chunks and unmasks each chunk.
    static {
        // Cycled by index % 7 and combined with the current block's chunkKey, so char 8 of a chunk
        // uses entry 1.
        int[] chunkMask = {125, 116, 8, 73, 54, 122, 46};
        // Shared by both blocks; count keeps rising across the switch, so the second block's
        // chunks follow the first's.
        String[] decoded = new String[9];
        int count = 0;
        // The first block: its first chunk's length is held in chunkLength, and each later chunk
        // is preceded by one char giving that chunk's length.
        String data = "";
        int dataLength = data.length();
        // Length of the block's first chunk, which has no length char in the data.
        char chunkLength = '\u0015';
        // Starts at -1 so the increment at the loop top reaches 0 for the first chunk and steps
        // over the length char for later ones.
        int offset = -1;
        int chunkKey = 53;
        // False while the first block is read; set once the loop switches to the second block, so
        // the next exhausted block ends the loop.
        boolean lastBlock = false;
        while (true) {
            offset++;
            // Copies exactly chunkLength chars starting at offset; a length running past the data
            // end makes substring throw.
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            // The do-while runs its body before testing, so each chunk must hold at least one
            // char.
            do {
                // XOR with chunkKey ^ chunkMask[index % 7] is its own inverse, so this one step
                // both masks and unmasks.
                chars[index] = (char) (chars[index] ^ (chunkKey ^ chunkMask[index % 7]));
                index++;
            } while (index < chars.length);
            // Interning makes equal decoded strings share one instance.
            decoded[count++] = new String(chars).intern();
            // Moves past the chunk. For example, a 21-char first chunk at 0..20 leaves offset 21,
            // where the next length char sits, and the loop's increment moves to 22.
            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // Switches to the second block with its own first length and key, resetting offset so
            // the same stepping applies.
            data = "";
            dataLength = data.length();
            chunkLength = '\u0013';
            offset = -1;
            chunkKey = 73;
            lastBlock = true;
        }
        // The nine decoded chunks become the table that strings reads, with an empty cache of
        // equal size beside it.
        encryptedStrings = decoded;
        decryptedStrings = new String[9];
    }

    /**
     * Drives the whole exit sequence: context, main window, exit query, optional exit dialog and
     * choice forwarding, channel failure check with error dialog, then dispose. The branches
     * depend on flagged and on the sign of key.
     */
    @Override
    public void execute(long key, ClientContext context) {
        try {
            // Each call site gets its own key, made by XOR-ing the caller's key with a fixed
            // constant, so one input key yields a distinct value per step.
            long appContextKey = key ^ 0x73c7bfde2956L;
            long mainWindowKey = key ^ 0x5d00cda7e045L;
            long handledKey = key ^ 0x70a09367fa0bL;
            long disposeKey = key ^ 0x66ac4bad7ca9L;
            long exitRequestKey = key ^ 0x7e2203a0736aL;
            long exitDialogKey = key ^ 0x1caa4b5203d5L;
            long showKey = key ^ 0x4c049a472153L;
            long closedKey = key ^ 0x5631eb509470L;
            long choiceKey = key ^ 0x1edecf1ee57cL;
            long channelKey = key ^ 0x28b0ac48bf5dL;
            long errorKey = key ^ 0x5d86bf501a1cL;
            long errorDialogKey = key ^ 0x65496b6d1503L;
            // Read once here; its value selects branches in several places below, so the whole run
            // follows one setting.
            boolean flagged = FeatureFlags.isEnabled();
            Object[] args = ArgPacker.pack(appContextKey);
            Method method = ArgPacker.resolveMethod(5214643107691624897L, key);
            ApplicationContext appContext;
            try {
                // A null receiver means the resolved method is static; the result is cast to
                // ApplicationContext.
                appContext = (ApplicationContext) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the caller sees the exception the target
                // method threw; the outer catch then rethrows it unchecked.
                throw e.getTargetException();
            }
            args = ArgPacker.pack(context, mainWindowKey);
            method = ArgPacker.resolveMethod(5400354634963215971L, key);
            ModalDialog mainWindow;
            try {
                mainWindow = (ModalDialog) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Splits handledKey into three arguments: bits 63..48 as a char, bits 47..32 as a
            // short and the low 32 bits as an int. For example, 0x0001000200000003 gives 1, 2 and
            // 3.
            args = ArgPacker.pack((char) (int) (handledKey >>> 48), (short) (int) (handledKey << 16 >>> 48),
                    (int) (handledKey << 32 >>> 32));
            method = ArgPacker.resolveMethod(5233926774434752375L, key);
            boolean exitRequested;
            try {
                // Called on appContext; the Boolean result is unboxed, so a null return would
                // raise NullPointerException.
                exitRequested = (Boolean) method.invoke(appContext, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // When not flagged, an exit that is already requested only disposes the window and
            // returns. Otherwise a second static query with its own split key decides
            // exitRequested.
            if (!flagged) {
                if (exitRequested) {
                    args = ArgPacker.pack(disposeKey);
                    method = ArgPacker.resolveMethod(5399818230881051207L, key);
                    try {
                        method.invoke(mainWindow, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                args = ArgPacker.pack((char) (int) (exitRequestKey >>> 48),
                        (short) (int) (exitRequestKey << 16 >>> 48), (int) (exitRequestKey << 32 >>> 32));
                method = ArgPacker.resolveMethod(5374964261872839684L, key);
                try {
                    exitRequested = (Boolean) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The exit dialog path; with flagged set, execution continues into the channel check
            // after it instead of returning.
            if (exitRequested) {
                args = ArgPacker.pack(context, exitDialogKey);
                method = ArgPacker.resolveMethod(5399941697671395865L, key);
                ExitDialog exitDialog;
                try {
                    exitDialog = (ExitDialog) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ArgPacker.pack(showKey);
                method = ArgPacker.resolveMethod(5399982134144545426L, key);
                try {
                    method.invoke(exitDialog, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ArgPacker.pack(closedKey, context);
                method = ArgPacker.resolveMethod(5400074029002115430L, key);
                int state;
                try {
                    // The closed query's Boolean becomes 1 or 0 so it can be compared with
                    // expected below.
                    state = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Worked cases: key 5, not flagged, closed false, exit code 3 returns here, while
                // exit code 0 goes on to read the choice. key 5 and flagged sets expected to 3,
                // which a 0 or 1 state never matches. For key 0 or below, the run returns when the
                // closed state equals the flag.
                int expected = flagged ? 1 : 0;
                if (key > 0L) {
                    if (expected == 0) {
                        if (state != 0) {
                            return;
                        }
                        state = exitDialog.getExitCode();
                    }
                    expected = 3;
                }
                if (state == expected) {
                    return;
                }
                args = ArgPacker.pack(choiceKey);
                method = ArgPacker.resolveMethod(5401817509756811933L, key);
                Object chosen;
                try {
                    // Reads the user's choice from the dialog; the cast below accepts null, which
                    // skips forwarding.
                    chosen = method.invoke(exitDialog, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ExitChoice choice = (ExitChoice) chosen;
                // Forwarding the choice and disposing happen only for a non-negative key and an
                // unset flag.
                if (key >= 0L && !flagged) {
                    if (choice != null) {
                        args = ArgPacker.pack(channelKey);
                        method = ArgPacker.resolveMethod(5418929174098215746L, key);
                        Object sessionChannel;
                        try {
                            // Fetches the session channel from the context; the static call that
                            // follows wraps it in the value the later steps chain on.
                            sessionChannel = method.invoke(context, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        args = ArgPacker.pack(sessionChannel);
                        method = ArgPacker.resolveMethod(5439741927908446011L, key);
                        Object channelValue;
                        try {
                            channelValue = method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Function that turns each channel handle into a SessionView by calling a
                        // method on mainWindow, using its own fixed key instead of the caller's.
                        args = ArgPacker.pack((Function<ChannelHandle, SessionView>) handle -> {
                            try {
                                long lambdaKey = 2027154554399L;
                                Object[] viewArgs = ArgPacker.pack(lambdaKey ^ 0x5aa5870d1e81L, handle);
                                Method viewMethod = ArgPacker.resolveMethod(-4772782090831827240L, lambdaKey);
                                try {
                                    return (SessionView) viewMethod.invoke(mainWindow, viewArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw rethrow(thrown);
                            }
                        });
                        // Applies the handle-to-view function to channelValue, giving viewValue.
                        method = ArgPacker.resolveMethod(5439227774998934760L, key);
                        Object viewValue;
                        try {
                            viewValue = method.invoke(channelValue, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Consumer that hands the chosen ExitChoice to each session view it
                        // receives.
                        args = ArgPacker.pack((Consumer<SessionView>) sessionView -> {
                            try {
                                long lambdaKey = 76790802409437L;
                                Object[] choiceArgs = ArgPacker.pack(choice, lambdaKey ^ 0x10ccc58a0219L);
                                Method choiceMethod = ArgPacker.resolveMethod(-2017318722525149369L, lambdaKey);
                                try {
                                    choiceMethod.invoke(sessionView, choiceArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw rethrow(thrown);
                            }
                        });
                        // Runs the consumer on viewValue, so the choice reaches the view produced
                        // above.
                        method = ArgPacker.resolveMethod(5439322418943150001L, key);
                        try {
                            method.invoke(viewValue, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // Disposes the main window after the choice is forwarded, or when no choice
                    // was made.
                    args = ArgPacker.pack(disposeKey);
                    method = ArgPacker.resolveMethod(5399818230881051207L, key);
                    try {
                        method.invoke(mainWindow, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Without the flag, the exit dialog path ends here; with it, the run falls through
                // to the channel check.
                if (!flagged) {
                    return;
                }
            }
            args = ArgPacker.pack(channelKey);
            method = ArgPacker.resolveMethod(5418929174098215746L, key);
            ChannelHandle channel;
            try {
                channel = (ChannelHandle) method.invoke(context, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Reuses the closed query from the exit path, here read as failed.
            args = ArgPacker.pack(closedKey, context);
            method = ArgPacker.resolveMethod(5400074029002115430L, key);
            boolean failed;
            try {
                failed = (Boolean) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Traced: not flagged and failed true skips the error dialog. Not flagged and failed
            // false replaces failed with the channel error query. Flagged uses the closed result
            // as it is.
            if (flagged || !failed) {
                if (!flagged) {
                    args = ArgPacker.pack(channel, errorKey);
                    method = ArgPacker.resolveMethod(5374991892756704290L, key);
                    try {
                        failed = (Boolean) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                if (failed) {
                    args = ArgPacker.pack(channel);
                    method = ArgPacker.resolveMethod(5411359901378486558L, key);
                    String message;
                    try {
                        // Asks the context for the error text of this channel; that text becomes
                        // the ErrorDialog message.
                        message = (String) method.invoke(context, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    new ErrorDialog(message, errorDialogKey).show();
                }
            }
            // Final dispose for every path that reached the channel check.
            args = ArgPacker.pack(disposeKey);
            method = ArgPacker.resolveMethod(5399818230881051207L, key);
            try {
                method.invoke(mainWindow, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Chains context, channel, client session, cell content and Boolean through the same resolved
     * mapping method applied three times. The last call gets false as its argument, and its result
     * is returned.
     */
    private static boolean isSessionCellEnabled(long key, ClientContext context) {
        try {
            Object[] args = ArgPacker.pack(key ^ 0x7e8147182b2dL);
            Method method = ArgPacker.resolveMethod(-2358846691954616526L, key);
            Object channel;
            try {
                channel = method.invoke(context, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgPacker.pack(channel);
            method = ArgPacker.resolveMethod(-2374084990652081333L, key);
            Object channelValue;
            try {
                channelValue = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Maps a channel handle to the ClientSession that the context holds for it.
            args = ArgPacker.pack((Function<ChannelHandle, ClientSession>) handle -> {
                try {
                    long lambdaKey = 102761080468509L;
                    Object[] sessionArgs = ArgPacker.pack(lambdaKey ^ 0xee1dc9b1e67L, handle);
                    Method sessionMethod = ArgPacker.resolveMethod(-5330204459615759845L, lambdaKey);
                    try {
                        return (ClientSession) sessionMethod.invoke(context, sessionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            method = ArgPacker.resolveMethod(-2374431754687651688L, key);
            Object sessionValue;
            try {
                sessionValue = method.invoke(channelValue, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Maps a client session to its CellContent through a no-key-split call with its own
            // fixed key.
            args = ArgPacker.pack((Function<ClientSession, CellContent>) clientSession -> {
                try {
                    long lambdaKey = 84497721951860L;
                    Object[] cellArgs = ArgPacker.pack(lambdaKey ^ 0x27e820580f3L);
                    Method cellMethod = ArgPacker.resolveMethod(-8714912868936371217L, lambdaKey);
                    try {
                        return (CellContent) cellMethod.invoke(clientSession, cellArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            method = ArgPacker.resolveMethod(-2374431754687651688L, key);
            Object cellValue;
            try {
                cellValue = method.invoke(sessionValue, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Maps a cell to its enabled state, inverted when FeatureFlags.isActive is true.
            args = ArgPacker.pack((Function<CellContent, Boolean>) cell -> {
                try {
                    long lambdaKey = 126114827223947L;
                    long checkKey = lambdaKey ^ 0x397164770f31L;
                    boolean inverted = FeatureFlags.isActive();
                    boolean enabled;
                    try {
                        Object[] checkArgs = ArgPacker.pack(checkKey);
                        Method checkMethod = ArgPacker.resolveMethod(4823443716250730938L, lambdaKey);
                        try {
                            enabled = (Boolean) checkMethod.invoke(cell, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (inverted) {
                            enabled = !enabled;
                        }
                    } catch (IllegalStateException e) {
                        throw propagate(e);
                    }
                    return enabled;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            method = ArgPacker.resolveMethod(-2374431754687651688L, key);
            Object enabledValue;
            try {
                enabledValue = method.invoke(cellValue, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The boxed false is the only argument given to the last call in the chain.
            args = ArgPacker.pack(Boolean.valueOf(false));
            method = ArgPacker.resolveMethod(-2429228685259816234L, key);
            Object result;
            try {
                result = method.invoke(enabledValue, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Boolean) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Packs the exit dialog, then widens it to at least 670 while keeping the packed height. For
     * example, 500x300 becomes 670x300 and 800x300 stays. It is made modal and fixed in size.
     */
    private static ExitDialog createDialog(ClientContext context, long key) {
        ExitDialog dialog = new ExitDialog(key ^ 0x4b52d0f25af6L, context);
        dialog.pack();
        Dimension size = dialog.getSize();
        dialog.setSize(Math.max(size.width, 670), size.height);
        dialog.setModal(true);
        dialog.setResizable(false);
        return dialog;
    }

    /**
     * Builds the modal main window with a looked-up title and a scaled minimum of 800x540.
     */
    @NotNull
    private static ModalDialog createMainWindow(ClientContext context, long key) {
        try {
            long dialogKey = key ^ 0x3f31461e08feL;
            long titleKey = key ^ 0x5362be2e2090L;
            ModalDialog dialog = new ModalDialog(context, (char) (int) (dialogKey >>> 48),
                    (short) (int) (dialogKey << 16 >>> 48), (int) (dialogKey << 32 >>> 32));
            boolean active = FeatureFlags.isActive();
            dialog.setModal(true);
            // The title comes from a static lookup given a split key, a string from the table and
            // an empty argument array.
            Object[] args = ArgPacker.pack(titleKey,
                    strings(1212397500 + (char) -24609, 1212397500 + (char) -16210, (int) key), new Object[0]);
            Method method = ArgPacker.resolveMethod(-6338223396735409422L, key);
            String title;
            try {
                title = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            dialog.setTitle(title);
            dialog.pack();
            Dimension preferredSize = dialog.getPreferredSize();
            // Scales both minimums to the screen and keeps whichever is larger, so a packed size
            // above them is kept.
            preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
            preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
            // A negative key returns the packed dialog without applying any of the sizing below.
            if (key < 0L) {
                return dialog;
            }
            if (active) {
                // With the flag active, the window takes the computed size and gets 800x540 as its
                // minimum through JBDimension.
                dialog.setSize(preferredSize.width, preferredSize.height);
                dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
                return dialog;
            }
            // Otherwise only the computed width is passed to a static call, and the dialog is
            // returned as packed.
            args = ArgPacker.pack(preferredSize.width);
            method = ArgPacker.resolveMethod(-6146033932749055178L, key);
            try {
                method.invoke(null, args);
                return dialog;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nls
    @NotNull
    static String getDisconnectMessage(long key, ClientContext context) {
        try {
            long messageKey = key ^ 0x7301414fe592L;
            try {
                Object[] args = ArgPacker.pack(context, (char) (int) (messageKey >>> 48),
                        (short) (int) (messageKey << 16 >>> 48), (int) (messageKey << 32 >>> 32));
                Method method = ArgPacker.resolveMethod(1983878030342232469L, key);
                String message;
                try {
                    message = (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return message;
            } catch (IllegalStateException e) {
                throw propagate(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Shows a two-button message dialog. Its message, title, confirm label and cancel label all
     * come from the same resolved lookup with the same messageKey and different table strings.
     */
    private static boolean showConfirmDialog(Component component, long key) {
        try {
            long messageKey = key ^ 0x7080647bb623L;
            String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
            Object[] args = ArgPacker.pack(messageKey,
                    strings(-1844285970 + -(char) -21307, -1844285970 - 31983, (int) key), new Object[0]);
            Method method = ArgPacker.resolveMethod(4519705841448891457L, key);
            String message;
            try {
                message = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgPacker.pack(messageKey,
                    strings(-1844285970 + -(char) -21308, -1844285970 - 31183, (int) key), new Object[]{});
            method = ArgPacker.resolveMethod(4519705841448891457L, key);
            String title;
            try {
                title = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgPacker.pack(messageKey,
                    strings(-1844285970 + -(char) -21309, -1844285970 + -(char) -19399, (int) key), new Object[0]);
            method = ArgPacker.resolveMethod(4519705841448891457L, key);
            String confirmText;
            try {
                confirmText = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ArgPacker.pack(messageKey,
                    strings(-1844285970 + -(char) -21310, 1844285970 + (char) -10476, (int) key), new Object[0]);
            method = ArgPacker.resolveMethod(4519705841448891457L, key);
            String cancelText;
            try {
                cancelText = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Cancel is the first button and confirm the second. The result is true only when the
            // text of the pressed button equals confirmText.
            return confirmText.equals(new MessageDialogBuilder.Message(title, message)
                    .buttons(new String[]{cancelText, confirmText})
                    .show(null, component));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the SessionState for the context from one static call, taking the key split into
     * char, short and int, then the context.
     */
    static SessionState getSessionState(ClientContext context, long key) {
        try {
            long stateKey = key ^ 0x2bef30055a24L;
            Object[] args = ArgPacker.pack((char) (int) (stateKey >>> 48), (short) (int) (stateKey << 16 >>> 48),
                    (int) (stateKey << 32 >>> 32), context);
            Method method = ArgPacker.resolveMethod(-8172499449162793290L, key);
            try {
                return (SessionState) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * One static call given the context and a derived key; arguments are in the order context then
     * key, the reverse of this method's own parameters.
     */
    static void closeWindow(long key, ClientContext context) {
        try {
            Object[] args = ArgPacker.pack(context, key ^ 0x6d4c1eb12c35L);
            Method method = ArgPacker.resolveMethod(2587122218572293447L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same shape as closeWindow, with its own method id and key constant.
     */
    static void runAction(ClientContext context, long key) {
        try {
            Object[] args = ArgPacker.pack(context, key ^ 0x56b907a18950L);
            Method method = ArgPacker.resolveMethod(-5096155647504538448L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Always throws IllegalStateException with a formatted message. The second argument is chosen
     * by whether reason is 1, and is left null when flagged, which String.format prints as null.
     */
    private static void fail(int reason) {
        long key = 125446199149147L;
        boolean flagged = FeatureFlags.isEnabled();
        String format = strings(1205581860 + (char) -15225, 1205581860 + 31280, (int) key);
        Object[] formatArgs = new Object[2];
        formatArgs[0] = strings(1205581860 + (char) -15228, -1205581860 + -(char) -29382, (int) key);
        if (!flagged) {
            if (reason == 1) {
                formatArgs[1] = strings(1205581860 + (char) -15230, 1205581860 + (char) -19146, (int) key);
            } else {
                formatArgs[1] = strings(1205581860 + (char) -15227, -1205581860 - 23518, (int) key);
            }
        }
        String message = String.format(format, formatArgs);
        throw new IllegalStateException(message);
    }

    /**
     * Returns its argument unchanged, so call sites can write throw propagate(e) and keep the
     * original exception.
     */
    private static IllegalStateException propagate(IllegalStateException e) {
        return e;
    }

    // Lazily decrypts and caches the string selected by index and key.
    private static String strings(int index, int seed, int key) {
        // Keeps the low 16 bits of index ^ key ^ 0xfffffef5 as the slot; for example, a combined
        // value whose low bits are 0xfef7 gives slot 2. The slot must land in 0..8 or the array
        // access throws.
        int slot = (index ^ key ^ 0xfffffef5) & 0xffff;
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            // The first char's low byte picks an entry of CHAR_KEYS, which offsets both running
            // keys.
            int offset = CHAR_KEYS[chars[0] & 0xff];
            int mixed = seed ^ key;
            // The low byte of seed ^ key minus offset, wrapped into 0..255. For example, a low
            // byte of 10 with offset 30 gives -20 + 256 = 236.
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Same rule applied to the second byte of seed ^ key, giving the key for odd
            // positions.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys. After each char, its key rotates
            // right by 3 within 8 bits (0x01 becomes 0x20) and is XOR-ed with the decoded char, so
            // each output char shapes the next key of the same parity.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Only the first call for a slot decodes; later calls return the cached text whatever
            // seed they pass.
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    /**
     * The cast to T does nothing at runtime, so checked throwables escape without a throws clause.
     * The method never returns, and the RuntimeException return type lets callers write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
