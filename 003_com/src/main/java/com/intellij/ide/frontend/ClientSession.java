package com.intellij.ide.frontend;

public interface ClientSession {
}
