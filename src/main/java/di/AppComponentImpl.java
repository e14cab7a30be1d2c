/*
 * Builds the application's dependency graph by hand and wires dagger-android injection onto it.
 * The constructor fills a root BindingGraph with the application modules and the Application, then
 * binds one dispatching injector for activities and one for services, made from the
 * class-to-modules maps. Injecting a listed object makes a child graph for that object alone; an
 * activity's child graph also gets a fragment injector whose graphs hang under it, so a fragment
 * sees the bindings of the activity hosting it. inject(GMApplication) hands the application its
 * fields and both injectors.
 */
package di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import app.api.ServiceApi;
import app.auth.di2.SessionViewModelModule2;
import app.dashboard.inject.FingerprintDashboardModule;
import app.dashboard.inject.ServicesModule;
import app.bridge.StorageSession;
import app.context2.LoggerSink;
import app.di15.NetworkModule2;
import app.di6.AppComponent;
import app.di7.AppModule;
import app.di7.LoginActivityModule;
import app.di7.UtilsModule;
import app.ecid.EcidRefresher;
import app.elvolor.ElvoLorStarter;
import app.identity.IdentityServiceApi;
import app.rules.di.RulesModule;
import app.screenlock.LockScreenController;
import app.session.di.SessionModule;
import app.welteren.AccountRepository;

import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.di.SecurityModule;
import com.renvetro.mobile.framework.storage.di.StorageDIModule;
import com.renvetro.mobile.framework.storage.room.content.di.ContentRoomDIModule;
import com.renvetro.mobile.framework.storage.room.di.RoomKeyValueStoreDIModule;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.services.identity.plugin.IdentityServicePlugin;
import com.renvetro.mobile.pt3.starter.GMApplication;
import com.renvetro.mobile.pt3.starter.GMApplication_MembersInjector;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import dismiss.Dismissable;

import glassbox.GlassboxManager;

import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Named;
import javax.inject.Provider;

import rules.RulesManager;

import service.di.ServiceModule;

/**
 * The application component, joined by hand: the modules of the application graph, and the
 * activities, services and fragments that are injected through the dagger-android injector maps.
 * Each screen joins with one line in {@link #activities}, {@link #services} or
 * {@link #fragments}, naming the modules of its subcomponent.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * The root graph, built once in the constructor and never replaced. It is the parent of every
     * activity and service subcomponent and so an ancestor of every fragment subcomponent;
     * inject(GMApplication) and viewComponent read from it directly.
     */
    private final BindingGraph graph;

    /**
     * Private, so Builder.build is the only caller and application is never null here; a null
     * would otherwise be bound as both Application and Context.
     */
    private AppComponentImpl(Application application) {
        // The root graph has no parent. Its list mixes module instances with bare Class objects
        // (SessionModule, RoomKeyValueStoreDIModule, ContentRoomDIModule, CacheModule), all handed
        // to the same constructor. Several modules share a simple name across packages, such as
        // the three AppModule classes and the two StorageModule classes; each is a separate class,
        // and the import of app.di7.AppModule decides which one the bare AppModule name means.
        graph = new BindingGraph(null,
                new AppModule(),
                new app.di2.AppModule(),
                new di.factory.NetworkModule(),
                new app.content.di.ContentModule(),
                new weltetec.di.WeltetecServiceModule(),
                new app.di18.AppModule(),
                new di.appro.ApproModule(),
                new app.di.AppServicesModule(),
                new pushnotification.di.PushNotificationModule(),
                new app.storage.di.StorageModule(),
                new pushnotification.di.PushOtpModule(),
                new app.di.obneza.ObnezaModule(),
                new app.engine.di.EngineModule(),
                new app.di7.BaseActivityModule(),
                new app.tmx.TmxModule(),
                new UtilsModule(),
                new NetworkModule2(),
                new RulesModule(),
                new app.di16.App2AppModule(),
                new di.storage.StorageModule(),
                new app.di4.ApiModule(),
                SessionModule.class,
                new ServiceModule(),
                new StorageDIModule(),
                new SecurityModule(),
                RoomKeyValueStoreDIModule.class,
                ContentRoomDIModule.class,
                cache.di.CacheModule.class);
        // With the next line, both Application and Context resolve to the one application object
        // at the root. In an activity subcomponent, dispatching also binds Context, for that
        // subcomponent, to the activity itself, because its superclass walk passes through
        // android.content.Context.
        graph.bind(Application.class, null, application);
        graph.bind(Context.class, null, application);
        // activities() runs only here, once per component, so the module instances in that map,
        // such as the LoginActivityModule, are made once and reused by every injection of that
        // activity type for the life of the component. The key is a ParameterizedType for
        // DispatchingAndroidInjector<Activity>; inject(GMApplication) fetches it by building the
        // same raw type and argument again.
        graph.bind(type(DispatchingAndroidInjector.class, Activity.class), null, dispatching(activities(), graph));
        // The services map is likewise built once, so its module arrays are shared by every
        // injection of a service type.
        graph.bind(type(DispatchingAndroidInjector.class, Service.class), null, dispatching(services(), graph));
    }

    /**
     * Set the Application on the returned Builder, then build; each build makes a separate
     * component with its own root graph.
     */
    public static Builder newComponentBuilder() {
        return new Builder();
    }

    /** Activities and the modules of their subcomponents, one line each. */
    private static Map<Class<?>, Object[]> activities() {
        // A fresh HashMap on each call. Keys are exact classes: a second put for the same class
        // replaces the first line's modules without any error, and a subclass of a listed activity
        // gets no injector, since dagger-android finds a factory by the injected object's exact
        // class name.
        Map<Class<?>, Object[]> map = new HashMap<>();
        // An empty array means the subcomponent holds only what dispatching adds: the instance
        // under each class of its superclass chain, the fragment injector and the view-model map.
        // The other activities with empty arrays are built the same way.
        map.put(com.renvetro.mobile.pt3.Base64PDFViewActivity.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.Base64PDFWithConfirmationActivity.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.GMPDFViewActivity.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.M63PDFUrlViewActivity.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.M63PDFViewActivity.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.PushHandlerActivity.class, new Object[]{});
        // LoginActivityModule is the only module of the LoginActivity subcomponent. A fragment
        // shown in LoginActivity gets a graph whose parent holds this module; the same fragment in
        // another activity has a parent without it.
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity.class, new Object[]{new LoginActivityModule()});
        map.put(com.renvetro.mobile.pt3.starter.cardregistration.view.activity.CardRegistrationActivity.class, new Object[]{});
        // app.di3.StoreModule belongs only to UserRegisterationActivity's subcomponent, whose
        // parent is the root graph.
        map.put(com.renvetro.mobile.pt3.starter.cardregistration.view.activity.UserRegisterationActivity.class, new Object[]{new app.di3.StoreModule()});
        map.put(com.renvetro.mobile.pt3.starter.createpin.view.activity.CreatePinActivity.class, new Object[]{});
        // EngineModule is also in the root list; this entry gives the dashboard subcomponent a
        // second, separate instance of it beside DashboardTabbarModule. Fragments hosted in this
        // activity get this subcomponent as their parent.
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity.class, new Object[]{new app.dashboard.inject.DashboardTabbarModule(), new app.engine.di.EngineModule()});
        map.put(com.renvetro.mobile.pt3.starter.rewards.view.activity.RewardsOffersActivity.class, new Object[]{});
        return map;
    }

    /** Services and the modules of their subcomponents, one line each. */
    private static Map<Class<?>, Object[]> services() {
        Map<Class<?>, Object[]> map = new HashMap<>();
        // The only service entry. A fragment injector is added only when the class is an Activity,
        // so this graph gets the instance bindings and the view-model map.
        map.put(com.renvetro.mobile.pt3.starter.common.cache.service.DownloadIntentService.class, new Object[]{});
        return map;
    }

    /** Fragments and the modules of their subcomponents, one line each; every activity hosts them. */
    private static Map<Class<?>, Object[]> fragments() {
        // Called inside every activity injection, not once: each activity injection builds this
        // whole map again with new module instances, so no fragment module instance is shared
        // between two activities or between two injections of one activity. Within one activity's
        // fragment injector, every injection of one fragment type reuses the same module array.
        Map<Class<?>, Object[]> map = new HashMap<>();
        // Login, onboarding, dashboard and the other screens of the starter
        map.put(com.renvetro.mobile.pt3.starter.applink_aia.view.AIAFragment.class, new Object[]{new app.aia.di.AiaViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.applink_aia.view.AIASiteFragment.class, new Object[]{new app.aia.di.AiaSiteModule()});
        map.put(com.renvetro.mobile.pt3.starter.applink_sto.view.STOSiteFragment.class, new Object[]{new app.di.stosite.StoSiteModule()});
        // The four ATMPin screens each list ATMPinModule; each line builds its own instance, so
        // the four fragments never share a module object even inside one activity.
        map.put(com.renvetro.mobile.pt3.starter.atmpin.view.ATMPinCardsBottomSheet.class, new Object[]{new app.atmpin.di.ATMPinModule()});
        map.put(com.renvetro.mobile.pt3.starter.atmpin.view.ATMPinEduBottomSheet.class, new Object[]{new app.atmpin.di.ATMPinModule()});
        map.put(com.renvetro.mobile.pt3.starter.atmpin.view.ATMPinHomeFragment.class, new Object[]{new app.atmpin.di.ATMPinModule()});
        map.put(com.renvetro.mobile.pt3.starter.atmpin.view.ATMPinValidationBottomSheet.class, new Object[]{new app.atmpin.di.ATMPinModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.AccountUnlockSuccessFragment.class, new Object[]{new app.auth.di2.LoginSupportViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.ActivateCardFragment.class, new Object[]{new app.auth.di2.ProfileViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardActivatedFragment.class, new Object[]{new app.auth.di2.CardActivatedViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardAlreadyRegisteredFragment.class, new Object[]{new app.auth.di2.ResetViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardPinFragment.class, new Object[]{new app.auth.di2.OtpViewModelModule()});
        // CardRegistrationForCFCAFragment and CardRegistrationFragment list the same module class,
        // PostLoginFragmentViewModelModule, each with its own instance.
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardRegistrationForCFCAFragment.class, new Object[]{new app.auth.di2.PostLoginFragmentViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardRegistrationFragment.class, new Object[]{new app.auth.di2.PostLoginFragmentViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.CardRegistrationTNCFragment.class, new Object[]{new app.auth.di2.ContactViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.CreateNewPasswordFragment.class, new Object[]{new app.auth.di2.SecurityViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.DifferentUserIdFragment.class, new Object[]{new app.auth.di2.AccountViewModelModule2()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.DocumentUploadCameraFragment.class, new Object[]{new app.auth.di2.AuthModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.DocumentUploadFragment.class, new Object[]{new app.auth.di2.AuthModule()});
        // No modules: FingerprintDialogFragment's graph holds only the instance bindings and the
        // view-model map, with the hosting activity's graph as its parent.
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.FingerprintDialogFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.FlashAccountLockFragment.class, new Object[]{new app.auth.di2.StoreViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.FlashRegisterSuccessFragment.class, new Object[]{new app.auth.di2.NextGenHomeViewModelModule(), new app.engine.di.EngineModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.FlashResetPasswordSuccessFragment.class, new Object[]{new app.auth.di2.AuthFlowViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.ForeignExchangeFocusFragment.class, new Object[]{new app.auth.di2.PasswordViewModelModule2()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.ForgotPasswordForCFCAFragment.class, new Object[]{new app.auth.di2.ForgotPasswordViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.ForgotPasswordFragment.class, new Object[]{new app.auth.di2.ForgotPasswordViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.ImportantNoticeFragment.class, new Object[]{new app.auth.di2.ProfileEditViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.IntroductionFragment.class, new Object[]{new app.auth.di2.LoginViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.LanguageSwitchFragment.class, new Object[]{new app.auth.di2.PaymentViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.LearnMoreFragment.class, new Object[]{new app.auth.di2.PasswordViewModelModule()});
        // LoginFragment lists four modules. app.payment.di.RulesModule is a different class from
        // app.rules.di.RulesModule in the root list, and this EngineModule is a separate instance
        // from the root's and from any activity's.
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment.class, new Object[]{new app.payment.di.RulesModule(), new app.auth.di2.LoginFragmentModule(), new app.engine.di.EngineModule(), new app.di13.PreLoginFlowFactory()});
        // NextGenHomeFragment shares PreLoginFlowFactory from app.di13 with LoginFragment, and it
        // also lists LoginFlowFactory and SessionFlowFactory.
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.NextGenHomeFragment.class, new Object[]{new app.auth.di2.PreLoginModule(), new app.di13.PreLoginFlowFactory(), new app.di13.LoginFlowFactory(), new app.di13.SessionFlowFactory()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.OtpGeneratorAlertDialog.class, new Object[]{new app.auth.di2.ContextViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment.class, new Object[]{new app.auth.di2.PartnerAuthViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthPasswordFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.PasswordChangedFragment.class, new Object[]{new app.auth.di2.CardViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.PasswordGoodNewsFragment.class, new Object[]{new app.auth.di2.TempPasswordViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.PostLoginTermsAndConditionsFragment.class, new Object[]{new app.engine.di.EngineModule(), new app.auth.di2.AuthModule2()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.PostLoginTermsFragment.class, new Object[]{new app.auth.di2.ProfileSetupViewModelModule(), new app.engine.di.EngineModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.PreLoginTermsFragment.class, new Object[]{new app.auth.di2.TermsViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.ProductFocusFragment.class, new Object[]{new app.auth.di2.RecoveryViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanAuthenticateFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanPasswordAuthenticateFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanPasswordConfirmFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.QrLoginSuccessFragment.class, new Object[]{});
        // RootedFragment's SessionViewModelModule is app.auth.di2's; SplashFragment below lists
        // the imported SessionViewModelModule2, a different class.
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.RootedFragment.class, new Object[]{new app.auth.di2.SessionViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.SavedUserIdFragment.class, new Object[]{new app.auth.di2.AccountViewModelModule2()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.ScanPayPreloginFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.ScanQRFragmentForPrelogin.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.SplashFragment.class, new Object[]{new SessionViewModelModule2()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.TempPasswordChangedFragment.class, new Object[]{new app.auth.di2.FingerprintViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.TempPasswordFragment.class, new Object[]{new app.auth.di2.SplashViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.TempPasswordHelpFragment.class, new Object[]{new app.auth.di2.PasswordViewModelModule3()});
        // AuthFragmentModule comes from app.auth.di, not app.auth.di2 like its neighbours;
        // VeldeNorSuccessFragment and several bottom sheets further down list the same class.
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.TransmitAuthSuccessFragment.class, new Object[]{new app.auth.di.AuthFragmentModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.USBDebuggingWarningFragment.class, new Object[]{new app.auth.di2.ContactViewModelModule2()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.UserRegisterSuccessFragment.class, new Object[]{new app.auth.di2.UserRegisterSuccessViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.UserRegistrationFragment.class, new Object[]{new app.auth.di2.RegistrationViewModelModule(), new app.engine.di.EngineModule()});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.fragment.VeldeNorSuccessFragment.class, new Object[]{new app.auth.di.AuthFragmentModule()});
        // The three pre-login QR fragments have no modules of their own; their graphs rely on the
        // hosting activity's graph as parent.
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.PreLoginElvaVelTabFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.myqr.PreLoginMyQRFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.scanqr.PreLoginScanQRCodeFragment.class, new Object[]{});
        // AutoAuthFlowFragment and FingerAuthDialogFragment take different modules from package
        // authflow, while UniversalMFADialogFragment beside them has none.
        map.put(com.renvetro.mobile.pt3.starter.autoauthflow.view.AutoAuthFlowFragment.class, new Object[]{new authflow.AutoAuthFlowModule()});
        map.put(com.renvetro.mobile.pt3.starter.autoauthflow.view.FingerAuthDialogFragment.class, new Object[]{new authflow.FingerAuthModule()});
        map.put(com.renvetro.mobile.pt3.starter.autoauthflow.view.UniversalMFADialogFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.cfca.view.CreateNewSecureTxtForCFCAFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.cfca.view.OdysseyLoginCFCABottomSheet.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.cfca.view.UserRegistrationForCFCAFragment.class, new Object[]{});
        // CordovaFragmentModule and FCOCordovaFragmenModule come from the fragments' own package
        // and are written in full since neither is imported.
        map.put(com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment.class, new Object[]{new com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragmentModule()});
        map.put(com.renvetro.mobile.pt3.starter.common.cordova.FCOCordovaFragment.class, new Object[]{new com.renvetro.mobile.pt3.starter.common.cordova.FCOCordovaFragmenModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.DashboardFragment.class, new Object[]{new app.dashboard.inject.AccountDetailsModule()});
        // IDPostPayAdhocBillBottomSheetFragment and IDPostPayBillBottomSheetFragment exist both in
        // dashboard.view and in id_payments.id_pay_bills.view. dagger-android tells them apart by
        // full class name, so each package needs its own line; both pairs list the same app.di10
        // modules.
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.IDPostPayAdhocBillBottomSheetFragment.class, new Object[]{new app.di10.AdhocBottomSheetModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.IDPostPayBillBottomSheetFragment.class, new Object[]{new app.di10.BillBottomSheetModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.MoreFragment.class, new Object[]{new app.dashboard.inject.SummaryModule()});
        // ServicesModule is the imported app.dashboard.inject class;
        // CMRejectedAccountDetailsFragment lists it too, each with its own instance.
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsFragment.class, new Object[]{new ServicesModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsTPFragment.class, new Object[]{new app.dashboard.inject.TransferModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsTPMulDetailFragment.class, new Object[]{new app.dashboard.inject.LoginModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountTransactionDetailsFragment.class, new Object[]{new app.dashboard.inject.ProfileModule2()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAppDiagnosticsFragment.class, new Object[]{new app.dashboard.inject.CardModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCardOnlyAvailableCreditFragment.class, new Object[]{new app.dashboard.inject.AccountListModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCardOnlyDashboardOverviewFragment.class, new Object[]{new app.dashboard.inject.AppDashboardModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCardsAcquisitionFragment.class, new Object[]{new app.dashboard.inject.CasaAcquisitionModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCasaAcquisitionFragment.class, new Object[]{new app.dashboard.inject.ThankYouAcquisitionModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCitiGoldPrivilegesFragment.class, new Object[]{new app.dashboard.inject.GoldPrivilegesModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMDashboardOverviewFragment.class, new Object[]{new app.dashboard.inject.DashboardOverviewModule()});
        // CMGetMoreFragment adds its own EngineModule instance beside DashboardModule.
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMGetMoreFragment.class, new Object[]{new app.dashboard.inject.DashboardModule(), new app.engine.di.EngineModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMGlobalWebviewFragment.class, new Object[]{new app.dashboard.inject.InvestMenuModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMInvestMenuFragment.class, new Object[]{new app.dashboard.inject.OrderModule()});
        // CMInvestWebViewFragment has no modules of its own.
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMInvestWebViewFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMMutualFundOrderDetailsFragment.class, new Object[]{new app.dashboard.inject.DetailsModule()});
        // FingerprintDashboardModule is the imported app.dashboard.inject class and the only
        // module this profile fragment adds.
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMProfileFragment.class, new Object[]{new FingerprintDashboardModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMRejectedAccountDetailsFragment.class, new Object[]{new ServicesModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMRejectedIncomingAccountDetailsFragment.class, new Object[]{new app.dashboard.inject.TransferModule2()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMRejectedOutgoingAccountDetailsFragment.class, new Object[]{new app.dashboard.inject.CurrencyModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMSettingsHomeFragment.class, new Object[]{new app.dashboard.inject.AcquisitionViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMThankYouAcquisitionFragment.class, new Object[]{new app.dashboard.inject.AcquisitionContentModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMWebviewOffersFragment.class, new Object[]{new app.dashboard.inject.WebviewOffersModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.ChatBotFragment.class, new Object[]{new app.dashboard.inject.ChatBotModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.MicrositeFragment.class, new Object[]{new app.dashboard.inject.PortfolioModule()});
        map.put(com.renvetro.mobile.pt3.starter.dashboard.view.fragment.WorldlinkCurrencyListFragment.class, new Object[]{new app.dashboard.inject.LoanModule()});
        map.put(com.renvetro.mobile.pt3.starter.disclosure.view.fragment.ProminentDisclosureFragment.class, new Object[]{new disclosure.di.ProminentDisclosureModule()});
        map.put(com.renvetro.mobile.pt3.starter.dormevik.view.CMWealthDashboardFragment.class, new Object[]{new dormevik.di.CMWealthDashboardModule()});
        map.put(com.renvetro.mobile.pt3.starter.dormevik.view.WTDataCitiDiversificationIndexFragment.class, new Object[]{new dormevik.di.DiversificationIndexModule()});
        map.put(com.renvetro.mobile.pt3.starter.dormevik.view.WTDataDisclaimerFragment.class, new Object[]{new dormevik.di.DisclaimerModule()});
        map.put(com.renvetro.mobile.pt3.starter.dormevik.view.WTDepositCurrenciesFragment.class, new Object[]{new dormevik.di.DepositCurrenciesModule()});
        map.put(com.renvetro.mobile.pt3.starter.dormevik.view.WTInvestPortfolioFragment.class, new Object[]{new dormevik.di.InvestPortfolioModule()});
        map.put(com.renvetro.mobile.pt3.starter.dormevik.view.WTPortfolioTradeFragment.class, new Object[]{new dormevik.di.PortfolioTradeModule()});
        map.put(com.renvetro.mobile.pt3.starter.dormevik.view.WTRelationshipManagerSelectionFragment.class, new Object[]{new dormevik.di.RelationshipManagerSelectionModule()});
        // The three pager tabs list InvestPortfolioModule, the class WTInvestPortfolioFragment
        // also lists; each tab's graph gets a separate instance.
        map.put(com.renvetro.mobile.pt3.starter.dormevik.view.tabs.WTPagerAllHoldingsFragment.class, new Object[]{new dormevik.di.InvestPortfolioModule()});
        map.put(com.renvetro.mobile.pt3.starter.dormevik.view.tabs.WTPagerPortfolioAnalysisFragment.class, new Object[]{new dormevik.di.InvestPortfolioModule()});
        map.put(com.renvetro.mobile.pt3.starter.dormevik.view.tabs.WTPagerPortfolioAnyProductFragment.class, new Object[]{new dormevik.di.InvestPortfolioModule()});
        map.put(com.renvetro.mobile.pt3.starter.education.view.fragment.AuthConfirmationBottomSheet.class, new Object[]{new app.auth.di.AuthFragmentModule()});
        map.put(com.renvetro.mobile.pt3.starter.education.view.fragment.EduOblavoCancelBottomSheet.class, new Object[]{new app.auth.di.FraudPreventionModule()});
        map.put(com.renvetro.mobile.pt3.starter.education.view.fragment.FraudPreventionFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.education.view.fragment.VeldeNorConfirmationBottomSheet.class, new Object[]{new app.auth.di.AuthFragmentModule()});
        map.put(com.renvetro.mobile.pt3.starter.embargo.view.EmbargoNewDeviceBottomSheet.class, new Object[]{new embargo.di.EmbargoModule()});
        map.put(com.renvetro.mobile.pt3.starter.exchange_rate.view.ForeignExchangeRateFragment.class, new Object[]{new app.minelio.di.MineLioModule()});
        map.put(com.renvetro.mobile.pt3.starter.help_support.view.EngagementIntroBottomSheetDialogFragment.class, new Object[]{new app.help.di.EngagementIntroModule()});
        map.put(com.renvetro.mobile.pt3.starter.help_support.view.HelpGetInTouchCustomersFragment.class, new Object[]{new app.help.di.HelpGetInTouchCustomersModule()});
        map.put(com.renvetro.mobile.pt3.starter.help_support.view.HelpGetInTouchFragment.class, new Object[]{new app.help.di.HelpGetInTouchModule()});
        map.put(com.renvetro.mobile.pt3.starter.help_support.view.HelpPrivacyDataFragment.class, new Object[]{new app.help.di.HelpPrivacyDataModule()});
        map.put(com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportAnswerFragment.class, new Object[]{new app.help.di.HelpSupportAnswerModule()});
        map.put(com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportCategoriesFragment.class, new Object[]{new app.help.di.HelpSupportCategoriesModule()});
        map.put(com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportFragment.class, new Object[]{new app.help.di.HelpSupportModule()});
        map.put(com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportLiveBankFragment.class, new Object[]{new app.help.di.HelpSupportLiveBankModule()});
        map.put(com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportPrivacyFragment.class, new Object[]{new app.help.di.HelpSupportPrivacyModule()});
        map.put(com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportQuestionsFragment.class, new Object[]{new app.help.di.HelpSupportQuestionsModule()});
        map.put(com.renvetro.mobile.pt3.starter.investcloud.view.ICFragment.class, new Object[]{new di.InvestCloudModule()});
        map.put(com.renvetro.mobile.pt3.starter.investcloud.view.ICMicrositeFragment.class, new Object[]{new di.MicrositeModule()});
        map.put(com.renvetro.mobile.pt3.starter.investcloud.view.ICSiteFragment.class, new Object[]{new di.SiteModule()});
        map.put(com.renvetro.mobile.pt3.starter.ixtenex_mivadex.view.MivaDexFragment.class, new Object[]{new app.mivadex.di.MivaDexModule()});
        map.put(com.renvetro.mobile.pt3.starter.location.view.LocationDetailsFragment.class, new Object[]{new app.telnorex.TelnoRexProvidersModule()});
        map.put(com.renvetro.mobile.pt3.starter.location.view.TelnoRexFragment.class, new Object[]{new app.telnorex.TelnoRexProvidersModule()});
        map.put(com.renvetro.mobile.pt3.starter.melmevel.view.GWAccountSelectionFragment.class, new Object[]{new app.melmevel.di.GWAccountSelectionModule()});
        map.put(com.renvetro.mobile.pt3.starter.melmevel.view.GWAddCurrencyFragment.class, new Object[]{new app.melmevel.di.GWAddCurrencyModule()});
        map.put(com.renvetro.mobile.pt3.starter.melmevel.view.GWVideoPlayerFragment.class, new Object[]{new app.melmevel.di.GWDashboardModule()});
        map.put(com.renvetro.mobile.pt3.starter.onboard.view.fragment.FingerPrintAllowDialogFragment.class, new Object[]{new app.onboarding.FingerPrintAllowModule()});
        map.put(com.renvetro.mobile.pt3.starter.onboard.view.fragment.FlashOnboardSetupFragment.class, new Object[]{new app.onboarding.FlashOnboardSetupModule()});
        map.put(com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardLearnMoreFragment.class, new Object[]{new app.onboarding.LearnMoreModule()});
        map.put(com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardPasscodeFragment.class, new Object[]{new app.onboarding.PasscodeModule()});
        map.put(com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardSetupFragment.class, new Object[]{new app.onboarding.SetupModule()});
        map.put(com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardSuccessfulFragment.class, new Object[]{new app.onboarding.ProfileModule()});
        map.put(com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardSummaryFragment.class, new Object[]{new app.onboarding.OnboardingModule()});
        map.put(com.renvetro.mobile.pt3.starter.onboard.view.fragment.OnboardTermsFragment.class, new Object[]{new app.onboarding.OnboardTermsModule()});
        map.put(com.renvetro.mobile.pt3.starter.onboard.view.fragment.PRPayBillsPasscodeFragment.class, new Object[]{new app.onboarding.PasscodeModule()});
        map.put(com.renvetro.mobile.pt3.starter.onboard.view.fragment.PushNotificationDialogFragment.class, new Object[]{new app.onboarding.PushNotificationModule()});
        map.put(com.renvetro.mobile.pt3.starter.pfm.view.fragment.PFMCarouselFragment.class, new Object[]{new app.pfm.di.PfmCarouselModule()});
        map.put(com.renvetro.mobile.pt3.starter.pfm.view.fragment.PFMFragment.class, new Object[]{new app.pfm.di.PfmModule()});
        map.put(com.renvetro.mobile.pt3.starter.pushnotification.view.PushOtpManageFragment.class, new Object[]{new pushnotification.di.PushOtpFragmentModule()});
        map.put(com.renvetro.mobile.pt3.starter.rewards.aspire.view.WebviewAspireFragment.class, new Object[]{new app.rewards.di.AspireModule()});
        map.put(com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsFragment.class, new Object[]{new app.rewards.di.RewardsAndOffersModule()});
        map.put(com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsNGFragment.class, new Object[]{new app.rewards.di.RewardsNGModule()});
        map.put(com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsOffersBenefitsFragment.class, new Object[]{new app.rewards.di.RewardsViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsOffersDetailsFragment.class, new Object[]{new app.rewards.di.OffersModule()});
        map.put(com.renvetro.mobile.pt3.starter.rewards.view.fragment.WebviewFragment.class, new Object[]{new app.rewards.di.WebviewModule()});
        map.put(com.renvetro.mobile.pt3.starter.rewards.view.fragment.WebviewNGFragment.class, new Object[]{new app.rewards.di.WebviewNGModule()});
        map.put(com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment.SegmentDowngradeFragment.class, new Object[]{new app.segmentupgrade.di.SegmentDowngradeModule()});
        map.put(com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment.SegmentUpgradeBenefit.class, new Object[]{new app.segmentupgrade.di.SegmentUpgradeModule()});
        map.put(com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment.SegmentUpgradeCard.class, new Object[]{new app.segmentupgrade.di.SegmentUpgradeModule()});
        map.put(com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment.SegmentUpgradeFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment.SegmentUpgradeIntro.class, new Object[]{new app.segmentupgrade.di.SegmentUpgradeModule()});
        map.put(com.renvetro.mobile.pt3.starter.selneto.view.LMFOTPFragment.class, new Object[]{new app.di.fragments.LmfOtpModule()});
        map.put(com.renvetro.mobile.pt3.starter.selneto.view.SelneToFragment.class, new Object[]{new app.di.fragments.SelneToModule()});
        map.put(com.renvetro.mobile.pt3.starter.settings.view.fragment.CMSettingsL1MenuFragment.class, new Object[]{new app.settings.di.SettingsModule()});
        map.put(com.renvetro.mobile.pt3.starter.settings.view.fragment.CMSettingsL2MenuFragment.class, new Object[]{new app.settings.di.SettingsModule()});
        map.put(com.renvetro.mobile.pt3.starter.settings.view.fragment.CMSettingsL3MenuFragment.class, new Object[]{new app.settings.di.SettingsModule()});
        map.put(com.renvetro.mobile.pt3.starter.sqr_reg.fragment.ClientAdvisorWarningFragment.class, new Object[]{new app.sqr.di.SqrViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.sqr_reg.fragment.RegResetFlowSelectionBottomSheet.class, new Object[]{new app.sqr.di.SqrViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.sqr_reg.fragment.SQRErrorBottomSheet.class, new Object[]{new app.sqr.di.SqrViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.sqr_reg.fragment.SQRErrorFragment.class, new Object[]{new app.sqr.di.SqrViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.sqr_reg.fragment.SQRSelectBottomSheet.class, new Object[]{new app.sqr.di.SqrViewModelModule()});
        map.put(com.renvetro.mobile.pt3.starter.veldenor.view.TransmitAuthFragment.class, new Object[]{new app.auth.di2.LoginFragmentModule()});
        map.put(com.renvetro.mobile.pt3.starter.veldenor.view.TransmitReenrollFragment.class, new Object[]{new app.veldenor.di.ReenrollModule()});
        // Odyssey 4: eKYC, Transmit and shared sheets
        map.put(com.renvetro.mobile.pt3.odyssey4.common.ui.BottomSheetHolderFragment.class, new Object[]{new app.login.di2.HomeViewModelModule(), new app.di13.PreLoginFlowFactory(), new app.di13.LoginFlowFactory()});
        map.put(com.renvetro.mobile.pt3.odyssey4.common.ui.SharedBottomSheetHolderFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        // Most Odyssey 4 screens list only app.login.di2.HomeViewModelModule; each line still
        // creates its own instance.
        map.put(com.renvetro.mobile.pt3.odyssey4.improved_auth.ui.ImprovedAuthFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.improved_auth.ui.ImprovedAuthResultFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        // AuthLoginBottomSheet and LoginBottomSheet have no modules of their own.
        map.put(com.renvetro.mobile.pt3.odyssey4.login.ui.AuthLoginBottomSheet.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.odyssey4.login.ui.LoginBottomSheet.class, new Object[]{});
        // LoginHomeFragment lists EngineModule first, then the two flow factories and
        // HomeViewModelModule; the array is handed to the BindingGraph constructor in this order.
        map.put(com.renvetro.mobile.pt3.odyssey4.login.ui.LoginHomeFragment.class, new Object[]{new app.engine.di.EngineModule(), new app.di13.PreLoginFlowFactory(), new app.di13.LoginFlowFactory(), new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.login.ui.NGFingerprintDialogFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.login.ui.NgNoScreenLockBottomSheet.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.qr_auth.ui.EvleRixFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.registration.ui.NGAResetCipherBottomSheet.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.registration.ui.NGAResetCipherFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.registration.ui.ResetUnlockFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.syroTra.ui.SyroTraConsentBSDialog.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        // SyroTraErrorFragment has no modules, unlike SyroTraConsentBSDialog and SyroTraFragment
        // beside it.
        map.put(com.renvetro.mobile.pt3.odyssey4.syroTra.ui.SyroTraErrorFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.odyssey4.syroTra.ui.SyroTraFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        // SelfieCaptureBottomSheet, SelfieProfileFragment and TelletroSuccessFragment list
        // SelfieModule, while TelleTroAuthFragment lists HomeViewModelModule.
        map.put(com.renvetro.mobile.pt3.odyssey4.telletro.ui.SelfieCaptureBottomSheet.class, new Object[]{new app.telletro.di.SelfieModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.telletro.ui.SelfieProfileFragment.class, new Object[]{new app.telletro.di.SelfieModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.telletro.ui.TelleTroAuthFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.telletro.ui.TelletroSuccessFragment.class, new Object[]{new app.telletro.di.SelfieModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.transmit.ui.EduOblavoConsentBottomSheetDialog.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.transmit.ui.EduOblavoWarningBottomSheetDialog.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        // OblavoAuthFragment has no modules, unlike the other transmit screens.
        map.put(com.renvetro.mobile.pt3.odyssey4.transmit.ui.OblavoAuthFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.odyssey4.transmit.ui.OblavoErrorFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.transmit.ui.OblavoQrErrorBottomSheet.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.transmit.ui.TransmitEduBottomSheet.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.transmit.ui.TransmitHomeFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey4.zeroFiveAuth.ui.ZeroAuthFragment.class, new Object[]{new app.login.di2.HomeViewModelModule()});
        // Odyssey sign-on and registration
        map.put(com.renvetro.mobile.pt3.odyssey.enhanced_security.EnhancedSecurityFragment.class, new Object[]{new app.security.module.EnhancedSecurityModule()});
        // This OblavoErrorFragment is the odyssey.oblavoError class, distinct from the
        // odyssey4.transmit OblavoErrorFragment above; it takes app.authentication.di.AuthModule,
        // the other HomeViewModelModule.
        map.put(com.renvetro.mobile.pt3.odyssey.oblavoError.OblavoErrorFragment.class, new Object[]{new app.authentication.di.AuthModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.ota.view.OdysseyOTAIntroFragment.class, new Object[]{new ota.di.OtaIntroModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.ota.view.OdysseyOTAOnBoardingFragment.class, new Object[]{new ota.di.OtaOnboardingModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.security_switch.view.BlockDetailBottomSheet.class, new Object[]{new app.evnoren.di.EvnoRenFragmentModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.security_switch.view.EmergencyCenterBottomSheet.class, new Object[]{new app.evnoren.di.EvnoRenFragmentModule()});
        // EvnoRenBottomSheet and ResetCipherBottomSheet take EvnoRenModule; the other
        // security_switch screens take EvnoRenFragmentModule, except
        // SecureSwitchConfirmationFragment, which takes app.auth.di.AuthFragmentModule.
        map.put(com.renvetro.mobile.pt3.odyssey.security_switch.view.EvnoRenBottomSheet.class, new Object[]{new app.evnoren.di.EvnoRenModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.security_switch.view.EvnoRenFragment.class, new Object[]{new app.evnoren.di.EvnoRenFragmentModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.security_switch.view.KillSwitchSuccessFragment.class, new Object[]{new app.evnoren.di.EvnoRenFragmentModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.security_switch.view.ResetCipherBottomSheet.class, new Object[]{new app.evnoren.di.EvnoRenModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.security_switch.view.SecureSwitchConfirmationFragment.class, new Object[]{new app.auth.di.AuthFragmentModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.security_switch.view.UnblockBottomSheet.class, new Object[]{new app.evnoren.di.EvnoRenFragmentModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.security_switch.view.VerifyCardInfoBottomSheet.class, new Object[]{new app.evnoren.di.EvnoRenFragmentModule()});
        // OdysseyUltimaLoginBottomSheet, like the Odyssey auth, CVV, FCO, login and state-change
        // sheets below, has no modules of its own.
        map.put(com.renvetro.mobile.pt3.odyssey.ultima.view.OdysseyUltimaLoginBottomSheet.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.odyssey.view.NoScreenLockBottomSheet.class, new Object[]{new app.odyssey.di.NoScreenLockModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyAuthLoginBottomSheet.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyBiometricUserRegistrationBottomSheet.class, new Object[]{new app.odyssey.di.BiometricRegistrationModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyCardAuthVerificationBottomSheet.class, new Object[]{new app.odyssey.di.OdysseyAuthViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyCardTypeVerificationBottomSheet.class, new Object[]{new app.odyssey.di.OdysseyCardTypeViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyCvvBottomSheet.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyFcoBottomSheet.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet.class, new Object[]{});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyPostLoginBottomSheetCreateUser.class, new Object[]{new app.odyssey.di.OdysseyMainViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginCreateUserBottomSheet.class, new Object[]{new app.odyssey.di.OdysseyMainViewModelModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginFlashBottomSheetCreateUser.class, new Object[]{new app.odyssey.di.OdysseyMainViewModelModule()});
        // ConsentModule from app.di.modules appears here and again, with FaceVerificationModule,
        // for IprooveConsentBottomSheet; each line has its own instance.
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginFlashBottomSheetNric.class, new Object[]{new app.odyssey.di.OdysseyNricModule(), new app.di.modules.ConsentModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginFlashBottomSheetResetPassword.class, new Object[]{new app.odyssey.di.OdysseyStateModule()});
        map.put(com.renvetro.mobile.pt3.odyssey.view.OdysseyStateChangeBottomSheet.class, new Object[]{});
        // Other app screens (verification, Tell us, cheque scan)
        map.put(com.renvetro.mobile.pt3.CheckImageScanFragment.class, new Object[]{new app.billing.FragmentModule()});
        map.put(com.renvetro.mobile.pt3.sfaceverification.view.FaceConsentBottomSheet.class, new Object[]{new app.di.modules.FaceVerificationModule()});
        map.put(com.renvetro.mobile.pt3.sfaceverification.view.IprooveConsentBottomSheet.class, new Object[]{new app.di.modules.ConsentModule(), new app.di.modules.FaceVerificationModule()});
        map.put(com.renvetro.mobile.pt3.sqrVerification.view.InAppEvleRixFragment.class, new Object[]{new app.evlerix.di2.InAppEvleRixModule()});
        map.put(com.renvetro.mobile.pt3.sqrVerification.view.QRErrorBottomSheet.class, new Object[]{new app.sqr.di.QRErrorModule()});
        map.put(com.renvetro.mobile.pt3.tellus.view.TellUsFragment.class, new Object[]{new app.di.tellus.TellUsModule()});
        // Payments: bills, cards and pay flows
        map.put(com.renvetro.mobile.payment.pay.dradelin.view.DradeLinAdhocFragment.class, new Object[]{new dradelin.di.DradeLinConfirmReviewModule()});
        map.put(com.renvetro.mobile.payment.pay.dradelin.view.DradeLinConfirmReviewFragment.class, new Object[]{new dradelin.di.DradeLinReviewModule()});
        map.put(com.renvetro.mobile.payment.pay.dradelin.view.DradeLinEnterAmountFragment.class, new Object[]{new dradelin.di.DradeLinEnterAmountModule()});
        map.put(com.renvetro.mobile.payment.pay.dradelin.view.DradeLinFragment.class, new Object[]{new dradelin.di.DradeLinModule()});
        map.put(com.renvetro.mobile.payment.pay.dradelin.view.PayCardBankListFragment.class, new Object[]{new dradelin.di.PayCardBankListModule()});
        map.put(com.renvetro.mobile.payment.pay.dradelin.view.PayCardSummaryFragment.class, new Object[]{new dradelin.di.PayCardSummaryModule()});
        map.put(com.renvetro.mobile.payment.pay.dradelin.view.PayRefreshCardsAdhocFragment.class, new Object[]{new dradelin.di.DradeLinConfirmReviewModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.fragment.AddBillPayeeAdhocFragment.class, new Object[]{new app.paybills.di.SummaryRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.fragment.AdhocPayBilllerSelectionFragment.class, new Object[]{new app.paybills.di.AdhocBillerRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillCategorySelectionFragment.class, new Object[]{new app.paybills.di.AdhocBillerRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillConfirmReviewFragment.class, new Object[]{new app.paybills.di.ConfirmReviewRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillSummaryFragment.class, new Object[]{new app.paybills.di.PayBillsRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsEnterAmountFragment.class, new Object[]{new app.paybills.di.EnterAmountRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsFragment.class, new Object[]{new app.paybills.di.FragmentModule()});
        // The PR pay-bills fragments list the same module classes as their paybills counterparts:
        // biller selection AdhocBillerRequestModule, adhoc SummaryRequestModule, confirm
        // ConfirmReviewRequestModule, amount EnterAmountRequestModule, list FragmentModule,
        // summary PayBillsRequestModule.
        map.put(com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsAdhocBillerSelectionFragment.class, new Object[]{new app.paybills.di.AdhocBillerRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsAdhocFragment.class, new Object[]{new app.paybills.di.SummaryRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsConfirmReviewFragment.class, new Object[]{new app.paybills.di.ConfirmReviewRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsEnterAmountFragment.class, new Object[]{new app.paybills.di.EnterAmountRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsListFragment.class, new Object[]{new app.paybills.di.FragmentModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.pr_view.PRPayBillsSummaryFragment.class, new Object[]{new app.paybills.di.PayBillsRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.paybills.view.pr_view.PaymentTypeSelection.class, new Object[]{new app.paybills.di.SummaryRequestModule()});
        map.put(com.renvetro.mobile.payment.pay.payloans.view.PayLoansEnterAmountFragment.class, new Object[]{new P4.PayLoansEnterAmountModule()});
        map.put(com.renvetro.mobile.payment.pay.payloans.view.PayLoansFragment.class, new Object[]{new P4.PayLoansModule()});
        map.put(com.renvetro.mobile.payment.pay.payloans.view.PayLoansReviewAndConfirmFragment.class, new Object[]{new P4.ReviewAndConfirmModule()});
        map.put(com.renvetro.mobile.payment.pay.payloans.view.PayLoansSummaryFragment.class, new Object[]{new P4.PayLoansSummaryModule()});
        map.put(com.renvetro.mobile.payment.pay.view.bottomsheet.PayAllBottomSheetFragment.class, new Object[]{new app.payment.di2.PaymentAccountModule()});
        map.put(com.renvetro.mobile.payment.pay.view.bottomsheet.PayAllFaqFragment.class, new Object[]{new app.payment.di2.PaymentDetailModule()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.CCBankSelection.class, new Object[]{new app.payment.di2.PaymentViewModelModule2()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.CMTboaBaseFragment.class, new Object[]{new app.payment.di2.PaymentTransferModule()});
        // PayBaseFragment and three refresh selection fragments below share the class
        // PaymentAlternateModule, each with its own instance.
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PayBaseFragment.class, new Object[]{new app.payment.di2.PaymentAlternateModule()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PaymentAccountSelectionFragment.class, new Object[]{new app.payment.di2.PaymentLimitModule()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PaymentCallDepositCurrencySelection.class, new Object[]{new app.payment.di2.PaymentViewModelModule2()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PaymentCurrencySelection.class, new Object[]{new app.payment.di2.PaymentViewModelModule2()});
        // PaymentDashboardFragment takes app.dashboard.inject.ProfileModule, a different class
        // from the ProfileModule2 of CMAccountTransactionDetailsFragment.
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment.class, new Object[]{new app.dashboard.inject.ProfileModule()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PaymentRecurringSelectionFragment.class, new Object[]{new app.payment.di2.PaymentFormModule()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshFeePaidSelection.class, new Object[]{new app.payment.di2.PaymentSummaryModule()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshIncomeTypeSelectionFragment.class, new Object[]{new app.payment.di2.PaymentAlternateModule()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshItemSelectionFragment.class, new Object[]{new app.payment.di2.PaymentAlternateModule()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshPOTSelectionFragment.class, new Object[]{new app.payment.di2.PaymentAlternateModule()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshReasonOfPaymentConfirmationFragment.class, new Object[]{new app.payment.di2.PaymentRefreshModule()});
        map.put(com.renvetro.mobile.payment.pay.view.fragment.PaymentRefreshRecurringFragment.class, new Object[]{new app.payment.di2.PaymentFormModule()});
        // Transfers
        map.put(com.renvetro.mobile.payment.transfer.crb.view.CRBAdditionalInformationFragment.class, new Object[]{new app.address.inject.CRBAdditionalInfoModule()});
        map.put(com.renvetro.mobile.payment.transfer.crb.view.CRBConfirmReviewScreen.class, new Object[]{new app.address.inject.CRBConfirmReviewModule()});
        map.put(com.renvetro.mobile.payment.transfer.crb.view.CRBEnterAmountFragment.class, new Object[]{new app.address.inject.CRBCrossBorderModule()});
        map.put(com.renvetro.mobile.payment.transfer.crb.view.CRBRefreshUpdateAddressFragment.class, new Object[]{new app.address.inject.CRBRefreshUpdateAddressModule()});
        map.put(com.renvetro.mobile.payment.transfer.crb.view.CRBUpdateAddressFragment.class, new Object[]{new app.address.inject.CRBUpdateAddressModule()});
        map.put(com.renvetro.mobile.payment.transfer.crb.view.CRBWorldLinkAdditionInforFragment.class, new Object[]{new app.address.inject.CRBWorldLinkInfoModule()});
        map.put(com.renvetro.mobile.payment.transfer.crb.view.CrbSummaryFragment.class, new Object[]{new app.address.inject.CrbSummaryModule()});
        map.put(com.renvetro.mobile.payment.transfer.crb.view.PaymentRefreshWorldLinkAddInfoSelection.class, new Object[]{new app.address.inject.PaymentRefreshModule()});
        map.put(com.renvetro.mobile.payment.transfer.crb.view.TransferModeFragment.class, new Object[]{new app.address.inject.TransferModeModule()});
        map.put(com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocCountryListFragment.class, new Object[]{new app.transfer.di.BankListModule()});
        // CRBAdhocFragment and the two refresh fragments after it have no modules of their own.
        map.put(com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocRefreshFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocUAERefreshFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBBankListDialogFragment.class, new Object[]{new app.transfer.di.AdhocModule()});
        map.put(com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.SavePayeeFragment.class, new Object[]{new app.transfer.di.SavePayeeModule()});
        map.put(com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.TransferTypeSelectionFragment.class, new Object[]{new app.transfer.di.TransferTypeModule()});
        // Three different cross-border module classes appear here:
        // app.address.inject.CRBCrossBorderModule for the adhoc and top fragments,
        // app.transfer.di.CrossBorderModule for the bottom one, and
        // app.di.crossborder.CrossBorderModule for CRBCrossBorderEnterAmountFragment.
        map.put(com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderAdhocEnterAmountFragment.class, new Object[]{new app.address.inject.CRBCrossBorderModule()});
        map.put(com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderBottomEnterAmountFragment.class, new Object[]{new app.transfer.di.CrossBorderModule()});
        map.put(com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderEnterAmountFragment.class, new Object[]{new app.di.crossborder.CrossBorderModule()});
        map.put(com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderTopEnterAmountFragment.class, new Object[]{new app.address.inject.CRBCrossBorderModule()});
        map.put(com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PEnterAmountFragment.class, new Object[]{new obrevik.EnterAmountModule()});
        map.put(com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PPayeeListFragment.class, new Object[]{new obrevik.PayeeListModule()});
        map.put(com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PPayeeTemplateListFragment.class, new Object[]{new obrevik.PayeeTemplateListModule()});
        map.put(com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PReviewConfirmFragment.class, new Object[]{new obrevik.ReviewConfirmModule()});
        map.put(com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PSummaryFragment.class, new Object[]{new obrevik.SummaryModule()});
        map.put(com.renvetro.mobile.payment.transfer.p2p.view.fragment.SavePayeeSummaryFragment.class, new Object[]{new obrevik.SavePayeeSummaryModule()});
        // MultiTransTypeFragmentModule serves CMTboaConfirmReviewFragment as well as two
        // multi-transaction-type fragments; SummaryFragmentModule serves both summaries.
        map.put(com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaConfirmReviewFragment.class, new Object[]{new tboa.di.MultiTransTypeFragmentModule()});
        map.put(com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaEnterAmountFragment.class, new Object[]{new tboa.di.ConfirmReviewFragmentModule()});
        map.put(com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaFragment.class, new Object[]{new tboa.di.EnterAmountFragmentModule()});
        map.put(com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaSummaryFragment.class, new Object[]{new tboa.di.SummaryFragmentModule()});
        // The two NFX selection fragments have no modules of their own.
        map.put(com.renvetro.mobile.payment.transfer.tboa.view.fragment.NFXSecondaryResponseSelectionFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.payment.transfer.tboa.view.fragment.NFXTertiaryResponseSelectionFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype.CMTboaMultiTransTypeConfirmReviewFragment.class, new Object[]{new tboa.di.MultiTransTypeFragmentModule()});
        map.put(com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype.CMTboaMultiTransTypeEnterAmountFragment.class, new Object[]{new tboa.di.ConfirmReviewFragmentModule()});
        map.put(com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype.CMTboaMultiTransTypeFragment.class, new Object[]{new tboa.di.MultiTransTypeFragmentModule()});
        map.put(com.renvetro.mobile.payment.transfer.tboa.view.fragment.multitransactiontype.CMTboaMultiTransTypeSummaryFragment.class, new Object[]{new tboa.di.SummaryFragmentModule()});
        // Scan & pay, my QR
        map.put(com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSConfirmReviewFragment.class, new Object[]{new fps.di.FPSConfirmReviewModule()});
        map.put(com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSEnterAmountFragment.class, new Object[]{new fps.di.FPSEnterAmountModule()});
        map.put(com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSMerchantToAppFragment.class, new Object[]{new fps.di.FPSMerchantToAppModule()});
        map.put(com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSMerchantToAppValidationFragment.class, new Object[]{new fps.di.FPSMerchantToAppValidationModule()});
        map.put(com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSSummaryFragment.class, new Object[]{new fps.di.FPSSummaryModule()});
        map.put(com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanConfirmReviewFragment.class, new Object[]{new app.scanpay.di.ConfirmReviewModule()});
        map.put(com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanEnterAmountFragment.class, new Object[]{new app.scanpay.di.EnterAmountModule()});
        map.put(com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanQRFragment.class, new Object[]{new app.scanpay.di.ScanQrModule()});
        map.put(com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanSummaryFragment.class, new Object[]{new app.scanpay.di.SummaryModule()});
        map.put(com.renvetro.mobile.payment.scanpay.idqr_scanpay.view.fragment.QRISScanTaldaVanFragment.class, new Object[]{new app.scanpay.di.TaldaVanModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.DuitNowQRConfirmReviewFragment.class, new Object[]{new scanpay.di.DuitNowEnterAmountModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.DuitNowQREnterAmountFragment.class, new Object[]{new scanpay.di.UenModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.DuitNowQRSummaryFragment.class, new Object[]{new scanpay.di.DuitNowSummaryModule2()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.MyQRFragment.class, new Object[]{new scanpay.di.MyQRModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.MyQRFragmentForPrelogin.class, new Object[]{new scanpay.di.MyQRPreloginModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.PaymentRefreshConfirmReviewItemSelectionFragment.class, new Object[]{new scanpay.di.RepositoryModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.PreLoginScanQRFragment.class, new Object[]{new scanpay.di.ScanQRSummaryModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.ScanPayFragment.class, new Object[]{new scanpay.di.RefreshModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRConfirmReviewFragment.class, new Object[]{new scanpay.di.ScanQRModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.ScanQREnterAmountFragment.class, new Object[]{new scanpay.di.ScanQREnterAmountModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRFragment.class, new Object[]{new scanpay.di.ScanQRSummaryModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRSummaryFragment.class, new Object[]{new scanpay.di.DuitNowReviewModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.ScanQRUENPaymentDetailsFragment.class, new Object[]{new scanpay.di.DuitNowSummaryModule()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.paywithqr.PayWithQRFragment.class, new Object[]{new scanpay.di.FieldElementHolder()});
        map.put(com.renvetro.mobile.payment.scanpay.view.fragment.paywithqr.PayWithQRFragmentForPrelogin.class, new Object[]{new scanpay.di.MyQRFragmentModule()});
        // Other payments (ID payments, PayNow, PayID, LorviLin, settings)
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidAdhocBillerSelectionFragment.class, new Object[]{new app.di10.AdhocBillerSelectionModule()});
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidAdhocFragment.class, new Object[]{new app.di10.AdhocModule()});
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidBillListFragment.class, new Object[]{new app.di10.BillListModule()});
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidBillsConfirmReviewFragment.class, new Object[]{new app.di10.ConfirmReviewModule()});
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidEnterAmountFragment.class, new Object[]{new app.di10.EnterAmountModule()});
        // IDPostPaidSummaryFragment adds its own EngineModule instance before SummaryModule.
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPaidSummaryFragment.class, new Object[]{new app.engine.di.EngineModule(), new app.di10.SummaryModule()});
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPayAdhocBillBottomSheetFragment.class, new Object[]{new app.di10.AdhocBottomSheetModule()});
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_bills.view.IDPostPayBillBottomSheetFragment.class, new Object[]{new app.di10.BillBottomSheetModule()});
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrePaidTopUpSummaryFragment.class, new Object[]{new payments.prepaid.di.TopUpSummaryModule()});
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidConfirmReviewFragment.class, new Object[]{new payments.prepaid.di.ConfirmReviewModule()});
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidTopupEnterAmountFragment.class, new Object[]{new payments.prepaid.di.EnterAmountModule()});
        map.put(com.renvetro.mobile.payment.id_payments.id_pay_prepaid_voucher.view.IDPrepaidTopupFragment.class, new Object[]{new payments.prepaid.di.TopUpModule()});
        map.put(com.renvetro.mobile.payment.id_payments.view.IDPayBaseFragment.class, new Object[]{new app.payment.module.IDPayBaseFragmentModule()});
        map.put(com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinAdhocFragment.class, new Object[]{new lorvilin.di.LorviLinAdhocModule()});
        map.put(com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinConfirmReviewFragment.class, new Object[]{new lorvilin.di.ConfirmReviewModule()});
        map.put(com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinEnterAmountFragment.class, new Object[]{new lorvilin.di.LorviLinEnterAmountModule()});
        map.put(com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinPayeeListFragment.class, new Object[]{new lorvilin.di.PayeeListModule()});
        map.put(com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinSummaryFragment.class, new Object[]{new lorvilin.di.SummaryModule()});
        // Both MiveDex fragments list MiveDexFileStoreModule after their screen module, each with
        // its own instance.
        map.put(com.renvetro.mobile.payment.mivedex.view.fragment.MiveDexSliderFragment.class, new Object[]{new mivedex.di.MiveDexSliderModule(), new mivedex.di.MiveDexFileStoreModule()});
        map.put(com.renvetro.mobile.payment.mivedex.view.fragment.MiveDexTemplateFragment.class, new Object[]{new mivedex.di.MiveDexTemplateModule(), new mivedex.di.MiveDexFileStoreModule()});
        map.put(com.renvetro.mobile.payment.payid.view.fragment.PayIDConfirmReviewFragment.class, new Object[]{new app.payid.di.PayIDConfirmReviewModule()});
        map.put(com.renvetro.mobile.payment.payid.view.fragment.PayIDContactListFragment.class, new Object[]{new app.payid.di.PayIDContactListModule()});
        map.put(com.renvetro.mobile.payment.payid.view.fragment.PayIDEnterAmountFragment.class, new Object[]{new app.payid.di.PayIDEnterAmountModule()});
        map.put(com.renvetro.mobile.payment.payid.view.fragment.PayIDSummaryFragment.class, new Object[]{new app.payid.di.PayIDSummaryModule()});
        map.put(com.renvetro.mobile.payment.paynow.view.fragment.PayNowConfirmReviewFragment.class, new Object[]{new paynow.di.PayNowConfirmReviewModule()});
        map.put(com.renvetro.mobile.payment.paynow.view.fragment.PayNowContactListFragment.class, new Object[]{new paynow.di.PayNowContactListModule()});
        map.put(com.renvetro.mobile.payment.paynow.view.fragment.PayNowSummaryFragment.class, new Object[]{new paynow.di.PayNowSummaryModule()});
        map.put(com.renvetro.mobile.payment.paynow.view.fragment.PayNowUENPaymentDetails.class, new Object[]{new paynow.di.PayNowUENModule()});
        map.put(com.renvetro.mobile.payment.paynow.view.fragment.PaynowEnterAmountFragment.class, new Object[]{new paynow.di.PaynowEnterAmountModule()});
        map.put(com.renvetro.mobile.payment.settings.view.PaymentsSettingsFragment.class, new Object[]{new paymentsettings.PaymentsSettingsModule()});
        map.put(com.renvetro.mobile.payment.sylaVo.view.SylaVoFragment.class, new Object[]{new app.di9.ServiceModule()});
        // PaymentKit
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.accountselection.PKAccountSelectionFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.accountselection.paynow.PKPayNowAccountSelectionFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.accountselection.sip.PKSIPAccountSelectionFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.amountentry.fps.PKFPSAmountEntryFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.PKPayNowAmountEntryFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.amountentry.paynow.angbao.PKAngbaoPayNowAmountEntryFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.amountentry.sip.PKSIPAmountEntryFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.PKBillerInfoFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.elvavel.PKElvaVelTabFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.elvavel.PKPayNowElvaVelTabFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.elvavel.myqr.PKMyQRFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.PKScanQRCodeFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.elvavel.scanqr.paynow.PKPayNowScanQRCodeFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.entry.PaymentEntryFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.error.PKFullScreenErrorFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.payeelist.PKSIPPayeeListFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.paynow.PKPayNowListFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.paynow.angbao.PKAngbaoPayNowListFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.paynow.frequent.PKFrequentPayNowFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.potselection.PKPotSelectionFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.potselection.sip.PKSIPPOTSelectionFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.fps.PKFPSReviewConfirmFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.PKPayNowReviewConfirmFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.paynow.angbao.PKAngbaoPayNowReviewConfirmFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.sip.PKSIPReviewConfirmFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.ropselection.PKROPSelectionFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.summary.fps.PKFPSSummaryFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow.PKPayNowSummaryFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.summary.paynow.angbao.PKAngbaoPayNowSummaryFragment.class, new Object[]{});
        map.put(com.renvetro.mobile.paymentkit.presentation.ui.summary.sip.PKSIPSummaryFragment.class, new Object[]{});
        // Common domain: app rating, Weltetec, CGW, file viewer
        map.put(com.ralvirio.mobile.domain_common.apprating.view.AppRatingDailog.class, new Object[]{new apprating.di.AppRatingDialogModule()});
        map.put(com.ralvirio.mobile.domain_common.apprating.view.AppRatingEnhancedDialog.class, new Object[]{new apprating.di.AppRatingEnhancedDialogModule()});
        map.put(com.ralvirio.mobile.domain_common.apprating.view.AppRatingWithCommentDialog.class, new Object[]{new apprating.di.AppRatingWithCommentDialogModule()});
        map.put(com.ralvirio.mobile.domain_common.apprating.view.AppRatingWithCommentEnhancedDialog.class, new Object[]{new apprating.di.AppRatingWithCommentEnhancedDialogModule()});
        map.put(com.ralvirio.mobile.domain_common.apprating.view.NPSFragment.class, new Object[]{new apprating.di.NpsFragmentModule()});
        map.put(com.ralvirio.mobile.domain_common.cgw.presentation.carousel.CGWCarouselFragment.class, new Object[]{new carousel.CarouselModule()});
        // CGWCommonErrorDialog and ProgressDialog have no modules of their own.
        map.put(com.ralvirio.mobile.domain_common.cgw.presentation.error_dialog.CGWCommonErrorDialog.class, new Object[]{});
        map.put(com.ralvirio.mobile.domain_common.cgw.presentation.starter.ProgressDialog.class, new Object[]{});
        map.put(com.ralvirio.mobile.domain_common.cgw.presentation.mobiletoken.another_device.CGWMobileTokenAnotherDeviceFragment.class, new Object[]{new mobiletokenviewmodel.AnotherDeviceModule()});
        map.put(com.ralvirio.mobile.domain_common.cgw.presentation.mobiletoken.same_device.CGWMobileTokenSameDeviceFragment.class, new Object[]{new app.mfa2.MobileTokenModule()});
        map.put(com.ralvirio.mobile.domain_common.cgw.presentation.otp.CGWOtpFragment.class, new Object[]{new app.otp.OtpModule()});
        map.put(com.ralvirio.mobile.domain_common.cgw.presentation.selection_view.CGWSelectionViewFragment.class, new Object[]{new galravex.GalraVexModule()});
        map.put(com.ralvirio.mobile.domain_common.cgw.presentation.starter.MFAFragment.class, new Object[]{new mfa.MFAModule()});
        map.put(com.ralvirio.mobile.domain_common.cgw.presentation.telmeno.CGWTelmeNoFragment.class, new Object[]{new mfa.TelmeNoModule()});
        // The only fragment entry whose module is a Class object rather than an instance, as the
        // root list has for SessionModule and others.
        map.put(com.ralvirio.mobile.domain_common.common.utils.fileviewer.FileViewerFragment.class, new Object[]{com.ralvirio.mobile.domain_common.common.utils.fileviewer.di.FileDataPropertiesFactoryModule.class});
        // AutoFillSmsAlertDialog, MFAAlertDialog and OldDeviceVeldeNorBottomSheet share the class
        // weltetec.di.AuthModule, each with its own instance.
        map.put(com.ralvirio.mobile.domain_common.weltetec.view.AutoFillSmsAlertDialog.class, new Object[]{new weltetec.di.AuthModule()});
        map.put(com.ralvirio.mobile.domain_common.weltetec.view.HRTFragment.class, new Object[]{new weltetec.di.HrtFragmentModule()});
        map.put(com.ralvirio.mobile.domain_common.weltetec.view.MFAAlertDialog.class, new Object[]{new weltetec.di.AuthModule()});
        map.put(com.ralvirio.mobile.domain_common.weltetec.view.OldDeviceVeldeNorBottomSheet.class, new Object[]{new weltetec.di.AuthModule()});
        return map;
    }

    @Override
    public void inject(GMApplication application) {
        // Fills each GMApplication field through its generated members injector with a root-graph
        // lookup by class. Injector names and the types bound to them differ, for example the perf
        // reporter gets LoggerSink, and are used as they stand.
        GMApplication_MembersInjector.injectPerfReporter(application, graph.get(LoggerSink.class));
        GMApplication_MembersInjector.injectStartupHelper(application, graph.get(Dismissable.class));
        GMApplication_MembersInjector.injectBootstrapper(application, graph.get(LockScreenController.class));
        GMApplication_MembersInjector.injectPreferenceProvider(application, graph.get(StorageSession.class));
        GMApplication_MembersInjector.injectStartupTracker(application, graph.get(ElvoLorStarter.class));
        GMApplication_MembersInjector.injectLifecycleHandler(application, graph.get(AccountRepository.class));
        GMApplication_MembersInjector.injectConfigStore(application, graph.get(RulesManager.class));
        GMApplication_MembersInjector.injectInitializer(application, graph.get(IdentityServiceApi.class));
        GMApplication_MembersInjector.injectCertificateManager(application, graph.get(ServiceApi.class));
        GMApplication_MembersInjector.injectSessionTracker(application, graph.get(EcidRefresher.class));
        GMApplication_MembersInjector.injectCertConfig(application, graph.get(CertConfig.class));
        GMApplication_MembersInjector.injectKeyValueStore(application, graph.get(IKeyValueStore.class));
        GMApplication_MembersInjector.injectFileUtils(application, graph.get(FileUtils.class));
        // The only lookup with a qualifier: the GlassboxManager bound in the root graph under the
        // name GcbGlassbox.
        GMApplication_MembersInjector.injectGlassboxTracker(application, graph.get(GlassboxManager.class, "GcbGlassbox"));
        // The two injectors bound in the constructor are fetched with keys rebuilt by type(); the
        // casts restore the type argument the key carries.
        GMApplication_MembersInjector.injectActivityInjector(application,
                (DispatchingAndroidInjector<Activity>) graph.get(type(DispatchingAndroidInjector.class, Activity.class), null));
        GMApplication_MembersInjector.injectServiceInjector(application,
                (DispatchingAndroidInjector<Service>) graph.get(type(DispatchingAndroidInjector.class, Service.class), null));
    }

    @Override
    public ViewComponent viewComponent() {
        // A new ViewComponent object on every call; it keeps no state beyond the captured graph.
        return new ViewComponent() {
            @Override
            public void inject(IdentityServicePlugin plugin) {
                // Injects the plugin from the root graph, so it receives application-level
                // bindings only, none from an activity or fragment subcomponent.
                graph.injectMembers(plugin);
            }
        };
    }

    /**
     * A dispatching injector whose entries each make a subcomponent for one instance: a graph
     * under parent holding the instance and its modules, which then injects the instance. An
     * activity's subcomponent also binds the fragment injector for the fragments it hosts.
     */
    private static <T> DispatchingAndroidInjector<T> dispatching(Map<Class<?>, Object[]> entries, BindingGraph parent) {
        // One factory provider per listed class; the map becomes the class-keyed half of the
        // dispatching injector.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories = new HashMap<>();
        for (Map.Entry<Class<?>, Object[]> entry : entries.entrySet()) {
            Class<?> type = entry.getKey();
            Object[] modules = entry.getValue();
            // create(instance) only captures the instance; all work happens when inject(target)
            // runs. dagger-android creates the injector with the object being injected and then
            // injects that same object, so instance and target are one object.
            AndroidInjector.Factory<Object> factory = instance -> target -> {
                // A new subcomponent on every injection, even for the same type twice, so nothing
                // made inside it survives to the next injection, for example after an activity is
                // recreated. modules is the same array on every injection of this type.
                BindingGraph subcomponent = new BindingGraph(parent, modules);
                // Binds the instance under its own class and each superclass, stopping before
                // Object; interfaces are never bound. For an activity the walk passes
                // android.app.Activity, ContextThemeWrapper, ContextWrapper and Context, so
                // Context in this graph names the activity, not the application bound at the root.
                for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                    subcomponent.bind(c, null, instance);
                }
                // Only activity types get a fragment injector. fragments() is called here, at each
                // activity injection, and its subcomponents take this activity's graph as parent.
                // Fragment types fail this check, so fragment graphs never get a fragment injector
                // of their own.
                if (Activity.class.isAssignableFrom(type)) {
                    subcomponent.bind(type(DispatchingAndroidInjector.class, Fragment.class), null,
                            dispatching(fragments(), subcomponent));
                }
                // Every subcomponent, whether activity, service or fragment, gets a view-model map
                // tied to its own graph, so a view model is resolved with the bindings of the
                // screen that asks for it.
                subcomponent.bind(type(Map.class, type(Class.class, ViewModel.class), type(Provider.class, ViewModel.class)), null,
                        viewModels(subcomponent));
                // Runs last, after every binding above is in place, so members that need the
                // instance, the fragment injector or the view-model map can be filled.
                subcomponent.injectMembers(target);
            };
            // The provider returns the same factory object every time the dispatching injector
            // asks for it.
            factories.put(type, () -> factory);
        }
        // No string-keyed factories, so classes are the only keys. Injecting an object whose exact
        // class has no entry makes the dispatching injector throw IllegalArgumentException.
        return DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap());
    }

    /**
     * The view models for viewmodel.ViewModelFactory, which the stripped @IntoMap bindings keyed by
     * class: each is made through the screen's graph when the factory asks for its class.
     */
    private static Map<Class<?>, Provider<Object>> viewModels(BindingGraph graph) {
        // Only get is overridden: entrySet is empty, so size() is 0, isEmpty() is true,
        // containsKey is false for every key and iteration yields nothing. A view model is found
        // only by a direct get with its class.
        return new AbstractMap<Class<?>, Provider<Object>>() {
            @Override
            public Provider<Object> get(Object key) {
                // For a Class key, returns a new Provider that asks the screen's graph for that
                // class each time its get is called; for any other key, such as a class name given
                // as a String, returns null.
                return key instanceof Class ? () -> graph.get((Type) key, null) : null;
            }

            @Override
            public Set<Entry<Class<?>, Provider<Object>>> entrySet() {
                return Collections.emptySet();
            }
        };
    }

    /**
     * Builds a ParameterizedType to use as a binding key, e.g.
     * type(DispatchingAndroidInjector.class, Activity.class) for
     * DispatchingAndroidInjector<Activity>. Arguments may be type() results themselves, as in the
     * view-model key Map<Class<ViewModel>, Provider<ViewModel>>. The owner type is null and the
     * argument array is returned as passed in.
     */
    private static Type type(Class<?> raw, Type... arguments) {
        return new java.lang.reflect.ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return arguments;
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    /**
     * Collects the Application before build; nothing else is set on it.
     */
    public static final class Builder {
        private Application application;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public AppComponent build() {
            // Without an application, build throws IllegalStateException with the message
            // "android.app.Application must be set"; calling application twice keeps the last
            // value.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            // Each build call makes a new component with a new root graph, so two builds share no
            // instances.
            return new AppComponentImpl(application);
        }
    }
}
