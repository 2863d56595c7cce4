package com.intellij.ide.frontend.ui;

import com.intellij.ide.frontend.FrontendSettings;
import com.intellij.ide.frontend.FrontendState;
import com.intellij.ide.frontend.consent.ConsentManager;

public abstract class BasePresenter {
  protected BasePresenter(FrontendSettings settings, char keyHigh, FrontendState state, short keyMid, SessionModel model,
                          ConsentManager consentManager, int keyLow, SessionService service) {
  }
}
