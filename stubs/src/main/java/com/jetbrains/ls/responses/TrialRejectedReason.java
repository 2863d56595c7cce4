// Stand-in for the IDE maker's bundled licence-server client library (the server can't be had): why the server refused a trial.
package com.jetbrains.ls.responses;

public enum TrialRejectedReason {
  REFUSED
}
