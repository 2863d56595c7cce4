package com.intellij.kubernetes.api

import com.intellij.kubernetes.api.execution.KubectlCommandLine
import com.intellij.openapi.project.Project
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kubernetes.cluster.Kubectl

/** What a running kubectl reports: output on stdout or stderr, then its exit code. */
sealed class ProcessEvent {
  data class Output(val text: String, val isError: Boolean) : ProcessEvent()
  data class Terminated(val exitCode: Int) : ProcessEvent()
}

class RequestFailedException(message: String) : Exception(message)

/** Runs the command off the calling thread and emits its output and exit. */
fun createProcessFlow(project: Project, command: KubectlCommandLine): Flow<ProcessEvent> = flow {
  val result = Kubectl.execute(command.parameters)
  if (result.stdout.isNotEmpty()) emit(ProcessEvent.Output(result.stdout, false))
  if (result.stderr.isNotEmpty()) emit(ProcessEvent.Output(result.stderr, true))
  emit(ProcessEvent.Terminated(result.exitCode))
}.flowOn(Dispatchers.IO)

/** Collects a process flow; [stdOutOrThrow] is its output, or a [RequestFailedException] with its errors. */
class ResultCollector : FlowCollector<ProcessEvent> {
  private val stdout = StringBuilder()
  private val stderr = StringBuilder()
  private var exitCode: Int? = null

  override suspend fun emit(value: ProcessEvent) {
    when (value) {
      is ProcessEvent.Output -> (if (value.isError) stderr else stdout).append(value.text)
      is ProcessEvent.Terminated -> exitCode = value.exitCode
    }
  }

  val stdOutOrThrow: String
    get() = if (exitCode == 0) stdout.toString()
    else throw RequestFailedException(stderr.toString().trim().ifEmpty { "kubectl exited with $exitCode" })
}
