package com.intellij.ide.frontend.ui;

import java.util.concurrent.CompletionStage;

public interface Peer {
  void reset(long key);

  CompletionStage<Void> whenReady();

  void stop();

  void pause();

  void resume();

  void handleEvent(char keyHigh, short keyMid, int keyLow);

  void activate();

  void updateWindow(long key);
}
