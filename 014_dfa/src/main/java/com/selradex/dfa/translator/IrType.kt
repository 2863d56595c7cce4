package com.selradex.dfa.translator

/** The kinds of values the IR tells apart. */
enum class IrType { Unknown, Boolean, Integer, Float, Complex, String }
