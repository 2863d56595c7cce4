package com.intellij.ide.remote;

/** The answer to an entry query: the entries found and the time range they hold for. */
public interface QueryResult {
}
