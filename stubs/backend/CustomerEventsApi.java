/*
 * Stand-in for the bank's servers (not the bank's code): customer events the app reports, such as the app-rating
 * and NPS survey answers. POST ~/v1/communications/events takes an event (eventId and its additionalAttributes,
 * name/value pairs); a survey capture must carry a Rating from 0 to 10. The answer names the event's reference.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class CustomerEventsApi {

    private CustomerEventsApi() {
    }

    static MockResponse event(Exchange x) {
        x.signedOn();
        String eventId = x.field("eventId");
        if (eventId == null || eventId.isEmpty()) {
            throw new BankState.Refusal(400, "INVALID_EVENT", "The event has no id");
        }
        if (eventId.endsWith("SurveyCapture")) {
            String rating = null;
            JsonElement attributes = Exchange.find(x.input(), "additionalAttributes");
            if (attributes != null && attributes.isJsonArray()) {
                for (JsonElement a : attributes.getAsJsonArray()) {
                    JsonObject o = a.isJsonObject() ? a.getAsJsonObject() : new JsonObject();
                    if (o.has("name") && "Rating".equals(o.get("name").getAsString()) && o.has("value")
                            && !o.get("value").isJsonNull()) {
                        rating = o.get("value").getAsString();
                    }
                }
            }
            if (rating == null || !rating.matches("\\d+") || Integer.parseInt(rating) > 10) {
                throw new BankState.Refusal(400, "INVALID_RATING", "A survey needs a rating from 0 to 10");
            }
        }
        return x.rs(obj("status", "success", "errorCode", "0000", "transID", x.state.newReference()));
    }
}
