/*
 * Turns one Go function's PSI into IR by walking statements and expressions recursively, appending
 * statements to the current block and opening new blocks at branches and joins. Most of its fields
 * hold the translated function's state and are never reset, so MaybeNilVisitor makes a new
 * instance for each function. After a return or a panic, current is null, and a later statement
 * lands in a new block with no edge into it. Any construct the walk cannot model throws
 * Unsupported, and the whole function yields null.
 */
package com.selradex.dfa.translator

import com.selradex.dfa.GoDfaConfig
import com.selradex.dfa.symbolicExecution.solver.GoValueDomain
import com.selradex.dfa.translator.global.GoIrMultiAssignmentFromCallInstruction
import com.selradex.dfa.translator.global.GoIrReturnStatement
import com.selradex.dfa.translator.global.GoIrStopExecutionStmt
import com.selradex.dfa.translator.global.GoIrUnsupportedOperation
import com.selradex.inspections.GoInspectionUtil
import com.selradex.psi.GoAssignmentStatement
import com.selradex.psi.GoBinaryExpr
import com.selradex.psi.GoBlock
import com.selradex.psi.GoCallExpr
import com.selradex.psi.GoCompositeLit
import com.selradex.psi.GoDeferStatement
import com.selradex.psi.GoExpression
import com.selradex.psi.GoFile
import com.selradex.psi.GoFunctionDeclaration
import com.selradex.psi.GoFunctionOrMethodDeclaration
import com.selradex.psi.GoIfStatement
import com.selradex.psi.GoIndexExpr
import com.selradex.psi.GoMethodDeclaration
import com.selradex.psi.GoMethodSpec
import com.selradex.psi.GoNamedElement
import com.selradex.psi.GoPointerType
import com.selradex.psi.GoReferenceExpression
import com.selradex.psi.GoReturnStatement
import com.selradex.psi.GoSimpleStatement
import com.selradex.psi.GoStatement
import com.selradex.psi.GoUnaryExpr
import com.selradex.psi.GoVarDeclaration
import com.selradex.psi.impl.GoPsiImplUtil
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.intellij.psi.PsiElement
import com.intellij.rml.dfa.ir.ast.IrAssignmentStmt
import com.intellij.rml.dfa.ir.ast.IrBinaryExpr
import com.intellij.rml.dfa.ir.ast.IrCallExpr
import com.intellij.rml.dfa.ir.ast.IrConstant
import com.intellij.rml.dfa.ir.ast.IrConstantExpr
import com.intellij.rml.dfa.ir.ast.IrExpr
import com.intellij.rml.dfa.ir.ast.IrFieldAccessExpr
import com.intellij.rml.dfa.ir.ast.IrFunctionDecl
import com.intellij.rml.dfa.ir.ast.IrFunctionID
import com.intellij.rml.dfa.ir.ast.IrRequirementStmt
import com.intellij.rml.dfa.ir.ast.IrStatement
import com.intellij.rml.dfa.ir.ast.IrUncontrolledVarStmt
import com.intellij.rml.dfa.ir.ast.IrUnknownExpr
import com.intellij.rml.dfa.ir.ast.IrVarDereferenceStmt
import com.intellij.rml.dfa.ir.ast.IrVarExpr
import com.intellij.rml.dfa.ir.ast.IrVarID
import com.intellij.rml.dfa.ir.cfg.IrCFG
import com.intellij.rml.dfa.ir.cfg.IrCFGBlock

/**
 * Translates one Go function into the data-flow IR: a graph of blocks without cycles, whose last block is the exit.
 * `if` branches start with a requirement on their condition; `return`, panics and calls that end the program go to the
 * exit; a deferred call is taken where it is deferred. Functions with a construct it cannot translate give null.
 */
class GoFunctionPsiToIrTranslator(private val config: GoDfaConfig, private val logIr: Boolean) {
  companion object {
    /** On an IR identifier: the class of the PSI element it stands for. */
    @JvmField val PSI_ELEMENT_CLASS_KEY = Key.create<Class<out PsiElement>>("go.dfa.psi.element.class")
    /** On a variable or nil constant: the PSI element it stands for; on a comparison with nil: the value compared. */
    @JvmField val PSI_ELEMENT_KEY = Key.create<PsiElement>("go.dfa.psi.element")
    /** On the location of a dereference statement: what kind of dereference it is. */
    @JvmField val DEREFERENCE_KIND = Key.create<GoDereferenceKind>("go.dfa.dereference.kind")
    /** On a function: the variables whose address is taken, which may change out of the function's sight. */
    @JvmField val UNCONTROLLED_VARS_KEY = Key.create<List<IrVarID>>("go.dfa.uncontrolled.vars")

    private val LOG = Logger.getInstance(GoFunctionPsiToIrTranslator::class.java)
    private val STOP_EXECUTION_CALLS = setOf("os.Exit", "log.Fatal", "log.Fatalf", "log.Fatalln")
  }

  /**
   * Thrown anywhere in the walk and caught only in translateAndPerformTransformStages, which
   * abandons the whole function.
   */
  private class Unsupported(element: PsiElement) : Exception("unsupported ${element.text}")

  /** A condition taken apart into what a branch may require of it. */
  private sealed class Condition {
    /**
     * Keeps both operands already translated, and the PSI comparison from which require picks the
     * operand compared with nil.
     */
    class Comparison(val operator: String, val left: IrExpr, val right: IrExpr, val element: GoBinaryExpr) : Condition()
    class Other(val value: IrExpr) : Condition()
  }

  /**
   * Blocks in creation order, which is the order the interpreter runs them; exit is appended last.
   */
  private val blocks = mutableListOf<IrCFGBlock>()
  /**
   * Null once a path has ended; emit then opens a new block.
   */
  private var current: IrCFGBlock? = null
  private lateinit var exit: IrCFGBlock
  /**
   * Maps each PSI definition to its IR id, so every reference to it resolves to the same variable.
   */
  private val varIds = mutableMapOf<GoNamedElement, IrVarID>()
  private val uncontrolledVars = linkedSetOf<IrVarID>()
  private var namedResults = listOf<IrVarID>()
  private var tmpCount = 0

  fun translateAndPerformTransformStages(function: GoFunctionOrMethodDeclaration): IrFunctionDecl? {
    val body = function.body ?: return null
    val decl = try {
      translate(function, body)
    }
    catch (e: Unsupported) {
      LOG.debug("${function.name}: ${e.message}")
      return null
    }
    performTransformStages(decl)
    if (logIr) LOG.info(decl.toString())
    return decl
  }

  private fun translate(function: GoFunctionOrMethodDeclaration, body: GoBlock): IrFunctionDecl {
    // exit is numbered -1, so it never clashes with newBlock's numbers, which are list indices.
    exit = IrCFGBlock(-1)
    current = newBlock()
    val receiver = (function as? GoMethodDeclaration)?.receiver
    // Receiver first, then the declared parameters; summaries and argument checks index parameters
    // in this order.
    val params = listOfNotNull(receiver).map(::declare) + (function.signature?.parameters?.definitionList.orEmpty()).map(::declare)
    // Named results are declared and default-initialized at the start of the entry block, so a
    // bare return before any assignment returns nil for a pointer result.
    namedResults = function.signature?.result?.parameters?.definitionList.orEmpty().map { declare(it).also { id -> defaultInit(id, it) } }
    statement(body)
    // Falling off the end of the body goes to exit; nothing is linked when the path has already
    // ended.
    current?.linkTo(exit)
    blocks.add(exit)
    return IrFunctionDecl(IrFunctionID(function.name ?: "?"), params, IrCFG(blocks.toList(), blocks.first(), exit))
  }

  /** Drops the blocks nothing reaches (code after a return) and records the uncontrolled variables. */
  private fun performTransformStages(decl: IrFunctionDecl) {
    // Blocks other than the entry with no predecessor, such as one opened after a return, lose
    // their outgoing edges; they stay in the list, and the interpreter marks them NotReached.
    val unreachable = decl.body.blocks.filter { it != decl.body.entryBlock && it.predecessors.isEmpty() }
    unreachable.forEach { block -> block.successors.forEach { it.predecessors.remove(block) } }
    decl.putUserData(UNCONTROLLED_VARS_KEY, uncontrolledVars.toList())
  }

  private fun newBlock(): IrCFGBlock = IrCFGBlock(blocks.size).also { blocks.add(it) }

  private fun emit(stmt: IrStatement) {
    (current ?: newBlock().also { current = it }).statements.add(stmt)
  }

  private fun endPath() {
    current?.linkTo(exit)
    current = null
  }

  /**
   * A repeated name gets a suffix from the count of ids already using it: the second x becomes x#2
   * and the third x#3, while "_" never gets one.
   */
  private fun declare(definition: GoNamedElement): IrVarID {
    val name = definition.name ?: "_"
    val taken = varIds.values.count { it.name == name || it.name.startsWith("$name#") }
    return IrVarID(if (taken == 0 || name == "_") name else "$name#${taken + 1}").also {
      it.putUserData(PSI_ELEMENT_KEY, definition)
      it.putUserData(PSI_ELEMENT_CLASS_KEY, definition.javaClass)
      varIds[definition] = it
    }
  }

  private fun tmp(): IrVarID = IrVarID("$TMP_VAR_PREFIX${++tmpCount}")

  /**
   * The attached element lets the interpreter tell a default initialization (a variable
   * definition) from an explicit nil.
   */
  private fun nilConst(element: PsiElement): IrConstantExpr = IrConstant.makeNilConst().also { it.putUserData(PSI_ELEMENT_KEY, element) }

  /** A variable declared without a value: nil when its type can be nil. */
  private fun defaultInit(id: IrVarID, definition: GoNamedElement) {
    val type = definition.getGoType(null)
    // E.g. `var p *T` gives p = nil with its definition attached, while `var n int`, or a type
    // that cannot be found, gives an unknown value.
    emit(IrAssignmentStmt(id, if (type != null && GoValueDomain.fromGoType(type) == GoValueDomain.Nilness) nilConst(definition) else IrUnknownExpr(emptyList())))
  }

  // statements

  private fun statement(stmt: GoStatement) {
    // Any statement kind not listed here throws Unsupported.
    when (stmt) {
      is GoBlock -> stmt.statementList.forEach(::statement)
      is GoVarDeclaration -> varDeclaration(stmt)
      is GoAssignmentStatement -> assignment(stmt)
      is GoSimpleStatement, is GoDeferStatement -> {
        val expr = (stmt as? GoSimpleStatement)?.expression ?: (stmt as? GoDeferStatement)?.expression ?: throw Unsupported(stmt)
        emit(IrAssignmentStmt(tmp(), expression(expr)))
        afterCall(expr.unwrapParentheses() as? GoCallExpr)
      }
      is GoReturnStatement -> returnStatement(stmt)
      is GoIfStatement -> ifStatement(stmt)
      else -> throw Unsupported(stmt)
    }
  }

  /** Ends the path after a panic or a call that ends the program. */
  private fun afterCall(call: GoCallExpr?) {
    if (call == null) return
    if (GoPsiImplUtil.isPanic(call)) return endPath()
    // Only plain functions are matched, so a method call never ends the path here.
    val callee = GoInspectionUtil.resolveCall(call) as? GoFunctionDeclaration ?: return
    if ("${(callee.containingFile as GoFile).packageName}.${callee.name}" in STOP_EXECUTION_CALLS) {
      emit(GoIrStopExecutionStmt())
      endPath()
    }
  }

  private fun varDeclaration(decl: GoVarDeclaration) {
    val defs = decl.varDefinitionList
    // With no values, each name is default-initialized. With one value per name, all values are
    // translated, then assigned in order, then checked for path-ending calls. Otherwise the single
    // value must be a call whose results fill the names, as in `var a, err = f()`.
    when {
      decl.values.isEmpty() -> defs.forEach { defaultInit(declare(it), it) }
      decl.values.size == defs.size -> {
        val values = decl.values.map(::expression)
        defs.forEachIndexed { i, def -> emit(IrAssignmentStmt(declare(def), values[i])) }
        decl.values.forEach { afterCall(it as? GoCallExpr) }
      }
      else -> emit(GoIrMultiAssignmentFromCallInstruction(defs.map(::declare), call(decl.values.single() as? GoCallExpr ?: throw Unsupported(decl))))
    }
  }

  /** The local variable an expression names, or null. */
  private fun localVar(expr: GoExpression): IrVarID? =
    (expr.unwrapParentheses() as? GoReferenceExpression)?.takeIf { it.qualifier == null }?.let { ref ->
      if (ref.identifierName == "_") IrVarID("_") else getVariableOrParameterOrReceiverDefinitionFromReference(ref)?.let(varIds::get)
    }

  private fun assignment(stmt: GoAssignmentStatement) {
    val left = stmt.leftHandExprList
    val right = stmt.expressionList
    // A compound assignment such as `x += 1` gives x an unknown value built from both sides; a
    // target that is not a local variable gets an unsupported operation instead.
    if (stmt.operator != "=") {
      val target = localVar(left.single())
      val value = IrUnknownExpr(left.map(::expression) + right.map(::expression))
      return emit(if (target != null) IrAssignmentStmt(target, value) else GoIrUnsupportedOperation(value))
    }
    // A target that is not a local variable, such as `s.f` or `a[i]`, gets a fresh temp, but its
    // expression is still translated, so a field selected through a pointer still counts as
    // dereferenced.
    val targets = left.map { localVar(it) ?: tmp().also { _ -> expression(it) } }
    // With one value per target, all values are translated before any assignment is emitted;
    // otherwise the single right-hand call fills the targets.
    if (right.size == left.size) {
      val values = right.map(::expression)
      targets.forEachIndexed { i, target -> emit(IrAssignmentStmt(target, values[i])) }
      right.forEach { afterCall(it as? GoCallExpr) }
    }
    else emit(GoIrMultiAssignmentFromCallInstruction(targets, call(right.single() as? GoCallExpr ?: throw Unsupported(stmt))))
    // A value stored anywhere but in a local variable goes out of the function's sight.
    targets.filter { it.isTmpVar }.forEach { emit(GoIrUnsupportedOperation(IrVarExpr(it))) }
  }

  private fun returnStatement(stmt: GoReturnStatement) {
    val values = stmt.expressionList
    val call = values.singleOrNull()?.unwrapParentheses() as? GoCallExpr
    val arity = (stmt.parentOfType<GoFunctionOrMethodDeclaration>())?.signature?.result?.types?.size ?: 0
    // E.g. `return f()` in a function returning (*T, error) becomes two temps assigned from f()
    // and a return of both.
    if (call != null && arity > 1) {
      val tmps = List(arity) { tmp() }
      emit(GoIrMultiAssignmentFromCallInstruction(tmps, call(call)))
      emit(GoIrReturnStatement(tmps.map(::IrVarExpr)))
    }
    // A bare return returns the named results' current values.
    else emit(GoIrReturnStatement(values.map(::expression).ifEmpty { namedResults.map(::IrVarExpr) }))
    endPath()
  }

  private inline fun <reified T : PsiElement> PsiElement.parentOfType(): T? {
    var element = parent
    while (element != null && element !is T) element = element.parent
    return element
  }

  private fun ifStatement(stmt: GoIfStatement) {
    stmt.initStatement?.let(::statement)
    val (thenStarts, elseStarts) = branch(stmt.condition)
    current = join(thenStarts)
    statement(stmt.block)
    val thenEnd = current
    current = join(elseStarts)
    // Without an else, the false blocks' join passes straight on to the join below.
    stmt.elseStatement?.let(::statement)
    val elseEnd = current
    // When both branches ended, as when each returns, there is no join block and the path stays
    // ended.
    if (thenEnd == null && elseEnd == null) {
      current = null
      return
    }
    val join = newBlock()
    thenEnd?.linkTo(join)
    elseEnd?.linkTo(join)
    current = join
  }

  /**
   * Translates a condition into the blocks where it holds and those where it does not, each starting with what it
   * requires; the right operand of `&&` and `||` runs only on the paths where the left one lets it.
   */
  private fun branch(expr: GoExpression): Pair<List<IrCFGBlock>, List<IrCFGBlock>> {
    val e = expr.unwrapParentheses()
    if (e is GoUnaryExpr && e.operator == "!") return branch(e.expression).let { (t, f) -> f to t }
    if (e is GoBinaryExpr && (e.operator == "&&" || e.operator == "||")) {
      // For `a && b`, b is translated from the join of a's true blocks; b's true blocks form the
      // true side, and a's and b's false blocks form the false side. `||` mirrors this, starting b
      // from a's false blocks.
      val (t, f) = branch(e.left)
      current = join(if (e.operator == "&&") t else f)
      val (rt, rf) = branch(e.right)
      return if (e.operator == "&&") rt to f + rf else t + rt to rf
    }
    // Operands are computed in the current block before the split, so both branches see them.
    val condition = condition(e)
    val start = current ?: newBlock()
    // Two new blocks hang off start, true first, each opening with its requirement; current is
    // left at the false block.
    val (t, f) = listOf(true, false).map { holds -> newBlock().also { start.linkTo(it); current = it; require(condition, holds) } }
    return listOf(t) to listOf(f)
  }

  private fun join(ends: List<IrCFGBlock>): IrCFGBlock = ends.singleOrNull() ?: newBlock().also { j -> ends.forEach { it.linkTo(j) } }

  /** Takes a comparison apart; operands that are neither variables nor constants are computed first into variables. */
  private fun condition(e: GoExpression): Condition =
    if (e is GoBinaryExpr && (e.operator == "==" || e.operator == "!=")) Condition.Comparison(e.operator, operand(e.left), operand(e.right), e)
    else Condition.Other(operand(e))

  private fun operand(expr: GoExpression): IrExpr {
    val value = expression(expr)
    // Anything else is put into a temp, so a requirement's operands are always a variable or a
    // constant.
    if (value is IrVarExpr || value is IrConstantExpr) return value
    val t = tmp()
    emit(IrAssignmentStmt(t, value))
    return IrVarExpr(t)
  }

  /** Emits what a branch requires when the condition is (or is not) true. */
  private fun require(condition: Condition, holds: Boolean) {
    // A comparison is negated on the false branch by swapping == and !=, e.g. `p == nil` requires
    // `p != nil` there; any other condition c requires c, or c == false on the false branch.
    when (condition) {
      is Condition.Comparison -> {
        val operator = if (holds) condition.operator else if (condition.operator == "==") "!=" else "=="
        // The side whose text is not nil is attached, so a nil source from the check points at the
        // compared value; with nil on both sides, the whole comparison is attached.
        val compared = listOf(condition.element.left, condition.element.right).firstOrNull { it.unwrapParentheses().text != "nil" } ?: condition.element
        emit(IrRequirementStmt(IrBinaryExpr(operator, condition.left, condition.right).also { it.putUserData(PSI_ELEMENT_KEY, compared) }))
      }
      is Condition.Other -> emit(IrRequirementStmt(if (holds) condition.value else IrBinaryExpr("==", condition.value, IrConstant.makeBoolConst(false))))
    }
  }

  // expressions

  private fun expression(expr: GoExpression): IrExpr = when (expr) {
    is GoReferenceExpression -> reference(expr)
    is GoCallExpr -> call(expr)
    is GoUnaryExpr -> unary(expr)
    is GoBinaryExpr -> if (expr.operator == "&&" || expr.operator == "||") branch(expr).let { (t, f) -> current = join(t + f); IrUnknownExpr(emptyList()) }
                       else IrBinaryExpr(expr.operator, expression(expr.left), expression(expr.right))
    is GoCompositeLit -> {
      // The elements are translated and evaluated through an unsupported operation; the literal's
      // own value is unknown.
      emit(GoIrUnsupportedOperation(IrUnknownExpr(expr.elementList.map(::expression))))
      IrUnknownExpr(emptyList())
    }
    is GoIndexExpr -> IrUnknownExpr(listOf(expression(expr.expression), expression(expr.index)))
    else -> when (val unwrapped = expr.unwrapParentheses()) {
      // An expression with no parentheses to strip is tried as a constant, and is otherwise
      // unknown; a parenthesized one is translated from its inside.
      expr -> evaluateExpression(expr)?.let(::makeConstExpr) ?: IrUnknownExpr(emptyList())
      else -> expression(unwrapped)
    }
  }

  private fun reference(ref: GoReferenceExpression): IrExpr {
    val qualifier = ref.qualifier
    if (qualifier == null) {
      // An unqualified name is tried first as a local variable, then as an unresolved nil, then as
      // a constant if it can be computed; otherwise it is unknown.
      localVar(ref)?.let { return IrVarExpr(it) }
      if (ref.resolve() == null && ref.identifierName == "nil") return nilConst(ref)
      return evaluateExpression(ref)?.let(::makeConstExpr) ?: IrUnknownExpr(emptyList())
    }
    // A plain qualifier that resolves to nothing gives an unknown value, with no field access and
    // no dereference.
    if (qualifier is GoReferenceExpression && qualifier.qualifier == null && qualifier.resolve() == null) return IrUnknownExpr(emptyList())
    val receiver = expression(qualifier)
    // Selecting a field through a pointer-typed qualifier, e.g. `p.f` with p of type *T, emits a
    // dereference of p first.
    if (qualifier.getGoType(null) is GoPointerType) dereference(receiver, ref, GoDereferenceKind.FieldSelector(ref.textRange))
    return IrFieldAccessExpr(receiver, ref.identifierName)
  }

  /** A call; a method's receiver is its first argument. */
  private fun call(call: GoCallExpr): IrCallExpr {
    // Calls whose callee is not a reference, such as a call of a call's result, are Unsupported.
    val callee = call.expression as? GoReferenceExpression ?: throw Unsupported(call)
    val resolved = GoInspectionUtil.resolveCall(call)
    // The qualifier is the receiver only when the call resolves to a method declaration or an
    // interface method, whose receiver is also dereferenced; a package-qualified call has no
    // receiver.
    val receiver = callee.qualifier?.takeIf { resolved is GoMethodDeclaration || resolved is GoMethodSpec }?.let { q ->
      expression(q).also { if (resolved is GoMethodSpec) dereference(it, q, GoDereferenceKind.MethodCallNotNilReceiver(q.textRange)) }
    }
    val args = listOfNotNull(receiver) + call.argumentList.expressionList.map(::expression)
    return IrCallExpr(IrFunctionID(callee.text), args, getLocation(call, config))
  }

  private fun unary(expr: GoUnaryExpr): IrExpr {
    val operand = expression(expr.expression)
    return when (expr.operator) {
      "*" -> {
        // `*p` emits a dereference of p; the value read is unknown.
        dereference(operand, expr, GoDereferenceKind.PointerDereference(expr.textRange, expr.expression.textRange))
        IrUnknownExpr(emptyList())
      }
      "&" -> {
        if (expr.expression.unwrapParentheses() is GoCompositeLit) return IrConstant.makeValueConst(expr.text)
        // Taking a local's address records it as uncontrolled and emits an uncontrolled-variable
        // statement, which the interpreter hands to markVarLeak.
        localVar(expr.expression)?.let {
          uncontrolledVars.add(it)
          emit(IrUncontrolledVarStmt(it))
        }
        IrUnknownExpr(listOf(operand))
      }
      else -> IrUnknownExpr(listOf(operand))
    }
  }

  private fun dereference(value: IrExpr, element: PsiElement, kind: GoDereferenceKind) {
    // A dereference statement names a variable, so any other value is first put into a temp.
    val variable = (value as? IrVarExpr)?.variable ?: tmp().also { emit(IrAssignmentStmt(it, value)) }
    // The kind rides on the location for the trace step later built from this statement.
    emit(IrVarDereferenceStmt(variable, getLocation(element, config).also { it.putUserData(DEREFERENCE_KIND, kind) }))
  }
}
