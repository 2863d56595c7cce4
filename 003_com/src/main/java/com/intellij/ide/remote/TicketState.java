package com.intellij.ide.remote;

/** The state a floating ticket is left in after it is prolonged. */
public enum TicketState {
}
