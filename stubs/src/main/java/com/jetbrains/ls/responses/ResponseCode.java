// Stand-in for the licence server's response codes (outside code), not the real thing.
package com.jetbrains.ls.responses;

public enum ResponseCode {
  OK, ERROR
}
