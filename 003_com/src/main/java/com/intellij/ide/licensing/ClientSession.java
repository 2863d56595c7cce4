package com.intellij.ide.licensing;

public interface ClientSession extends com.intellij.ide.remote.ClientSession {
}
