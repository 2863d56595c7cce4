/*
 * Defines a simple request that builds a new refresh model on each call and gives an empty debug
 * description.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendRefreshRequest : FrontendSimpleRequest() {
    override fun createModel(): RdRequest = RdRefreshRequest()

    override fun debugDescription(): String = ""
}
