package com.jetbrains.rdserver

import com.jetbrains.rd.ide.model.RdRichAttributedText

// The text as the client shows rich text
fun String.toRichAttributedText(): RdRichAttributedText = RdRichAttributedText(this)
