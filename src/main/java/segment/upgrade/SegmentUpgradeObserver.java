/*
 * Lifecycle Observer that, on each emitted value, casts it to ObservableMap and passes it to
 * SegmentUpgradeBenefit.applyContent together with the held benefit, text views and buttons.
 */
package segment.upgrade;

import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;

import com.renvetro.mobile.pt3.starter.segmentupgrade.view.fragment.SegmentUpgradeBenefit;

public final class SegmentUpgradeObserver implements Observer {

    public final TextView priceView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final Button secondaryButton;

    public final Button primaryButton;

    public final SegmentUpgradeBenefit benefit;

    public SegmentUpgradeObserver(SegmentUpgradeBenefit benefit, TextView titleView, TextView subtitleView, TextView priceView, Button primaryButton, Button secondaryButton) {
        this.benefit = benefit;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        SegmentUpgradeBenefit.applyContent(this.benefit, this.titleView, this.subtitleView, this.priceView, this.primaryButton, this.secondaryButton, (ObservableMap) obj);
    }
}
