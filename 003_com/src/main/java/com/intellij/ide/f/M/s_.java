package com.intellij.ide.f.M;

import java.util.Date;

/** A licence read from its text, valid between two dates. */
public class s_ extends com.intellij.M.j.M {
  private final String text;
  private final String holder;
  private final Date from;
  private final Date to;

  public s_(String text, String holder, Date from, long key, Date to) {
    this.text = text;
    this.holder = holder;
    this.from = from;
    this.to = to;
  }
}
