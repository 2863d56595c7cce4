package com.selradex.dfa.symbolicExecution.common

/** Whether a function may be given nil for a parameter. */
enum class GoParameterNilability { NotNil, Nilable }
