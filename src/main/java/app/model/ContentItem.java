package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class contains the contract for a content item of an api response.
 */

public class ContentItem {
    /**
     * id and type are parsed but have no getters here.
     */
    @SerializedName("attributes")
    private ContentAttributes attributes;

    @SerializedName("id")
    private String id;

    @SerializedName("relationships")
    private ContentRelationships relationships;

    @SerializedName("type")
    private String type;

    public ContentAttributes getAttributes() {
        return attributes;
    }

    public ContentRelationships getRelationships() {
        return relationships;
    }
}
