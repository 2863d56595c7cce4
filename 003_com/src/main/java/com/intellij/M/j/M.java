package com.intellij.M.j;

/** A licence or entry the licensing client holds; its members are reached reflectively. */
public abstract class M {
}
