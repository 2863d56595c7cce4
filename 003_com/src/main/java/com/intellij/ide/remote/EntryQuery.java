package com.intellij.ide.remote;

/** A query for the licence entries of a product, handed to a store to restore its entry from. */
public interface EntryQuery {
}
