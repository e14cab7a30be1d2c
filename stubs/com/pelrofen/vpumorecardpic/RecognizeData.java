// Stand-in for the card-scan engine's recognition result model (com.pelrofen.vpumorecardpic.RecognizeData; the engine's SDK is not
// served by the registries here). Called members only: the engine's JSON result, read with Gson, is a list of key/value items.
package com.pelrofen.vpumorecardpic;

import java.util.List;

public class RecognizeData {

    private List<ItemListBean> item_list;

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    /** One recognised field: its key and value. */
    public static class ItemListBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
