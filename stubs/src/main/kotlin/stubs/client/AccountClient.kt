// Stand-in for the client side of the protocol (the thin client and its vendor-account and licence servers), not the real thing.
package stubs.client

import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaAuthDataModel
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginResultModel

/**
 * Answers the account calls of a backend as a client would: signs in the given user (whose token is issued by
 * the account server stand-in), records agreements; the licence server stand-in refuses every licence request.
 */
class AccountClient(private val userName: String) {
  fun serve(model: JbaInfoModel) {
    val user = JbaUserModel(userName.lowercase(), userName, "$userName@localhost", userName)
    model.getServiceConfiguration.set { JbaServiceConfigurationModel("http://localhost/account") }
    model.performLogin.set {
      model.jbaAuthData.set(JbaAuthDataModel(user, "token-of-${user.id}"))
      LoginResultModel(user, null)
    }
    model.getAvailableLicenses.set { LicenseListResultModel(null, "the licence server refused the request") }
    model.issueTrialLicense.set { LicenseListResultModel(null, "the licence server refused the request") }
    model.issueTrialLicenseDryRun.set { LicenseListResultModel(null, "the licence server refused the request") }
    model.recordAgreementAcceptance.set { AgreementAcceptanceResultModel(true, null) }
  }
}
