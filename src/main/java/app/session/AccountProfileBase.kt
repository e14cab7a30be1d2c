/*
 * Base view model that reads the stored login profile from the injected session store and turns
 * its account clusters into per-account string maps keyed by cloaked account number. Each getter
 * calls buildAccountMaps while its own map is empty; that call fills all the maps at once and the
 * getter returns its map directly. Nothing here clears the maps, so once a map has entries, later
 * profile changes do not reach it. A profile with no usable accounts makes every getter call scan
 * again.
 */
package app.session

import android.text.TextUtils
import app.bridge.StorageSession
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse
import javax.inject.Inject

abstract class AccountProfileBase : CommonBaseViewModel() {
    /**
     * This is lateinit, so calling any getter before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionManager: StorageSession

    private val accountTypes: MutableMap<String, String> = HashMap<String, String>().toMutableMap()
    private val accountNames: MutableMap<String, String> = HashMap<String, String>().toMutableMap()
    private val accountNumbers: MutableMap<String, String> = HashMap<String, String>().toMutableMap()
    private val accountStatuses: MutableMap<String, String> = HashMap<String, String>().toMutableMap()
    private val accountCurrencies: MutableMap<String, String> = HashMap<String, String>().toMutableMap()
    private val accountNicknames: MutableMap<String, String> = HashMap<String, String>().toMutableMap()
    private var accountMaskedNumbers: MutableMap<String, String> = HashMap<String, String>().toMutableMap()

    open fun getLoginResponse(): LoginResponse? {
        // A missing entry yields null, but an entry of another type throws ClassCastException.
        return sessionManager.getStore().get("ProfileData") as LoginResponse?
    }

    fun getAccountTypes(): Map<String, String> {
        // Example: the first getAccountTypes call finds the map empty and builds all maps. A
        // following getAccountNames call then finds its map filled and skips the rebuild.
        if (accountTypes.isEmpty()) {
            buildAccountMaps()
        }
        return accountTypes
    }

    fun getAccountNames(): Map<String, String> {
        if (accountNames.isEmpty()) {
            buildAccountMaps()
        }
        return accountNames
    }

    fun getAccountNumbers(): Map<String, String> {
        if (accountNumbers.isEmpty()) {
            buildAccountMaps()
        }
        return accountNumbers
    }

    fun getAccountStatuses(): Map<String, String> {
        if (accountStatuses.isEmpty()) {
            buildAccountMaps()
        }
        return accountStatuses
    }

    fun getAccountCurrencies(): Map<String, String> {
        if (accountCurrencies.isEmpty()) {
            buildAccountMaps()
        }
        return accountCurrencies
    }

    open fun getRelationshipPrefix(): String? {
        val loginResponse = getLoginResponse()
        // The length check keeps substring in range. For example, "XYZ12" gives "XYZ", while "XY",
        // an empty value or a null profile gives null.
        val relationshipPricingGroup = if ((loginResponse != null && !TextUtils.isEmpty(loginResponse.relationshipPricingGroup)) && loginResponse.relationshipPricingGroup.length >= 3) loginResponse.relationshipPricingGroup.substring(
            0,
            3
        ) else null
        return relationshipPricingGroup
    }

    // Fills the per-account maps from the profile data, keyed by cloaked account number.
    private fun buildAccountMaps() {
        val loginResponse = getLoginResponse()
        // A null profile or null cluster list leaves every map empty.
        if (loginResponse != null && loginResponse.accountClusters != null) {
            for (accountCluster in loginResponse.accountClusters) {
                for (objAccountInfoTab in accountCluster.objAccountInfoTab) {
                    // Entries that are null or lack a cloaked number are skipped. A repeated
                    // cloaked number overwrites the earlier account's values in every map.
                    if (objAccountInfoTab != null && objAccountInfoTab.cloakedAccountNo != null) {
                        if (objAccountInfoTab.categoryCode != null) {
                            // Source fields per map: types from categoryCode, names from
                            // productType, numbers from accountName, statuses from orgCode,
                            // currencies from cardlogo, nicknames from
                            // stmtOutstandingBalUnfrmtdVal and masked numbers from gwenrollstatus.
                            accountTypes[objAccountInfoTab.cloakedAccountNo] =
                                objAccountInfoTab.categoryCode
                        } else {
                            // A missing categoryCode defaults to "1", and every other missing
                            // field defaults to "". As a result, every kept account gets an entry
                            // in all seven maps.
                            accountTypes[objAccountInfoTab.cloakedAccountNo] = "1"
                        }
                        if (objAccountInfoTab.productType != null) {
                            accountNames[objAccountInfoTab.cloakedAccountNo] =
                                objAccountInfoTab.productType
                        } else {
                            accountNames[objAccountInfoTab.cloakedAccountNo] = ""
                        }
                        if (objAccountInfoTab.accountName != null) {
                            accountNumbers[objAccountInfoTab.cloakedAccountNo] =
                                objAccountInfoTab.accountName
                        } else {
                            accountNumbers[objAccountInfoTab.cloakedAccountNo] = ""
                        }
                        if (objAccountInfoTab.orgCode != null) {
                            accountStatuses[objAccountInfoTab.cloakedAccountNo] =
                                objAccountInfoTab.orgCode
                        } else {
                            accountStatuses[objAccountInfoTab.cloakedAccountNo] = ""
                        }
                        if (objAccountInfoTab.cardlogo != null) {
                            accountCurrencies[objAccountInfoTab.cloakedAccountNo] =
                                objAccountInfoTab.cardlogo
                        } else {
                            accountCurrencies[objAccountInfoTab.cloakedAccountNo] = ""
                        }
                        if (objAccountInfoTab.stmtOutstandingBalUnfrmtdVal != null) {
                            accountNicknames[objAccountInfoTab.cloakedAccountNo] =
                                objAccountInfoTab.stmtOutstandingBalUnfrmtdVal
                        } else {
                            accountNicknames[objAccountInfoTab.cloakedAccountNo] = ""
                        }
                        if (objAccountInfoTab.gwenrollstatus != null) {
                            accountMaskedNumbers[objAccountInfoTab.cloakedAccountNo] =
                                objAccountInfoTab.gwenrollstatus
                        } else {
                            accountMaskedNumbers[objAccountInfoTab.cloakedAccountNo] = ""
                        }
                    }
                }
            }
        }
    }
}
