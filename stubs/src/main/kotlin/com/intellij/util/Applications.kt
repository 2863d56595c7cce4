// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
@file:JvmName("Applications")
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

fun getApplication(): Application = ApplicationManager.getApplication()
