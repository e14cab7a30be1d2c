/*
 * Holds one shared list of OkHttp interceptors, created on the first getInstance() call.
 * addInterceptor appends in call order and keeps duplicates. getInterceptors returns that same
 * list, not a copy.
 */
package network.interceptor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class InterceptorRegistry {
    private static InterceptorRegistry instance;

    private final ArrayList<Interceptor> interceptors = new ArrayList<>();

    private InterceptorRegistry() {

    }

    public static InterceptorRegistry getInstance() {
        if (instance == null) {
            instance = new InterceptorRegistry();
        }
        return instance;
    }

    public void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }
}
