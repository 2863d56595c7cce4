package com.selradex.inspections.core

/** A localized problem message. */
class GoInspectionMessage(val text: String) {
  override fun toString() = text
}
