// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

/** The vendor account of the user: who is signed in, signing in, the licences the account holds. */
interface JBAccountInfoService {
  data class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)

  data class JbaServiceConfiguration(val accountUrl: String)

  enum class LoginMode { AUTO, WEB, TOKEN }

  sealed class LoginResult {
    data class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    data class LoginFailed(val errorMessage: String) : LoginResult()
  }

  sealed class LicenseListResult {
    data class LicenseList(val licenses: List<String>) : LicenseListResult()
    data class RequestFailed(val errorMessage: String) : LicenseListResult()
  }

  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()
    data class Failed(val errorMessage: String) : AgreementAcceptanceResult()
  }
}
