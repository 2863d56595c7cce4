package com.jetbrains.rdserver.ui.feelLuckUi

// The interaction of a client with BE controls (a popup's items, its close)
class BeControlsFeelLuckyUiMarker : FeelLuckyUiMarker
