package com.intellij.ide.frontend.consent;

public interface ConsentManager {
}
