/*
 * Carries the user name and target URI of a connection flow.
 */
package com.jetbrains.thinclient.link

import java.net.URI

data class ConnectionFlowArguments(val userName: String, val url: URI)
