// Stand-in for the licensing client library (outside code), not the real thing: only the members the project uses.
package com.jetbrains.licensing.client;

public class ResponseHolder<T> {
  public final T response;
  public final boolean withParams;

  public ResponseHolder(T response, boolean withParams) {
    this.response = response;
    this.withParams = withParams;
  }
}
