/*
 * Gson model for the attributes of a content item, with JSON keys mapped to fields by
 * SerializedName. Only the disclaimer, welcome description, title and description have getters.
 * Content id, language code and rating mode are parsed but not exposed.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class contains the contract for the response attributes of a api response.
 */

public class ContentAttributes {
    @SerializedName("content_id")
    private String contentId;

    @SerializedName("langcode")
    private String langCode;

    @SerializedName("disclaimer")
    private String disclaimer;

    @SerializedName("title")
    private String title;

    @SerializedName("welcome_description")
    private String welcomeDescription;

    @SerializedName("rating_mode")
    private String ratingMode;


    public String getDisclaimer() {
        return disclaimer;
    }

    public String getWelcomeDescription() {
        return welcomeDescription;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Declared below the getters but mapped the same way; field order does not affect Gson
     * parsing.
     */
    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }
}
