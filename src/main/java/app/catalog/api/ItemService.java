package app.catalog.api;

import java.util.List;

import app.settings.model.SettingsSection;

import reactive.Observable2;

/**
 * Every lookup emits a whole list of SettingsSection through Observable2.
 */
public interface ItemService {

    Observable2<List<SettingsSection>> fetchAll();

    Observable2<List<SettingsSection>>search( String q, String filter);

    Observable2<List<SettingsSection>>searchFiltered( String lang, String region, String filter, String page);

}
