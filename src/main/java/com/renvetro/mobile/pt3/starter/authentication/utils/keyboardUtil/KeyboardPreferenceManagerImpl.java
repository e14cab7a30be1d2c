/*
 * Persists a whitelist of keyboard package names as a JSONArray under one key in an
 * IKeyValueStore. Reads go through getWhiteKeyboardList, which both the membership test and the
 * append use, and saveToWhiteList writes the whole array back with the new entry added.
 */
package com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import org.json.JSONArray;
import org.json.JSONException;

public class KeyboardPreferenceManagerImpl implements KeyboardPreferenceManager
{

    private IKeyValueStore mIKeyValueStore;

    public KeyboardPreferenceManagerImpl(IKeyValueStore iKeyValueStore)
    {
        this.mIKeyValueStore = iKeyValueStore;

    }

    public JSONArray getWhiteKeyboardList()
    {
        // A one-element array lets the subscriber lambda assign the result; the returned value
        // holds the stored list only if retrieveJSONArray emits before subscribe returns,
        // otherwise it is the empty starting array.
        final JSONArray[] data = {new JSONArray()};

        mIKeyValueStore.retrieveJSONArray("key_board_key_value_store", new JSONArray())
                .subscribe(jsonArray -> {
                    if (jsonArray != null)
                    {

                        data[0] = jsonArray;
                    } else
                    {
                        data[0] = null;
                    }
                });

        return data[0];
    }

    public boolean isKeyboardWhitelisted(String keyboard)
    {
        JSONArray json = this.getWhiteKeyboardList();
        if (json == null)
        {
            return false;
        } else
        {
            try
            {
                for (int i = 0; i < json.length(); ++i)
                {
                    if (keyboard.equals(json.get(i)))
                    {
                        return true;
                    }
                }
            } catch (JSONException e)
            {
                // an unreadable entry ends the search
            }

            return false;
        }
    }

    public void saveToWhiteList(String appLabel)
    {

        JSONArray data = this.getWhiteKeyboardList();

        if (data == null)
        {
            data = new JSONArray();
        }

        // Nothing checks for duplicates, so saving the same package twice stores it twice, which
        // lookups tolerate because they stop at the first match.
        data.put(appLabel);

        mIKeyValueStore.storeItem("key_board_key_value_store", data);
    }
}
