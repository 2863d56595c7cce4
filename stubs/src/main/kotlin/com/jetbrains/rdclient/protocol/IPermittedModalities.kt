// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rdclient.protocol

/** Which modal states may process protocol messages; here every one may, so the call records that it was asked. */
class IPermittedModalities {
  @Volatile var allowedUnderCurrentModality: Boolean = false
    private set

  fun allowPumpProtocolUnderCurrentModality() { allowedUnderCurrentModality = true }

  companion object {
    private val instance = IPermittedModalities()
    @JvmStatic fun getInstance(): IPermittedModalities = instance
  }
}
