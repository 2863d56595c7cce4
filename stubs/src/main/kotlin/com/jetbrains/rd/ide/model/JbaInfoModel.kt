// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

/** Protocol model of the client's account: its sign-in state and the account calls the client answers. */
class JbaInfoModel {
  val jbaAuthData: Property<JbaAuthDataModel?> = Property(null)
  val getServiceConfiguration: RdCall<Unit, JbaServiceConfigurationModel> = RdCall()
  val performLogin: RdCall<LoginParams, LoginResultModel> = RdCall()
  val getAvailableLicenses: RdCall<GetLicensesParams, LicenseListResultModel> = RdCall()
  val issueTrialLicense: RdCall<IssueTrialLicenseParams, LicenseListResultModel> = RdCall()
  val issueTrialLicenseDryRun: RdCall<GetLicensesParams, LicenseListResultModel> = RdCall()
  val recordAgreementAcceptance: RdCall<RecordAgreementAcceptanceParams, AgreementAcceptanceResultModel> = RdCall()

  companion object {
    private val models = java.util.WeakHashMap<IProtocol, JbaInfoModel>()
    @Synchronized internal fun of(protocol: IProtocol): JbaInfoModel = models.getOrPut(protocol) { JbaInfoModel() }
  }
}

/** The model bound to this protocol (one a protocol). */
val IProtocol.jbaInfoModel: JbaInfoModel get() = JbaInfoModel.of(this)
