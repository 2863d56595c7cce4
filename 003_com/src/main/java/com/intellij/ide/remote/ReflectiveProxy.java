package com.intellij.ide.remote;

import com.intellij.ide.dialogs.ErrorReportDialogs;
import com.intellij.ide.licensing.ApplicationContext;
import com.intellij.ide.licensing.PluginLinkBuilder;

/** Builds the links of a plug-in's licence page from the context's plug-in index. */
final class ReflectiveProxy implements PluginLinkBuilder {
  private final ApplicationContext context;
  private final ErrorReportDialogs index;

  ReflectiveProxy(ApplicationContext context, ErrorReportDialogs index) {
    this.context = context;
    this.index = index;
  }
}
