/*
 * Captures five values at construction, among them an event-log sender, a configurable panel and
 * an FUS input event, each in a final field; no method in the class reads them back.
 */
package com.intellij.ide.statistics.eventlog;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

final class SessionListener {
  private final EventLogSender sender;
  private final ConfigurablePanel panel;
  private final OwnerResult owner;
  private final String text;
  private final FusInputEvent event;

  SessionListener(char keyHigh, EventLogSender sender, ConfigurablePanel panel, OwnerResult owner, String text,
                  FusInputEvent event, short keyMid, int keyLow) {
    this.sender = sender;
    this.panel = panel;
    this.owner = owner;
    this.text = text;
    this.event = event;
  }
}
