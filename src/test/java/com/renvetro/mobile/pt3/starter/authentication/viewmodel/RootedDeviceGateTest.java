package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import app.login2.LoginGraph;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.security.device.DeviceManagerImpl;
import com.renvetro.mobile.framework.security.di.SecurityModule;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import rules.RulesManager;

/** L7: security gate for a rooted device: once the rules are loaded the pre-login view model runs the device's root check and asks for the rooted-device warning. */
@RunWith(RobolectricTestRunner.class)
public class RootedDeviceGateTest {

    @Test
    public void rootedDeviceRaisesTheRootedWarning() throws Exception {
        LoginGraph graph = new LoginGraph();
        // the bank's rules: GM root check on, the warning shown for a GM-rooted device (mask "YNN")
        Map<String, String> rules = Map.of("isEnableGMRaspVascoRootedCheck", "true", "isCheckDeviceIsRooted", "true",
                "isShowRootedJailbrokenPopup", "true", "GMVascoRaspShowPopupYNN", "Y");
        RulesManager quiet = (RulesManager) LoginGraph.quiet(RulesManager.class);
        graph.given.put(RulesManager.class, Proxy.newProxyInstance(RulesManager.class.getClassLoader(), new Class<?>[]{RulesManager.class},
                (p, m, a) -> m.getName().equals("getGlobalString") ? rules.get(a[0])
                        : m.isDefault() ? java.lang.reflect.InvocationHandler.invokeDefault(p, m, a) : m.invoke(quiet, a)));
        graph.given.put(DeviceManager.class, DeviceManagerImpl.getInstance());
        graph.given.put(SecurityManager.class, LoginGraph.provide(new SecurityModule(), "provideSecurityManager", graph.given));
        PreLoginViewModel vm = LoginGraph.inject(PreLoginViewModel.class, graph.given);
        List<Boolean> warning = new ArrayList<>();
        vm.getRootedPopupEvent().observeForever(warning::add);

        // a build signed with test keys
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys,test-keys");
        vm.checkDeviceRooted(null);

        assertEquals("Y", graph.storage.getStore().getItem("IS_GM_ROOTED"));
        assertEquals(List.of(Boolean.TRUE), warning);
    }
}
