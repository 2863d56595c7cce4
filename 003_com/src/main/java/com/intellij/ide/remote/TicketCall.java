package com.intellij.ide.remote;

import java.util.Map;

/** One call to a licence server, with the request parameters (or null) and whether it is a retry. */
public interface TicketCall<T> {
  T call(Map<String, String> params, boolean retry) throws Throwable;
}
