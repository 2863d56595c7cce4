package com.selradex.dfa

/** Local: locations carry the file path and line; Global: offsets only, shared across files. */
enum class GoDfaMode { Local, Global }
