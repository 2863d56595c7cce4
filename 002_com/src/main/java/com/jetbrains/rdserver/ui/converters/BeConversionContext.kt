package com.jetbrains.rdserver.ui.converters

// Where a converted control is shown on the client: inside a streamed (Lux) window or in a popup
enum class BeConversionContext { LUX, POPUP }
