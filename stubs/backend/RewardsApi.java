/*
 * Stand-in for the bank's servers (not the bank's code): reward points of the customer's credit cards.
 * POST ~/v1/creditCards/rewards/pointBalance/search answers, for each card the request names (cardDetails[].cardId,
 * the card account's id), one point per whole unit of currency spent on the card (its debit transactions).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class RewardsApi {

    private RewardsApi() {
    }

    static MockResponse points(Exchange x) {
        x.signedOn();
        JsonArray accounts = new JsonArray();
        JsonElement cards = Exchange.find(x.input(), "cardDetails");
        if (cards != null && cards.isJsonArray()) {
            for (JsonElement c : cards.getAsJsonArray()) {
                JsonElement id = c.isJsonObject() ? c.getAsJsonObject().get("cardId") : null;
                BankState.Account a = id == null || id.isJsonNull() ? null : x.state.account(id.getAsString());
                if (a == null || !a.isCard()) {
                    continue;
                }
                BigDecimal spent = BigDecimal.ZERO;
                synchronized (x.state) {
                    for (BankState.Txn t : a.txns) {
                        if (!t.credit) {
                            spent = spent.add(t.amount);
                        }
                    }
                }
                String points = spent.setScale(0, RoundingMode.DOWN).toPlainString();
                accounts.add(obj("cardId", a.id, "displayCardNumber", a.display(), "availablePointBalance", points,
                        "pointsEarned", spent.setScale(0, RoundingMode.DOWN), "rewardCategoryCode", "POINTS"));
            }
        }
        return x.rs(obj("RewardsInquiryResponse", obj("rewardAccounts", accounts)));
    }
}
