package com.intellij.ide.remote;

/** The kind of an entry query; the message shown when it finds nothing depends on it. */
public enum QueryKind {
}
