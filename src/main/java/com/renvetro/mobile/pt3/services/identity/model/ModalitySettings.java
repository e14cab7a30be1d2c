package com.renvetro.mobile.pt3.services.identity.model;

import java.util.HashMap;

/**
 * The enrolled modalities of the device, by JWT name.
 */
public class ModalitySettings {
    private HashMap<String, Boolean> modality = new HashMap<>();

    public HashMap<String, Boolean> getModality() {
        return modality;
    }

    public void setModality(HashMap<String, Boolean> modality) {
        this.modality = modality;
    }
    /**
     * The same map as getModality.
     */
    public HashMap<String, Boolean> getModalities() {
        return modality;
    }
}
