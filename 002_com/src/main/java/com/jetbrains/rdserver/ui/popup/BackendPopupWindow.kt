package com.jetbrains.rdserver.ui.popup

import java.awt.Window

// The backend's window of a popup a client shows: owned by the window of the popup's owner; disposing it closes the popup
class BackendPopupWindow(owner: Window?) : Window(owner)
