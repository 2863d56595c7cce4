package com.jetbrains.rdserver.ui.feelLuckUi

// Names the client's UI interaction that is running on the backend (the UI it opens belongs to that client)
interface FeelLuckyUiMarker
