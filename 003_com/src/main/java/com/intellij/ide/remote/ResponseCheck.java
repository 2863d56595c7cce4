package com.intellij.ide.remote;

/** Tells whether a licence server's answer (or the error in its place) calls for another try. */
public interface ResponseCheck<R> {
  boolean test(R response, Throwable error);
}
