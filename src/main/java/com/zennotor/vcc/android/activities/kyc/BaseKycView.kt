/*
 * Base for KYC views that turns each visibility change into an onViewVisible or onViewHidden call
 * for subclasses.
 */
package com.zennotor.vcc.android.activities.kyc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennotor.vcc.android.feature.kyc.KycPresenter
import com.zennotor.vcc.android.feature.kyc.KycView
import javax.inject.Inject
import timber.log.Timber

abstract class BaseKycView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KycView {
    /**
     * Nothing in this class injects presenter, so it must be injected elsewhere before use.
     */
    @Inject
    internal lateinit var presenter: KycPresenter

    abstract fun onViewVisible()
    abstract fun onViewHidden()

    /**
     * Calls super first so the new visibility is applied before the hooks run. INVISIBLE and GONE
     * both count as hidden, and the hooks run again even when the value has not changed.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        Timber.d("setVisibility, visibility: $visibility")

        when (visibility) {
            View.VISIBLE -> {
                onViewVisible()
            }
            else -> {
                onViewHidden()
            }
        }
    }
}
