package app.cache;

import android.content.Context;

import okhttp3.ResponseBody;

import retrofit2.d_2;

import app.rx.Observable2;

public interface WebRequestService {
    /**
     * Emits a Boolean result for retrofitCall made against url.
     */
    Observable2<Boolean> request(Context context, d_2<ResponseBody> retrofitCall,
                                String url, String uParam, String crslParam);
}
