// Stand-in for the rd protocol framework's UI-automation models (backend-driven controls), not the real thing.
package com.jetbrains.ide.model.uiautomation

/** A control described by the backend and shown by the frontend. */
open class BeControl
