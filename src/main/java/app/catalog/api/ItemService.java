package app.catalog.api;

import java.util.List;

import app.settings.model.SettingsSection;

import io.reactivex.rxjava3.core.Observable;

/**
 * Every lookup emits a whole list of SettingsSection through Observable.
 */
public interface ItemService {

    Observable<List<SettingsSection>> fetchAll();

    Observable<List<SettingsSection>>search( String q, String filter);

    Observable<List<SettingsSection>>searchFiltered( String lang, String region, String filter, String page);

}
