package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.auth.di2.LoginFragmentModule;
import app.login2.LoginGraph;

import auth.api.AuthService;

import com.renvetro.mobile.payment.PayBank;
import com.renvetro.mobile.pt3.starter.authentication.data.model.QRScanAuthenticateResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L5: approve a login on another device by scanning its QR: the login screen's view model sends the scanned code with the bind tokens and posts the approval the QR screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ApproveQrLoginTest {

    @Test
    public void scannedLoginCodeIsApprovedWithANewBindToken() throws Exception {
        LoginGraph graph = new LoginGraph();
        graph.given.put(AuthService.class, graph.presenter);
        LoginFragmentViewModel vm = (LoginFragmentViewModel) LoginGraph.provide(new LoginFragmentModule(),
                "provideLoginViewModel", graph.given);
        List<QRScanAuthenticateResponse> answers = new ArrayList<>();
        // what QRScanAuthenticateFragment observes
        vm.getQrScanAuthenticateEvent().observeForever(answers::add);

        // as QRScanAuthenticateFragment.authenticateWithQrCode sends a scanned login code
        vm.qrScanLogin("demo", "##CB##7F3A21##LOGIN##", "static-token", "dynamic-token", "c2lnbmF0dXJl",
                String.valueOf(System.currentTimeMillis()));
        PayBank.await(() -> answers.isEmpty() ? null : answers);

        assertEquals(1, answers.size());
        QRScanAuthenticateResponse approved = answers.get(0);
        assertEquals("success", approved.getStatus());
        assertEquals("LOGIN", approved.getEvleRixType());
        assertNotNull(approved.getDeviceBindDynamicToken());
        assertFalse(approved.getDeviceBindDynamicToken().isEmpty());
    }
}
