package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey

// A text attributes key as the client knows it: by its external name
fun TextAttributesKey.toModel(): String = externalName
