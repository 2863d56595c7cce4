// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.remoteDev.downloader.exceptions

import java.io.IOException

/** An HTTP answer with an error status. */
class ErrorHttpResponseException(val responseCode: Int, val presentableMessage: String) : IOException("HTTP $responseCode: $presentableMessage")
