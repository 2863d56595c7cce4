package com.intellij.ide.f.j.f;

/** A state of a licence page holding its value. */
public class a<M> {
}
