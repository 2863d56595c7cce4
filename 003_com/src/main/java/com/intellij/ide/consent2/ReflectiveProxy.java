/*
 * Holds a help service and the session parameters for components built on it, such as
 * BaseComponent.
 */
package com.intellij.ide.consent2;

import com.intellij.ide.consent.remote.SessionParams;
import com.intellij.ide.remote.HelpService;

public class ReflectiveProxy {
  final HelpService service;
  final SessionParams params;

  public ReflectiveProxy(HelpService service, SessionParams params) {
    this.service = service;
    this.params = params;
  }
}
