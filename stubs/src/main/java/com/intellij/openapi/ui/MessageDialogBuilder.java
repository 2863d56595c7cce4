// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.ui;

import java.awt.Component;

import com.intellij.openapi.project.Project;

/** Builders of message dialogs; no window here: a dialog is answered by {@link Messages#getAnswerer()} (the index of
 *  the chosen button), else closed with no choice. */
public abstract class MessageDialogBuilder {
  protected final String title;
  protected final String message;

  protected MessageDialogBuilder(String title, String message) {
    this.title = title;
    this.message = message;
  }

  protected int answer() {
    kotlin.jvm.functions.Function1<String, Integer> answerer = Messages.INSTANCE.getAnswerer();
    return answerer == null ? -1 : answerer.invoke(message);
  }

  public static YesNo yesNo(String title, String message) {
    return new YesNo(title, message);
  }

  public static final class YesNo extends MessageDialogBuilder {
    private String yesText = "Yes";
    private String noText = "No";

    YesNo(String title, String message) {
      super(title, message);
    }

    public YesNo yesText(String yesText) {
      this.yesText = yesText;
      return this;
    }

    public YesNo noText(String noText) {
      this.noText = noText;
      return this;
    }

    /** True when the first (yes) button was chosen. */
    public boolean ask(Component parent) {
      return answer() == Messages.OK;
    }
  }

  public static final class Message extends MessageDialogBuilder {
    private String[] buttons = new String[0];

    public Message(String title, String message) {
      super(title, message);
    }

    public Message buttons(String... buttons) {
      this.buttons = buttons;
      return this;
    }

    /** The text of the chosen button, null when the dialog was closed. */
    public String show(Project project, Component parent) {
      int chosen = answer();
      return chosen >= 0 && chosen < buttons.length ? buttons[chosen] : null;
    }
  }
}
