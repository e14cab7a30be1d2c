/*
 * Holds five two-level string-keyed maps and a MergeMode flag. The maps hold Integer,
 * BrightnessScore, ConfigParameter and FocusScore values. The maps start empty and have no
 * setters, so callers fill them through the live map instances the getters return.
 */
package com.telletro.card.model;

import java.util.HashMap;
import java.util.Map;

public class DeviceProfile
{
    public enum MergeMode
    {
        append,
        overwrite
    }

    /**
     * Starts null, meaning neither append nor overwrite, until setMode is called.
     */
    private MergeMode mode = null;
    private Map<String, Map<String, Integer>> tdList = new HashMap<>();
    private Map<String, Map<String, BrightnessScore>> bList = new HashMap<>();
    private Map<String, Map<String, ConfigParameter>> gList = new HashMap<>();
    private Map<String, Map<String, ConfigParameter>> sList = new HashMap<>();
    private Map<String, Map<String, FocusScore>> fList = new HashMap<>();

    public Map<String, Map<String, BrightnessScore>> getBList()
    {
        return bList;
    }

    public Map<String, Map<String, FocusScore>> getFList()
    {
        return fList;
    }

    public Map<String, Map<String, ConfigParameter>> getGList()
    {
        return gList;
    }

    public MergeMode getMode()
    {
        return mode;
    }

    public Map<String, Map<String, ConfigParameter>> getSList()
    {
        return sList;
    }

    public Map<String, Map<String, Integer>> getTdList()
    {
        return tdList;
    }

    public void setMode(MergeMode mode)
    {
        this.mode = mode;
    }
}
