package com.intellij.ide.licensing.config;

/** The licensing settings' connection: the account and the address to ask for its licences. */
public interface ConnectionInfo {
}
