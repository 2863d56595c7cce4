// Stand-in for the licensing client library (outside code), not the real thing: only the members the project uses.
package com.jetbrains.licensing.client;

public class ResponseOption {
}
