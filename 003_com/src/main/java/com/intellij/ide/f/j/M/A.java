package com.intellij.ide.dialogs.M;

import com.intellij.ide.frontend.ui.M0;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class A extends F<M0> {
    @NotNull
    private final com.intellij.ide.f.j.m W;
    @NotNull
    private final com.intellij.ide.f.C q;
    private static final String[] strings;
    private static final String[] cache;

    static {
        String[] table = new String[11];
        int index = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\r';
        int position = -1;
        int base = 65;
        boolean lastPart = false;
        // Entries are stored back to back, each one prefixed by its length
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int charIndex = 0;
            do {
                int mask;
                switch (charIndex % 7) {
                    case 0:
                        mask = 98;
                        break;
                    case 1:
                        mask = 122;
                        break;
                    case 2:
                        mask = 99;
                        break;
                    case 3:
                        mask = 88;
                        break;
                    case 4:
                        mask = 68;
                        break;
                    case 5:
                        mask = 104;
                        break;
                    default:
                        mask = 103;
                        break;
                }
                chars[charIndex] = (char) (chars[charIndex] ^ (base ^ mask));
                charIndex++;
            } while (charIndex < chars.length);
            table[index++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            // The remaining entries come from a second packed string with another base
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            base = 97;
            lastPart = true;
        }
        strings = table;
        cache = new String[11];
    }

    A(@NotNull M0 host, @NotNull char keyHigh, short keyMid, int keyLow, @NotNull com.intellij.ide.f.j.m resolver) {
        super(((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x1457c3b9a2ccL, host);
        long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        long providerKey = key ^ 0x113892c94e0aL;
        long builderKey = key ^ 0x455a957286fdL;
        try {
            W = resolver;
            Object[] providerArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(providerKey);
            Method providerMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3387341029248245405L, key);
            Object provider;
            try {
                provider = providerMethod.invoke(null, providerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] builderArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(builderKey);
            Method builderMethod = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(3455143126104952210L, key);
            com.intellij.ide.f.C builder;
            try {
                builder = (com.intellij.ide.f.C) builderMethod.invoke(provider, builderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            q = builder;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    @NotNull
    JPanel M_6(char keyHigh, short keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long panelKey = key ^ 0x1d54479c5c23L;
            long listenerKey = key ^ 0x54e78f1ab50cL;
            Object[] panelArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(panelKey);
            Method createPanel = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1151401500961826598L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) createPanel.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                M0 stateModel = (M0) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1151623725598400366L, key).get(this);
                Object[] stateArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1084302014704457956L,
                        key).get(null), listenerKey, (Consumer<com.intellij.ide.f.j.f.a>) state -> {
                    try {
                        long lambdaKey = 112193452224594L;
                        Object[] rebuildArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(panel, lambdaKey ^ 0x27e90d14d7eaL);
                        Method rebuild = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-5500705961834467504L, lambdaKey);
                        try {
                            rebuild.invoke(this, rebuildArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrowUnchecked(thrown);
                    }
                });
                Method addStateListener = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1082420231470973012L, key);
                try {
                    addStateListener.invoke(stateModel, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                M0 targetModel = (M0) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1151623725598400366L, key).get(this);
                Object[] targetArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1088428584365032107L,
                        key).get(null), listenerKey, (Consumer<com.intellij.ide.f.t>) target -> {
                    try {
                        long lambdaKey = 92576036665685L;
                        Object[] rebuildArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(panel, lambdaKey ^ 0x15d1960edeedL);
                        Method rebuild = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-4994875532670556585L, lambdaKey);
                        try {
                            rebuild.invoke(this, rebuildArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrowUnchecked(thrown);
                    }
                });
                Method addTargetListener = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1082420231470973012L, key);
                try {
                    addTargetListener.invoke(targetModel, targetArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                M0 flagModel = (M0) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1151623725598400366L, key).get(this);
                Object[] flagArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1046979613410084326L,
                        key).get(null), listenerKey, (Consumer<Boolean>) enabled -> {
                    try {
                        long lambdaKey = 36512459086279L;
                        Object[] rebuildArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(panel, lambdaKey ^ 0x60d627ee3e7fL);
                        Method rebuild = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(6502307452657157829L, lambdaKey);
                        try {
                            rebuild.invoke(this, rebuildArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrowUnchecked(thrown);
                    }
                });
                Method addFlagListener = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1082420231470973012L, key);
                try {
                    addFlagListener.invoke(flagModel, flagArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return panel;
            } catch (IllegalArgumentException e) {
                throw checkArgument(e);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private void M(@NotNull JPanel panel, long key) {
        try {
            long readKey = key ^ 0x460e719752c1L;
            long cellKey = key ^ 0x56f596a28beeL;
            long pageKey = key ^ 0x3c32f07ec9b8L;
            int pageHigh = (int) (pageKey >>> 48);
            int pageMid = (int) (pageKey << 16 >>> 48);
            int pageLow = (int) (pageKey << 32 >>> 32);
            long sectionKey = key ^ 0x27573789f37cL;
            long fontKey = key ^ 0x32bc77868392L;
            int fontHigh = (int) (fontKey >>> 48);
            int fontMid = (int) (fontKey << 16 >>> 48);
            int fontLow = (int) (fontKey << 32 >>> 32);
            long styleKey = key ^ 0x6026497a720cL;
            int styleHigh = (int) (styleKey >>> 48);
            int styleMid = (int) (styleKey << 16 >>> 48);
            int styleLow = (int) (styleKey << 32 >>> 32);
            long stepKey = key ^ 0x2b091e6df150L;
            long componentKey = key ^ 0x2beac97c76d8L;
            long firstTextKey = key ^ 0x34f329e0c607L;
            long buttonKey = key ^ 0x251ceed9efc9L;
            int buttonHigh = (int) (buttonKey >>> 48);
            int buttonMid = (int) (buttonKey << 16 >>> 48);
            int buttonLow = (int) (buttonKey << 32 >>> 32);
            long secondTextKey = key ^ 0x1d256a7bf476L;
            int secondTextHigh = (int) (secondTextKey >>> 48);
            int secondTextMid = (int) (secondTextKey << 16 >>> 48);
            int secondTextLow = (int) (secondTextKey << 32 >>> 32);
            int flag = f.M();
            Object stateValue;
            if (flag != 0) {
                stateValue = panel;
            } else {
                M0 stateModel = (M0) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7286955467518916021L, key).get(this);
                Object[] stateArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7338371645084103231L,
                        key).get(null), readKey);
                Method readState = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7339757800814182069L, key);
                try {
                    stateValue = readState.invoke(stateModel, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            com.intellij.ide.f.j.f.a state = (com.intellij.ide.f.j.f.a) stateValue;
            M0 targetModel = (M0) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7286955467518916021L, key).get(this);
            Object[] targetArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7332410814052165744L, key)
                    .get(null), readKey);
            Method readTarget = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7339757800814182069L, key);
            Object targetValue;
            try {
                targetValue = readTarget.invoke(targetModel, targetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.f.t target = (com.intellij.ide.f.t) targetValue;
            M0 flagModel = (M0) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7286955467518916021L, key).get(this);
            Object[] flagArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7231807554883956541L,
                    key).get(null), readKey);
            Method readFlag = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7339757800814182069L, key);
            Object flagValue;
            try {
                flagValue = readFlag.invoke(flagModel, flagArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Boolean enabled = (Boolean) flagValue;
            Object[] cellArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(cellKey);
            Method readCell = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7338581849365375586L, key);
            Object cellValue;
            try {
                cellValue = readCell.invoke(state, cellArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.M.j.M cell = (com.intellij.M.j.M) cellValue;
            if (flag == 0) {
                if (cell == null) {
                    return;
                }
                panel.removeAll();
            }
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            P page = new P((com.intellij.ide.f.j.m) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7224389558274151702L, key).get(this),
                    (char) pageHigh, (short) pageMid, pageLow);
            Object[] sectionArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(target, sectionKey);
            Method createSection = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7257928919170860057L, key);
            Object section;
            try {
                section = createSection.invoke(page, sectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fontArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) fontHigh, JBFont.regular().biggerOn(7.0F), (short) fontMid,
                    fontLow);
            Method applyFont = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7224584426667930942L, key);
            Object withFont;
            try {
                withFont = applyFont.invoke(section, fontArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] styleArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) styleHigh, (short) styleMid, styleLow);
            Method applyStyle = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7224540512908019008L, key);
            Object withStyle;
            try {
                withStyle = applyStyle.invoke(withFont, styleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] stepArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(stepKey);
            Method applyStep = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7224757100844469827L, key);
            Object configured;
            try {
                configured = applyStep.invoke(withStyle, stepArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] componentArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(cell, true, componentKey);
            Method createComponent = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7257753837907380534L, key);
            JComponent component;
            try {
                component = (JComponent) createComponent.invoke(configured, componentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            horizontalGroup.addComponent(component);
            verticalGroup.addComponent(component).addGap(JBUI.scale(18));
            int showButtons = flag;
            if (key > 0L) {
                if (showButtons != 0) {
                    return;
                }
                showButtons = enabled.booleanValue() ? 1 : 0;
            }
            if (showButtons != 0) {
                Object firstTextSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7224188327793263411L, key).get(this);
                Object[] firstTextArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(target, firstTextKey);
                Method readFirstText = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7375221745145945809L, key);
                Object firstText;
                try {
                    firstText = readFirstText.invoke(firstTextSource, firstTextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] firstButtonArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(firstText, (char) buttonHigh, (short) buttonMid, buttonLow);
                Method createFirstButton = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7243128173435401392L, key);
                JButton firstButton;
                try {
                    firstButton = (JButton) createFirstButton.invoke(this, firstButtonArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                firstButton.addActionListener(event -> {
                    try {
                        long actionKey = 57873406642944L;
                        long callKey = actionKey ^ 0x7d58d5b20570L;
                        M0 actionModel = (M0) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(5302990908086491405L, actionKey).get(this);
                        Object[] actionArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(callKey);
                        Method action = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(5258906711862471371L, actionKey);
                        try {
                            action.invoke(actionModel, actionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrowUnchecked(thrown);
                    }
                });
                Object secondTextSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(7224188327793263411L, key).get(this);
                Object[] secondTextArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(target, (char) secondTextHigh, (short) secondTextMid,
                        secondTextLow);
                Method readSecondText = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7375397437426691312L, key);
                Object secondText;
                try {
                    secondText = readSecondText.invoke(secondTextSource, secondTextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondButtonArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(secondText, (char) buttonHigh, (short) buttonMid, buttonLow);
                Method createSecondButton = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(7243128173435401392L, key);
                JButton secondButton;
                try {
                    secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                secondButton.addActionListener(event -> {
                    try {
                        long actionKey = 12724926795756L;
                        long confirmKey = actionKey ^ 0x67ef04efd864L;
                        Object[] confirmArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) (int) (confirmKey >>> 48),
                                (short) (int) (confirmKey << 16 >>> 48), target, (int) (confirmKey << 32 >>> 32));
                        Method confirm = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(-3740321577162277178L, actionKey);
                        try {
                            confirm.invoke(this, confirmArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw rethrowUnchecked(thrown);
                    }
                });
                horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(firstButton).addGap(JBUI.scale(16))
                        .addComponent(secondButton));
                verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(firstButton)
                        .addComponent(secondButton));
            }
            panel.revalidate();
            panel.repaint();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private void M(@Nullable char keyHigh, short keyMid, @Nullable com.intellij.ide.f.t target, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long modelKey = key ^ 0x6b90aa0c22f1L;
            long yesKey = key ^ 0x56240dc2e1bcL;
            int yesHigh = (int) (yesKey >>> 48);
            int yesMid = (int) (yesKey << 16 >>> 48);
            int yesLow = (int) (yesKey << 32 >>> 32);
            long noKey = key ^ 0x656efa3bf527L;
            long titleKey = key ^ 0x3e9e130da18dL;
            long messageKey = key ^ 0x15e0a1c3c7b6L;
            long fallbackYesKey = key ^ 0x30bbb1e08446L;
            int fallbackYesHigh = (int) (fallbackYesKey >>> 48);
            int fallbackYesMid = (int) (fallbackYesKey << 16 >>> 48);
            int fallbackYesLow = (int) (fallbackYesKey << 32 >>> 32);
            long fallbackNoKey = key ^ 0x4dadcdc79e76L;
            long confirmKey = key ^ 0x3211266635c2L;
            M0 model = (M0) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1517813117568238981L, key).get(this);
            Object[] modelArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1518006421991280548L, key)
                    .get(null), modelKey);
            Method readModel = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1579676378045156997L, key);
            Object modelResult;
            try {
                modelResult = readModel.invoke(model, modelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String modelValue = (String) modelResult;
            Object yesSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1473051585998189315L, key).get(this);
            Object[] yesArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack((char) yesHigh, (short) yesMid, target, yesLow);
            Method readYes = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1472987381823023770L, key);
            String yesCandidate;
            try {
                yesCandidate = (String) readYes.invoke(yesSource, yesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int flag = f.M();
            Object noSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1473051585998189315L, key).get(this);
            Object[] noArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(noKey, target);
            Method readNo = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1473206667247750214L, key);
            String noCandidate;
            try {
                noCandidate = (String) readNo.invoke(noSource, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object titleSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1473051585998189315L, key).get(this);
            Object[] titleArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(titleKey, target);
            Method readTitle = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1615490223394866092L, key);
            String title;
            try {
                title = (String) readTitle.invoke(titleSource, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object messageSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1473051585998189315L, key).get(this);
            Object[] messageArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(target, modelValue, messageKey);
            Method readMessage = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1615451636757121303L, key);
            String message;
            try {
                message = (String) readMessage.invoke(messageSource, messageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            MessageDialogBuilder.YesNo dialog = MessageDialogBuilder.yesNo(title, message);
            String yesText;
            if (flag != 0 || yesCandidate != null) {
                yesText = yesCandidate;
            } else {
                Object fallbackYesSource = com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1473051585998189315L, key).get(this);
                Object[] fallbackYesArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(target, (char) fallbackYesHigh, (short) fallbackYesMid,
                        fallbackYesLow);
                Method readFallbackYes = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1615245778773580992L, key);
                try {
                    yesText = (String) readFallbackYes.invoke(fallbackYesSource, fallbackYesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            MessageDialogBuilder.YesNo withYes = dialog.yesText(yesText);
            String noText;
            if (flag != 0 || noCandidate != null) {
                noText = noCandidate;
            } else {
                Object[] fallbackNoArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(fallbackNoKey,
                        decodeString(-1001243730 - 2238, 1001243730 - 17366, (int) key), new Object[0]);
                Method readFallbackNo = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1651701389319838740L, key);
                try {
                    noText = (String) readFallbackNo.invoke(null, fallbackNoArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                MessageDialogBuilder.YesNo withNo = withYes.noText(noText);
                if (keyHigh >= '\0' && withNo.ask(this)) {
                    M0 confirmModel = (M0) com.jetbrains.codeWithMe.model.ArgPacker.resolveField(1517813117568238981L, key).get(this);
                    Object[] confirmArgs = com.jetbrains.codeWithMe.model.ArgPacker.pack(confirmKey);
                    Method confirm = com.jetbrains.codeWithMe.model.ArgPacker.resolveMethod(1473101428860956333L, key);
                    try {
                        confirm.invoke(confirmModel, confirmArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw checkArgument(e);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private static IllegalArgumentException checkArgument(IllegalArgumentException e) {
        return e;
    }

    // Decodes an entry of the string table once and caches the result
    private static String decodeString(int key1, int key2, int key3) {
        int index = (key1 ^ key3 ^ 0x2578) & 0xffff;
        if (cache[index] == null) {
            char[] chars = strings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 118; break;
                case 1: shift = 164; break;
                case 2: shift = 26; break;
                case 3: shift = 171; break;
                case 4: shift = 47; break;
                case 5: shift = 150; break;
                case 6: shift = 186; break;
                case 7: shift = 43; break;
                case 8: shift = 228; break;
                case 9: shift = 103; break;
                case 10: shift = 196; break;
                case 11: shift = 162; break;
                case 12: shift = 154; break;
                case 13: shift = 193; break;
                case 14: shift = 27; break;
                case 15: shift = 233; break;
                case 16: shift = 35; break;
                case 17: shift = 191; break;
                case 18: shift = 160; break;
                case 19: shift = 208; break;
                case 20: shift = 142; break;
                case 21: shift = 221; break;
                case 22: shift = 218; break;
                case 23: shift = 141; break;
                case 24: shift = 3; break;
                case 25: shift = 114; break;
                case 26: shift = 100; break;
                case 27: shift = 139; break;
                case 28: shift = 5; break;
                case 29: shift = 30; break;
                case 30: shift = 117; break;
                case 31: shift = 206; break;
                case 32: shift = 16; break;
                case 33: shift = 111; break;
                case 34: shift = 217; break;
                case 35: shift = 99; break;
                case 36: shift = 255; break;
                case 37: shift = 169; break;
                case 38: shift = 106; break;
                case 39: shift = 101; break;
                case 40: shift = 70; break;
                case 41: shift = 204; break;
                case 42: shift = 192; break;
                case 43: shift = 61; break;
                case 44: shift = 215; break;
                case 45: shift = 83; break;
                case 46: shift = 10; break;
                case 47: shift = 75; break;
                case 48: shift = 20; break;
                case 49: shift = 116; break;
                case 50: shift = 88; break;
                case 51: shift = 226; break;
                case 52: shift = 190; break;
                case 53: shift = 211; break;
                case 54: shift = 229; break;
                case 55: shift = 133; break;
                case 56: shift = 250; break;
                case 57: shift = 129; break;
                case 58: shift = 175; break;
                case 59: shift = 210; break;
                case 60: shift = 44; break;
                case 61: shift = 168; break;
                case 62: shift = 102; break;
                case 63: shift = 72; break;
                case 64: shift = 17; break;
                case 65: shift = 71; break;
                case 66: shift = 239; break;
                case 67: shift = 238; break;
                case 68: shift = 184; break;
                case 69: shift = 231; break;
                case 70: shift = 120; break;
                case 71: shift = 82; break;
                case 72: shift = 253; break;
                case 73: shift = 132; break;
                case 74: shift = 209; break;
                case 75: shift = 178; break;
                case 76: shift = 96; break;
                case 77: shift = 242; break;
                case 78: shift = 124; break;
                case 79: shift = 198; break;
                case 80: shift = 66; break;
                case 81: shift = 28; break;
                case 82: shift = 55; break;
                case 83: shift = 249; break;
                case 84: shift = 127; break;
                case 85: shift = 134; break;
                case 86: shift = 126; break;
                case 87: shift = 251; break;
                case 88: shift = 112; break;
                case 89: shift = 109; break;
                case 90: shift = 98; break;
                case 91: shift = 4; break;
                case 92: shift = 23; break;
                case 93: shift = 79; break;
                case 94: shift = 93; break;
                case 95: shift = 247; break;
                case 96: shift = 41; break;
                case 97: shift = 65; break;
                case 98: shift = 128; break;
                case 99: shift = 140; break;
                case 100: shift = 187; break;
                case 101: shift = 147; break;
                case 102: shift = 174; break;
                case 103: shift = 81; break;
                case 104: shift = 203; break;
                case 105: shift = 158; break;
                case 106: shift = 244; break;
                case 107: shift = 60; break;
                case 108: shift = 9; break;
                case 109: shift = 157; break;
                case 110: shift = 237; break;
                case 111: shift = 69; break;
                case 112: shift = 80; break;
                case 113: shift = 32; break;
                case 114: shift = 78; break;
                case 115: shift = 87; break;
                case 116: shift = 85; break;
                case 117: shift = 219; break;
                case 118: shift = 84; break;
                case 119: shift = 8; break;
                case 120: shift = 161; break;
                case 121: shift = 144; break;
                case 122: shift = 7; break;
                case 123: shift = 15; break;
                case 124: shift = 207; break;
                case 125: shift = 108; break;
                case 126: shift = 123; break;
                case 127: shift = 153; break;
                case 128: shift = 86; break;
                case 129: shift = 197; break;
                case 130: shift = 254; break;
                case 131: shift = 77; break;
                case 132: shift = 243; break;
                case 133: shift = 159; break;
                case 134: shift = 136; break;
                case 135: shift = 121; break;
                case 136: shift = 176; break;
                case 137: shift = 105; break;
                case 138: shift = 216; break;
                case 139: shift = 200; break;
                case 140: shift = 92; break;
                case 141: shift = 46; break;
                case 142: shift = 152; break;
                case 143: shift = 183; break;
                case 144: shift = 225; break;
                case 145: shift = 22; break;
                case 146: shift = 52; break;
                case 147: shift = 252; break;
                case 148: shift = 34; break;
                case 149: shift = 12; break;
                case 150: shift = 104; break;
                case 151: shift = 235; break;
                case 152: shift = 90; break;
                case 153: shift = 115; break;
                case 154: shift = 236; break;
                case 155: shift = 205; break;
                case 156: shift = 180; break;
                case 157: shift = 40; break;
                case 158: shift = 245; break;
                case 159: shift = 56; break;
                case 160: shift = 145; break;
                case 161: shift = 234; break;
                case 162: shift = 21; break;
                case 163: shift = 151; break;
                case 164: shift = 248; break;
                case 165: shift = 0; break;
                case 166: shift = 246; break;
                case 167: shift = 29; break;
                case 168: shift = 45; break;
                case 169: shift = 18; break;
                case 170: shift = 13; break;
                case 171: shift = 146; break;
                case 172: shift = 194; break;
                case 173: shift = 131; break;
                case 174: shift = 241; break;
                case 175: shift = 51; break;
                case 176: shift = 212; break;
                case 177: shift = 48; break;
                case 178: shift = 58; break;
                case 179: shift = 149; break;
                case 180: shift = 2; break;
                case 181: shift = 232; break;
                case 182: shift = 214; break;
                case 183: shift = 201; break;
                case 184: shift = 143; break;
                case 185: shift = 42; break;
                case 186: shift = 68; break;
                case 187: shift = 156; break;
                case 188: shift = 6; break;
                case 189: shift = 91; break;
                case 190: shift = 49; break;
                case 191: shift = 185; break;
                case 192: shift = 135; break;
                case 193: shift = 38; break;
                case 194: shift = 125; break;
                case 195: shift = 97; break;
                case 196: shift = 76; break;
                case 197: shift = 36; break;
                case 198: shift = 137; break;
                case 199: shift = 199; break;
                case 200: shift = 119; break;
                case 201: shift = 73; break;
                case 202: shift = 227; break;
                case 203: shift = 57; break;
                case 204: shift = 177; break;
                case 205: shift = 89; break;
                case 206: shift = 223; break;
                case 207: shift = 94; break;
                case 208: shift = 230; break;
                case 209: shift = 138; break;
                case 210: shift = 122; break;
                case 211: shift = 1; break;
                case 212: shift = 222; break;
                case 213: shift = 170; break;
                case 214: shift = 166; break;
                case 215: shift = 39; break;
                case 216: shift = 54; break;
                case 217: shift = 163; break;
                case 218: shift = 11; break;
                case 219: shift = 130; break;
                case 220: shift = 31; break;
                case 221: shift = 172; break;
                case 222: shift = 19; break;
                case 223: shift = 50; break;
                case 224: shift = 74; break;
                case 225: shift = 113; break;
                case 226: shift = 213; break;
                case 227: shift = 240; break;
                case 228: shift = 25; break;
                case 229: shift = 53; break;
                case 230: shift = 148; break;
                case 231: shift = 67; break;
                case 232: shift = 110; break;
                case 233: shift = 189; break;
                case 234: shift = 63; break;
                case 235: shift = 64; break;
                case 236: shift = 59; break;
                case 237: shift = 195; break;
                case 238: shift = 37; break;
                case 239: shift = 167; break;
                case 240: shift = 202; break;
                case 241: shift = 155; break;
                case 242: shift = 62; break;
                case 243: shift = 24; break;
                case 244: shift = 220; break;
                case 245: shift = 224; break;
                case 246: shift = 179; break;
                case 247: shift = 173; break;
                case 248: shift = 188; break;
                case 249: shift = 107; break;
                case 250: shift = 33; break;
                case 251: shift = 182; break;
                case 252: shift = 165; break;
                case 253: shift = 181; break;
                case 254: shift = 14; break;
                default: shift = 95; break;
            }
            int combined = key2 ^ key3;
            int evenKey = (combined & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                char c = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            cache[index] = new String(chars).intern();
        }
        return cache[index];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
