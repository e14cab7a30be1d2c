/*
 * Declares running a Retrofit raw-body call for a context, URL and two extra parameters, emitting
 * a Boolean.
 */
package app.cache;

import android.content.Context;

import okhttp3.ResponseBody;

import retrofit2.Call;

import io.reactivex.rxjava3.core.Observable;

public interface WebRequestService {
    Observable<Boolean> request(Context context, Call<ResponseBody> retrofitCall,
                                String url, String uParam, String crslParam);
}
