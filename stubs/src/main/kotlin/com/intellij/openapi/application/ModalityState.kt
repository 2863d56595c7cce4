// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager

class ModalityState private constructor(private val name: String) {
  override fun toString() = name
  /** Whether code asked to run in [requested] may run under this modality (here: the same one, or any). */
  fun accepts(requested: ModalityState) = requested == this || requested == ANY
  companion object {
    @JvmStatic fun defaultModalityState() = NON_MODAL
    @JvmStatic fun any() = ANY
    /** The modality of the code running now (no modal dialogs here: non-modal). */
    @JvmStatic fun current() = NON_MODAL
    @JvmStatic fun nonModal() = NON_MODAL
    @JvmField val NON_MODAL = ModalityState("NON_MODAL")
    @JvmField val ANY = ModalityState("ANY")
  }
}
