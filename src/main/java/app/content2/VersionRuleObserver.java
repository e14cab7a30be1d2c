/*
 * Receives the version fetch started by retrieveContentVersion for one key. On the first item it
 * applies the stored version for that key through the repository and then disposes itself, so
 * later items are ignored; errors and completion are only logged.
 */
package app.content2;

import app.logging2.Logger2;

import kdkj.strings.StringIndexer;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONObject;

class VersionRuleObserver extends DisposableObserver<JSONObject> {
    final ContentRepository2 repository;
    final String key;
    /**
     * true applies the payload version table, false the summary table.
     */
    final boolean flag;

    VersionRuleObserver(ContentRepository2 repository, String key, boolean flag) {
        this.repository = repository;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public void onNext(JSONObject object) {
        Logger2.debug(StringIndexer._getString("693") + key + StringIndexer._getString("694")
                + Thread.currentThread().getName());
        ContentRepository2.applyVersionRule(repository, key, flag);
        dispose();
    }

    @Override
    public void onError(Throwable e) {
        Logger2.error(StringIndexer._getString("691") + key + StringIndexer._getString("692") + e.getMessage());
        dispose();
    }

    @Override
    public void onComplete() {
        Logger2.debug(StringIndexer._getString("690") + key);
        dispose();
    }
}
