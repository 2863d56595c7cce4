// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.requests

/** The patch engines of the clients (the category their log lines go under). */
object PatchEngine
