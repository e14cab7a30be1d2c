/*
 * Stand-in for the bank's servers (not the bank's code): the wealth dashboard's summary. POST
 * ~/v1/mobile/investments/details answers the customer's relationship and her deposits by currency (each
 * currency's total in that currency and in the local currency, at BankState's FX rates), as of today; and the
 * investment themes of the mutual funds she holds.
 */
package backend;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class WealthApi {

    private WealthApi() {
    }

    static MockResponse investmentDetails(Exchange x) {
        x.signedOn();
        BankState s = x.state;
        Map<String, BigDecimal> byCurrency = new LinkedHashMap<>();
        synchronized (s) {
            for (BankState.Account a : s.accounts.values()) {
                if (a.isDeposit()) {
                    byCurrency.merge(a.currency, a.balance, BigDecimal::add);
                }
            }
        }
        JsonArray deposits = new JsonArray();
        for (Map.Entry<String, BigDecimal> e : byCurrency.entrySet()) {
            deposits.add(obj("productCurrencyCode", e.getKey(),
                    "productCurrencyCurrentValue", e.getValue(),
                    "localCurrencyCurrentValue", s.convert(e.getValue(), e.getKey(), BankState.LOCAL_CURRENCY)));
        }
        JsonArray relationship = new JsonArray();
        relationship.add(obj("relationshipId", s.customer.customerId,
                "displayRelationshipNumber", BankState.mask(s.customer.customerId),
                "relationshipTitle", s.customer.firstName + " " + s.customer.lastName));
        JsonArray none = new JsonArray();
        return x.rs(obj("processDate", Views.DATE.format(LocalDate.now()), "customerRelationship", relationship,
                "depositCurrencyList", deposits, "protfoiloList", none));
    }

    /**
     * POST ~/v1/CounterPartyAdministrativePlan/focusedThemes/list (MFThemeResponse): the investment themes of the
     * mutual funds the bank holds for the customer, each once, ranked by the order of her holdings.
     */
    static MockResponse focusedThemes(Exchange x) {
        x.signedOn();
        Map<String, String> themes = new LinkedHashMap<>();
        synchronized (x.state) {
            for (BankState.Fund f : x.state.funds) {
                themes.putIfAbsent(f.themeCode, f.themeDescription);
            }
        }
        JsonArray focusThemes = new JsonArray();
        for (Map.Entry<String, String> t : themes.entrySet()) {
            focusThemes.add(obj("themePriority", focusThemes.size() + 1, "themeCode", t.getKey(), "themeDescription", t.getValue()));
        }
        return x.rs(obj("focusThemes", focusThemes));
    }
}
