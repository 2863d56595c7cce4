// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.codeInspection

import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.psi.PsiFile

/** One run of an inspection over one file; holds data between its start and finish. */
class LocalInspectionToolSession(val file: PsiFile) : UserDataHolderBase()
