/*
 * A concrete UserDataHolderBase on which thin-client code can attach keyed user data.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.util.UserDataHolderBase

class ThinClientDataHolder : UserDataHolderBase()
