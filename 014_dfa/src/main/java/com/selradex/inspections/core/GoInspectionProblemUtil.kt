/*
 * Turns a bundle key and its parameters into a localized inspection message.
 */
package com.selradex.inspections.core

import com.selradex.i18n.GoBundle

object GoInspectionProblemUtil {
  @JvmStatic fun message(key: String, vararg params: Any?): GoInspectionMessage = GoInspectionMessage(GoBundle.message(key, *params))
}
