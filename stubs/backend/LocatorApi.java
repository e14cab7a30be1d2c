/*
 * Stand-in for the bank's servers (not the bank's code): the branch and ATM locator. POST
 * /GMP/REST/globalMobile/pns/fmc.jws (form) finds the bank's places of the kinds asked for
 * (filter[types][condition][value][i]): either within filter[nearby][radius] km of filter[nearby][location]
 * ("lat,lng"), nearest first with their distance, or those whose title, address or keywords hold the search
 * text (filter[title][condition][value]). The places are a fixed demo list.
 */
package backend;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import static backend.Exchange.obj;

final class LocatorApi {

    private static final class Place {
        final String title;
        final String address;
        final String type;
        final String keywords;
        final double lat;
        final double lng;

        Place(String title, String address, String type, String keywords, double lat, double lng) {
            this.title = title;
            this.address = address;
            this.type = type;
            this.keywords = keywords;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static final Place[] PLACES = {
            new Place("Demo Bank Central ATM", "1 Harbour Road, Central", "ATM", "central 24h", 22.2810, 114.1580),
            new Place("Demo Bank Central Branch", "3 Garden Lane, Central", "Branch", "central gold", 22.2790, 114.1610),
            new Place("Demo Bank Kowloon ATM", "20 Nathan Street, Kowloon", "ATM", "kowloon 24h", 22.2970, 114.1720),
            new Place("Demo Bank Sha Tin ATM", "8 Shing Mun Walk, Sha Tin", "ATM", "new territories", 22.3820, 114.1880),
    };

    private LocatorApi() {
    }

    static MockResponse find(Exchange x) {
        Set<String> types = new HashSet<>();
        for (int i = 0; x.form.containsKey("filter[types][condition][value][" + i + "]"); i++) {
            types.add(x.form.get("filter[types][condition][value][" + i + "]").trim().toLowerCase(Locale.ROOT));
        }
        String near = x.form.get("filter[nearby][location]");
        String text = x.form.get("filter[title][condition][value]");
        double radius = x.form.containsKey("filter[nearby][radius]") ? Double.parseDouble(x.form.get("filter[nearby][radius]")) : 5;
        List<double[]> found = new ArrayList<>();
        for (int i = 0; i < PLACES.length; i++) {
            Place p = PLACES[i];
            if (!types.isEmpty() && !types.contains(p.type.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if (near != null) {
                String[] at = near.split(",");
                double d = km(Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim()), p.lat, p.lng);
                if (d <= radius) {
                    found.add(new double[]{i, d});
                }
            } else if (text == null || (p.title + " " + p.address + " " + p.keywords).toLowerCase(Locale.ROOT)
                    .contains(text.toLowerCase(Locale.ROOT))) {
                found.add(new double[]{i, -1});
            }
        }
        found.sort((a, b) -> Double.compare(a[1], b[1]));
        JsonArray list = new JsonArray();
        for (double[] f : found) {
            Place p = PLACES[(int) f[0]];
            list.add(obj("title", p.title, "address", p.address, "type", p.type, "pos", obj(
                    "latitude", String.valueOf(p.lat), "longitude", String.valueOf(p.lng),
                    "distance", f[1] < 0 ? null : String.format(Locale.ROOT, "%.3f", f[1]))));
        }
        return x.json(200, obj("status", "success", "objCitiLocation", list));
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
