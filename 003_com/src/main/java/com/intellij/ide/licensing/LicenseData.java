package com.intellij.ide.licensing;

/** The licence data a product's licence source holds, shown to the user after a failed login. */
public interface LicenseData {
}
