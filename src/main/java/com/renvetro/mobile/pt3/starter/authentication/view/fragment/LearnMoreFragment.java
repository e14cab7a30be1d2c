/*
 * Shows the password "learn more" text under a header whose right-hand action is a Done button.
 * onCreateView creates the binding and view model, then observes the done label, the description
 * text (with tabs expanded) and the content state used for the Done button's spoken description.
 * onActivityCreated makes Done set backPressed and pop the back stack, and backPressed decides
 * whether leaving sets a dark status bar. With accessibility on, the header text is cleared, the
 * views are made focusable, and focus moves to the header action after 200 ms.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentLearnMoreBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordLearnMoreViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;

import app.login3.LoginNavigationControllerImpl;

import javax.inject.Inject;
import javax.inject.Named;

public class LearnMoreFragment extends  BaseBindingFragment<PasswordLearnMoreViewModel, FragmentLearnMoreBinding>
{

    @Inject @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navController;

    @Inject
    ErrorHandler errorHandler;

    private PasswordLearnMoreViewModel viewModel;

    private FragmentLearnMoreBinding binding;

    /**
     * Set to true only by the Done click; read when the fragment is exited.
     */
    private boolean backPressed = false;

    public static LearnMoreFragment newInstance()
    {
        return new LearnMoreFragment();
    }

    private void onDoneClicked(View v)
    {
        this.backPressed = true;
        this.navController.popBackStack();
    }

    /**
     * With accessibility on, used as the left-text click handler; it hides the left icon and its
     * descendants from accessibility services and does nothing if the header has no such icon.
     */
    private void hideHeaderLeftIcon(View v)
    {
        View headerLeftActionIcon = binding.doneButton.getHeaderLeftActionIcon();
        if (headerLeftActionIcon != null)
            headerLeftActionIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    @Override
    protected PasswordLearnMoreViewModel getViewModel()
    {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PasswordLearnMoreViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // binding already exists here because onCreateView ran first.
        binding.doneButton.setRightTextOnClickListener(this::onDoneClicked);

        if (mAccessibilityManager.isAccessibilityEnabled())
            binding.doneButton.setLeftTextOnClickListener(this::hideHeaderLeftIcon);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_learn_more, container, false);
        binding.setViewmodel(getViewModel());
        viewModel.passwordDoneLabel.observe(this, new Observer<String>()
        {
            @Override
            public void onChanged(String text)
            {
                binding.doneButton.setHeaderRightActionText(text);
            }
        });

        viewModel.learnMoreDesc.observe(this, new Observer<String>()
        {
            @Override
            public void onChanged(String text)
            {
                // The description is shown with each tab expanded to spaces.
                binding.tvPreLoginTermsContent1.setText(replaceTabsWithSpaces(text));
            }
        });

        viewModel.observeContentState().observe(this, this::updateDoneButtonDescription);

        // With accessibility on, empties the visible right-hand header text, makes it and the
        // title focusable, and moves accessibility focus to the header action after 200 ms.
        if(mAccessibilityManager.isAccessibilityEnabled())
        {
            binding.doneButton.setHeaderRightActionText("");
            binding.doneButton.getHeaderRightActionTextView().setFocusable(true);
            binding.tvLearnMoreTitle.setFocusable(true);

            new Handler().postDelayed(this::focusHeaderAction, 200);
        }

        return binding.getRoot();
    }

    private void updateDoneButtonDescription(ObservableMap<String, ObservableMap<String, String>> stringMap)
    {
        // The description is built only when all three sections are present, and the
        // "LearnMore_100" section is only checked, never read. The string fills the double-tap
        // format with the done label and the button text.
        if(stringMap != null && mAccessibilityManager.isAccessibilityEnabled()
                && stringMap.containsKey("Password_700")
                && stringMap.containsKey("LanguageSelection_100")
                && stringMap.containsKey("LearnMore_100"))
        {
            String doneContentDesc = String.format(getString(R.string.double_tap_action), stringMap.get("Password_700").get("Lbl_done"), stringMap.get("LanguageSelection_100").get("Txt_Button"));
            binding.doneButton.setHeaderRightActionTextContentDesc(doneContentDesc);
        }
    }

    private String replaceTabsWithSpaces(String message)
    {
        // Each tab becomes six spaces, for example "a\tb" becomes "a      b".
        return message.replace("\t", "      ");
    }

    @Override
    public void setAccessibilityAction()
    {
        // With accessibility on, repeats the header setup from onCreateView instead of the base
        // behaviour; otherwise it defers to the base class.
        if (mAccessibilityManager.isAccessibilityEnabled())
        {
            binding.doneButton.setHeaderRightActionText("");
            binding.doneButton.getHeaderRightActionTextView().setFocusable(true);
            binding.tvLearnMoreTitle.setFocusable(true);
        }

        else
            super.setAccessibilityAction();
    }

    private void focusHeaderAction()
    {
        View headerRightActionView = binding.doneButton.getHeaderRightActionTextView();
        // Asks the accessibility service to move its focus onto the header's right-hand action
        // view.
        headerRightActionView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    @Override
    protected void setStatusBarColorWhenEnter()
    {
        this.setLightStatusBar(getResources().getColor(R.color.citiPTBgColor2));
    }

    @Override
    protected void setStatusBarColorWhenExit()
    {
        // The dark status bar is set on exit only when the user left through Done.
        if (this.backPressed)
        {
            this.setDarkStatusBar();
        }
    }
}
