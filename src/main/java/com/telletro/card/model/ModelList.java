/*
 * Builds a two-level map from modelCode32 to modelCode to a list of modelCodeEx strings. For
 * example, adding ("A","x",l1) then ("A","y",l2) yields {A:{x:l1,y:l2}}.
 */
package com.telletro.card.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ModelList
{
    private Map<String, Map<String, ArrayList<String>>> modelCode = new HashMap<>();

    public void addModelList(String modelCode32, String modelCode, ArrayList<String> modelCodeEx)
    {
        if (this.modelCode == null)
        {
            this.modelCode = new HashMap<>();
        }
        // Adding a pair already present replaces its list. A new modelCode32 gets a fresh inner
        // map.
        if (this.modelCode.containsKey(modelCode32))
        {
            this.modelCode.get(modelCode32).put(modelCode, modelCodeEx);
        }
        else
        {
            Map<String, ArrayList<String>> modelCodeExMap = new HashMap<>();
            modelCodeExMap.put(modelCode, modelCodeEx);
            this.modelCode.put(modelCode32, modelCodeExMap);
        }
    }

    public Map<String, Map<String, ArrayList<String>>> getModelCode()
    {
        return this.modelCode;
    }
}
