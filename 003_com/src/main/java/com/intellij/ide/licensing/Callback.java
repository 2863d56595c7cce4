package com.intellij.ide.licensing;

public interface Callback extends com.intellij.ide.remote.Callback {
}
