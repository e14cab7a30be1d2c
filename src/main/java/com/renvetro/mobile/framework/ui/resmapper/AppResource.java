/*
 * Resolves drawable and raw resources by name, first passing each drawable key through a JSON
 * mapping read from the raw resource named "drawablemapping". getInstance builds one shared
 * instance, and the context given on that first call is kept for every later call, whatever
 * context those calls pass. The constructor reads the raw resource into a UTF-8 string and parses
 * it into the static mappedJSONObject. If reading or parsing throws, the exception is swallowed,
 * the mapping stays null and keys are used unchanged. getImageView and getDrawable resolve through
 * getDrawableId, which resolves through getMappedName.
 */
package com.renvetro.mobile.framework.ui.resmapper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class AppResource {



    private static String mappingRawName = "drawablemapping";


    private static AppResource appResource;

    private Context mContext;
    private static JSONObject mappedJSONObject;

    private AppResource(Context context) {
        try {
            mContext = context;
            mappedJSONObject = new JSONObject(initMapperObjectFromAsset());

        } catch (Exception e) {
        }

    }

    /**
     * Only the first call constructs; later calls return the same object without looking at their
     * argument.
     */
    public static AppResource getInstance(Context context) {
        if (appResource == null) {
            appResource = new AppResource(context);
        }
        return appResource;
    }

    private String initMapperObjectFromAsset() {

        String obj = "";
        try {
            // getIdentifier returns 0 when no raw resource has this name, and openRawResource(0)
            // then throws an unchecked exception, which the constructor's catch absorbs.
            InputStream is = mContext.getResources().openRawResource(getRawJSONId(mappingRawName));
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            obj = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return obj;
    }

    public Drawable getDrawable(String key) {
        try {
            return ContextCompat.getDrawable(mContext, getDrawableId(key));
        } catch (Exception e) {
            return null;
        }
    }

    public int getDrawableId(String key) {
        try {
            // Example: with the mapping {"a":"b"}, key "a" is looked up as drawable "b", while an
            // unmapped key "c" is looked up as "c". A name with no drawable yields 0, not -1.
            key = getMappedName(key);
            return mContext.getResources().getIdentifier(key, "drawable", mContext.getPackageName());
        } catch (Exception e) {
            return -1;
        }
    }


    public ImageView getImageView(String key) {
        try {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageDrawable(getDrawable(key));
            return imageView;
        } catch (Exception e) {
            return null;
        }
    }

    public String getMappedName(String key) {
        if (mappedJSONObject != null) {
            return mappedJSONObject.optString(key,key);
        }
        return key;
    }


    public int getRawJSONId(String key) {
        try {
            return mContext.getResources().getIdentifier(key, "raw", mContext.getPackageName());
        } catch (Exception e) {
            return -1;
        }
    }



}
