package com.soltefen.mobile.model.json;

import org.json.JSONObject;

/**
 * An interface for objects that know how to serialize into a JSON object.
 */
public interface JsonSerializable {

    /**
     * Method used to serialize the object to json.
     *
     * @return Json object
     */
    JSONObject toJson();
}
