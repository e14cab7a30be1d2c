/*
 * Supplies settings menu sections from remote configuration as single-value observables. fetchAll
 * chooses the revamped or the regular menu config by a feature rule, parses it with Gson and emits
 * its section list, or an empty list when any step yields null. search narrows that list to the
 * sections nested under one menu item of one section. searchFiltered applies the same narrowing a
 * second time to that result, so it walks two levels of the menu tree. Matching is by id, ignoring
 * case.
 */
package settings2;

import rules.RulesManager;

import app.bridge.StorageSession;

import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.SettingsUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.catalog.api.ItemService;

import app.settings.model.SettingsMenu;
import app.settings.model.SettingsResponse;
import app.settings.model.SettingsSection;
import app.settings.model.SettingsMenuItem;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

public class SettingsMenuRepository extends InterdictionBaseService implements ItemService {
    private RulesManager configStore;
    private Gson gson;

    public SettingsMenuRepository(StorageSession preferenceRepo, RulesManager rulesStore, Gson gson) {
        super(preferenceRepo);
        this.configStore = rulesStore;
        this.gson = gson;
    }

    @Override
    public Observable<List<SettingsSection>> fetchAll() {
        SettingsMenu settingsMenu;
        // With the rule on, the revamped config key and getSettingsMenuRevamp are used; both
        // branches apply the same null checks.
        if (RuleUtils.isFeatureRuleEnable("isPNSRevampEnabled",configStore)){
            JSONObject settingsMenuRevampJsonObj = (JSONObject) configStore.getConfig("settingsMenuRevamp");
            if(settingsMenuRevampJsonObj==null){
                return Observable.just(new ArrayList<>());
            }else{
                SettingsResponse settingsMenuOptionJson = gson.fromJson(settingsMenuRevampJsonObj.toString(), SettingsResponse.class);
                if(settingsMenuOptionJson == null){
                    return Observable.just(new ArrayList<>());
                }else{
                    settingsMenu = settingsMenuOptionJson.getSettingsMenuRevamp();
                }
            }
        }else {
            JSONObject settingsMenuJsonObj = (JSONObject) configStore.getConfig("settingsMenu");
            if (settingsMenuJsonObj == null) {
                return Observable.just(new ArrayList<>());
            } else {
                SettingsResponse settingsMenuOptionJson = gson.fromJson(settingsMenuJsonObj.toString(), SettingsResponse.class);
                if (settingsMenuOptionJson == null) {
                    return Observable.just(new ArrayList<>());
                } else {
                    settingsMenu = settingsMenuOptionJson.getSettingsMenu();

                }
            }
        }
            // Reached only when a response was parsed; a null menu or a menu without a section
            // list still gives an empty list, so the flatMaps downstream always receive a non-null
            // list.
            if(settingsMenu==null || settingsMenu.getSectionList()==null)
                return Observable.just(new ArrayList<>());
            else{
                return Observable.just(settingsMenu.getSectionList());
            }
        }


    @Override
    public Observable<List<SettingsSection>> search(String sectionName,String itemName){

        // Emits one list: the sections under the matching item, or an empty list when the section
        // or item is not found or the item has no sections.
        return fetchAll().flatMap(item -> findSubMenuItems(sectionName,itemName,item));
    }

    @Override
    public Observable<List<SettingsSection>> searchFiltered(String preferenceSectionName,String preferenceItemName, String accountSectionName,String accountItemName){

           // For example, a preference section and item pick the sections under that item, then
           // the account section and item are looked up within those sections, giving the sections
           // under the second item or an empty list.
           return search(preferenceSectionName,preferenceItemName)
                    .flatMap(item -> filterSubMenuItems(accountSectionName,accountItemName,item));

       }

    /**
     * Checks that the section list and the chosen section's menu list are non-empty before
     * filtering, and emits an empty list whenever a step finds nothing. The raw ObservableSource
     * return type lets it be returned directly from flatMap.
     */
    private static ObservableSource filterSubMenuItems(String sectionName, String subMenuName, List<SettingsSection> sectionList) throws Throwable {

        List<SettingsSection> menuItems = new ArrayList<>();
        if (SettingsUtil.isNotNullNotEmpty(sectionList)) {
            SettingsSection section = SettingsUtil.filterItem(sectionList, item -> matchSection(sectionName, item));
            if (section != null && SettingsUtil.isNotNullNotEmpty(section.getMenuList())) {
                SettingsMenuItem subMenuItem = SettingsUtil.filterItem(section.getMenuList(), item -> matchItem(subMenuName, item));
                if (subMenuItem != null && SettingsUtil.isNotNullNotEmpty(subMenuItem.getSectionList()))
                    menuItems = subMenuItem.getSectionList();

            }

        }
        return Observable.just(menuItems);

    }

    /**
     * Case-insensitive id match, so "General" matches "general".
     */
    private static boolean matchSection(final String sectionName, SettingsSection settingsSection) {
        return settingsSection.getId().equalsIgnoreCase(sectionName);
    }

    private static boolean matchItem(final String subMenuName, SettingsMenuItem menuItem) {
        return menuItem.getId().equalsIgnoreCase(subMenuName);
    }

    /**
     * Both branches emit a list; an empty list stands for no matching section, no matching item,
     * or an item without sections. sectionList and the section's menu list go to filterItem
     * without a null or empty check here.
     */
    private static ObservableSource findSubMenuItems(String sectionName, String subMenuName, List<SettingsSection> sectionList) throws Throwable {
        List<SettingsSection> menuItems = new ArrayList<>();
        SettingsSection section = SettingsUtil.filterItem(sectionList, item -> matchSectionByName(sectionName, item));
        if (section != null) {
            SettingsMenuItem subMenuItem = SettingsUtil.filterItem(section.getMenuList(), item -> matchItemByName(subMenuName, item));
            if (subMenuItem != null && SettingsUtil.isNotNullNotEmpty(subMenuItem.getSectionList()))
                menuItems = subMenuItem.getSectionList();
            return Observable.just(menuItems);
        } else {
            return Observable.just(menuItems);
        }
    }

    private static boolean matchSectionByName(final String sectionName, SettingsSection settingsSection) {
        return settingsSection.getId().equalsIgnoreCase(sectionName);

    }

    private static boolean matchItemByName(final String subMenuName, SettingsMenuItem menuItem) {
        return menuItem.getId().equalsIgnoreCase(subMenuName);
    }
}
