package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefFrameModel
import org.cef.browser.CefFrame

// The frame of the client's browser that a query came from, as the handlers see it
internal fun fromModel(model: RdCefFrameModel?): CefFrame? = model?.let {
  object : CefFrame {
    override val identifier: String = it.identifier
    override val name: String? = it.name
    override val url: String? = it.url
  }
}
