// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.openapi.command

/** Whether undoing a command asks the user first. */
enum class UndoConfirmationPolicy { DEFAULT, REQUEST_CONFIRMATION, DO_NOT_REQUEST_CONFIRMATION }
