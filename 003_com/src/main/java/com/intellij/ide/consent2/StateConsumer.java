/*
 * A callback that is given a page state, for example to show its card.
 */
package com.intellij.ide.consent2;

@FunctionalInterface
interface StateConsumer {
  void accept(PageState state);
}
