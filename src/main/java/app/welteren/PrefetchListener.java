/*
 * Rule-load callback for WelteRenPrefetcher. On failure it only logs; on success it starts
 * location prefetching and observes the result on the io scheduler through a
 * PrefetchResultConsumer.
 */
package app.welteren;

import app.logging2.Logger2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.renvetro.mobile.framework.rules.impl.RuleManager;

class PrefetchListener implements RuleManager.RuleLoadCallback {
    final WelteRenPrefetcher prefetcher;

    PrefetchListener(WelteRenPrefetcher prefetcher) {
        this.prefetcher = prefetcher;
    }

    @Override
    public void onFailure() {
        Logger2.debug("getAdobeServerRules", "Error");
    }

    @Override
    public void onSuccess() {
        prefetcher.prefetchLocations().observeOn(Schedulers.io()).subscribe(new PrefetchResultConsumer(this));
    }
}
