package com.intellij.ide.frontend.ui;

public interface CodeWithMeSettingsModel {
  void refreshLinks();
}
