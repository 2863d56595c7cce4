package com.intellij.ide.frontend.ui;

public interface FrameMarker {
  void withSession(SharingParticipant participant, boolean add, long key);

  void withUpdate(char keyHigh, short keyMid, int keyLow);
}
