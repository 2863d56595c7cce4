package com.intellij.ide.f;

import com.intellij.M.j.M;

import java.util.List;

/** Licence dialogs and texts of a licensed session. */
public interface C {
  void M(t clientSession, long errorId);

  void M(t clientSession, long errorId, com.intellij.ide.f.M.L throwable);

  List M(t clientSession, long revisionId, M details);

  Q M(t clientSession, boolean report, boolean shutdown, long stamp);

  boolean M(long errorId, t clientSession, boolean asResult, boolean connectionLostDueToError);

  void M_3(long errorId, t clientSession, boolean result, boolean guestJoinedHostSession);

  String j(t clientSession, boolean useMessageKey, long errorId);

  String s(char errorRevisionIdHi, short errorRevisionIdMid, int errorRevisionIdLo, t clientSession, boolean useMessageKey);

  String M(t clientSession, long errorRevisionId, boolean useMessageKey);

  String f(long errorId, t clientSession, boolean useMessageKey);

  String S(t clientSession, boolean useMessageKey, long errorId);

  com.intellij.ide.f.j.MJ M(long key);

  String s(t clientSession, long errorId);

  String M(t clientSession, char errorRevisionIdHi, short errorRevisionIdMid, int errorRevisionIdLo);

  String j(long errorId, t clientSession);

  String M(t clientSession, String helpTopic, long errorId);

  String M(String title, long errorId);
}
