// Stand-in for the rd protocol framework (the host's generated protocol models), not the real thing.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

/** A browser shown by the frontend whose resources the backend serves. */
class RdCefBrowser(val resourceRequest: RdCall<RdCefResourceRequest, RdCefResponse>)
