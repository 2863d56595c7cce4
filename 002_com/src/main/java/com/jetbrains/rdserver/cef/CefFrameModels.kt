package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefFrame
import org.cef.browser.CefFrame

// The frame of the client's browser that a query came from, as the handlers see it
internal fun fromModel(model: RdCefFrame?): CefFrame? = model?.let {
  object : CefFrame {
    override val identifier: String = it.id
    override val name: String? = null
    override val url: String? = it.url
  }
}
