package com.intellij.ide.licensing;

/** Describes the licence server a client talks to. */
public class ServerDescriptor {
}
