package converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The converter the app's Retrofits read their JSON bodies with.
 */
public final class ConverterFactories {

    private ConverterFactories() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
