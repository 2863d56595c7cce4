package com.selradex.dfa.symbolicExecution.interpreter

/** What an analysis has at the end of a block. */
sealed class BlockResult<out S> {
  data class Success<S>(val state: S) : BlockResult<S>()
  /** No path reaches the block. */
  object NotReached : BlockResult<Nothing>()
}
