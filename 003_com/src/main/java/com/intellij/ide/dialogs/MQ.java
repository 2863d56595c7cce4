package com.intellij.ide.dialogs;

public interface MQ {
}
