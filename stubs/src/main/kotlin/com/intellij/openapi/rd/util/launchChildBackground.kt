// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("LaunchChildBackground")
package com.intellij.openapi.rd.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts [block] as a child of this scope on a background thread. */
fun CoroutineScope.launchChildBackground(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Default, block = block)
