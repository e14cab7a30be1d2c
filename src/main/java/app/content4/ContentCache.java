/*
 * Holds string pages in a SparseArray keyed by index and returns the one at the current index.
 */
package app.content4;

import android.content.Context;
import android.util.SparseArray;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentCache {
    private final Context context;
    private final SparseArray<Map<String, String>> pages = new SparseArray<>();

    private int pageIndex = -1;

    @Inject
    ContentCache(Context context){
        this.context = context;
    }

    /**
     * Returns null when no page is stored at pageIndex, including the starting index of -1.
     */
    public Map<String, String> getCurrentPage() {
        return pages.get(pageIndex);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
