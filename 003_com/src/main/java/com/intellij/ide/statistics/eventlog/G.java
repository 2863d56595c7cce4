package com.intellij.ide.statistics.eventlog;

/** A request of a licence page. */
public class G {
}
