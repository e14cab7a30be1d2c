package resources;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * First interceptor of every app client (through InterceptorRegistry), set up with the content
 * provider's resource name. No code path reads that resource here, so requests go on unchanged.
 */
public class ResourceInterceptor implements Interceptor {

    private final String resource;

    public ResourceInterceptor(String resource) {
        this.resource = resource;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
