package com.selradex.inspections

import com.selradex.psi.GoNamedElement
import com.selradex.psi.GoParamDefinition
import com.selradex.psi.GoReceiver
import com.selradex.psi.GoVarDefinition
import com.intellij.psi.PsiElement

object GoNilnessInspection {
  /** The element when it is a variable, parameter or receiver: the things whose nilness is tracked. */
  @JvmStatic fun tryCastToVariableOrParameterOrReceiverDefinition(element: PsiElement?): GoNamedElement? =
    element?.takeIf { it is GoVarDefinition || it is GoParamDefinition || it is GoReceiver } as GoNamedElement?
}
