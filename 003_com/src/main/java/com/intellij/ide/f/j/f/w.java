package com.intellij.ide.f.j.f;

import com.intellij.M.j.M;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.f.M.Mh;
import com.intellij.ide.f.M.Mu;
import com.intellij.ide.f.M.fY;
import com.intellij.ide.f.M.sn;
import com.intellij.ide.dialogs.MQ;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class w {
    private static final Logger M;

    private final List<Consumer<String>> s_2 = new ArrayList<>();

    @NotNull
    private final com.intellij.ide.f.j.b F;

    @NotNull
    private final com.intellij.ide.f.E.O E;

    @NotNull
    private final com.intellij.ide.statistics.eventlog.EventLogSender j;

    @NotNull
    private final Runnable f;

    @Nullable private MQ S;

    private static final String[] a;
    private static final String[] b;

    // Decodes the encoded string table and creates the logger.
    static {
        long key = 73294537615839L;
        String[] table = new String[20];
        int count = 0;
        String source = "";
        int sourceLength = ""
                .length();
        char chunkLength = '\u0018';
        int offset = -1;
        decode: while (true) {
            int chunkSeed = 106;
            offset++;
            String chunk = source.substring(offset, offset + chunkLength);
            int batch = -1;
            while (true) {
                int mode = batch;
                int modeCopy = batch;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = chars;
                int seed = chunkSeed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int seedCopy = seed;
                        limit = limitCopy;
                        if (limitCopy <= pos) {
                            String decoded = new String(buffer).intern();
                            int decodedLimit = limit;
                            switch (mode) {
                                case 0:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(offset);
                                        break;
                                    }
                                    break decode;
                                default:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(offset);
                                        continue decode;
                                    }
                                    source = "";
                                    sourceLength = ""
                                            .length();
                                    chunkLength = '\u000f';
                                    offset = -1;
                                    break;
                            }
                            chunkSeed = 90;
                            offset++;
                            chunk = source.substring(offset, offset + chunkLength);
                            batch = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int currentSeed = seed;
                    char[] target = buffer;
                    int index = pos;
                    while (true) {
                        char[] targetChars = target;
                        int targetIndex = index;
                        int mixSeed = currentSeed;
                        char ch = target[index];
                        int mask;
                        switch (pos % 7) {
                            case 0:
                                mask = 101;
                                break;
                            case 1:
                                mask = 28;
                                break;
                            case 2:
                                mask = 33;
                                break;
                            case 3:
                                mask = 107;
                                break;
                            case 4:
                                mask = 100;
                                break;
                            case 5:
                                mask = 91;
                                break;
                            default:
                                mask = 86;
                                break;
                        }
                        targetChars[targetIndex] = (char) (ch ^ (mixSeed ^ mask));
                        pos++;
                        if (seed != 0) {
                            pending = 1;
                            break;
                        }
                        currentSeed = seed;
                        target = buffer;
                        index = seed;
                    }
                }
            }
        }
        a = table;
        b = new String[20];
        M = Logger.getInstance(a(920635680 + (char) -12345, -920635680 + -(char) -13777, (int) key));
    }

    public w(@NotNull long key, @NotNull com.intellij.ide.f.j.b applicationHost, @NotNull com.intellij.ide.statistics.eventlog.EventLogSender eventLogSender, @NotNull Runnable onDone) {
        try {
            long key1 = key ^ 0x29fcaabcf487L;
            F = applicationHost;
            Object[] hostArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key1);
            Method hostMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3362698158080000449L, key);
            com.intellij.ide.f.M.w hostModel;
            try {
                hostModel = (com.intellij.ide.f.M.w) hostMethod.invoke(applicationHost, hostArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            E = new com.intellij.ide.f.E.m(hostModel,
                    (fY) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(3363027612089105821L, key).get(null));
            f = onDone;
            j = eventLogSender;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nullable
    public MQ M(long key) {
        try {
            return (MQ) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4392449388292955034L, key).get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NlsSafe
    @NotNull
    public String f(long key) {
        return ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
    }

    @NotNull
    public String M_3(long key) {
        return ApplicationInfoImpl.getShadowInstance().getVersionName();
    }

    public List M_4(long key) {
        try {
            long key1 = key ^ 0x3377b9f01a5bL;
            long key2 = key ^ 0x1be3361f8c1cL;
            long key3 = key ^ 0x15a5663165d3L;
            long key4 = key ^ 0x174bfd12dc51L;
            int modelObj = q.M();
            Object[] localRegisterArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key1,
                    a(-1335472230 - 27910, -1335472230 + -(char) -30378, (int) key), new Object[0]);
            Method localRegisterMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7871874935833356231L, key);
            String localRegisterName;
            try {
                localRegisterName = (String) localRegisterMethod.invoke(null, localRegisterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AbstractAction localRegisterAction = new T(this, localRegisterName);
            Object[] modelArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key1,
                    a(-1335472230 - 27909, -1335472230 + -(char) -13458, (int) key), new Object[0]);
            Method modelMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7871874935833356231L, key);
            String modelName;
            try {
                modelName = (String) modelMethod.invoke(null, modelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            y modelAction = new y(this, modelName);
            String applyOptimizationsKey = a(-1335472230 - 27908, -1335472230 + -(char) -24492, (int) key);
            Object[] applyOptimizationsParams = new Object[1];
            Object[] productNameArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key2);
            Method productNameMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8054268050793699864L, key);
            String productName;
            try {
                productName = (String) productNameMethod.invoke(this, productNameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            applyOptimizationsParams[0] = productName;
            Object[] applyOptimizationsArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key1, applyOptimizationsKey, applyOptimizationsParams);
            Method applyOptimizationsMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7871874935833356231L, key);
            String applyOptimizationsName;
            try {
                applyOptimizationsName = (String) applyOptimizationsMethod.invoke(null, applyOptimizationsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            AbstractAction applyOptimizationsAction = new C(this, applyOptimizationsName);
            int i = modelObj;
            Object sessionHolder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8054198343921413277L, key).get(this);
            Object[] infoArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key3);
            Method infoMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7944954154917963316L, key);
            com.intellij.ide.f.t info;
            try {
                info = (com.intellij.ide.f.t) infoMethod.invoke(sessionHolder, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int actionCount;
            sized: {
                skipCheck: {
                    disable: {
                        IllegalArgumentException checkError;
                        IllegalArgumentException actionError;
                        failedAfterCheck: {
                            IllegalArgumentException lookupError;
                            failedCheck: {
                                try {
                                    if (i == 0) {
                                        break skipCheck;
                                    }
                                    if (info == null) {
                                        break disable;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    try {
                                        throw a(caught);
                                    } catch (IllegalArgumentException rethrown) {
                                        lookupError = rethrown;
                                        break failedCheck;
                                    }
                                }
                                try {
                                    try {
                                        Object[] checkArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key4);
                                        Method checkMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7966225740485900263L, key);
                                        try {
                                            actionCount = ((Boolean) checkMethod.invoke(info, checkArgs)).booleanValue() ? 1 : 0;
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (i == 0) {
                                            break sized;
                                        }
                                    } catch (IllegalArgumentException caught) {
                                        lookupError = caught;
                                        break failedCheck;
                                    }
                                    if (actionCount == 0) {
                                        break disable;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    checkError = caught;
                                    break failedAfterCheck;
                                }
                                try {
                                    applyOptimizationsAction.putValue(a(-1335472230 - 27907, 1335472230 + 20983, (int) key), true);
                                    Object[] emptyListArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(new Action[]{});
                                    Method emptyListMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7951027419299346534L, key);
                                    try {
                                        return (List) emptyListMethod.invoke(null, emptyListArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (IllegalArgumentException caught) {
                                    actionError = caught;
                                    throw a(actionError);
                                }
                            }
                            try {
                                throw a(lookupError);
                            } catch (IllegalArgumentException caught) {
                                checkError = caught;
                            }
                        }
                        try {
                            throw a(checkError);
                        } catch (IllegalArgumentException caught) {
                            actionError = caught;
                        }
                        throw a(actionError);
                    }
                    localRegisterAction.putValue(a(-1335472230 - 27914, -1335472230 + -(char) -24745, (int) key), true);
                }
                actionCount = 2;
            }
            Action[] actions = new Action[actionCount];
            actions[0] = localRegisterAction;
            actions[1] = modelAction;
            Object[] listArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(actions);
            Method listMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-7951027419299346534L, key);
            try {
                return (List) listMethod.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void f(char c, short s, int i) {
        try {
            long key = (long) c << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            long key1 = key ^ 0x5e84420dc8f6L;
            long key2 = key ^ 0x6f8976f6a6dL;
            long key3 = key ^ 0x529a90d4a29aL;
            long key4 = key ^ 0x5d8f84f9fc66L;
            long key5 = key ^ 0x5e3d0f12ef6cL;
            int key5Char = (int) (key5 >>> 48);
            int key5Short = (int) (key5 << 16 >>> 48);
            int key5Int = (int) (key5 << 32 >>> 32);
            Object eventLog = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(698076499145210903L, key).get(this);
            Object[] logArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key1,
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveField(688926453188894234L, key).get(null),
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveField(689045222560074318L, key).get(null));
            Method logMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(698198216210111672L, key);
            try {
                logMethod.invoke(eventLog, logArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] registryArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key2);
            Method registryMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(821158680389270266L, key);
            Object registry;
            try {
                registry = registryMethod.invoke(null, registryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] pluginArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key3);
            Method pluginMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(834350783460305397L, key);
            com.intellij.ide.f.C foundPlugin;
            try {
                foundPlugin = (com.intellij.ide.f.C) pluginMethod.invoke(registry, pluginArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.f.C plugin = foundPlugin;
            Object sessionHolder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(688194694178327254L, key).get(this);
            Object[] sessionArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key4);
            Method sessionMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(578873496043602041L, key);
            Object sessionValue;
            try {
                sessionValue = sessionMethod.invoke(sessionHolder, sessionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] urlArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) key5Char, (short) key5Short, key5Int, sessionValue, false);
            Method urlMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(835233521634272731L, key);
            String url;
            try {
                url = (String) urlMethod.invoke(plugin, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void M(char id, Runnable executeAsyncTask, short s, int i, Runnable onDone) {
        try {
            long key = (long) id << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            long key1 = key ^ 0x19edd10fe6cdL;
            long key2 = key ^ 0x6d394121737aL;
            Object statusHolder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5571637228185876725L, key).get(this);
            Object[] statusArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key1);
            Method statusMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5571965106786500253L, key);
            try {
                statusMethod.invoke(statusHolder, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            executeAsyncTask.run();
            Object[] taskArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((Callable<V>) () -> {
                try {
                    long lambdaKey = 138067672894077L;
                    Object[] prepareArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(lambdaKey ^ 0x70ac3b0f87a0L);
                    Method prepareMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(711536509648801079L, lambdaKey);
                    try {
                        return (V) prepareMethod.invoke(this, prepareArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, key2, (Consumer<V>) result -> {
                try {
                    long key3 = 45251885250825L;
                    long key4 = key3 ^ 0x8f80f1e30f7L;
                    long key5 = key3 ^ 0x5f0e4a1e00e5L;
                    long key6 = key3 ^ 0x2e2ad0df4f7fL;
                    long key7 = key3 ^ 0xc42ec0b96f2L;
                    int key7Char = (int) (key7 >>> 48);
                    int key7Short = (int) (key7 << 16 >>> 48);
                    int key7Int = (int) (key7 << 32 >>> 32);
                    long key8 = key3 ^ 0x7334765c1f6fL;
                    long key9 = key3 ^ 0x37666d764f24L;
                    int modelObj = q.M();
                    loaded: {
                        Exception failure;
                        try {
                            if (modelObj == 0) {
                                return;
                            }
                            try {
                                if ((M) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5001348317357297120L, key3).get(result) == null) {
                                    ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5001517094738318341L, key3).get(null))
                                            .error(a(109836660 - 12597, 109836660 - 5136, (int) key3));
                                    Object[] messageArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key4,
                                            a(109836660 - 12612, 109836660 - 18471, (int) key3), new Object[0]);
                                    Method messageMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5157394545654877547L, key3);
                                    Object message;
                                    try {
                                        message = messageMethod.invoke(null, messageArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] notifyArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(message,
                                            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5002223546936790315L, key3).get(null), key5);
                                    Method notifyMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5001429873750518453L, key3);
                                    try {
                                        notifyMethod.invoke(this, notifyArgs);
                                        return;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                }
                                break loaded;
                            } catch (Exception caught) {
                                failure = caught;
                            }
                        } catch (Exception caught) {
                            try {
                                throw a(caught);
                            } catch (Exception rethrown) {
                                failure = rethrown;
                            }
                        }
                        throw a(failure);
                    }
                    try {
                        Object statusTarget = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5001943614102144561L, key3).get(this);
                        Object statusSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5001943614102144561L, key3).get(this);
                        Object[] stateArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key6);
                        Method stateMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4966940673598557344L, key3);
                        Object state;
                        try {
                            state = stateMethod.invoke(statusSource, stateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] updateArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) key7Char, (short) key7Short, key7Int, state,
                                com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5001249513073391480L, key3).get(result));
                        Method updateMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5132024365673722465L, key3);
                        try {
                            updateMethod.invoke(statusTarget, updateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        ((Runnable) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5001740362321879921L, key3).get(this)).run();
                        Object[] refreshArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key8);
                        Method refreshMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5001720981717389588L, key3);
                        try {
                            refreshMethod.invoke(this, refreshArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object finishTarget = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5001943614102144561L, key3).get(this);
                        Object[] finishArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(false, key9);
                        Method finishMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5002141732442383203L, key3);
                        try {
                            finishMethod.invoke(finishTarget, finishArgs);
                            return;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Exception updateError) {
                        ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5001517094738318341L, key3).get(null)).error(updateError);
                        Object[] errorArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(updateError.getMessage(),
                                com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5002223546936790315L, key3).get(null), key5);
                        Method errorMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5001429873750518453L, key3);
                        try {
                            errorMethod.invoke(this, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } finally {
                        onDone.run();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, (Consumer<Exception>) error -> {
                try {
                    long key3 = 114483311387488L;
                    long key4 = key3 ^ 0x5dfbd4789381L;
                    long key5 = key3 ^ 0x1e39758e1a8cL;
                    int modelObj = q.M();
                    ((Logger) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6845951350404796014L, key3).get(null)).error(error);
                    int flag = modelObj;
                    String message = error.getMessage();
                    boolean matches;
                    checked: {
                        plainMessage: {
                            try {
                                matches = error instanceof com.intellij.ide.f.T;
                                if (flag == 0) {
                                    break checked;
                                }
                                if (!matches) {
                                    break plainMessage;
                                }
                            } catch (IllegalArgumentException caught) {
                                throw a(caught);
                            }
                            com.intellij.ide.f.T failure = (com.intellij.ide.f.T) error;
                            try {
                                Object[] detailArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key4);
                                Method detailMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6712118212062941869L, key3);
                                String detail;
                                try {
                                    detail = (String) detailMethod.invoke(failure, detailArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                matches = StringUtil.isEmpty(detail);
                                if (flag == 0) {
                                    break checked;
                                }
                                if (matches) {
                                    break plainMessage;
                                }
                            } catch (IllegalArgumentException caught) {
                                throw a(caught);
                            }
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key4);
                            Method messageMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6712118212062941869L, key3);
                            try {
                                message = (String) messageMethod.invoke(failure, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        matches = error instanceof h;
                    }
                    com.intellij.ide.statistics.eventlog.MessageKind messageKind;
                    kindChosen: {
                        try {
                            if (matches) {
                                messageKind = (com.intellij.ide.statistics.eventlog.MessageKind) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6863226927599787384L,
                                        key3).get(null);
                                break kindChosen;
                            }
                        } catch (IllegalArgumentException caught) {
                            throw a(caught);
                        }
                        messageKind = (com.intellij.ide.statistics.eventlog.MessageKind) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6846094749822293828L, key3)
                                .get(null);
                    }
                    com.intellij.ide.statistics.eventlog.MessageKind kind = messageKind;
                    Object[] notifyArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(message, kind, key5);
                    Method notifyMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6846004488679796958L, key3);
                    try {
                        notifyMethod.invoke(this, notifyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    onDone.run();
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method runMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5572047341566628736L, key);
            try {
                runMethod.invoke(null, taskArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void M_5(long key) {
        try {
            long key1 = key ^ 0x669b515c61bL;
            long key2 = key ^ 0x2445bdf18615L;
            long key3 = key ^ 0x4e50baead54eL;
            long key4 = key ^ 0x5d1ea6835010L;
            long key5 = key ^ 0x76e0412056c7L;
            long key6 = key ^ 0x8413c32a211L;
            long key7 = key ^ 0x426425233c17L;
            long key8 = key ^ 0x520bb2ae0eecL;
            long key9 = key ^ 0x30408c9ac2b9L;
            long key10 = key ^ 0x704b8af16e65L;
            int key10Char = (int) (key10 >>> 48);
            int key10Short = (int) (key10 << 16 >>> 48);
            int key10Int = (int) (key10 << 32 >>> 32);
            int modelObj = q.M();
            Object[] contextArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key1);
            Method contextMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6407681185594599796L, key);
            com.intellij.ide.f.a foundContext;
            try {
                foundContext = (com.intellij.ide.f.a) contextMethod.invoke(null, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.f.a appContext = foundContext;
            Object[] buildSourceArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key2);
            Method buildSourceMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6407858789490010317L, key);
            Object buildSource;
            try {
                buildSource = buildSourceMethod.invoke(appContext, buildSourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key3);
            Method buildMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6358337586435691555L, key);
            int buildNumber;
            try {
                buildNumber = (Integer) buildMethod.invoke(buildSource, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String build = Integer.toString(buildNumber);
            Object sessionHolder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6486601847494383968L, key).get(this);
            Object[] infoArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key4);
            Method infoMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6593671238224450545L, key);
            com.intellij.ide.f.t info;
            int i;
            try {
                info = (com.intellij.ide.f.t) infoMethod.invoke(sessionHolder, infoArgs);
                i = modelObj;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String cmPluginIdentifier;
            resolved: {
                Object value;
                InvocationTargetException lookupFailure;
                skipLookup: {
                    lookup: {
                        nonNull: {
                            IllegalArgumentException checkError;
                            try {
                                value = info;
                                if (key <= 0L) {
                                    break skipLookup;
                                }
                                if (i == 0) {
                                    break lookup;
                                }
                                if (value != null) {
                                    break nonNull;
                                }
                            } catch (IllegalArgumentException caught) {
                                try {
                                    throw a(caught);
                                } catch (IllegalArgumentException rethrown) {
                                    checkError = rethrown;
                                    throw a(checkError);
                                }
                            }
                            try {
                                cmPluginIdentifier = null;
                                break resolved;
                            } catch (IllegalArgumentException caught) {
                                checkError = caught;
                            }
                            throw a(checkError);
                        }
                        value = info;
                    }
                    Object[] identifierArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key5);
                    Method identifierMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6407793704643130328L, key);
                    Object source = value;
                    try {
                        value = identifierMethod.invoke(source, identifierArgs);
                    } catch (InvocationTargetException e) {
                        lookupFailure = e;
                        throw lookupFailure.getTargetException();
                    }
                }
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    cmPluginIdentifier = (String) value;
                    break resolved;
                } catch (InvocationTargetException e) {
                    lookupFailure = e;
                }
                throw lookupFailure.getTargetException();
            }
            String pluginIdentifier = cmPluginIdentifier;
            Object detailsHolder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-6486712472417202300L, key).get(this);
            Object[] detailsArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key6);
            Method detailsMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6608536701711672701L, key);
            Object details;
            try {
                details = detailsMethod.invoke(detailsHolder, detailsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] descriptionArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key7);
            Method descriptionMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6599002445422161787L, key);
            String foundDescription;
            try {
                foundDescription = (String) descriptionMethod.invoke(details, descriptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String description = foundDescription;
            Object[] systemArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key8);
            Method systemMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6349454195489061501L, key);
            Object systemSource;
            try {
                systemSource = systemMethod.invoke(appContext, systemArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] systemInfoArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key9);
            Method systemInfoMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6603335754860796321L, key);
            Object systemInfo;
            try {
                systemInfo = systemInfoMethod.invoke(systemSource, systemInfoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) key10Char, (short) key10Short, pluginIdentifier, build, description, key10Int);
            Method linkMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-6614076728472946221L, key);
            String reportLink;
            try {
                reportLink = (String) linkMethod.invoke(systemInfo, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String link;
            try {
                link = reportLink;
                if (i != 0) {
                    if (link == null) {
                        return;
                    }
                    link = reportLink;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            BrowserUtil.browse(link);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void M(char c, short s, JComponent component, int i) {
        try {
            long key = (long) c << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            long key1 = key ^ 0x47eaa8f40715L;
            int key1Char = (int) (key1 >>> 48);
            int key1Short = (int) (key1 << 16 >>> 48);
            int key1Int = (int) (key1 << 32 >>> 32);
            Object eventLog = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3609632625125558193L, key).get(this);
            Object[] logArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) key1Char,
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-3614248284596315582L, key).get(null), (short) key1Short, key1Int);
            Method logMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3609491095455601851L, key);
            try {
                logMethod.invoke(eventLog, logArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HttpConfigurable.editConfigurable(component);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void M(char c, short s, int i, Consumer listener) {
        try {
            long key = (long) c << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            Object listeners = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(4721994622531991927L, key).get(this);
            Object[] addArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(listener);
            Method addMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4878409659911368042L, key);
            try {
                addMethod.invoke(listeners, addArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private V M_6(long key) throws com.intellij.ide.f.T {
        try {
            long key1 = key ^ 0x261bfbd4839dL;
            long key2 = key ^ 0x2494ceb2f1c6L;
            int key2Char = (int) (key2 >>> 48);
            int key2Short = (int) (key2 << 16 >>> 48);
            int key2Int = (int) (key2 << 32 >>> 32);
            long key3 = key ^ 0x2cee50030423L;
            long key4 = key ^ 0x1657e4e59130L;
            long key5 = key ^ 0x5f63157389aaL;
            long key6 = key ^ 0xce2e3f5182fL;
            int key6Char = (int) (key6 >>> 48);
            int key6Short = (int) (key6 << 16 >>> 48);
            int key6Int = (int) (key6 << 32 >>> 32);
            long key7 = key ^ 0x143cd4f2be5cL;
            int key7Char = (int) (key7 >>> 48);
            int key7Short = (int) (key7 << 16 >>> 48);
            int key7Int = (int) (key7 << 32 >>> 32);
            long key8 = key ^ 0x246e43978574L;
            int key8Char = (int) (key8 >>> 48);
            int key8Short = (int) (key8 << 16 >>> 48);
            int key8Int = (int) (key8 << 32 >>> 32);
            long key9 = key ^ 0x3b04f5b8c91eL;
            int key9Char = (int) (key9 >>> 48);
            int key9Short = (int) (key9 << 16 >>> 48);
            int key9Int = (int) (key9 << 32 >>> 32);
            long key10 = key ^ 0x3499881e0b44L;
            long key11 = key ^ 0x251be70305d9L;
            int modelObj = q.M();
            w self;
            rootOnly: {
                skipUpdate: {
                    try {
                        self = this;
                        if (modelObj == 0) {
                            break rootOnly;
                        }
                        Object sessionHolder = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8196051602633972673L, key).get(self);
                        Object[] typeArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key1);
                        Method typeMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8101326038380579985L, key);
                        com.intellij.ide.f.E.S sessionType;
                        try {
                            sessionType = (com.intellij.ide.f.E.S) typeMethod.invoke(sessionHolder, typeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (sessionType != (com.intellij.ide.f.E.S) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8099199184704292223L, key)
                                .get(null)) {
                            break skipUpdate;
                        }
                    } catch (com.intellij.ide.f.T failure) {
                        throw a(failure);
                    }
                    Object[] findArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) key2Char, (short) key2Short, key2Int,
                            com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8196090770022380261L, key).get(this));
                    Method findMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8196525019685374300L, key);
                    Mu updateNode;
                    try {
                        updateNode = (Mu) findMethod.invoke(null, findArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    try {
                        if (updateNode == null) {
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key3,
                                    a(1503110760 - (char) -22145, -1502979690 + -(char) -8914, (int) key), new Object[0]);
                            Method messageMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8306497081444858303L, key);
                            String errorMessage;
                            try {
                                errorMessage = (String) messageMethod.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new h(errorMessage, key4);
                        }
                    } catch (com.intellij.ide.f.T failure) {
                        throw a(failure);
                    }
                    Object sessionSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8196051602633972673L, key).get(this);
                    Object[] settingsArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key5);
                    Method settingsMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8074226529919749832L, key);
                    com.intellij.ide.dialogs.Mu settings;
                    try {
                        settings = (com.intellij.ide.dialogs.Mu) settingsMethod.invoke(sessionSource, settingsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    com.intellij.ide.f.M.O option = (com.intellij.ide.f.M.O) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8336847337708358937L,
                            key).get(null);
                    Object[] listArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
                    Method listMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8323037355688114337L, key);
                    List list;
                    try {
                        list = (List) listMethod.invoke(null, listArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] applyArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) key7Char,
                            new com.intellij.ide.f.M.R(settings, option, list, (char) key6Char, (short) key6Short, key6Int), (short) key7Short, key7Int);
                    Method applyMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8337271892217397048L, key);
                    try {
                        applyMethod.invoke(updateNode, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] snapshotArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) key8Char, (short) key8Short, key8Int);
                    Method snapshotMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8337214011607276286L, key);
                    sn snapshot;
                    try {
                        snapshot = (sn) snapshotMethod.invoke(updateNode, snapshotArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return new V(updateNode, snapshot);
                }
                self = this;
            }
            Object[] rootArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) key9Char, (short) key9Short, key9Int,
                    com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-8196090770022380261L, key).get(self));
            Method rootMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8196438917090295297L, key);
            Mh rootNode;
            try {
                rootNode = (Mh) rootMethod.invoke(null, rootArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object value;
            InvocationTargetException invocationError;
            converted: {
                adjusted: {
                    present: {
                        com.intellij.ide.f.T failure;
                        try {
                            if (false) {
                                throw (com.intellij.ide.f.T) null;
                            }
                            value = rootNode;
                            if (key <= 0L) {
                                break converted;
                            }
                            if (modelObj == 0) {
                                break adjusted;
                            }
                            if (value != null) {
                                break present;
                            }
                        } catch (com.intellij.ide.f.T caught) {
                            try {
                                throw a(caught);
                            } catch (com.intellij.ide.f.T rethrown) {
                                failure = rethrown;
                                throw a(failure);
                            }
                        }
                        try {
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key3,
                                    a(1503110760 - (char) -22146, -1503110760 - -(char) -11640, (int) key), new Object[0]);
                            Method messageMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8306497081444858303L, key);
                            String errorMessage;
                            try {
                                errorMessage = (String) messageMethod.invoke(null, messageArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            throw new h(errorMessage, key4);
                        } catch (com.intellij.ide.f.T caught) {
                            failure = caught;
                        }
                        throw a(failure);
                    }
                    Object[] currentArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key10);
                    Method currentMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8337139127905644590L, key);
                    Object current;
                    try {
                        current = currentMethod.invoke(rootNode, currentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] setArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key11, current);
                    Method setMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8335600507381631982L, key);
                    try {
                        setMethod.invoke(rootNode, setArgs);
                        value = rootNode;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] modelArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
                Method modelMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-8335732423971092471L, key);
                Object source = value;
                try {
                    value = modelMethod.invoke(source, modelArgs);
                } catch (InvocationTargetException e) {
                    invocationError = e;
                    throw invocationError.getTargetException();
                }
            }
            M model;
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                model = (M) value;
            } catch (InvocationTargetException e) {
                invocationError = e;
                throw invocationError.getTargetException();
            }
            return new V(rootNode, model);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void M(String s, com.intellij.ide.statistics.eventlog.MessageKind messageKind, long key) {
        try {
            long key1 = key ^ 0x215f9a699474L;
            int key1Char = (int) (key1 >>> 48);
            int key1Short = (int) (key1 << 16 >>> 48);
            int key1Int = (int) (key1 << 32 >>> 32);
            Object notifier = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5022573189396328469L, key).get(this);
            Object[] kindArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(messageKind, (char) key1Char, (short) key1Short, key1Int);
            Method kindMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5021989340753520207L, key);
            try {
                kindMethod.invoke(notifier, kindArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ((List) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(-5010367124558642553L, key).get(this))
                    .forEach((Consumer<Consumer>) listener -> {
                try {
                    long listenerKey = 67082290806591L;
                    Object[] acceptArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(s);
                    Method acceptMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4488767688329593574L, listenerKey);
                    try {
                        acceptMethod.invoke(listener, acceptArgs);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Mu M(char c, short s, int i, com.intellij.ide.f.j.b applicationHost) {
        try {
            long key = (long) c << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            long key1 = key ^ 0x2ea841708a6dL;
            long key2 = key ^ 0x66e3732b5484L;
            Object[] rootArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key1);
            Method rootMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(9080348970514396786L, key);
            Object root;
            try {
                root = rootMethod.invoke(applicationHost, rootArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nodeArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(root, key2);
            Method nodeMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(9093432705464668184L, key);
            Object findedNode;
            try {
                findedNode = nodeMethod.invoke(applicationHost, nodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] childrenArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
            Method childrenMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(9065095426013824784L, key);
            Object children;
            try {
                children = childrenMethod.invoke(findedNode, childrenArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((Predicate<com.intellij.ide.f.B>) it -> it instanceof Mu);
            Method filterMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(9064906792821182354L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(children, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((Function<com.intellij.ide.f.B, Mu>) it -> (Mu) it);
            Method mapMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(9069371189110046013L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
            Method firstMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(9189321343323184210L, key);
            Object first;
            try {
                first = firstMethod.invoke(mapped, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(null);
            Method fallbackMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(9154117409988076438L, key);
            Object found;
            try {
                found = fallbackMethod.invoke(first, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Mu) found;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Mh M_7(char c, short s, int i, com.intellij.ide.f.j.b applicationHost) {
        try {
            long key = (long) c << 48 | (long) s << 48 >>> 16 | (long) i << 32 >>> 32;
            long key1 = key ^ 0x31387a7ab2b5L;
            long key2 = key ^ 0x797348216c5cL;
            Object[] rootArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(key1);
            Method rootMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5105954803319705258L, key);
            Object root;
            try {
                root = rootMethod.invoke(applicationHost, rootArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nodeArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(root, key2);
            Method nodeMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5109970729176017088L, key);
            Object findedNode;
            try {
                findedNode = nodeMethod.invoke(applicationHost, nodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] childrenArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
            Method childrenMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4978078283525046216L, key);
            Object children;
            try {
                children = childrenMethod.invoke(findedNode, childrenArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((Predicate<com.intellij.ide.f.B>) it -> it instanceof Mh);
            Method filterMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4977914800386078538L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(children, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((Function<com.intellij.ide.f.B, Mh>) it -> (Mh) it);
            Method mapMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4973379831339861477L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
            Method firstMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5142856250949346442L, key);
            Object first;
            try {
                first = firstMethod.invoke(mapped, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(null);
            Method fallbackMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5175175662901975886L, key);
            Object found;
            try {
                found = fallbackMethod.invoke(first, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Mh) found;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Runs the task in the background and hands its result or failure to the matching consumer on the EDT.
    private static void M(Callable callable, long key, Consumer consumer, Consumer errorConsumer) {
        try {
            Application application = ApplicationManager.getApplication();
            Object[] taskArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((Runnable) () -> {
                try {
                    long taskKey = 4274599392818L;
                    try {
                        Object[] callArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack();
                        Method callMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(8471376708311022748L, taskKey);
                        Object result;
                        try {
                            result = callMethod.invoke(callable, callArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long resultKey = 97625179941971L;
                                Object[] acceptArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(result);
                                Method acceptMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1358068766837714550L, resultKey);
                                try {
                                    acceptMethod.invoke(consumer, acceptArgs);
                                    return;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw rethrow(thrown);
                            }
                        });
                    } catch (Exception failure) {
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long errorKey = 47313611189142L;
                                Object[] acceptArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(failure);
                                Method acceptMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-1521556534209620401L, errorKey);
                                try {
                                    acceptMethod.invoke(errorConsumer, acceptArgs);
                                    return;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw rethrow(thrown);
                            }
                        });
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method executeMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(4554496957838946408L, key);
            try {
                executeMethod.invoke(application, taskArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Exception a(Exception e) {
        return e;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String a(int id, int mask, int key) {
        
        int index = (id ^ key ^ 0x7131) & 0xFFFF;
        if (b[index] == null) {
            char[] data = a[index].toCharArray();
            int t = 0;
            switch (data[0] & 0xFF) {
                case 0 -> t = 22;
                case 1 -> t = 87;
                case 2 -> t = 98;
                case 3 -> t = 252;
                case 4 -> t = 190;
                case 5 -> t = 177;
                case 6 -> t = 66;
                case 7 -> t = 77;
                case 8 -> t = 32;
                case 9 -> t = 41;
                case 10 -> t = 245;
                case 11 -> t = 6;
                case 12 -> t = 68;
                case 13 -> t = 96;
                case 14 -> t = 219;
                case 15 -> t = 191;
                case 16 -> t = 162;
                case 17 -> t = 242;
                case 18 -> t = 16;
                case 19 -> t = 57;
                case 20 -> t = 109;
                case 21 -> t = 185;
                case 22 -> t = 88;
                case 23 -> t = 79;
                case 24 -> t = 55;
                case 25 -> t = 70;
                case 26 -> t = 182;
                case 27 -> t = 183;
                case 28 -> t = 74;
                case 29 -> t = 30;
                case 30 -> t = 163;
                case 31 -> t = 126;
                case 32 -> t = 42;
                case 33 -> t = 236;
                case 34 -> t = 49;
                case 35 -> t = 226;
                case 36 -> t = 92;
                case 37 -> t = 211;
                case 38 -> t = 114;
                case 39 -> t = 132;
                case 40 -> t = 155;
                case 41 -> t = 216;
                case 42 -> t = 25;
                case 43 -> t = 101;
                case 44 -> t = 85;
                case 45 -> t = 174;
                case 46 -> t = 244;
                case 47 -> t = 61;
                case 48 -> t = 147;
                case 49 -> t = 243;
                case 50 -> t = 246;
                case 51 -> t = 167;
                case 52 -> t = 40;
                case 53 -> t = 37;
                case 54 -> t = 47;
                case 55 -> t = 230;
                case 56 -> t = 189;
                case 57 -> t = 35;
                case 58 -> t = 194;
                case 59 -> t = 204;
                case 60 -> t = 24;
                case 61 -> t = 223;
                case 62 -> t = 28;
                case 63 -> t = 186;
                case 64 -> t = 100;
                case 65 -> t = 175;
                case 66 -> t = 224;
                case 67 -> t = 154;
                case 68 -> t = 218;
                case 69 -> t = 105;
                case 70 -> t = 17;
                case 71 -> t = 178;
                case 72 -> t = 222;
                case 73 -> t = 62;
                case 74 -> t = 44;
                case 75 -> t = 220;
                case 76 -> t = 121;
                case 77 -> t = 143;
                case 78 -> t = 11;
                case 79 -> t = 19;
                case 80 -> t = 197;
                case 81 -> t = 201;
                case 82 -> t = 153;
                case 83 -> t = 235;
                case 84 -> t = 228;
                case 85 -> t = 81;
                case 86 -> t = 94;
                case 87 -> t = 188;
                case 88 -> t = 107;
                case 89 -> t = 76;
                case 90 -> t = 157;
                case 91 -> t = 168;
                case 92 -> t = 221;
                case 93 -> t = 3;
                case 94 -> t = 199;
                case 95 -> t = 67;
                case 96 -> t = 48;
                case 97 -> t = 82;
                case 98 -> t = 97;
                case 99 -> t = 130;
                case 100 -> t = 144;
                case 101 -> t = 208;
                case 102 -> t = 122;
                case 103 -> t = 250;
                case 104 -> t = 240;
                case 105 -> t = 91;
                case 106 -> t = 180;
                case 107 -> t = 72;
                case 108 -> t = 75;
                case 109 -> t = 27;
                case 110 -> t = 241;
                case 111 -> t = 193;
                case 112 -> t = 225;
                case 113 -> t = 179;
                case 114 -> t = 140;
                case 115 -> t = 172;
                case 116 -> t = 160;
                case 117 -> t = 50;
                case 118 -> t = 7;
                case 119 -> t = 123;
                case 120 -> t = 128;
                case 121 -> t = 33;
                case 122 -> t = 90;
                case 123 -> t = 138;
                case 124 -> t = 129;
                case 125 -> t = 203;
                case 126 -> t = 217;
                case 127 -> t = 103;
                case 128 -> t = 133;
                case 129 -> t = 156;
                case 130 -> t = 159;
                case 131 -> t = 195;
                case 132 -> t = 5;
                case 133 -> t = 71;
                case 134 -> t = 99;
                case 135 -> t = 78;
                case 136 -> t = 21;
                case 137 -> t = 192;
                case 138 -> t = 84;
                case 139 -> t = 104;
                case 140 -> t = 111;
                case 141 -> t = 231;
                case 142 -> t = 148;
                case 143 -> t = 60;
                case 144 -> t = 131;
                case 145 -> t = 158;
                case 146 -> t = 106;
                case 147 -> t = 112;
                case 148 -> t = 215;
                case 149 -> t = 202;
                case 150 -> t = 151;
                case 151 -> t = 206;
                case 152 -> t = 142;
                case 153 -> t = 251;
                case 154 -> t = 12;
                case 155 -> t = 134;
                case 156 -> t = 196;
                case 157 -> t = 135;
                case 158 -> t = 229;
                case 159 -> t = 232;
                case 160 -> t = 58;
                case 161 -> t = 56;
                case 162 -> t = 115;
                case 163 -> t = 45;
                case 164 -> t = 169;
                case 165 -> t = 184;
                case 166 -> t = 247;
                case 167 -> t = 214;
                case 168 -> t = 63;
                case 169 -> t = 187;
                case 170 -> t = 110;
                case 171 -> t = 139;
                case 172 -> t = 255;
                case 173 -> t = 141;
                case 174 -> t = 249;
                case 175 -> t = 150;
                case 176 -> t = 54;
                case 177 -> t = 2;
                case 178 -> t = 124;
                case 179 -> t = 9;
                case 180 -> t = 118;
                case 181 -> t = 29;
                case 182 -> t = 205;
                case 183 -> t = 0;
                case 184 -> t = 46;
                case 185 -> t = 95;
                case 186 -> t = 14;
                case 187 -> t = 200;
                case 188 -> t = 237;
                case 189 -> t = 253;
                case 190 -> t = 161;
                case 191 -> t = 59;
                case 192 -> t = 233;
                case 193 -> t = 145;
                case 194 -> t = 149;
                case 195 -> t = 176;
                case 196 -> t = 89;
                case 197 -> t = 31;
                case 198 -> t = 136;
                case 199 -> t = 73;
                case 200 -> t = 137;
                case 201 -> t = 52;
                case 202 -> t = 152;
                case 203 -> t = 181;
                case 204 -> t = 93;
                case 205 -> t = 64;
                case 206 -> t = 120;
                case 207 -> t = 86;
                case 208 -> t = 198;
                case 209 -> t = 209;
                case 210 -> t = 248;
                case 211 -> t = 254;
                case 212 -> t = 13;
                case 213 -> t = 102;
                case 214 -> t = 15;
                case 215 -> t = 39;
                case 216 -> t = 18;
                case 217 -> t = 4;
                case 218 -> t = 65;
                case 219 -> t = 1;
                case 220 -> t = 51;
                case 221 -> t = 213;
                case 222 -> t = 8;
                case 223 -> t = 125;
                case 224 -> t = 207;
                case 225 -> t = 43;
                case 226 -> t = 212;
                case 227 -> t = 119;
                case 228 -> t = 238;
                case 229 -> t = 113;
                case 230 -> t = 171;
                case 231 -> t = 80;
                case 232 -> t = 83;
                case 233 -> t = 108;
                case 234 -> t = 165;
                case 235 -> t = 166;
                case 236 -> t = 116;
                case 237 -> t = 23;
                case 238 -> t = 210;
                case 239 -> t = 69;
                case 240 -> t = 53;
                case 241 -> t = 26;
                case 242 -> t = 170;
                case 243 -> t = 34;
                case 244 -> t = 38;
                case 245 -> t = 239;
                case 246 -> t = 127;
                case 247 -> t = 10;
                case 248 -> t = 117;
                case 249 -> t = 173;
                case 250 -> t = 164;
                case 251 -> t = 146;
                case 252 -> t = 20;
                case 253 -> t = 36;
                case 254 -> t = 234;
                case 255 -> t = 227;
            }

            int indexT = (mask ^ key) & 0xFF;
            int indexT2 = ((mask ^ key) & 0xFFFF) >>> 8;

            int result1 = indexT - t;
            int result2 = indexT2 - t;

            if (result1 < 0) {
                result1 += 256;
            }

            if (result2 < 0) {
                result2 += 256;
            }

            int sparksCount = 0;
            for (int pos = 0; pos < data.length; pos++, sparksCount++) {
                int parity = sparksCount % 2;
                if (parity == 0) {
                    data[pos] = (char) (data[pos] ^ result1);
                    result1 = (((result1 >>> 3) | (result1 << 5)) ^ data[pos]) & 255;
                } else {
                    data[pos] = (char) (data[pos] ^ result2);
                    result2 = (((result2 >>> 3) | (result2 << 5)) ^ data[pos]) & 255;
                }
            }
            b[index] = new String(data).intern();
        }
        return b[index];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
