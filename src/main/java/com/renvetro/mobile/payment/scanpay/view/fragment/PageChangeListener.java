/*
 * Reacts to page selection in the scan-and-pay pager. It looks up the fragment at the selected
 * position and drives the owning ScanPayFragment's shared scanQrFragment and myQrFragment fields.
 * A scan page starts scanning with the owner's activity and a My QR page refreshes accounts. Any
 * other page gets k() on the scanner view, and Pay with QR also hides the My QR keyboard.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import androidx.viewpager.widget.ViewPager;

import com.renvetro.mobile.payment.scanpay.view.fragment.paywithqr.PayWithQRFragment;

import java.util.List;

class PageChangeListener implements ViewPager.OnPageChangeListener {


    final ScanPayFragment fragment;
    /**
     * Must be the same list, in the same order, that backs the pager adapter, so that position
     * indexes the selected page directly.
     */
    final List fragmentList;

    PageChangeListener(ScanPayFragment fragment, List fragmentList) {
        super();
        this.fragment = fragment;
        this.fragmentList = fragmentList;
    }

    public void onPageScrollStateChanged(int state) {

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Does nothing for a null or empty list. Because the checks use instanceof, a ScanQRFragment
     * subclass such as QRISScanQRFragment also counts as a scan page.
     */
    public void onPageSelected(int position) {
        if (this.fragmentList != null && !this.fragmentList.isEmpty()) {

            if (this.fragmentList.get(position) instanceof ScanQRFragment) {
                if (this.fragment.myQrFragment != null) {
                    this.fragment.myQrFragment.hideKeyboard();
                }
                this.fragment.scanQrFragment.startScanning(this.fragment.activity);
            } else {
                // Selecting My QR refreshes accounts and stops the scanner view, then returns
                // before the scanner view call below.
                if (this.fragmentList.get(position) instanceof MyQRFragment && this.fragment.myQrFragment != null) {
                    this.fragment.myQrFragment.refreshAccounts();
                    if (this.fragment.scanQrFragment.scannerView != null) {
                        this.fragment.scanQrFragment.scannerView.k();
                    }
                    return;
                }
                if (this.fragment.scanQrFragment.scannerView != null) {
                    this.fragment.scanQrFragment.scannerView.k();
                }
                if (this.fragmentList.get(position) instanceof PayWithQRFragment && this.fragment.myQrFragment != null) {
                    this.fragment.myQrFragment.hideKeyboard();
                }
            }
        }
    }
}
