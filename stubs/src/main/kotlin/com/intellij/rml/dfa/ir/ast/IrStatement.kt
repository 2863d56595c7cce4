// Stand-in for the host platform's data-flow engine (its IR), not the real thing: only the members the project calls.
package com.intellij.rml.dfa.ir.ast

import com.intellij.openapi.util.UserDataHolderBase

abstract class IrStatement : UserDataHolderBase()
