package com.intellij.ide.remote;

import com.intellij.ide.dialogs.LinkFormatter;
import com.intellij.ide.licensing.PluginLinkBuilder;

/** Builds the links of a joined project's licence page with the formatter of the session's target. */
final class SessionLinkBuilder implements PluginLinkBuilder {
  private final ProjectContext context;
  private final LinkFormatter formatter;

  SessionLinkBuilder(long key, ProjectContext context, LinkFormatter formatter) {
    this.context = context;
    this.formatter = formatter;
  }
}
