package com.intellij.ide.consent2;

import javax.swing.JPanel;
import java.awt.CardLayout;

/** Shows the card of the page's state (the cards are named after the states). */
final class ClientContext implements StateConsumer {
  final ConsentPanel panel;
  private final CardLayout cardLayout;
  private final JPanel cards;

  ClientContext(ConsentPanel panel, CardLayout cardLayout, JPanel cards) {
    this.panel = panel;
    this.cardLayout = cardLayout;
    this.cards = cards;
  }

  @Override
  public void accept(PageState state) {
    cardLayout.show(cards, state.name());
  }
}
