/*
 * Keeps one EventLogSender, fixed at construction in a final field.
 */
package com.intellij.ide.statistics.eventlog;

final class EventState {
  private final EventLogSender sender;

  EventState(long key, EventLogSender sender) {
    this.sender = sender;
  }
}
