package com.intellij.content.model;

/** A kind of item the product's info filter turns away (only the type is checked). */
public interface ItemType {
}
