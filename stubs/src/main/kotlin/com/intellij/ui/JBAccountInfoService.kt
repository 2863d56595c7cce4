// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.ui

/** The vendor account of the user: who is signed in, signing in, the licences the account holds. */
interface JBAccountInfoService {
  data class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)

  data class JbaServiceConfiguration(val accountUrl: String, val secondUrl: String? = null, val thirdUrl: String? = null,
                                     val oauthProviders: List<JbaOAuthProvider> = emptyList())

  data class JbaOAuthProvider(val name: String?, val id: String?, val url: String?, val version: String?)

  data class JbaLicense(val productName: String?, val productCode: String?, val kind: LicenseKind?, val licenseeType: LicenseeType?,
                        val pack: LicensePack?, val updateCode: String?, val expiresAt: java.time.Instant?)

  enum class LicenseKind { STANDARD, TRIAL, FREE }

  enum class LicenseeType { COMPANY, INDIVIDUAL, STUDENT, CLASSROOM, UNKNOWN }

  enum class LicensePack { NONE, ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT }

  /** Told when the signed-in user changes. */
  fun interface AuthStateListener {
    fun authStateChanged(data: JBAData?)

    companion object {
      @JvmField
      val TOPIC = com.intellij.util.messages.Topic("account auth state", AuthStateListener::class.java)
    }
  }

  enum class LoginMode { AUTO, WEB, TOKEN }

  sealed class LoginResult {
    data class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    data class LoginFailed(val errorMessage: String) : LoginResult()
  }

  sealed class LicenseListResult {
    data class LicenseList(val licenses: List<Any>) : LicenseListResult()
    data class RequestFailed(val errorMessage: String) : LicenseListResult()
  }

  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()
    data class Failed(val errorMessage: String) : AgreementAcceptanceResult()
  }
}
