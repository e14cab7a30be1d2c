/*
 * Holds the recognizer's result as Gson fills it: type and type_description name the document, and
 * item_list carries each recognised field as a key and value pair.
 */
package com.pelrofen.sdk.vpumorecardpicprekv.models;

import java.util.List;

/**
 * The recognizer's JSON result, read with Gson: the document type and its key/value items.
 */
public class RecognizeResultData {

    private String type;
    private String type_description;
    /**
     * This is null, not empty, when the JSON has no item_list key, because Gson leaves absent
     * fields unset.
     */
    private List<ItemListBean> item_list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_description(String type_description) {
        this.type_description = type_description;
    }

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public static class ItemListBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
