/*
 * Finds resource leaks in a Go function by running a symbolic interpreter over its IR with an
 * observer hooked in. The observer marks call results as OPEN resources: results whose type has a
 * Close method, and http.Response results, which are tracked through Body. Calls, assignments,
 * returns, requirements, panics and stop statements then move resources to MAY_BE_CLOSED,
 * MAY_BE_ESCAPED or INVALID. After each block, an OPEN resource that no live non-temporary
 * variable holds is recorded as a leak at its creating call, and at function exit every remaining
 * OPEN one is. The name-based helpers at the end classify the resolved callees.
 */
package com.selradex.dfa.symbolicExecution.interpreter

import com.selradex.dfa.translator.GoFunctionPsiToIrTranslator
import com.selradex.dfa.translator.getParamTypeNames
import com.selradex.dfa.translator.getReturnTypes
import com.selradex.dfa.translator.getTypeName
import com.selradex.dfa.translator.global.GoIrMultiAssignmentFromCallInstruction
import com.selradex.dfa.translator.global.GoIrReturnStatement
import com.selradex.dfa.translator.global.GoIrStopExecutionStmt
import com.selradex.dfa.translator.global.GoIrUnsupportedOperation
import com.selradex.dfa.translator.isTmpVar
import com.selradex.inspections.GoInspectionUtil
import com.selradex.inspections.core.GoCallableDescriptor
import com.selradex.inspections.core.GoFunctionDescriptor
import com.selradex.psi.GoCallExpr
import com.selradex.psi.GoFile
import com.selradex.psi.GoFunctionDeclaration
import com.selradex.psi.GoMethodDeclaration
import com.selradex.psi.GoMethodSpec
import com.selradex.psi.GoNamedSignatureOwner
import com.selradex.psi.GoSignatureOwner
import com.selradex.psi.GoType
import com.selradex.psi.impl.GoPsiImplUtil
import com.selradex.psi.impl.GoTypeUtil
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.rml.dfa.ide.getLocation
import com.intellij.rml.dfa.ir.IrLocation
import com.intellij.rml.dfa.ir.ast.IrAssignmentStmt
import com.intellij.rml.dfa.ir.ast.IrExpr
import com.intellij.rml.dfa.ir.ast.IrFunctionDecl
import com.intellij.rml.dfa.ir.ast.IrRequirementStmt
import com.intellij.rml.dfa.ir.ast.IrStatement
import com.intellij.rml.dfa.ir.ast.IrUncontrolledVarStmt
import com.intellij.rml.dfa.ir.ast.IrVarID
import com.intellij.rml.dfa.ir.cfg.IrCFGBlock

/**
 * Matched anywhere in a callee name, ignoring case, so names such as "CloseAll" or "doRelease"
 * also count as closing their arguments.
 */
private val CLOSE_FUNCTION_NAMES = listOf("close", "cleanup", "teardown", "shutdown", "destroy", "release")
/**
 * Matched as case-insensitive name prefixes, so any name beginning with these letters matches,
 * including ones that are not constructors.
 */
private val CONSTRUCTOR_PREFIXES = listOf("new", "mustnew", "create")
private val APPEND_PREFIXES = listOf("append", "add", "push", "insert", "put")
/**
 * Calls resolving to one of these descriptors never create a tracked resource, even when a result
 * type has a Close method.
 */
private val EXCLUDED_RESOURCE_PRODUCERS = setOf<GoCallableDescriptor>(
  GoFunctionDescriptor.of("io.NopCloser")
)
/**
 * Compared with the whole parameter type name; any type name ending in "closer" also counts (see
 * isEscapingResourceType).
 */
private val ESCAPING_RESOURCE_TYPES = setOf(
  "net.Listener"
)

/**
 * Returns the creating-call locations of leaks recorded on the state that reaches the exit block,
 * or an empty set when that block's result is not a success.
 */
fun inferResourceLeaks(func: IrFunctionDecl, file: GoFile, traceLocalPath: Boolean): Set<IrLocation> {
  val interpreter = SymbolicInterpreter(func, traceLocalPath, false)
  // For an http.Response this is keyed by the response value itself, not by its Body field.
  val metadataByResource = mutableMapOf<SymbolicValue, ResourceMetadata>()
  // Lets afterBlock treat an http.Response as still held when only its Body field sits in a live
  // variable.
  val resourceFieldByParent = mutableMapOf<SymbolicValue, SymbolicExpression.FieldAccess>()
  val uncontrolledVars = func.getUserData(GoFunctionPsiToIrTranslator.UNCONTROLLED_VARS_KEY)?.toSet().orEmpty()
  // Run before the interpreter, so that afterBlock can query its per-block results.
  val liveVariableAnalysis = GoLiveVariableAnalysis(func).also { it.run() }

  interpreter.subscribe(object : SymbolicInterpreterObserver {
    override fun handleCall(state: State, call: SymbolicExpression.CallExpr) {
      val range = call.range
      // A call with no matching PSI element or no resolved signature is skipped entirely, so its
      // arguments keep their resource state.
      val callExpr = PsiTreeUtil.findElementOfClassAtRange(file, range.startOffset, range.endOffset, GoCallExpr::class.java) ?: return
      val signature = GoInspectionUtil.resolveCall(callExpr) ?: return

      if (signature is GoFunctionDeclaration) {
        val returnTypes = signature.getReturnTypes() ?: return
        // Index of the first result whose type text is exactly "error", e.g. 1 for (io.ReadCloser,
        // error), and null when there is none.
        val errorIndex = returnTypes.indexOfFirst { it?.text == "error" }.takeIf { it >= 0 }
        val isExcludedResourceProducer = signature.isExcludedResourceProducer()
        val isPotentialGetter = signature.isPotentialGetter()

        returnTypes.forEachIndexed { i, returnType ->
          if (returnType != null) {
            // Results of excluded producers, or of callees whose name starts with "get", are not
            // tracked even when their type has a Close method.
            if (returnType.implementsClose(file) && !isExcludedResourceProducer && !isPotentialGetter) {
              val resource = SymbolicExpression.CallReturnValue(i, call)
              metadataByResource[resource] = ResourceMetadata(callExpr.getLocation(), errorIndex)
              state.resources.setResourceState(resource, ResourceState.OPEN)
            }
            if (returnType.getTypeName() == "http.Response") {
              // An http.Response is tracked as a resource through its Body field
              val parent = SymbolicExpression.CallReturnValue(i, call)
              metadataByResource[parent] = ResourceMetadata(callExpr.getLocation(), errorIndex)
              resourceFieldByParent[parent] = SymbolicExpression.FieldAccess(parent, "Body")
              state.resources.setResourceState(parent, ResourceState.OPEN)
            }
          }
        }
      }

      // Every argument (the receiver included, per the index note below) that refers to a tracked
      // resource is downgraded.
      if (signature.isPotentialCloseFunction()) {
        state.updateResourceStates(call.args, ResourceState.MAY_BE_CLOSED)
      }

      // Resources passed to constructors, setters or append-like functions may escape
      if (signature.isPotentialConstructor() || signature.isPotentialSetter() || signature.isPotentialAppendFunction()) {
        state.updateResourceStates(call.args, ResourceState.MAY_BE_ESCAPED)
      }

      signature.getParamTypeNames().forEachIndexed { i, paramTypeName ->
        if (paramTypeName.isEscapingResourceType()) {
          // call.args and getParamTypeNames share their indexes (a method's receiver first in
          // both); a variadic parameter given no argument has none.
          call.args.getOrNull(i)?.let { state.updateResourceStates(it, ResourceState.MAY_BE_ESCAPED) }
        }
      }

      // On a panic, leaks already recorded on this state are dropped and every OPEN resource
      // becomes INVALID, so this path reports nothing.
      if (GoPsiImplUtil.isPanic(callExpr)) {
        state.resources.clearResourceLeaks()
        state.resources.findResources { it == ResourceState.OPEN }.forEach {
          state.resources.setResourceState(it, ResourceState.INVALID)
        }
      }
    }

    // Field accesses are mapped to their parent first, so passing resp.Body updates the
    // http.Response resource; untracked values are ignored.
    private fun State.updateResourceStates(value: SymbolicValues, newState: ResourceState) {
      value.map { it.toParent() }
        .filter { it in resources.allResources }
        .forEach { resources.setResourceState(it, newState) }
    }

    private fun State.updateResourceStates(values: List<SymbolicValues>, newState: ResourceState) {
      values.forEach { updateResourceStates(it, newState) }
    }

    private fun SymbolicValue.toParent() = if (this is SymbolicExpression.FieldAccess) expr else this

    // Only http.Response resources have a child; any other value maps to itself.
    private fun SymbolicValue.toChild() = resourceFieldByParent[this] ?: this

    private fun State.findResourcesAssignedTo(varId: IrVarID): List<SymbolicValue> {
      return allVars[varId].orEmpty().map { it.toParent() }.filter { it in resources.allResources }
    }

    private fun State.findResourcesAssignedTo(expr: IrExpr): List<SymbolicValue> {
      return this.evalIrExpr(expr).map { it.toParent() }.filter { it in resources.allResources }
    }

    override fun beforeStatement(state: State, stmt: IrStatement) {
      // Runs before the statement, so the variable's current values are the ones marked as
      // escaped.
      if (stmt is IrUncontrolledVarStmt) {
        state.findResourcesAssignedTo(stmt.variable).forEach {
          state.resources.setResourceState(it, ResourceState.MAY_BE_ESCAPED)
        }
      }
    }

    override fun afterStatement(state: State, stmt: IrStatement) {
      when (stmt) {
        is IrRequirementStmt -> {
          processRequirementStmt(state)
        }
        is GoIrUnsupportedOperation -> {
          processUnsupportedOperation(state, stmt)
        }
        is GoIrReturnStatement -> {
          processReturnStatement(state, stmt)
        }
        is IrAssignmentStmt -> {
          processAssignmentStmt(state, stmt)
        }
        is GoIrMultiAssignmentFromCallInstruction -> {
          processMultiAssignmentStmt(state, stmt)
        }
        is GoIrStopExecutionStmt -> {
          processStopExecutionStmt(state)
        }
      }
    }

    private fun processRequirementStmt(state: State) {
      // Example: after f, err := os.Open(p) with errorIndex 1, a path where f is known nil or err
      // is known non-nil makes f INVALID, so an error branch is not reported.
      for (resource in state.resources.allResources.filterIsInstance<SymbolicExpression.CallReturnValue>()) {
        val resourceRestriction = state.restrictions.getRestriction(resource)
        val metadata = metadataByResource[resource]
        // Null when the resource has no metadata or its call has no error result; then only the
        // resource's own restriction matters.
        val errorRestriction = metadata?.errorIndex?.let {
          state.restrictions.getRestriction(SymbolicExpression.CallReturnValue(it, resource.call))
        }
        if (resourceRestriction in setOf(Restriction.Nilness.isNil(), Restriction.Invalidated)
            || errorRestriction in setOf(Restriction.Nilness.isNotNil(), Restriction.Invalidated)) {
          state.resources.setResourceState(resource, ResourceState.INVALID)
        }
      }

      // results for http.Response.Body
      for (resource in resourceFieldByParent.values) {
        val restriction = state.restrictions.getRestriction(resource)
        if (restriction in setOf(Restriction.Nilness.isNil(), Restriction.Invalidated)) {
          state.resources.setResourceState(resource.toParent(), ResourceState.INVALID)
        }
      }
    }

    private fun processUnsupportedOperation(state: State, stmt: GoIrUnsupportedOperation) {
      // Resources used in an unsupported operation are treated as escaped
      state.findResourcesAssignedTo(stmt.value).forEach {
        state.resources.setResourceState(it, ResourceState.MAY_BE_ESCAPED)
      }
    }

    private fun processReturnStatement(state: State, stmt: GoIrReturnStatement) {
      for (resource in stmt.values.flatMap { state.findResourcesAssignedTo(it) }) {
        state.resources.setResourceState(resource, ResourceState.MAY_BE_ESCAPED)
      }
    }

    private fun processAssignmentStmt(state: State, stmt: IrAssignmentStmt) {
      // If the variable is uncontrolled or leaked
      if (stmt.result in uncontrolledVars || state.isLeaked(stmt.result)) {
        state.findResourcesAssignedTo(stmt.value).forEach {
          state.resources.setResourceState(it, ResourceState.MAY_BE_ESCAPED)
        }
      }
    }

    private fun processMultiAssignmentStmt(state: State, stmt: GoIrMultiAssignmentFromCallInstruction) {
      // Only targets that are uncontrolled or leaked pass on their resources as escaped; the other
      // targets keep their state.
      stmt.lhs
        .filter { it in uncontrolledVars || state.isLeaked(it) }
        .flatMap { state.findResourcesAssignedTo(it) }
        .forEach { state.resources.setResourceState(it, ResourceState.MAY_BE_ESCAPED) }
    }

    // Treated like a panic: this path ends here, so its recorded leaks are dropped and its open
    // resources are invalidated.
    private fun processStopExecutionStmt(state: State) {
      state.resources.clearResourceLeaks()
      state.resources.findResources { it == ResourceState.OPEN }.forEach {
        state.resources.setResourceState(it, ResourceState.INVALID)
      }
    }

    override fun afterBlock(state: State, block: IrCFGBlock) {
      // If liveness fails for the block, no variable counts as live, so every OPEN resource in
      // this state is reported.
      val liveVars: Set<IrVarID> = when (val result = liveVariableAnalysis.outAt(block)) {
        is BlockResult.Success -> result.state.asSet()
        else -> setOf()
      }

      // Temporaries are excluded, so a resource held only by a temporary counts as unreachable.
      val reachableSymbolicValues = state.allVars
        .filter { !it.key.isTmpVar && it.key in liveVars }
        .flatMap { it.value }
        .toSet()

      for (resource in state.resources.findResources { it == ResourceState.OPEN }) {
        // Example: when only resp.Body is in a live variable, resp.toChild() is reachable, so resp
        // is not reported.
        if (resource !in reachableSymbolicValues && resource.toChild() !in reachableSymbolicValues) {
          // The leak is recorded at the creating call; resources without metadata are skipped.
          metadataByResource[resource]?.location?.let { state.resources.markResourceLeak(it) }
        }
      }
    }

    override fun processFunctionExit(state: State, decl: IrFunctionDecl) {
      // At exit liveness is not consulted: any resource still OPEN is reported.
      for (resource in state.resources.findResources { it == ResourceState.OPEN }) {
        metadataByResource[resource]?.location?.let { state.resources.markResourceLeak(it) }
      }
    }
  })
  interpreter.run()
  return (interpreter.outAt(func.body.exitBlock) as? BlockResult.Success)?.state?.resources?.allResourceLeaks.orEmpty()
}

/**
 * True when some method in the type's method set satisfies isCloseFunction.
 */
private fun GoType.implementsClose(file: GoFile) =
  GoTypeUtil.getMethodSet(this, file)!!.any { it!!.isCloseFunction() }

/**
 * Only a method or interface method named exactly Close, with no parameters and an error result,
 * counts: Close() error matches, Close() or Close(ctx) error does not.
 */
private fun GoNamedSignatureOwner.isCloseFunction(): Boolean {
  return (this is GoMethodDeclaration || this is GoMethodSpec) &&
         name == "Close" &&
         (this as GoSignatureOwner).signature?.parameters?.parameterCount == 0 &&
         GoTypeUtil.isError(this.signature?.result?.type, this)
}

private fun GoNamedSignatureOwner.isPotentialCloseFunction(): Boolean {
  return CLOSE_FUNCTION_NAMES.any {
    this.name?.contains(it, ignoreCase = true) == true
  }
}

private fun GoNamedSignatureOwner.isPotentialConstructor(): Boolean {
  return CONSTRUCTOR_PREFIXES.any {
    this.name?.startsWith(it, ignoreCase = true) == true
  }
}

private fun GoNamedSignatureOwner.isPotentialAppendFunction(): Boolean {
  return APPEND_PREFIXES.any {
    this.name?.startsWith(it, ignoreCase = true) == true
  }
}

private fun GoNamedSignatureOwner.isPotentialSetter() =
  this.name?.startsWith("set", ignoreCase = true) == true

private fun GoNamedSignatureOwner.isPotentialGetter() =
  this.name?.startsWith("get", ignoreCase = true) == true

/**
 * When no descriptor can be built for the callee, it is not excluded.
 */
private fun GoNamedSignatureOwner.isExcludedResourceProducer() =
  GoCallableDescriptor.of(this, this, true)?.let {
    EXCLUDED_RESOURCE_PRODUCERS.contains(it)
  } ?: false

/**
 * Example: "io.ReadCloser" and "io.WriteCloser" match through the suffix, and "net.Listener"
 * through the set.
 */
private fun String?.isEscapingResourceType(): Boolean {
  if (this == null) return false
  return endsWith("closer", ignoreCase = true) || this in ESCAPING_RESOURCE_TYPES
}
