/*
 * Two message kinds, INFO and ERROR, with INFO at ordinal 0.
 */
package com.intellij.ide.statistics.eventlog;

public enum MessageKind {
  INFO, ERROR
}
