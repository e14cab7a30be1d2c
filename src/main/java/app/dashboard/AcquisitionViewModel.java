/*
 * Stores the session store, content API, data API and event bus passed to its constructor. It also
 * exposes a public acquisition content map and a content event. Nothing in this class starts
 * loading, fills the map or posts to the event.
 */
package app.dashboard;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;

import events.EventBus;
import common.LiveEvent;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class AcquisitionViewModel extends BaseViewModel {

    private CitiMobileApi repository;
    private ContentApi contentManager;
    private StorageSession sessionStore;
    private EventBus eventBus;

    /**
     * Public and mutable, so observers and other holders of this instance read and write the same
     * map.
     */
    public ObservableMap<String,ObservableMap<String,String>> acquisitionContent = new ObservableArrayMap<>();
    public LiveEvent<String> contentEvent = new LiveEvent<>();


    public AcquisitionViewModel(StorageSession sessionStore, ContentApi contentManager, CitiMobileApi repository , EventBus eventBus) {
        this.repository = repository;
        this.contentManager = contentManager;
        this.sessionStore = sessionStore;
        this.eventBus = eventBus;
    }


}
