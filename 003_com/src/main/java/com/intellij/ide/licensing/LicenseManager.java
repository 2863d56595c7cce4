package com.intellij.ide.licensing;

/** The product's licence manager. */
public class LicenseManager {
}
