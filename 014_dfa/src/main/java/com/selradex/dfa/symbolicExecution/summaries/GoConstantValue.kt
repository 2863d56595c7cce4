package com.selradex.dfa.symbolicExecution.summaries

/** What a function's result is known to be on one return. */
enum class GoConstantValue { NIL, NOT_NIL, MAYBE_NIL, UNKNOWN }
