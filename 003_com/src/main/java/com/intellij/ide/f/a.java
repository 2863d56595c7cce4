package com.intellij.ide.f;

/** The licensing client's application context. */
public class a {
}
