/*
 * Exposes a client session's JBA account data and operations on the backend by going through the
 * session's protocol model. Two reactive views are derived from the model's auth data property.
 * Each suspend method builds a params object from its arguments, starts the matching remote call,
 * suspends until the result arrives and converts it with fromModel. Hosts are obtained per session
 * through getInstance.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.getProtocol

/**
 * Backend-side host of [JbaInfoModel]: forwards the JBA account requests of a client session over its protocol.
 */
class BackendJbaInfoModelHost(private val session: ClientAppSession) {

    companion object {
        /**
         * Resolved from the session's own service container, so the host belongs to that client
         * session.
         */
        fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost = session.service()
    }

    /**
     * The getter re-reads the model from the session's protocol on each access, but userData and
     * idToken call it only once, during construction.
     */
    private val jbaInfoModel: JbaInfoModel
        get() = session.getProtocol().jbaInfoModel

    /**
     * Reactive user data of the client
     */
    val userData: IPropertyView<JBAccountInfoService.JBAData?> =
        jbaInfoModel.jbaAuthData.map {
            // No auth data means no user; auth data without a user also yields null through the
            // safe call below.
            if (it == null) return@map null
            it.jbaUser?.fromModel()
        }

    /**
     * Reactive ID token of the client
     */
    val idToken: IPropertyView<String?> =
        jbaInfoModel.jbaAuthData.map {
            // Null both when there is no auth data and when it carries no token.
            it?.idToken
        }

    suspend fun getServiceConfiguration(): JBAccountInfoService.JbaServiceConfiguration {
        // This call takes no arguments, so Unit is passed.
        val jbaServiceConfigurationModel = jbaInfoModel.getServiceConfiguration.startSuspending(Unit)
        return jbaServiceConfigurationModel.fromModel()
    }

    suspend fun performLogin(loginMode: JBAccountInfoService.LoginMode, authProviderId: String?): JBAccountInfoService.LoginResult {
        val loginParams = LoginParams(loginMode.toModel(), authProviderId)
        return jbaInfoModel.performLogin.startSuspending(loginParams).fromModel()
    }

    suspend fun getAvailableLicenses(productCode: String): JBAccountInfoService.LicenseListResult {
        val getLicensesParams = GetLicensesParams(productCode)
        return jbaInfoModel.getAvailableLicenses.startSuspending(getLicensesParams).fromModel()
    }

    suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): JBAccountInfoService.LicenseListResult {
        // The model's constructor takes the consent options before the product code, the reverse
        // of this method's parameters.
        val issueTrialLicenseParams = IssueTrialLicenseParams(consentOptions, productCode)
        return jbaInfoModel.issueTrialLicense.startSuspending(issueTrialLicenseParams).fromModel()
    }

    suspend fun dryRunIssueTrialLicense(productCode: String): JBAccountInfoService.LicenseListResult {
        // The dry run reuses the license query params, carrying only the product code.
        val getLicensesParams = GetLicensesParams(productCode)
        return jbaInfoModel.issueTrialLicenseDryRun.startSuspending(getLicensesParams).fromModel()
    }

    suspend fun recordAgreementAcceptance(productCode: String, documentName: String, acceptedVersion: Version): JBAccountInfoService.AgreementAcceptanceResult {
        // The version travels as its string form.
        val recordAgreementAcceptanceParams = RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.toString())
        val agreementAcceptanceResultModel = jbaInfoModel.recordAgreementAcceptance.startSuspending(recordAgreementAcceptanceParams)
        return agreementAcceptanceResultModel.fromModel()
    }
}
