/*
 * Shows the next-gen home screen as Compose content driven by a NextGenLoginPresenter.
 * Dependencies arrive as injected fields, onCreate builds the presenter from them, and lifecycle
 * callbacks forward to it. onCreateView collects the presenter's state flows and passes their
 * values, its animation callbacks and this fragment into HomeContent inside the app theme. The
 * presenter is bound to this fragment and its view model only in onViewCreated, after the Compose
 * view has been created.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment

import rules.RulesManager
import features.FeatureFlags
import events.EventBus
import ixtenex.IxteNexManager
import accessibility.AccessibilityManager2
import app.bridge.StorageSession
import app.elvolor.ElvoLorTracker
import app.login3.LoginNavigationControllerImpl
import app.profile.UserProfileManager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.framework.ui.cpb.jetpackCompose.theme.CitiAppTheme
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager
import com.renvetro.mobile.pt3.starter.authentication.view.nextgenlogin.presenter.NextGenHomeFragmentPresenterImpl
import com.renvetro.mobile.pt3.starter.authentication.view.nextgenlogin.presenter.NextGenLoginPresenter
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.NextGenLoginViewModel
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment

import javax.inject.Inject
import javax.inject.Named

import kotlin.jvm.JvmStatic

class NextGenHomeFragment : CommonBaseFragment<NextGenLoginViewModel>() {

    /**
     * Used by getViewModel to build NextGenLoginViewModel; the FRAGMENT qualifier picks which
     * bound factory is injected.
     */
    @Inject
    @Named("FRAGMENT")
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject lateinit var mIKeyValueStore: IKeyValueStore
    @Inject lateinit var mNavigationController: LoginNavigationControllerImpl
    @Inject lateinit var mRulesManager: RulesManager
    @Inject lateinit var mRxEventBus: EventBus
    @Inject lateinit var mIxteNexManager: IxteNexManager
    @Inject lateinit var mSessionManager: StorageSession
    @Inject lateinit var odysseyManager : FeatureFlags
    /**
     * Queried during composition to tell CitiAppTheme whether accessibility is enabled.
     */
    @Inject lateinit var accessibilityManager: AccessibilityManager2
    @Inject lateinit var userProfileManager: UserProfileManager
    companion object {
        @JvmStatic
        fun newInstance(): NextGenHomeFragment = NextGenHomeFragment()
    }
    override fun getViewForTopInset(): Nothing? = null

    override fun getViewForBottomInset(): Nothing? = null

    override fun shouldApplyInsets(): Boolean = false

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentPresenter: NextGenLoginPresenter

    override fun getViewModel(): NextGenLoginViewModel {
        // The fragment-scoped provider returns the same instance on repeated calls for this
        // fragment, and the result is also stored in the inherited viewModel property that
        // onViewCreated casts.
        return ViewModelProviders.of(this, mViewModelFactory).get(NextGenLoginViewModel::class.java).apply {
            viewModel = this
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setDarkStatusBar()
        // The flag is cleared on the host activity's window, so it affects the whole activity, not
        // just this fragment.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every lateinit field read here must already be injected, or the read throws.
        fragmentPresenter = NextGenHomeFragmentPresenterImpl(
            mIKeyValueStore,
            mNavigationController,
            mRulesManager,
            mRxEventBus,
            mIxteNexManager,
            mSessionManager,
            odysseyManager,
            userProfileManager
        )
        // The bundle is null on first creation.
        fragmentPresenter.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = requireContext().let { context ->
        ComposeView(context).apply {
            // The lambda reruns on recomposition; each collectAsState keeps one subscription and
            // triggers recomposition when its flow emits.
            setContent {
                val screenUiState by fragmentPresenter.screenState.collectAsState()
                val zennoViaUiState by fragmentPresenter.zennoViaState.collectAsState()

                val loginWidgetUiState by fragmentPresenter.loginWidgetState.collectAsState()
                val articleTabBarUiState by fragmentPresenter.articleTabBarState.collectAsState()
                val genericPopupUiState by fragmentPresenter.genericPopupState.collectAsState()
                val nextScreenRequests by fragmentPresenter.contentState.collectAsState()
                // Passed as a plain value, not collected as state.
                val actionHandler = fragmentPresenter.screenAnimationCallbacks
                val theme = ThemeManager.getCurrentTheme(requireActivity())
                // The current theme is looked up and localized by the presenter on every
                // recomposition.
                val localizedTheme = fragmentPresenter.localizeTheme(theme)
                // The first two flags are fixed at false; the third reflects accessibility at
                // composition time.
                CitiAppTheme(false, false, accessibilityManager.isAccessibilityEnabled(), localizedTheme) {
                    HomeContent(
                        screenUiState = screenUiState,
                        actionHandler = actionHandler,
                        requester = this@NextGenHomeFragment,
                        loginWidgetUiState = loginWidgetUiState,
                        zennoViaUiState = zennoViaUiState,
                        genericPopupUiState = genericPopupUiState,
                        nextScreenRequests = nextScreenRequests,
                        articleTabBarUiState = articleTabBarUiState
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        // The presenter is torn down before the base class's onDestroy.
        fragmentPresenter.onDestroy()
        super.onDestroy()
    }

    override fun onResume() {
        // The presenter resumes before the base class's onResume.
        fragmentPresenter.onResume()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the first-draw record until the view's message queue runs it, not during
        // onViewCreated itself.
        view.post(ElvoLorTracker::recordFirstDrawNow)
        // The cast throws ClassCastException if viewModel holds another type.
        fragmentPresenter.bindView(this, viewModel as NextGenLoginViewModel)
        fragmentPresenter.onViewCreated(view, savedInstanceState)
    }
}
