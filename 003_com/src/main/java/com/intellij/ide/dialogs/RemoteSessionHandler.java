package com.intellij.ide.dialogs;

import com.intellij.ide.frontend.FrontendState;
import com.intellij.ide.frontend.consent.ConsentManager;
import com.intellij.ide.frontend.ui.SessionModel;

public class RemoteSessionHandler {
  public RemoteSessionHandler(long key, ConsentManager consentManager, SessionModel model, FrontendState state) {
  }
}
