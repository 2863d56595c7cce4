package com.intellij.ide.licensing;

/** What a licensing context hands out to build the links of a plug-in's licence page. */
public interface PluginLinkBuilder {
}
