package com.intellij.ide.dialogs;

import com.intellij.ide.remote.model.NotificationPreset;
import com.intellij.ide.remote.model.NotificationSource;

import java.util.List;

/** A notification read from its XML: preset, texts and actions. */
final class NotificationSpec extends NotificationSource {
  final NotificationPreset preset;
  final String secondaryText;
  final String title;
  final String mainText;
  final List actions;

  NotificationSpec(NotificationPreset preset, String secondaryText, String title, String mainText, List actions) {
    this.preset = preset;
    this.secondaryText = secondaryText;
    this.title = title;
    this.mainText = mainText;
    this.actions = actions;
  }
}
