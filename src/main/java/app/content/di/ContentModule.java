/*
 * Declares how each piece of the content layer is built and which qualifier joins them. Six empty
 * JSONObject holders seed the cache (JsonContentCache), the version checker (JsonVersionChecker,
 * which takes four of them) and the update session (ContentServiceImpl). Four Retrofit instances,
 * chosen by @Named, become network interfaces that the remote services wrap. Those services feed
 * ContentRepository, and ContentRepository2 joins cache, session, Room storages, fetcher and
 * configuration values into the ContentApi. The static methods need no module object, while the
 * instance methods are why some factories hold a ContentModule.
 */
package app.content.di;

import app.content2.ContentRepository;
import app.content2.ContentRepository2;
import app.content2.ContentServiceImpl;
import app.content2.JsonContentCache;
import app.content2.JsonVersionChecker;

import cgw.content.AlertUtils;
import cgw.content.CgwContentRepository;
import cgw.content.ContentApiServiceImpl;
import cgw.content.DrupalContentServiceImpl;

import app.content.ContentApi;
import app.content.ContentBundle;
import app.content.ContentFetcher;
import app.content.ContentSession;
import app.content.ContentStore;

import app.server.ContentService;
import app.server.DrupalContentService;
import app.server.DynamicDrupalContentService;
import app.server.ServerContentApi;

import app.interdiction.ApiService2;
import app.di15.ContentServiceClient;
import app.di15.DrupalServiceClient;
import app.bridge.StorageSession;

import rules.RulesManager;

import android.content.Context;

import com.renvetro.mobile.framework.content.network.service.CGWContentService;
import com.renvetro.mobile.framework.content.network.service.IContentAPIService;
import com.renvetro.mobile.framework.content.network.service.IContentDrupalService;
import com.renvetro.mobile.framework.content.network.service.IContentDynamicDrupalService;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.storage.base.IContentStorage;
import com.renvetro.mobile.framework.storage.base.IVersionStorage;
import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentHelper;
import com.renvetro.mobile.framework.storage.room.content.base.IRoomContentVersionHelper;
import com.renvetro.mobile.framework.storage.room.content.impl.RoomContentStorage;
import com.renvetro.mobile.framework.storage.room.content.impl.RoomContentVersionStorage;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;

import javax.inject.Named;
import javax.inject.Singleton;

import org.json.JSONObject;

import retrofit2.Retrofit;

public class ContentModule {
    /**
     * Each call builds a new JsonContentCache around whatever NAMED_JSON_HOLDER object is passed
     * in.
     */
    @Singleton
    static ContentStore provideContentVersionHolder(@Named("NAMED_JSON_HOLDER")JSONObject jsonHolder) {
        return new JsonContentCache(jsonHolder);
    }

    @Singleton
    @Named("NAMED_JSON_HOLDER")
    static JSONObject provideJsonHolder() {
        // Returned empty; each call creates a separate object, so two consumers share a holder
        // only if they are handed the same instance.
        return new JSONObject();
    }

    @Singleton
    @Named("NAMED_LOCAL_JSON_VERSION_HOLDER")
    static JSONObject provideLocalJsonVersionHolder() {
        return new JSONObject();
    }

    @Singleton
    @Named("NAMED_SERVER_JSON_VERSION_HOLDER")
    static JSONObject provideServerJsonVersionHolder() {
        return new JSONObject();
    }

    /**
     * Parameter order is local, server, then the two further holders, and JsonVersionChecker
     * receives them in that order; all four are JSONObject, so swapping qualifiers or arguments
     * compiles but mixes the holders up.
     */
    @Singleton
    static ContentBundle provideJsonVersionHolders(@Named("NAMED_LOCAL_JSON_VERSION_HOLDER") JSONObject localJSONObject,
                                                          @Named("NAMED_SERVER_JSON_VERSION_HOLDER") JSONObject serverJSONObject,
                                                          @Named("NAMED_ANGULAR_LOCAL_JSON_VERSION_HOLDER") JSONObject angularLocalJSONObject,
                                                          @Named("NAMED_ANGULAR_SERVER_JSON_VERSION_HOLDER") JSONObject angularServerJSONObject){
        return new JsonVersionChecker(localJSONObject, serverJSONObject, angularLocalJSONObject, angularServerJSONObject);
    }

    @Singleton
    @Named("NAMED_ANGULAR_LOCAL_JSON_VERSION_HOLDER")
    static JSONObject provideAngularLocalJsonVersionHolder() {
        return new JSONObject();
    }
    @Singleton
    @Named("NAMED_ANGULAR_SERVER_JSON_VERSION_HOLDER")
    static JSONObject provideAngularServerJsonVersionHolder() {
        return new JSONObject();
    }
    @Singleton
    @Named("NAMED_CONTENT_UPDATE_SERVER_JSON")
    static JSONObject provideContentUpdateServerJson() { return new JSONObject(); }

    /**
     * The ContentBundle taken here is the same type that provideContentRepository also takes, so
     * both consumers depend on the version checker.
     */
    @Singleton
    static ContentSession provideContentUpdateSource(@Named("NAMED_CONTENT_UPDATE_SERVER_JSON")JSONObject serverJSON, ContentBundle contentBundle) {
        return new ContentServiceImpl(serverJSON, contentBundle);
    }

    /**
     * ContentRepository receives the four remote sources in a fixed order; each has its own type,
     * so a reordering will not compile.
     */
    @Singleton
    static ContentFetcher provideContentSource(ContentService apiContentService, DrupalContentService drupalContentService, DynamicDrupalContentService dynamicDrupalContentService, ServerContentApi serverContentApi) {
        return new ContentRepository(apiContentService, drupalContentService, dynamicDrupalContentService, serverContentApi);
    }

    @Singleton
    @Named(value = "roomContentStorage")
    static IContentStorage provideRoomContentStorage(IRoomContentHelper roomContentHelper, CitiDbProvider citiDbProvider) {
        return new RoomContentStorage(roomContentHelper, citiDbProvider);
    }

    /**
     * The qualifier roomContentVersionStroage is matched character for character;
     * provideContentRepository uses the same spelling, so changing it in only one place breaks the
     * link.
     */
    @Singleton
    @Named(value = "roomContentVersionStroage")
    static IVersionStorage provideRoomContentVersionStorage(CitiDbProvider citiDbProvider, IRoomContentVersionHelper contentVersionHelper) {
        return new RoomContentVersionStorage(citiDbProvider, contentVersionHelper);
    }

    /**
     * ContentRepository2 takes thirteen arguments in this exact order; three are String
     * (ruleContentVersion, DRUPAL_URL, DYNAMIC_DRUPAL_QUERY_PARAMS), so reordering them compiles
     * yet passes the wrong text. The IS_LOWER_ENVI value is a boxed Boolean and is forwarded as
     * is.
     */
    @Singleton
    static ContentApi provideContentRepository(ContentStore contentStore, ContentSession contentSession, @Named(value = "roomContentStorage") IContentStorage roomContentStorage, @Named(value = "roomContentVersionStroage") IVersionStorage roomVersionStroage, ContentFetcher contentFetcher, Context context, @Named(value = "ruleContentVersion") String ruleContentVersion, ContentBundle contentBundle, RulesManager rulesManager, @Named(value = "DRUPAL_URL")String drupalUrl, @Named(value = "DYNAMIC_DRUPAL_QUERY_PARAMS")String dynamicDrupalQueryParms, @Named(value = "IS_LOWER_ENVI") Boolean isLowerEnivronment, CitiDbProvider citiDbProvider) {
        return new ContentRepository2(contentStore, contentSession, roomContentStorage, roomVersionStroage, contentFetcher, context, ruleContentVersion, contentBundle, rulesManager, drupalUrl, dynamicDrupalQueryParms, isLowerEnivronment, citiDbProvider);
    }



    /**
     * An instance method, so callers need a ContentModule object; both services go to
     * CgwContentRepository.
     */
    @Singleton
    ServerContentApi provideCgwContentRepository(ApiService2 apiContentService, CGWContentService cgwContentService){
        return new CgwContentRepository(apiContentService, cgwContentService);
    }

    /**
     * Retrofit.create builds an implementation whose requests use the base URL and converters of
     * the CGW_CONTENT_RETROFIT instance.
     */
    @Singleton
    CGWContentService provideCgwContentService(@Named(value = "CGW_CONTENT_RETROFIT") Retrofit retrofit){
        return retrofit.create(CGWContentService.class);
    }

    @Singleton
    ContentService provideContentApiRepository(IContentAPIService iContentAPIService, ApiService2 apiService2){
        return new ContentApiServiceImpl(iContentAPIService,apiService2);
    }

    @Singleton
    IContentAPIService provideContentApiService(@Named(value = "CR_RETROFIT") Retrofit retrofit){
        return retrofit.create(IContentAPIService.class);
    }

    /**
     * All five dependencies have distinct types; the client here is DrupalServiceClient, unlike
     * the ContentServiceClient used by the dynamic variant below.
     */
    @Singleton
    DrupalContentService provideDrupalContentRepository(IContentDrupalService iContentDrupalService, ApiService2 apiService2, DrupalServiceClient client, StorageSession storageSession, CertConfig config){
        return new DrupalContentServiceImpl(iContentDrupalService, apiService2, client, storageSession, config);
    }

    /**
     * Uses DRUPAL_RETROFIT, distinct from the DYNAMIC_DRUPAL_RETROFIT used below, so each
     * interface follows its own Retrofit's configuration.
     */
    @Singleton
    IContentDrupalService provideDrupalContentService(@Named(value = "DRUPAL_RETROFIT") Retrofit retrofit){
        return retrofit.create(IContentDrupalService.class);
    }
    @Singleton
    IContentDynamicDrupalService provideDynamicDrupalContentService(@Named(value = "DYNAMIC_DRUPAL_RETROFIT") Retrofit retrofit){
        return retrofit.create(IContentDynamicDrupalService.class);
    }

    /**
     * Returns an AlertUtils as the DynamicDrupalContentService; it receives the DYNAMIC_DRUPAL_URL
     * string as its endpoint, separate from the DRUPAL_URL given to ContentRepository2.
     */
    @Singleton
    DynamicDrupalContentService provideDynamicDrupalContentRepository(IContentDynamicDrupalService dynamicDrupalService, ApiService2 apiService2, @Named(value = "DYNAMIC_DRUPAL_URL") String endPoint, ContentServiceClient client, StorageSession storageSession, CertConfig certConfig){
        return new AlertUtils(dynamicDrupalService, apiService2, endPoint, client, storageSession, certConfig);
    }
}
