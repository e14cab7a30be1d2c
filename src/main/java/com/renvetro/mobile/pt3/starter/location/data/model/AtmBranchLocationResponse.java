/*
 * Gson model of a locator answer: a list of places under the JSON key objCitiLocation, each with a
 * title, an address, a type and a nested position. Every value, coordinates and distance included,
 * is kept as a string. TelnoRexFragment parses latitude and longitude to doubles for its map
 * markers and passes all of these fields on as strings to the place's details page.
 */
package com.renvetro.mobile.pt3.starter.location.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The branches and ATMs the locator finds: each with its title, address, kind (ATM, branch, ...)
 * and position, the position carrying the distance from the customer when the search was by
 * nearness.
 */
public class AtmBranchLocationResponse {

    /**
     * Gson leaves this field null when the key is missing from the JSON, so a caller must handle a
     * null list as well as an empty one.
     */
    @SerializedName("objCitiLocation")
    private List<ObjCitiLocation> objCitiLocation;

    public List<ObjCitiLocation> getObjCitiLocation() {
        return objCitiLocation;
    }

    public void setObjCitiLocation(List<ObjCitiLocation> objCitiLocation) {
        this.objCitiLocation = objCitiLocation;
    }

    /**
     * One place; its type picks the marker icon in the fragment, and a null pos makes the fragment
     * skip this place's marker and leave the coordinate keys out of the details bundle.
     */
    public static class ObjCitiLocation {
        @SerializedName("title")
        private String title;
        @SerializedName("address")
        private String address;
        @SerializedName("type")
        private String type;
        @SerializedName("pos")
        private Pos pos;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Pos getPos() {
            return pos;
        }

        public void setPos(Pos pos) {
            this.pos = pos;
        }
    }

    /**
     * Coordinates arrive as decimal text, e.g. "1.3521"; an empty latitude or longitude also keeps
     * the place off the map.
     */
    public static class Pos {
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;
        /**
         * Carried as text and forwarded unchanged as locDistance; nothing here parses it or gives
         * it a unit.
         */
        @SerializedName("distance")
        private String distance;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
