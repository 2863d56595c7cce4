package com.intellij.ide.licensing;

/** A licence source that can handle a failed licence server login itself. */
public interface LicenseProvider {
}
