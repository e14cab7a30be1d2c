/*
 * Gives Gson the generic List<HelpPrivacyDataItem> type for parsing privacy items; it also holds
 * its creator.
 */
package app.help;

import com.renvetro.mobile.pt3.starter.help_support.model.HelpPrivacyDataItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PrivacyItemListTypeToken extends TypeToken<List<HelpPrivacyDataItem>> {
    final HelpPrivacyViewModel owner;

    PrivacyItemListTypeToken(HelpPrivacyViewModel helpPrivacyViewModel) {
        this.owner = helpPrivacyViewModel;
    }
}
