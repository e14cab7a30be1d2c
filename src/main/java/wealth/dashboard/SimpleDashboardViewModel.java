/*
 * Concrete view model that only forwards its four dependencies to the WealthDashboardViewModel2
 * constructor and adds no behaviour of its own.
 */
package wealth.dashboard;

import app.bridge.StorageSession;

import app.content.ContentApi;

import rules.RulesManager;

import com.google.gson.Gson;

public class SimpleDashboardViewModel extends WealthDashboardViewModel2 {

    public SimpleDashboardViewModel(StorageSession storageSession,
                                    ContentApi contentAdapter,
                                    RulesManager rulesManager,
                                    Gson gson) {
        super(storageSession, contentAdapter, rulesManager, gson);
    }
}
