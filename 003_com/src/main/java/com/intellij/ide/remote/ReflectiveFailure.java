package com.intellij.ide.remote;

/** A licence entry could not be stored into its source. */
public class ReflectiveFailure extends Exception {
}
