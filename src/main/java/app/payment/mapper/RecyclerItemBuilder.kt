/*
 * Turns payment-screen data into flat lists of recycler rows for a shared list component. The
 * inputs are contacts, countries, favourite payees, source accounts grouped by type, a key/value
 * map, selectable display values and payee combinations. Each builder is a top-level function that
 * starts from an empty mutable list, may add a section header item, then appends one row per
 * usable input entry. Row order follows the input order, except where a function sorts or reorders
 * explicitly. Most rows are built with the object they came from as one of their arguments.
 * Nothing is kept between calls, and a null input collection yields an empty list.
 */
package app.payment.mapper

import android.content.Context
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem
import com.renvetro.mobile.payment.R
import com.renvetro.mobile.payment.pay.data.model.ObjectRecyclerDataItem
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRecyclerItem
import com.renvetro.mobile.paymentkit.common.content.entity.countrylist.CountryCodeList
import com.renvetro.mobile.paymentkit.common.extensions.buildAccessibilityLabel
import com.renvetro.mobile.paymentkit.common.extensions.buildAccessibleButtonLabel
import com.renvetro.mobile.paymentkit.common.extensions.formatAccountInfo
import com.renvetro.mobile.paymentkit.common.extensions.formatAmountWithRule
import com.renvetro.mobile.paymentkit.common.extensions.formatAvailableBalance
import com.renvetro.mobile.paymentkit.common.extensions.formatMaskedAccountName
import com.renvetro.mobile.paymentkit.common.extensions.getAccountCardImageResource
import com.renvetro.mobile.paymentkit.common.extensions.getAccountTypeValue
import com.renvetro.mobile.paymentkit.common.extensions.getCurrencyCardImageResource
import com.renvetro.mobile.paymentkit.common.extensions.getInitials
import com.renvetro.mobile.paymentkit.common.rule.entity.common.DisplayValues
import com.renvetro.mobile.paymentkit.common.utils.constants.ProxyType
import com.renvetro.mobile.paymentkit.domain.model.data.ContactItem
import com.renvetro.mobile.paymentkit.domain.model.response.FavoritePayee
import com.renvetro.mobile.paymentkit.domain.model.response.PayeeSourceAccountCombinations
import com.renvetro.mobile.paymentkit.presentation.model.AccountDataModel
import com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionAccessibilityViewUiModel
import com.ralvirio.mobile.domain_common.common.utils.UIUtils

/**
 * Builds one card row per contact, preceded by a section header only when the list is non-empty
 * and the label is non-empty. A null list returns an empty list, and a null or empty label simply
 * omits the header.
 */
fun Context.buildContactItems(
    contactSectionLabel: String? = null,
    contactList: List<ContactItem>? = null,
    isInitial: Boolean? = true,
    isFromAngbaoFlow: Boolean? = null,
): List<CitiRecyclerItem> {
    val itemList = mutableListOf<CitiRecyclerItem>()
    contactList?.let {
        if (it.isNotEmpty() && contactSectionLabel?.isNotEmpty() == true) {
            itemList.add(
                CitiRecyclerSectionItem(
                    sectionName = contactSectionLabel,
                )
            )
        }
        // Every contact gets a row, including ones with no name or number, which fall back to
        // empty strings.
        contactList.forEach { contactItem ->
            contactItem.run {
                // Inside run the implicit receiver is the contact, so initials is read from it.
                // Initials are shown only when isInitial is exactly true, so passing null hides
                // them just like false does.
                val firstItemView = CardRecyclerItem(
                    1,
                    contactItem.name ?: "",
                    contactItem.displayNumber ?: "",
                    null,
                    null,
                    if (isInitial == true) initials else "",
                    -1,
                    -1,
                    false,
                    false,
                    contactItem
                )

                // The row object is restyled after construction, swapping its background drawable
                // and right button icon. When the flag is null or false, the row keeps what the
                // constructor set.
                if (isFromAngbaoFlow == true) {
                    firstItemView.apply {
                        bgdrawable = R.drawable.citi_list_billpayee_initialbg_redpacket
                        rightbtnicon = R.drawable.gold_exclamation
                    }
                }
                itemList.add(firstItemView)
            }
        }
    }
    return itemList
}

/**
 * Builds one card row per country, titled with its label, and moves the country whose key equals
 * defaultCountryCode to the front.
 */
fun Context.buildCountryItems(
    defaultCountryCode: String?,
    countryList: List<CountryCodeList>?
): List<CitiRecyclerItem> {
    val itemList = mutableListOf<CitiRecyclerItem>()
    countryList?.forEach { country ->
        if (country.key.equals(defaultCountryCode)) {
            // Inserting at index 0 pushes earlier rows down. For example, countries A, B and C
            // with default B give B, A, C. If several keys matched, the last match would end up
            // first.
            itemList.add(
                0,
                CardRecyclerItem(
                    1,
                    country.label,
                    null,
                    null,
                    null,
                    "",
                    -1,
                    -1,
                    false,
                    false,
                    country
                )
            )
        } else {
            // Non-default countries keep their input order, after any default already placed at
            // the front.
            val firstItemView = CardRecyclerItem(
                1,
                country.label,
                null,
                null,
                null,
                "",
                -1,
                -1,
                false,
                false,
                country
            )
            itemList.add(
                firstItemView
            )
        }

    }
    return itemList
}

/**
 * Builds a section header followed by one row per usable favourite payee, sorted by nickname.
 * Unlike buildContactItems, the header is added whenever the list is non-null, even if it is
 * empty. A null label becomes an empty section name.
 */
fun Context.buildFavoriteItems(
    favoriteSectionLabel: String? = null,
    favoriteList: List<FavoritePayee>? = null,
    maskedSymbol: String? = null,
    isManagePayNowFavoriteSupported: Boolean? = null,
    isFromAngbaoFlow: Boolean? = null
): List<CitiRecyclerItem> {

    val favoriteItems = mutableListOf<CitiRecyclerItem>()
    favoriteList?.let {
        favoriteItems.add(
            CitiRecyclerSectionItem(
                sectionName = favoriteSectionLabel.orEmpty(),
            )
        )
        // compareValues orders null nicknames before non-null ones and compares the rest in
        // natural order. Payees with a null nickname are dropped by the check below anyway.
        val fList = favoriteList.sortedWith { favoriteList1, favoriteList2 ->
            compareValues(
                favoriteList1.payeeNickName,
                favoriteList2.payeeNickName
            )
        }
        fList.forEach { favoritePayee ->
            favoritePayee.run {
                // A payee becomes a row only when nickname, proxy type and proxy id are all
                // non-null. A payee missing any of them is skipped with no placeholder row.
                val displayAccountName = payeeNickName
                val displayAccountNumber: String
                val accountNumber: String?
                val accountNumberOrProxy = proxyAccountId
                val proxyType = proxyAccountIdType
                // UEN and VPA_C are shown unmasked; VPA_R and other proxy types are masked
                if (displayAccountName != null && proxyType != null && accountNumberOrProxy != null) {
                    displayAccountNumber = if (proxyType == ProxyType.PROXY_TYPE_VPA_R.code) {
                        // VPA_R values go through formatMaskedAccountName with 9, while the last
                        // branch uses 4. Both calls pass the caller's maskedSymbol, which may be
                        // null.
                        this@buildFavoriteItems.formatMaskedAccountName(
                            accountNumberOrProxy,
                            9,
                            maskedSymbol
                        )
                    } else if ((proxyType == ProxyType.PROXY_TYPE_VPA_C.code) || (proxyType == ProxyType.PROXY_TYPE_UEN.code)) {
                        accountNumberOrProxy
                    } else {
                        this@buildFavoriteItems.formatMaskedAccountName(
                            accountNumberOrProxy,
                            4,
                            maskedSymbol
                        )
                    }

                    // The unmasked proxy id is kept apart from the possibly masked display text.
                    accountNumber = accountNumberOrProxy
                    // When managing favourites is supported, the row is built with view type 67
                    // and also carries the raw proxy id, an extra icon and the favourite payee id.
                    // Otherwise the shorter constructor is used with view type 1, and the raw-id
                    // slot is null.
                    val firstItemView: CitiRecyclerItem =
                        if (isManagePayNowFavoriteSupported == true) {
                            CardRecyclerItem(
                                67,
                                displayAccountName,
                                displayAccountNumber,
                                accountNumber,
                                null,
                                getInitials(displayAccountName),
                                -1,
                                -1,
                                false,
                                false,
                                favoritePayee,
                                R.drawable.blue_exclamation,
                                favoritePayeeId
                            )
                        } else {
                            CardRecyclerItem(
                                1,
                                displayAccountName,
                                displayAccountNumber,
                                null,
                                null,
                                getInitials(displayAccountName),
                                -1,
                                -1,
                                false,
                                false,
                                favoritePayee
                            )
                        }
                    // Applies the same background and right icon override as buildContactItems, to
                    // whichever variant was built.
                    if (isFromAngbaoFlow == true) {
                        firstItemView.apply {
                            bgdrawable = R.drawable.citi_list_billpayee_initialbg_redpacket
                            rightbtnicon = R.drawable.gold_exclamation
                        }
                    }
                    favoriteItems.add(firstItemView)
                }
            }
        }
    }
    return favoriteItems
}

/**
 * Builds account-selection rows grouped by account-type key in the map's iteration order. For each
 * account it works out whether it is the selected one and whether it gets a default tag. Section
 * header labels come from getAccountTypeValue.
 */
fun buildSourceAccountItems(
    context: Context,
    accountSelectionUiModel: AccountSelectionUiModel,
    selectedAccount: AccountDataModel? = null,
    sourceAccountList: Map<String, List<AccountDataModel>>,
    isSourceOfFundAsDefaultEnabled: Boolean? = false,
    isDefaultLabel: String? = null,
): List<CitiRecyclerItem> {
    val itemList = mutableListOf<CitiRecyclerItem>()
    // Sections appear in the map's own iteration order, for example insertion order for a
    // LinkedHashMap.
    sourceAccountList.forEach { (accountType, accountList) ->

        val label = getAccountTypeValue(accountType, accountSelectionUiModel)
        // Headers appear only when there is more than one account type, so a single-type map
        // yields bare rows.
        if (sourceAccountList.keys.size > 1) {
            itemList.add(CitiRecyclerSectionItem(null, label.orEmpty()))
        }
        for (index in 0 until accountList.size) {
            val account = accountList[index]
            // Selection first matches on display number and account group. With a null
            // selectedAccount both comparisons are against null, so only an account whose display
            // number and group are both null would be marked.
            var isSelected =
                selectedAccount?.displaySourceAccountNumber == account.displaySourceAccountNumber &&
                        selectedAccount?.accountGroup == account.accountGroup

            // when both sides carry a source account id, it decides the selection
            if (isSelected
                && !selectedAccount?.sourceAccountId.isNullOrEmpty()
                && !account.sourceAccountId.isNullOrEmpty()
            ) {
                // For example, if the selected and listed accounts show the same number and group
                // but have ids A and B, the row is unselected. If either id is null or empty, the
                // first match stands.
                isSelected =
                    selectedAccount?.sourceAccountId == account.sourceAccountId
            }

            // The branches differ only in view type and the two image arguments. Credit passes 2
            // with a card image from getAccountCardImageResource plus a currency image. Loan and
            // savings pass 6 with -1 plus a currency image. Drawee passes -1 for both images. Any
            // other type passes 0 and UIUtils.getCardImage.
            when (accountType) {
                "credit" -> {
                    val accountCardImage = context.getAccountCardImageResource(account)

                    // The balance is first formatted by the account selection rule for the
                    // account's currency, then passed with the currency code to
                    // formatAvailableBalance. The accessibility label below instead receives the
                    // unformatted balance via toString.
                    val accountAvailBalance = formatAvailableBalance(
                        context,
                        account.sourceAccountCurrencyCode,
                        account.availableBalance.formatAmountWithRule(
                            accountSelectionUiModel.accountSelectionRuleUiModel,
                            account.sourceAccountCurrencyCode
                        )
                    )
                    // This is null when the accessibility view model is absent, and the row is
                    // then built with a null label.
                    val accountAccessbilityText =
                        accountSelectionUiModel.accountSelectionAccessibilityViewUiModel?.buildAccessibilityLabel(
                            context,
                            account.accountName,
                            account.displaySourceAccountNumber,
                            accountSelectionUiModel.accountSelectionViewUiModel?.avblBal,
                            account.sourceAccountCurrencyCode,
                            account.availableBalance.toString()
                        )
                    val accountItem = ObjectRecyclerDataItem(
                        accountAccessbilityText,
                        2,
                        formatAccountInfo(
                            context,
                            account.accountName,
                            accountSelectionUiModel.accountSelectionViewUiModel?.maskedSymbol,
                            account.displaySourceAccountNumber
                        ),
                        accountSelectionUiModel.accountSelectionViewUiModel?.avblBal,
                        accountAvailBalance,
                        "",
                        null,
                        accountCardImage,
                        getCurrencyCardImageResource(account.sourceAccountCurrencyCode.orEmpty()),
                        isSelected,
                        false,
                        account
                    )
                    // The default tag needs all three conditions: the feature flag exactly true,
                    // the account marked default, and a non-empty label. Otherwise
                    // accountsTagProperties is not assigned here.
                    if (isSourceOfFundAsDefaultEnabled == true && account?.isDefaultAccount == true
                        && isDefaultLabel.isNullOrEmpty().not()
                    ) {
                        accountItem.accountsTagProperties = CitiRecyclerDataItem.AccountsTagProperties(
                            isDefaultLabel
                        )
                    }
                    itemList.add(accountItem)
                }

                "loan" -> {
                    // Loan rows use view type 6 and the same image choice as savings: no card
                    // image (-1) plus a currency image.
                    val accountAvailBalance = formatAvailableBalance(
                        context,
                        account.sourceAccountCurrencyCode,
                        account.availableBalance.formatAmountWithRule(
                            accountSelectionUiModel.accountSelectionRuleUiModel,
                            account.sourceAccountCurrencyCode
                        )
                    )

                    val accountAccessbilityText =
                        accountSelectionUiModel.accountSelectionAccessibilityViewUiModel?.buildAccessibilityLabel(
                            context,
                            account.accountName,
                            account.displaySourceAccountNumber,
                            accountSelectionUiModel.accountSelectionViewUiModel?.avblBal,
                            account.sourceAccountCurrencyCode,
                            account.availableBalance.toString()
                        )

                    val accountItem = ObjectRecyclerDataItem(
                        accountAccessbilityText,
                        6,
                        formatAccountInfo(
                            context,
                            account.accountName,
                            accountSelectionUiModel.accountSelectionViewUiModel?.maskedSymbol,
                            account.displaySourceAccountNumber
                        ),
                        accountSelectionUiModel.accountSelectionViewUiModel?.avblBal,
                        accountAvailBalance,
                        "",
                        null,
                        -1,
                        getCurrencyCardImageResource(account.sourceAccountCurrencyCode.orEmpty()),
                        isSelected,
                        false,
                        account
                    )

                    // Same default-tag rule as the credit branch.
                    if (isSourceOfFundAsDefaultEnabled == true && account.isDefaultAccount == true
                        && isDefaultLabel.isNullOrEmpty().not()
                    ) {
                        accountItem.accountsTagProperties = CitiRecyclerDataItem.AccountsTagProperties(
                            isDefaultLabel
                        )
                    }
                    itemList.add(accountItem)
                }

                "savings" -> {
                    // Savings rows are built exactly like loan rows.
                    val accountAvailBalance = formatAvailableBalance(
                        context,
                        account.sourceAccountCurrencyCode,
                        account.availableBalance.formatAmountWithRule(
                            accountSelectionUiModel.accountSelectionRuleUiModel,
                            account.sourceAccountCurrencyCode
                        )
                    )
                    val accountAccessbilityText = accountSelectionUiModel.accountSelectionAccessibilityViewUiModel?.buildAccessibilityLabel(
                        context,
                        account.accountName,
                        account.displaySourceAccountNumber,
                        accountSelectionUiModel.accountSelectionViewUiModel?.avblBal,
                        account.sourceAccountCurrencyCode,
                        account.availableBalance.toString()
                    )
                    val accountItem = ObjectRecyclerDataItem(
                        accountAccessbilityText,
                        6,
                        formatAccountInfo(
                            context,
                            account.accountName,
                            accountSelectionUiModel.accountSelectionViewUiModel?.maskedSymbol,
                            account.displaySourceAccountNumber
                        ),
                        accountSelectionUiModel.accountSelectionViewUiModel?.avblBal,
                        accountAvailBalance,
                        "",
                        null,
                        -1,
                        getCurrencyCardImageResource(account.sourceAccountCurrencyCode.orEmpty()),
                        isSelected,
                        false,
                        account
                    )

                    if (isSourceOfFundAsDefaultEnabled == true && account.isDefaultAccount == true
                        && isDefaultLabel.isNullOrEmpty().not()
                    ) {
                        accountItem.accountsTagProperties = CitiRecyclerDataItem.AccountsTagProperties(
                            isDefaultLabel
                        )
                    }
                    itemList.add(accountItem)
                }
                "drawee" ->{
                    // Drawee rows get no card image and no currency image, both passed as -1.
                    val accountAvailBalance = formatAvailableBalance(
                        context,
                        account.sourceAccountCurrencyCode,
                        account.availableBalance.formatAmountWithRule(
                            accountSelectionUiModel.accountSelectionRuleUiModel,
                            account.sourceAccountCurrencyCode
                        )
                    )
                    val accountAccessbilityText =
                        accountSelectionUiModel.accountSelectionAccessibilityViewUiModel?.buildAccessibilityLabel(
                            context,
                            account.accountName,
                            account.displaySourceAccountNumber,
                            accountSelectionUiModel.accountSelectionViewUiModel?.avblBal,
                            account.sourceAccountCurrencyCode,
                            account.availableBalance.toString()
                        )
                    val accountItem = ObjectRecyclerDataItem(
                        accountAccessbilityText,
                        6,
                        formatAccountInfo(
                            context,
                            account.accountName,
                            accountSelectionUiModel.accountSelectionViewUiModel?.maskedSymbol,
                            account.displaySourceAccountNumber
                        ),
                        accountSelectionUiModel.accountSelectionViewUiModel?.avblBal,
                        accountAvailBalance,
                        "",
                        null,
                        -1,
                        -1,
                        isSelected,
                        false,
                        account
                    )
                    if (isSourceOfFundAsDefaultEnabled == true && account.isDefaultAccount == true
                        && isDefaultLabel.isNullOrEmpty().not()
                    ) {
                        accountItem.accountsTagProperties = CitiRecyclerDataItem.AccountsTagProperties(
                            isDefaultLabel
                        )
                    }
                    itemList.add(accountItem)
                }
                else -> {
                    // Any account type other than the four named ones lands here, so an
                    // unrecognised key still produces a row. It uses 0 for the card image and
                    // UIUtils.getCardImage for the currency image.
                    val accountAvailBalance = formatAvailableBalance(
                        context,
                        account.sourceAccountCurrencyCode,
                        account.availableBalance.formatAmountWithRule(
                            accountSelectionUiModel.accountSelectionRuleUiModel,
                            account.sourceAccountCurrencyCode
                        )
                    )
                    val accountAccessbilityText = accountSelectionUiModel.accountSelectionAccessibilityViewUiModel?.buildAccessibilityLabel(
                        context,
                        account.accountName,
                        account.displaySourceAccountNumber,
                        accountSelectionUiModel.accountSelectionViewUiModel?.avblBal,
                        account.sourceAccountCurrencyCode,
                        account.availableBalance.toString()
                    )

                    val accountItem = ObjectRecyclerDataItem(
                        accountAccessbilityText,
                        6,
                        formatAccountInfo(
                            context,
                            account.accountName,
                            accountSelectionUiModel.accountSelectionViewUiModel?.maskedSymbol,
                            account.displaySourceAccountNumber
                        ),
                        accountSelectionUiModel.accountSelectionViewUiModel?.avblBal,
                        accountAvailBalance,
                        "",
                        null,
                        0,
                        UIUtils.getCardImage(account.sourceAccountCurrencyCode),
                        isSelected,
                        false,
                        account
                    )
                    if (isSourceOfFundAsDefaultEnabled == true && account.isDefaultAccount == true
                        && isDefaultLabel.isNullOrEmpty().not()
                    ) {
                        accountItem.accountsTagProperties = CitiRecyclerDataItem.AccountsTagProperties(
                            isDefaultLabel
                        )
                    }
                    itemList.add(accountItem)
                }
            }
        }
    }
    return itemList
}

/**
 * Builds one card row per map entry, showing the value as title, passing the key in a separate
 * slot and attaching the whole entry. HashMap iteration order is unspecified, so row order can
 * differ from insertion order.
 */
fun Context.buildNfiItems(
    nfiMap: HashMap<String, String>?,
): List<CitiRecyclerItem> {
    val itemList = mutableListOf<CitiRecyclerItem>()
    nfiMap?.let {
        nfiMap.forEach { entry ->
            val firstItemView = CardRecyclerItem(
                1,
                entry.value,
                null,
                null,
                entry.key,
                "",
                -1,
                -1,
                false,
                false,
                entry
            )
            itemList.add(firstItemView)
        }
    }


    return itemList
}


/**
 * Builds one selectable row per pot display value and marks the row whose key equals selectedPot.
 * A null or empty list gives an empty result.
 */
fun buildPotItems(
    context: Context,
    selectedPot: String,
    potList: List<DisplayValues?>?,
    potSelectionAccessibilityViewUiModel: POTSelectionAccessibilityViewUiModel?,
): List<CitiRecyclerItem> {

    val itemList = mutableListOf<CitiRecyclerItem>()

    potList?.let {

        if (potList.isNotEmpty()) {

            // Null entries in the list still produce a row, with a null title and an unselected
            // state.
            potList.forEach { potSelectionDataListData ->

                var accessibilityBtnLbl = buildAccessibleButtonLabel(
                    context,
                    potSelectionDataListData?.value,
                    potSelectionAccessibilityViewUiModel?.accessibilityButton
                )

                // isSelected is null when the entry or its key is null, and the constructor
                // argument turns that into false. For example, selectedPot "A" with keys "A", "B"
                // and null gives true, false, false.
                val isSelected =
                    potSelectionDataListData?.key?.let { selectedPot.equals(it) }

                // Rows use view type 5, the entry's value as title, single-space strings in the
                // next four text slots and -1 for both images. The first argument is the label
                // from buildAccessibleButtonLabel.
                val potSelectionDataItem = CitiRecyclerDataItem(
                    accessibilityBtnLbl,
                    5,
                    potSelectionDataListData?.value,
                    " ",
                    " ",
                    " ",
                    " ",
                    -1,
                    -1,
                    if (isSelected == null) false else isSelected,
                    false
                )


                itemList.add(potSelectionDataItem)
            }
        }
    }
    return itemList
}

/**
 * Builds the same row shape as buildPotItems, matched against selectedValue, but passes a single
 * space where buildPotItems passes an accessibility label.
 */
fun buildRopItems(
    selectedValue: String,
    ropList: List<DisplayValues?>?,
): List<CitiRecyclerItem> {

    val itemList = mutableListOf<CitiRecyclerItem>()

    ropList?.let {
        if (ropList.isNotEmpty()) {
            ropList.forEach { ropSelectionDataListData ->
                val isSelected =
                    ropSelectionDataListData?.key?.let { selectedValue.equals(it) }
                // A null entry or key again yields an unselected row, with a null title when the
                // entry itself is null.
                val ropSelectionDataItem = CitiRecyclerDataItem(
                    " ",
                    5,
                    ropSelectionDataListData?.value,
                    " ",
                    " ",
                    " ",
                    " ",
                    -1,
                    -1,
                    if (isSelected == null) false else isSelected,
                    false
                )
                itemList.add(ropSelectionDataItem)
            }
        }
    }
    return itemList
}


/**
 * Builds one card row per payee combination, sorted by nickname. The bank name and displayed
 * account number fill the two text slots, initials come from the nickname, and the payee id and an
 * icon are attached.
 */
fun Context.buildPayeeItems(
    sectionLabel: String? = null,
    payeeList: List<PayeeSourceAccountCombinations>? = null,
): List<CitiRecyclerItem> {

    val payeeItems = mutableListOf<CitiRecyclerItem>()

    payeeList?.let {
        // Sorting uses toString, so a null nickname sorts as the text null. For example, nicknames
        // Zed, null and Amy come out as Amy, null, Zed. The comparison is case-sensitive, so
        // uppercase names sort before lowercase ones.
        val opList=payeeList.sortedWith(compareBy { it.payeeNickName.toString() })
        opList.forEach { payeeSourceCombinations ->
            payeeSourceCombinations.bankDetails.let {
                // bankDetails may be null. let still runs in that case, so the bank name becomes
                // null and the payee is not skipped.
                val firstItemView = CardRecyclerItem(
                    1,
                    payeeSourceCombinations.payeeNickName,
                    it?.bankName,
                    payeeSourceCombinations.displayPayeeAccountNumber,
                    null,
                    getInitials(payeeSourceCombinations.payeeNickName),
                    -1,
                    -1,
                    false,
                    false,
                    payeeSourceCombinations,
                    R.drawable.blue_exclamation,
                    payeeSourceCombinations.payeeId
                )
                payeeItems.add(firstItemView)
            }
        }
    }
    return payeeItems
}
