package com.intellij.ide.remote;

/**
 * Empty marker class.
 */
public class Marker {
}
