package com.intellij.ide.f.j;

import java.awt.Frame;

import javax.swing.Icon;

import com.intellij.openapi.ui.Messages;

/** A message dialog with its own buttons; no window here: it is answered by Messages.answerer, else closed (-1). */
public class Me {
  private final String message;
  private int exitCode = -1;

  public Me(Frame owner, String message, String title, String[] options, long key, int defaultOption, Icon icon) {
    this.message = message;
  }

  public void show() {
    kotlin.jvm.functions.Function1<String, Integer> answerer = Messages.INSTANCE.getAnswerer();
    exitCode = answerer == null ? -1 : answerer.invoke(message);
  }

  public int getExitCode() {
    return exitCode;
  }
}
