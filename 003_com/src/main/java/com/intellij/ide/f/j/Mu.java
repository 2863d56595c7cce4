package com.intellij.ide.f.j;

public interface Mu extends com.intellij.ide.dialogs.Mu {
}
