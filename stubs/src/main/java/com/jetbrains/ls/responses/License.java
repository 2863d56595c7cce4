// Stand-in for the licence server's licence record (outside code), not the real thing.
package com.jetbrains.ls.responses;

public class License {
}
