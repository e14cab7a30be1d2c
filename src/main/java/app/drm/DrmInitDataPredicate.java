package app.drm;

import android.annotation.TargetApi;

import com.google.android.exoplayer2.drm.DrmInitData;

/**
 * Predicate over {@link DrmInitData}.
 */
@TargetApi(16)
public interface DrmInitDataPredicate<T> {

    /** @return true if the given {@link DrmInitData} matches */
    boolean matches(DrmInitData drmInitData);
}
