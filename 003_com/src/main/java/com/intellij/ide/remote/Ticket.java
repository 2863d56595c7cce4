package com.intellij.ide.remote;

/** A floating ticket handed out by a licence server. */
public class Ticket implements com.intellij.entries.content.CellContent {
}
