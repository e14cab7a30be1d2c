package com.zennotor.vcc.business.configuration.color;

import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig;
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO;

import io.reactivex.Single;

/**
 * The client's colour scheme (FastCustomizationConfig), filled from the server's branding when
 * parse runs. Declared in Java so callers may read colorProvider.fastCustomization or call
 * getFastCustomization().
 */
public interface IColorProvider {
    Single<FastCustomizationConfig> parse(ClientAppSettingsDTO clientAppSettingsDTO);

    FastCustomizationConfig getFastCustomization();
}
