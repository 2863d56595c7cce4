package com.intellij.ide.license.dialogs;

public interface DialogContext {
}
