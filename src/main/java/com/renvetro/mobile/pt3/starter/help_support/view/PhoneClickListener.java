/*
 * Dials the help phone number from the fragment's GetInTouch100 content when its view is tapped.
 */
package com.renvetro.mobile.pt3.starter.help_support.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneClickListener implements View.OnClickListener {
    final HelpGetInTouchFragment fragment;

    PhoneClickListener(HelpGetInTouchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Disabled international calls use "tel:", otherwise "tel:+"; number 18005550100 becomes
        // "tel:+18005550100".
        String item = fragment.getViewModelFor()
                .isInternationalCallDisabled() ? "tel:" : "tel:+";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(item + fragment.getViewModelFor().contentMap.get("GetInTouch100").get("Txt_GetInTouch_PhoneNo")));
        // Opens the dialer only when attached and some app can handle it.
        if (fragment.getActivity() != null && intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.getActivity().startActivity(intent);
        }
    }


}
