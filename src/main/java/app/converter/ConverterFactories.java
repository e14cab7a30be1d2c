package app.converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The converter the content clients' Retrofits read their JSON bodies with.
 */
public final class ConverterFactories {

    private ConverterFactories() {
    }

    public static Converter.Factory a() {
        return GsonConverterFactory.create();
    }
}
