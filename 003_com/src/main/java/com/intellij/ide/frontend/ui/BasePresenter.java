package com.intellij.ide.frontend.ui;

import com.intellij.ide.consent2.ActionFactory;
import com.intellij.ide.dialogs.ApplicationHost;
import com.intellij.ide.frontend.ApplicationContext;
import com.intellij.ide.frontend.ClientSession;
import com.intellij.ide.frontend.FrontendSettings;
import com.intellij.ide.frontend.FrontendState;
import com.intellij.ide.frontend.consent.ConsentManager;

public abstract class BasePresenter {
  protected BasePresenter(FrontendSettings settings, char keyHigh, FrontendState state, short keyMid, SessionModel model,
                          ConsentManager consentManager, int keyLow, SessionService service) {
  }

  protected BasePresenter(ApplicationContext context, char keyHigh, ClientSession session, short keyMid, ApplicationHost host,
                          ActionFactory actionFactory, int keyLow, SessionStartup startup) {
  }
}
