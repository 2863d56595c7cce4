/*
 * Shared logger for this package, registered under a category named after the package.
 */
package com.jetbrains.rdserver.portForwarding.processes

import com.intellij.openapi.diagnostic.Logger

internal val LOG: Logger = Logger.getInstance("#com.jetbrains.rdserver.portForwarding.processes")
