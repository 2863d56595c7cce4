/*
 * Declares lookups that turn a CellContent or a ClientSession, together with a long key, into
 * display text marked safe for the UI. Only formatValue and describe are declared to return
 * non-null text. The other six are declared nullable, so every caller of them must handle null.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.session.ClientSession;
import com.intellij.model.cells.CellContent;
import com.intellij.openapi.util.NlsSafe;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueResolver {

  @NlsSafe
  @NotNull
  String formatValue(@NotNull char symbol, @NotNull CellContent content, short kind, int index);

  @NlsSafe
  @Nullable
  String lookupLabel(@NotNull CellContent content, long key);

  @NlsSafe
  @Nullable
  String describeItem(@NotNull long key, @NotNull CellContent content);

  @NlsSafe
  @NotNull
  String describe(@NotNull ClientSession session, long key);

  @NlsSafe
  @Nullable
  String findName(@NotNull ClientSession session, long key);

  @NlsSafe
  @Nullable
  String describeItemIn(@NotNull long key, @NotNull CellContent content, @NotNull ClientSession session);

  @NlsSafe
  @Nullable
  String resolveKey(@NotNull long key, @NotNull CellContent content);

  @NlsSafe
  @Nullable
  String findLabel(@NotNull CellContent content, long key);
}
