/*
 * Loads per-device camera tuning values from JSON assets and answers lookups for brightness,
 * focus, timing and gain settings. The constructor reads a core and a framework profile asset and
 * merges the second into the first. It then does the same for two model-list assets. Both results
 * are kept in static fields that the lookup methods read. Each lookup keys the merged profile by
 * the lower-cased Build.BRAND, then by the model name from retrieveDeviceModel, falling back to
 * "default" entries. A NullPointerException from any missing link is caught and turned into a
 * fallback value.
 */
package com.telletro.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telletro.card.model.BrightnessScore;
import com.telletro.card.model.ConfigParameter;
import com.telletro.card.model.DeviceProfile;
import com.telletro.card.model.FocusScore;
import com.telletro.card.model.ModelList;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import codec.JsonTextDecoder;

public class DeviceProfileHelper {

    /**
     * Selects which FocusScore value getFValue returns; each constant maps to the FocusScore
     * getter of the same name, for example degB to getDegB.
     */
    public enum CType {
        degA,
        degB,
        degC,
        front,
        back

    }


    /**
     * Set on the first getInstance call and returned unchanged after that.
     */
    private static DeviceProfileHelper instance;
    /**
     * Merged core and framework profile. It is static, so every constructor call reloads it for
     * all instances, including the cached one.
     */
    private static DeviceProfile deviceProfile;
    /**
     * Merged model list that retrieveDeviceModel uses to turn the raw device model into the key
     * used in the profile maps.
     */
    private static ModelList modelList;

    /**
     * Assign device Profile assets to class's private params
     * @param context
     */
    public DeviceProfileHelper(Context context) {
        // The core asset is the base and the framework asset is merged into it, so the framework
        // profile's mode decides whether it may add entries or only replace existing ones.
        DeviceProfile deviceProfileJson = readProfile(context, "tlk_core_device_profile.json");
        DeviceProfile deviceProfileExternalJson = readProfile(context, "tlk_framework_device_profile.json");
        deviceProfile = mergeProfiles(deviceProfileJson, deviceProfileExternalJson);

        // The model list is loaded separately from the profile; retrieveDeviceModel needs it
        // before any lookup that keys by model can succeed.
        modelList = getModelList(context);

    }

    /**
     * Return the shared instance of DeviceProfileHelper, creating it on first use
     */
    public static DeviceProfileHelper getInstance(Context context) {

        // Only the first call constructs; the Context passed on later calls is ignored.
        if (instance == null)
            instance = new DeviceProfileHelper(context);

        return instance;
    }


    /**
     * Reads the core and framework model-list assets and merges the framework list into the core
     * one; a missing or empty framework asset leaves the core list as loaded.
     */
    public static ModelList getModelList(Context context) {
        String codeTemp = "tlk_core_model_list.json";
        ModelList modelCodeJson = readDeviceList(context, codeTemp);

        ModelList modelCodeJsonExternal = readDeviceList(context, "tlk_framework_model_list.json");

        return mergeModelList(modelCodeJson, modelCodeJsonExternal);

    }
    /**
     * Merges build into base in place and returns base; build's maps and lists are stored by
     * reference, not copied. Example with base {b1:{m1:[a]}} and build {b1:{m1:[a,c], m2:[d]},
     * b2:{m3:[e]}}: the result is {b1:{m1:[a,c], m2:[d]}, b2:{m3:[e]}}, with the duplicate a
     * skipped.
     */
    private static ModelList mergeModelList(ModelList base, ModelList build) {

        // A null build means the framework asset was absent, empty or unreadable; base is returned
        // untouched and may itself be null.
        if (build == null) {
            return base;
        }else{
            Iterator i1 = build.getModelCode().entrySet().iterator();
            while (i1.hasNext()) {

                Map.Entry<String, Map<String, ArrayList<String>>> e1 = (Map.Entry<String, Map<String, ArrayList<String>>>) i1.next();
                // A brand missing from base takes build's whole model map in the else branch
                // below.
                if (base.getModelCode().containsKey(e1.getKey())) {
                    Iterator i2 = e1.getValue().entrySet().iterator();

                    while (i2.hasNext()) {
                        Map.Entry<String, ArrayList<String>> e2 = (Map.Entry<String, ArrayList<String>>) i2.next();
                        if (base.getModelCode().get(e1.getKey()).containsKey(e2.getKey())) {

                            for (String deviceModel : e2.getValue()) {
                                // contains compares with equals, so two names that differ only in
                                // case are both kept.
                                if (!base.getModelCode().get(e1.getKey()).get(e2.getKey()).contains(deviceModel)) {
                                    base.getModelCode().get(e1.getKey()).get(e2.getKey()).add(deviceModel);
                                }
                            }
                        } else {
                            // A model key missing from base takes build's list object itself.
                            base.getModelCode().get(e1.getKey()).put(e2.getKey(), e2.getValue());
                        }

                    }
                }else{
                    base.getModelCode().put(e1.getKey(), e1.getValue());
                }

            }
            return base;
        }

    }


    /**
     * Overwrite, append and insert new device profile into original one according to the
     * mode specified param from json
     * @return base merged DeviceProfile
     */
    public static DeviceProfile mergeProfiles(DeviceProfile base, DeviceProfile build) {

        // With a null build or a null mode, base is returned unchanged. A mode with no case below
        // also skips the switch and leaves base as it was. Otherwise every one of the five maps in
        // both profiles is iterated or queried without a null check.
        if (build == null)
            return base;

        if (build.getMode() == null) {
            return base;
        }

        // Both cases walk the five maps BList, TdList, SList, GList and FList, each keyed by brand
        // and then by model name, and change base in place. overwrite only replaces values whose
        // brand and model keys already exist in base; append also adds new brands and models.
        // Example with base bList {b1:{default:X}} and build {b1:{default:Y, m9:Z}, b2:{...}}:
        // overwrite gives {b1:{default:Y}}, while append gives {b1:{default:Y, m9:Z}, b2:{...}}.
        switch (build.getMode()) {
            case overwrite:
                Iterator it1 = build.getBList().entrySet().iterator();

                while (it1.hasNext()) {

                    Map.Entry<String, Map<String, BrightnessScore>> e1 = (Map.Entry<String, Map<String, BrightnessScore>>) it1.next();
                    // A brand that base lacks is skipped in overwrite mode.
                    if (base.getBList().containsKey(e1.getKey())) {
                        Iterator it2 = e1.getValue().entrySet().iterator();

                        while (it2.hasNext()) {
                            Map.Entry<String, BrightnessScore> e2 = (Map.Entry<String, BrightnessScore>) it2.next();
                            // A model entry that base lacks is not added in this mode; only
                            // existing keys get build's value.
                            if (base.getBList().get(e1.getKey()).containsKey(e2.getKey())) {
                                base.getBList().get(e1.getKey()).remove(e2.getKey());
                                base.getBList().get(e1.getKey()).put(e2.getKey(), e2.getValue());
                            }

                        }
                    }
                }

                // The same existing-keys-only replacement repeats for TdList here, then for SList,
                // GList and FList.
                Iterator it2 = build.getTdList().entrySet().iterator();

                while (it2.hasNext()) {

                    Map.Entry<String, Map<String, Integer>> e1 = (Map.Entry<String, Map<String, Integer>>) it2.next();
                    if (base.getTdList().containsKey(e1.getKey())) {
                        Iterator it3 = e1.getValue().entrySet().iterator();

                        while (it3.hasNext()) {
                            Map.Entry<String, Integer> e2 = (Map.Entry<String, Integer>) it3.next();

                            if (base.getTdList().get(e1.getKey()).containsKey(e2.getKey())) {
                                base.getTdList().get(e1.getKey()).remove(e2.getKey());

                                base.getTdList().get(e1.getKey()).put(e2.getKey(), e2.getValue());
                            }


                        }
                    }
                }

                Iterator it3 = build.getSList().entrySet().iterator();

                while (it3.hasNext()) {

                    Map.Entry<String, Map<String, ConfigParameter>> e1 = (Map.Entry<String, Map<String, ConfigParameter>>) it3.next();
                    if (base.getSList().containsKey(e1.getKey())) {
                        Iterator it4 = e1.getValue().entrySet().iterator();

                        while (it4.hasNext()) {
                            Map.Entry<String, ConfigParameter> e2 = (Map.Entry<String, ConfigParameter>) it4.next();
                            if (base.getSList().get(e1.getKey()).containsKey(e2.getKey())) {
                                base.getSList().get(e1.getKey()).remove(e2.getKey());

                                base.getSList().get(e1.getKey()).put(e2.getKey(), e2.getValue());
                            }

                        }
                    }
                }

                Iterator it4 = build.getGList().entrySet().iterator();

                while (it4.hasNext()) {

                    Map.Entry<String, Map<String, ConfigParameter>> e1 = (Map.Entry<String, Map<String, ConfigParameter>>) it4.next();
                    if (base.getGList().containsKey(e1.getKey())) {
                        Iterator it5 = e1.getValue().entrySet().iterator();

                        while (it5.hasNext()) {
                            Map.Entry<String, ConfigParameter> e2 = (Map.Entry<String, ConfigParameter>) it5.next();
                            if (base.getGList().get(e1.getKey()).containsKey(e2.getKey())) {
                                base.getGList().get(e1.getKey()).remove(e2.getKey());

                                base.getGList().get(e1.getKey()).put(e2.getKey(), e2.getValue());
                            }
                        }
                    }
                }

                Iterator it5 = build.getFList().entrySet().iterator();

                while (it5.hasNext()) {

                    Map.Entry<String, Map<String, FocusScore>> e1 = (Map.Entry<String, Map<String, FocusScore>>) it5.next();
                    if (base.getFList().containsKey(e1.getKey())) {
                        Iterator it6 = e1.getValue().entrySet().iterator();

                        while (it6.hasNext()) {
                            Map.Entry<String, FocusScore> e2 = (Map.Entry<String, FocusScore>) it6.next();
                            if (base.getFList().get(e1.getKey()).containsKey(e2.getKey())) {
                                base.getFList().get(e1.getKey()).remove(e2.getKey());

                                base.getFList().get(e1.getKey()).put(e2.getKey(), e2.getValue());
                            }
                        }
                    }
                }

                break;
            // In append mode, a brand absent from base takes build's inner map object itself. For
            // a brand base already has, each of build's model entries is put, replacing any value
            // base held under that key.
            case append:
                Iterator it7 = build.getBList().entrySet().iterator();

                while (it7.hasNext()) {

                    Map.Entry<String, Map<String, BrightnessScore>> e1 = (Map.Entry<String, Map<String, BrightnessScore>>) it7.next();
                    if (!base.getBList().containsKey(e1.getKey())) {
                        base.getBList().put(e1.getKey(), e1.getValue());
                    } else {
                        Iterator it8 = e1.getValue().entrySet().iterator();

                        while (it8.hasNext()) {
                            Map.Entry<String, BrightnessScore> e2 = (Map.Entry<String, BrightnessScore>) it8.next();
                            if (base.getBList().get(e1.getKey()).containsKey(e2.getKey())) {
                                base.getBList().get(e1.getKey()).remove(e2.getKey());
                            }
                            base.getBList().get(e1.getKey()).put(e2.getKey(), e2.getValue());
                        }
                    }
                }

                // The same add-or-replace rule repeats for TdList here, then for SList, GList and
                // FList.
                Iterator it8 = build.getTdList().entrySet().iterator();

                while (it8.hasNext()) {
                    Map.Entry<String, Map<String, Integer>> e1 = (Map.Entry<String, Map<String, Integer>>) it8.next();
                    if (!base.getTdList().containsKey(e1.getKey())) {
                        base.getTdList().put(e1.getKey(), e1.getValue());
                    } else {
                        Iterator it9 = e1.getValue().entrySet().iterator();

                        while (it9.hasNext()) {
                            Map.Entry<String, Integer> e2 = (Map.Entry<String, Integer>) it9.next();
                            if (base.getTdList().get(e1.getKey()).containsKey(e2.getKey())) {
                                base.getTdList().get(e1.getKey()).remove(e2.getKey());
                            }
                            base.getTdList().get(e1.getKey()).put(e2.getKey(), e2.getValue());
                        }
                    }
                }

                Iterator it9 = build.getSList().entrySet().iterator();

                while (it9.hasNext()) {

                    Map.Entry<String, Map<String, ConfigParameter>> e1 = (Map.Entry<String, Map<String, ConfigParameter>>) it9.next();
                    if (!base.getSList().containsKey(e1.getKey())) {
                        base.getSList().put(e1.getKey(), e1.getValue());
                    } else {
                        Iterator it10 = e1.getValue().entrySet().iterator();

                        while (it10.hasNext()) {
                            Map.Entry<String, ConfigParameter> e2 = (Map.Entry<String, ConfigParameter>) it10.next();
                            if (base.getSList().get(e1.getKey()).containsKey(e2.getKey())) {
                                base.getSList().get(e1.getKey()).remove(e2.getKey());
                            }
                            base.getSList().get(e1.getKey()).put(e2.getKey(), e2.getValue());
                        }
                    }
                }

                Iterator it10 = build.getGList().entrySet().iterator();

                while (it10.hasNext()) {

                    Map.Entry<String, Map<String, ConfigParameter>> e1 = (Map.Entry<String, Map<String, ConfigParameter>>) it10.next();
                    if (!base.getGList().containsKey(e1.getKey())) {
                        base.getGList().put(e1.getKey(), e1.getValue());
                    } else {
                        Iterator it11 = e1.getValue().entrySet().iterator();

                        while (it11.hasNext()) {
                            Map.Entry<String, ConfigParameter> e2 = (Map.Entry<String, ConfigParameter>) it11.next();
                            if (base.getGList().get(e1.getKey()).containsKey(e2.getKey())) {
                                base.getGList().get(e1.getKey()).remove(e2.getKey());
                            }
                            base.getGList().get(e1.getKey()).put(e2.getKey(), e2.getValue());
                        }
                    }
                }

                Iterator it11 = build.getFList().entrySet().iterator();

                while (it11.hasNext()) {

                    Map.Entry<String, Map<String, FocusScore>> e1 = (Map.Entry<String, Map<String, FocusScore>>) it11.next();
                    if (!base.getFList().containsKey(e1.getKey())) {
                        base.getFList().put(e1.getKey(), e1.getValue());
                    } else {
                        Iterator it12 = e1.getValue().entrySet().iterator();

                        while (it12.hasNext()) {
                            Map.Entry<String, FocusScore> e2 = (Map.Entry<String, FocusScore>) it12.next();
                            if (base.getFList().get(e1.getKey()).containsKey(e2.getKey())) {
                                base.getFList().get(e1.getKey()).remove(e2.getKey());
                            }
                            base.getFList().get(e1.getKey()).put(e2.getKey(), e2.getValue());
                        }
                    }
                }
                break;
        }

        return base;
    }

    /**
     * Retrieve model list asset from current assets folder then parse into model list object
     * @return ModelList
     */

    private static ModelList readDeviceList(Context context, String file) {
        // Returns null when the asset is missing, unreadable or empty, which mergeModelList treats
        // as nothing to merge when it is the framework list.
        String modelListJson = readJsonFromAssets(context, file);
        if (!TextUtils.isEmpty(modelListJson)) {
            // Convert string into model list object
            Gson gson = new Gson();
            // Gson parses the output of JsonTextDecoder.decode, not the raw asset text.
            modelListJson = JsonTextDecoder.decode(modelListJson);
            return gson.fromJson(modelListJson, ModelList.class);
        }
        return null;
    }

    private static String readJsonFromAssets(Context context, String file) {
        // Returns null for a null or empty name, and also when opening or reading throws
        // IOException, as it does when no asset has that name.
        if (TextUtils.isEmpty(file))
            return null;

        String json = null;

        try {

            InputStream is = context.getAssets().open(file);

            // The asset is read into one buffer sized from available() and then decoded as UTF-8.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {

            return null;
        }
        return json;
    }

    private DeviceProfile readProfile(Context context, String file) {
        // Uses the same flow as readDeviceList but parses a DeviceProfile; null means the asset
        // was missing, unreadable or empty.
        String deviceProfileJson = readJsonFromAssets(context, file);
        if (!TextUtils.isEmpty(deviceProfileJson)) {
            // Convert string into profile object
            Gson gson = new Gson();
            deviceProfileJson = JsonTextDecoder.decode(deviceProfileJson);
            return gson.fromJson(deviceProfileJson, DeviceProfile.class);
        }
        return null;
    }
    /**
     * Retrieve device model from the model list, falling back to the device's own model name if it is not listed
     * @return String device model
     */
    private static String retrieveDeviceModel() {

        // Brand and model are both lower-cased, so only lower-case brand keys in the model list
        // can match. The model is still compared ignoring case below. Example: brand "BrandX" and
        // model "AB-123" look up "brandx"; if that holds {"phone one": ["ab-123"]}, "phone one" is
        // returned, otherwise "ab-123".
        String deviceModel = Build.MODEL.toLowerCase();

        String brand = Build.BRAND.toLowerCase();

        // This is the fallback when the brand or model is not listed, so profile maps may also be
        // keyed by the lower-cased Build.MODEL itself.
        String returnModel = deviceModel;

        // check device brand in model list
        if (modelList.getModelCode().containsKey(brand)) {

            Map<String, ArrayList<String>> deviceModels = modelList.getModelCode().get(brand);

            if (deviceModels != null) {

                // check device model name match list or not
                for (Map.Entry<String, ArrayList<String>> entry : deviceModels.entrySet()) {

                    // This local variable shadows the static modelList field inside the loop.
                    ArrayList<String> modelList = entry.getValue();

                    for (int i = 0; i < modelList.size(); i++) {

                        if (deviceModel.equalsIgnoreCase(modelList.get(i))) {

                            return entry.getKey();
                        }

                    }

                }

            }

        }
        return returnModel;
    }

    public float getBackgroundBrightness03FvValue() {
        // A value other than -1 from IntegrateHKIDApi takes priority over the profile. The method
        // is called once to test and again to return.
        if (IntegrateHKIDApi.getBackgroundBrightness2003fv() != -1) {
            return IntegrateHKIDApi.getBackgroundBrightness2003fv();
        }
        try {

            // Lookup order is the lower-cased brand with the retrieveDeviceModel key, then the
            // brand's "default", then "default"/"default" only when the brand is absent. A brand
            // that is present but lacks both the model and "default" throws NullPointerException,
            // so 0 is returned, not the global default.
            Map<String, Map<String, BrightnessScore>> brightnessScore = deviceProfile.getBList();

            String brand = Build.BRAND;
            // query by brand first
            if (brightnessScore.containsKey(brand.toLowerCase())) {
                Map<String, BrightnessScore> brandGroup = brightnessScore.get(brand.toLowerCase());

                // query by model name
                if (brandGroup != null && brandGroup.containsKey(retrieveDeviceModel())) {
                    return brandGroup.get(retrieveDeviceModel()).getBackgroundBrightness2003Fv();
                }

                // default group
                return brandGroup.get("default").getBackgroundBrightness2003Fv();
            }

            return brightnessScore.get("default").get("default").getBackgroundBrightness2003Fv();

        } catch (NullPointerException e) {

            e.printStackTrace();

            // 0 covers any missing profile, map or entry, and cannot be told apart from a
            // configured 0.
            return 0;

        }
    }
    public float getBackgroundBrightness2018Value() {
        // This uses the same override and lookup order as getBackgroundBrightness03FvValue,
        // reading getBackgroundBrightness2018 instead.
        if (IntegrateHKIDApi.getBackgroundBrightness2018() != -1) {
            return IntegrateHKIDApi.getBackgroundBrightness2018();
        }
        try {

            Map<String, Map<String, BrightnessScore>> brightnessScore = deviceProfile.getBList();

            String brand = Build.BRAND;
            // query by brand first
            if (brightnessScore.containsKey(brand.toLowerCase())) {
                Map<String, BrightnessScore> brandGroup = brightnessScore.get(brand.toLowerCase());

                // query by model name
                if (brandGroup != null && brandGroup.containsKey(retrieveDeviceModel())) {
                    return brandGroup.get(retrieveDeviceModel()).getBackgroundBrightness2018();
                }

                // default group
                return brandGroup.get("default").getBackgroundBrightness2018();
            }

            return brightnessScore.get("default").get("default").getBackgroundBrightness2018();

        } catch (NullPointerException e) {

            e.printStackTrace();

            return 0;

        }
    }
    public float getBackgroundBrightnessEepValue() {
        // This uses the same override and lookup order as getBackgroundBrightness03FvValue,
        // reading getBackgroundBrightnessEep instead.
        if (IntegrateHKIDApi.getBackgroundBrightnessEep() != -1) {
            return IntegrateHKIDApi.getBackgroundBrightnessEep();
        }
        try {

            Map<String, Map<String, BrightnessScore>> brightnessScore = deviceProfile.getBList();

            String brand = Build.BRAND;
            // query by brand first
            if (brightnessScore.containsKey(brand.toLowerCase())) {
                Map<String, BrightnessScore> brandGroup = brightnessScore.get(brand.toLowerCase());

                // query by model name
                if (brandGroup != null && brandGroup.containsKey(retrieveDeviceModel())) {
                    return brandGroup.get(retrieveDeviceModel()).getBackgroundBrightnessEep();
                }

                // default group
                return brandGroup.get("default").getBackgroundBrightnessEep();
            }

            return brightnessScore.get("default").get("default").getBackgroundBrightnessEep();

        } catch (NullPointerException e) {

            e.printStackTrace();

            return 0;

        }
    }
    public float getBackgroundBrightnessCnidValue() {
        // This uses the same override and lookup order as getBackgroundBrightness03FvValue,
        // reading getBackGroundBrightnessCnid instead.
        if (IntegrateHKIDApi.getBackgroundBrightnessCnid() != -1) {
            return IntegrateHKIDApi.getBackgroundBrightnessCnid();
        }
        try {

            Map<String, Map<String, BrightnessScore>> brightnessScore = deviceProfile.getBList();

            String brand = Build.BRAND;
            // query by brand first
            if (brightnessScore.containsKey(brand.toLowerCase())) {
                Map<String, BrightnessScore> brandGroup = brightnessScore.get(brand.toLowerCase());

                // query by model name
                if (brandGroup != null && brandGroup.containsKey(retrieveDeviceModel())) {
                    return brandGroup.get(retrieveDeviceModel()).getBackGroundBrightnessCnid();
                }

                // default group
                return brandGroup.get("default").getBackGroundBrightnessCnid();
            }

            return brightnessScore.get("default").get("default").getBackGroundBrightnessCnid();

        } catch (NullPointerException e) {

            e.printStackTrace();

            return 0;

        }
    }
    /**
     * Look up the card brightness value for the device brand and model
     *
     * @return card brightness value
     */
    public float getCardBrightnessValue() {
        // There is no IntegrateHKIDApi override here; the lookup order and the 0 fallback match
        // the background getters.
        try {

            Map<String, Map<String, BrightnessScore>> brightnessScore = deviceProfile.getBList();

            String brand = Build.BRAND;
            // query by brand first
            if (brightnessScore.containsKey(brand.toLowerCase())) {
                Map<String, BrightnessScore> brandGroup = brightnessScore.get(brand.toLowerCase());

                // query by model name
                if (brandGroup != null && brandGroup.containsKey(retrieveDeviceModel())) {
                    return brandGroup.get(retrieveDeviceModel()).getCardBrightness();
                }

                // default group
                return brandGroup.get("default").getCardBrightness();
            }

            return brightnessScore.get("default").get("default").getCardBrightness();

        } catch (NullPointerException e) {

            e.printStackTrace();

            return 0;

        }
    }

    /**
     * Look up the focus score of the given type for the device brand and model.
     * @param ctype score type to return
     * @return focus value
     */
    public float getFValue(CType ctype) {
        try {

            // This follows the same brand, model, brand "default" chain, and uses the global
            // "default"/"default" entry only when the brand key is absent.
            Map<String, Map<String, FocusScore>> focusScore = deviceProfile.getFList();

            String brand = Build.BRAND;
            Map<String, FocusScore> brandGroup;
            FocusScore modelFoucsScrore;
            // query by brand first
            if (focusScore.containsKey(brand.toLowerCase())) {
                brandGroup = focusScore.get(brand.toLowerCase());

                // query by model name
                if (brandGroup != null && brandGroup.containsKey(retrieveDeviceModel())) {
                    modelFoucsScrore = brandGroup.get(retrieveDeviceModel());
                } else {
                    // default group
                    modelFoucsScrore = brandGroup.get("default");
                }
            } else {

                brandGroup = focusScore.get("default");
                modelFoucsScrore = brandGroup.get("default");
            }


            // A null ctype makes this switch throw NullPointerException, which the catch turns
            // into 6.0F.
            switch (ctype) {
                case back:
                    return modelFoucsScrore.getBack();
                case front:
                    return modelFoucsScrore.getFront();
                case degC:
                    return modelFoucsScrore.getDegC();
                case degB:
                    return modelFoucsScrore.getDegB();
                case degA:
                    return modelFoucsScrore.getDegA();
            }

            // Every CType constant has a case, so this line runs only if a constant is added
            // without one.
            return 6.0F;

        } catch (NullPointerException e) {

            e.printStackTrace();

            // 6.0F is the fallback for any missing profile, map or FocusScore entry.
            return 6.0F;

        }
    }

    public int getTDValue() {
        // A brand that is present but lacks both the model and "default" falls through to the
        // global "default"/"default" value here, unlike in the brightness getters.
        try {

            // Values are Integer and are unboxed on return, so a key mapped to null throws
            // NullPointerException and yields 0, just like a missing key.
            Map<String, Map<String, Integer>> timingDelayParam = deviceProfile.getTdList();

            String brand = Build.BRAND;

            // query by brand first
            if (timingDelayParam.containsKey(brand.toLowerCase())) {
                Map<String, Integer> brandGroup = timingDelayParam.get(brand.toLowerCase());

                // query by model name
                if (brandGroup != null && brandGroup.containsKey(retrieveDeviceModel())) {
                    // try to return a model value
                    return brandGroup.get(retrieveDeviceModel());
                } else {

                    // return group default
                    if (brandGroup.containsKey("default")) {
                        return brandGroup.get("default");
                    }
                }

            }

            // try to return a global default value
            return timingDelayParam.get("default").get("default");

        } catch (NullPointerException e) {

            e.printStackTrace();

            return 0;

        }
    }

    /**
     * Look up the gain configuration for the device brand and model.
     * @return ConfigParameter
     */
    public ConfigParameter getGValue() {
        // A known brand without the model uses the brand's "default" entry if present, then the
        // global default.
        try {

            // Entries are returned as stored, so callers get the profile's own ConfigParameter
            // object and changes to it affect later lookups.
            Map<String, Map<String, ConfigParameter>> gValue = deviceProfile.getGList();

            String brand = Build.BRAND;

            // query by brand first
            if (gValue.containsKey(brand.toLowerCase())) {

                Map<String, ConfigParameter> brandGroup = gValue.get(brand.toLowerCase());

                // query by model name
                if (brandGroup != null && brandGroup.containsKey(retrieveDeviceModel())) {

                    return brandGroup.get(retrieveDeviceModel());
                }

                // default group
                if (brandGroup != null && brandGroup.containsKey("default")) {
                    return brandGroup.get("default");
                }

                // fall back to the global default
                return gValue.get("default").get("default");
            }

            // try to return a global default value
            return gValue.get("default").get("default");

        } catch (NullPointerException e) {

            e.printStackTrace();

            // On failure a new default-constructed ConfigParameter is returned rather than null.
            return new ConfigParameter();

        }
    }

}
