// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa

import com.intellij.rml.dfa.ir.IrLocation
import com.intellij.rml.dfa.ir.ast.IrFunctionID
import com.intellij.rml.dfa.ir.ast.IrIdentifier

/** Where each identifier of each analysed function lies. */
class DfaEnvironment(private val locations: Map<Pair<IrIdentifier, IrFunctionID>, IrLocation>) {
  fun resolvedLocation(identifier: IrIdentifier, context: IrFunctionID): IrLocation? = locations[identifier to context]
}
