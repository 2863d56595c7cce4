/*
 * Wraps a GoDfaMode, with one shared config instance for each mode.
 */
package com.selradex.dfa

class GoDfaConfig(val mode: GoDfaMode) {
  companion object {
    @JvmField val local = GoDfaConfig(GoDfaMode.Local)
    @JvmField val global = GoDfaConfig(GoDfaMode.Global)
  }
}
