/*
 * Supplies a new ScanPayTagBuilder on every get call, through the single shared provider that
 * getInstance returns.
 */
package app.tagging;

import app.di8.d_2;

public final class CrbAdhocApiProvider implements d_2<ScanPayTagBuilder> {

    @Override
    public ScanPayTagBuilder get() {
        return new ScanPayTagBuilder();
    }

    /**
     * Created eagerly when the class loads, so getInstance always returns this same provider
     * without locking.
     */
    private static final CrbAdhocApiProvider instance = new CrbAdhocApiProvider();
    public static CrbAdhocApiProvider getInstance() {
        return instance;
    }
}
