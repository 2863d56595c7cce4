package com.intellij.ide.frontend.ui;

public interface ParticipantModel {
}
