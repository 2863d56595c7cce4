/*
 * Helpers for the Go data-flow translator. They map Go PSI expressions, declarations and
 * signatures onto IR types, constant expressions, locations and dereference steps, and map IR
 * nodes back to PSI. Type questions go through getGoType and GoTypeUtil, and constant folding goes
 * through GoExpressionEvaluator before makeConstExpr. Lookups from IR to PSI read user data keys
 * owned by GoFunctionPsiToIrTranslator, so they only succeed on IR nodes that carry those keys.
 * Apart from the logger, the functions hold no state.
 */
package com.selradex.dfa.translator

import com.selradex.dfa.GoDfaConfig
import com.selradex.dfa.GoDfaMode
import com.selradex.dfa.symbolicExecution.trace.LocalStep
import com.selradex.inspections.GoNilnessInspection
import com.selradex.psi.GoExpression
import com.selradex.psi.GoFile
import com.selradex.psi.GoFunctionOrMethodDeclaration
import com.selradex.psi.GoInterfaceType
import com.selradex.psi.GoMethodDeclaration
import com.selradex.psi.GoMethodSpec
import com.selradex.psi.GoNamedElement
import com.selradex.psi.GoNamedSignatureOwner
import com.selradex.psi.GoParamDefinition
import com.selradex.psi.GoReferenceExpression
import com.selradex.psi.GoResolvable
import com.selradex.psi.GoType
import com.selradex.psi.GoTypeOwner
import com.selradex.psi.GoVarDeclaration
import com.selradex.psi.impl.GoExpressionEvaluator
import com.selradex.psi.impl.GoTypeUtil
import com.selradex.util.Complex
import com.selradex.util.Value
import com.intellij.codeInsight.controlflow.Instruction
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.endOffset
import com.intellij.psi.util.startOffset
import com.intellij.rml.dfa.DfaAnalysisIrResult
import com.intellij.rml.dfa.DfaInternalException
import com.intellij.rml.dfa.ide.getLocation
import com.intellij.rml.dfa.ide.getPsiElement
import com.intellij.rml.dfa.ir.IrLocation
import com.intellij.rml.dfa.ir.ast.IrConstant
import com.intellij.rml.dfa.ir.ast.IrConstantExpr
import com.intellij.rml.dfa.ir.ast.IrFunctionID
import com.intellij.rml.dfa.ir.ast.IrIdentifier
import com.intellij.rml.dfa.ir.ast.IrVarDereferenceStmt
import com.intellij.rml.dfa.ir.ast.IrVarID

private val LOG = Logger.getInstance("com.selradex.dfa.translator.GoDfaUtils")

/**
 * Parentheses are stripped first, so `((x))` resolves like `x`. Any expression that is not a
 * reference expression, such as a call, yields null.
 */
fun getVariableOrParameterOrReceiverDefinition(expr: GoExpression): GoNamedElement? =
  (expr.unwrapParentheses() as? GoReferenceExpression)?.let { getVariableOrParameterOrReceiverDefinitionFromReference(it) }

fun getVariableOrParameterOrReceiverDefinitionFromReference(ref: GoResolvable): GoNamedElement? =
  GoNilnessInspection.tryCastToVariableOrParameterOrReceiverDefinition(ref.resolve())

fun getExprType(expr: GoExpression): IrType = getIrType(expr.getGoType(null), expr)

fun getVarType(definition: GoNamedElement?): IrType =
  if (definition != null) getIrType(definition.getGoType(null), definition) else IrType.Unknown

/**
 * The branches are tested in order, so the first matching category wins. A null type, or any type
 * outside these five categories, maps to Unknown.
 */
fun getIrType(type: GoType?, context: PsiElement?): IrType = when {
  type == null -> IrType.Unknown
  GoTypeUtil.isBoolean(type, context) -> IrType.Boolean
  GoTypeUtil.isIntegerType(type, context) -> IrType.Integer
  GoTypeUtil.isFloatType(type, context) -> IrType.Float
  GoTypeUtil.isComplexType(type, context) -> IrType.Complex
  GoTypeUtil.isString(type, context) -> IrType.String
  else -> IrType.Unknown
}

/**
 * Integer is tried before bool. Every other value, for example a string or a float, becomes a
 * value constant built from its toString text.
 */
fun makeConstExpr(value: Value<*>): IrConstantExpr = value.integer?.let(IrConstant::makeIntConst)
                                                     ?: value.bool?.let(IrConstant::makeBoolConst)
                                                     ?: IrConstant.makeValueConst(value.toString())

fun isConstantExpression(expr: GoExpression): Boolean = evaluateExpression(expr) != null

/**
 * Returns null when the evaluator cannot fold the expression, which is what isConstantExpression
 * relies on.
 */
fun evaluateExpression(expr: GoExpression): Value<*>? {
  val value = GoExpressionEvaluator.evaluateExpression(expr) ?: return null
  if (value.value is Complex) {
    val complex = value.complex
    // The Complex payload must also be readable through the complex accessor; if it is not,
    // require throws IllegalArgumentException.
    require(complex != null)
    // a complex value without imaginary part is treated as a real number
    if (complex.im() == 0.0) {
      // For example, 2+0i comes back as the real value 2.0, while 2+1i is returned unchanged
      // below.
      return Value.of(complex.re())
    }
  }
  return value
}

fun getElementDebugRepresentation(element: PsiElement?): String =
  if (element == null) "?" else "$element[ ${element.text} ]"

fun Instruction.toDebugString(): String = "${javaClass.simpleName}::${getElementDebugRepresentation(element)}"

fun GoNamedElement.getVarDeclaration(): GoVarDeclaration? =
  PsiTreeUtil.getParentOfType(this, GoVarDeclaration::class.java, true)

/**
 * Only a declaration whose direct parent is the file counts as global; one nested inside a
 * function body does not.
 */
fun GoVarDeclaration.isGlobal(): Boolean = parent is GoFile

/**
 * The identifier must carry the PSI class attribute, otherwise DfaInternalException is thrown. The
 * result is null when the environment cannot resolve a location for the identifier in the given
 * function context.
 */
fun DfaAnalysisIrResult.getElement(identifier: IrIdentifier, context: IrFunctionID, file: PsiFile): PsiElement? {
  val klass = identifier.getUserData(GoFunctionPsiToIrTranslator.PSI_ELEMENT_CLASS_KEY)
              ?: throw DfaInternalException("${identifier.javaClass} ($identifier) doesn't have class attribute")
  val location: IrLocation? = environment.resolvedLocation(identifier, context)
  return location?.getPsiElement(file, klass)
}

/**
 * The lookup is non-strict, so the leaf at the offset itself is checked. The result is null when
 * there is no leaf at the offset or no enclosing function or method.
 */
fun getSurroundingFunctionOrMethod(file: PsiFile, offset: Int): GoFunctionOrMethodDeclaration? {
  val element = file.findElementAt(offset)
  return PsiTreeUtil.getParentOfType(element, GoFunctionOrMethodDeclaration::class.java, false)
}

fun GoTypeOwner.hasInterfaceType(): Boolean = this.getGoType(null)?.isInterface() == true

/**
 * True for an interface literal, or for a named type whose resolved type spec is an interface.
 */
fun GoType.isInterface(): Boolean = this is GoInterfaceType ||
                                    (GoTypeUtil.findTypeSpec(this, context)?.let(GoTypeUtil::isInterface) ?: false)

private fun GoNamedSignatureOwner.getParamDefs(): List<GoParamDefinition>? = signature?.parameters?.definitionList

fun GoNamedSignatureOwner.getParamTypeNames(): List<String?> = buildList {
  // A method's receiver goes first, as it does in the call's arguments: null when its type name
  // does not resolve (as for parameters) and for an interface method.
  if (this@getParamTypeNames is GoMethodDeclaration) {
    add(GoTypeUtil.getReceiverTypeName(this@getParamTypeNames.receiverType))
  }
  if (this@getParamTypeNames is GoMethodSpec) add(null)
  (getParamDefs() ?: emptyList())
    .asSequence()
    .map { it.getGoType(null) }
    .map<GoType?, String?>(GoType?::getTypeName)
    .forEach { add(it) }
}

/**
 * Yields the qualified name of the resolved type spec. It is null for a null type or when no spec
 * is found.
 */
fun GoType?.getTypeName(): String? =
  this?.let { GoTypeUtil.findTypeSpec(it, it.context, true)?.qualifiedName }

/**
 * For example, `(a, b int, err error)` yields [int, int, error], `(int, error)` yields [int,
 * error], a bare `int` yields [int], and a missing result yields an empty list. A missing
 * signature, or a result with neither a type nor parameters, gives null.
 */
fun GoNamedSignatureOwner.getReturnTypes(): List<GoType>? {
  val signature = this.signature
  if (signature == null) {
    LOG.warn("Signature is null for $name function or method declaration during return types calculation")
    return null
  }

  val result = signature.result ?: return emptyList()
  result.type?.let { return listOf(it) }

  result.parameters?.let { params ->
    return params.parameterDeclarationList.flatMap { paramDecl ->
      if (paramDecl.paramDefinitionList.isNotEmpty()) {
        // Each name in the declaration repeats the shared type, so `a, b int` contributes two
        // entries.
        List(paramDecl.paramDefinitionList.size) { paramDecl.type }
      } else {
        listOf(paramDecl.type)
      }
    }
  }
  return null
}

/**
 * The receiver comes first, then the parameters, in the same order getParamTypeNames uses. A
 * method with no receiver node adds nothing for it.
 */
fun getInputParametersList(decl: GoFunctionOrMethodDeclaration): List<GoNamedElement> = buildList {
  if (decl is GoMethodDeclaration) {
    decl.receiver?.let { add(it) }
  }
  addAll(decl.getParamDefs() ?: emptyList())
}

fun IrLocation.toTextRange(): TextRange = TextRange(offset1, offset2)

fun getLocation(element: PsiElement, config: GoDfaConfig): IrLocation = when (config.mode) {
  GoDfaMode.Local -> element.getLocation()
  // Global mode builds the location from the element's offsets alone: start and end offset, then
  // the start offset twice more.
  GoDfaMode.Global -> IrLocation("", element.startOffset, element.endOffset, element.startOffset, element.startOffset)
}

/**
 * Fails with IllegalArgumentException when the IR variable lacks the PSI element key.
 */
fun IrVarID.getOriginalElement(): PsiElement =
  requireNotNull(getUserData(GoFunctionPsiToIrTranslator.PSI_ELEMENT_KEY)) { "PSI_ELEMENT_KEY is null for $this" }

fun IrVarDereferenceStmt.getKind(): GoDereferenceKind =
  requireNotNull(location.getUserData(GoFunctionPsiToIrTranslator.DEREFERENCE_KIND)) { "Unknown dereference kind" }

/**
 * The first range comes from the expression or receiver, and the second from the operand or
 * receiver. A pointer dereference uses the whole expression and then its operand, and a method
 * call on a non-nil receiver uses the receiver range for both. Any other kind falls back to the
 * statement's location for both.
 */
fun createDereferenceStep(stmt: IrVarDereferenceStmt): LocalStep {
  val kind = stmt.getKind()
  return LocalStep.Dereference(
    kind,
    when (kind) {
      is GoDereferenceKind.PointerDereference -> kind.exprRange
      is GoDereferenceKind.MethodCallNotNilReceiver -> kind.receiverRange
      else -> stmt.location.toTextRange()
    },
    when (kind) {
      is GoDereferenceKind.PointerDereference -> kind.operandRange
      is GoDereferenceKind.MethodCallNotNilReceiver -> kind.receiverRange
      else -> stmt.location.toTextRange()
    }
  )
}
