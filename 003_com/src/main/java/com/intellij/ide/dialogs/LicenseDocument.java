package com.intellij.ide.dialogs;

/** A licence document that could not be read or accepted; thrown where a snapshot of it is made. */
public class LicenseDocument extends Exception {
}
