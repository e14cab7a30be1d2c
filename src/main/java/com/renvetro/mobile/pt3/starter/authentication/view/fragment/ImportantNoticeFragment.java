/*
 * Shows a list of notices under a header, both fed by an ImportantNoticeViewModel, with a back
 * button that pops the navigator's back stack. onCreateView inflates the binding and obtains the
 * view model, which also fills the viewModel field. onViewCreated then subscribes to the notice
 * list and the title, so the field is already set when initViews uses it. The back click is
 * attached in onActivityCreated.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentImportantNoticeBinding;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ImportantNoticeViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;

import app.login3.LoginNavigationControllerImpl;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.ui.adapters.ImportantNoticeAdapter;

public class ImportantNoticeFragment extends BaseBindingFragment<ImportantNoticeViewModel, FragmentImportantNoticeBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private ImportantNoticeViewModel viewModel;
    private FragmentImportantNoticeBinding binding;
    @Inject
    LoginNavigationControllerImpl navigator;

    /**
     * A null list is ignored. Each non-null emission installs a new layout manager and adapter, so
     * the list is rebuilt rather than updated.
     */
    private void showNotices(List notices) {
        if (null != notices) {
            RecyclerView.ItemAnimator itemAnimator = binding.importantNoticeRecyclerView.getItemAnimator();
            // S(false) is called only when the animator is a g_2; any other animator is left
            // unchanged.
            if (itemAnimator instanceof g_2){
                ((g_2) itemAnimator).S(false);
            }


            binding.importantNoticeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            binding.importantNoticeRecyclerView.setAdapter(new ImportantNoticeAdapter(getContext(), notices, R.layout.notice_list_item));
        }
    }

    private void setHeaderText(String headText) {
        // A null title and an empty title both show as empty text.
        binding.headerText.setText(TextUtils.isEmpty(headText) ? "" : headText);
    }

    public static ImportantNoticeFragment newInstance() {
        return new ImportantNoticeFragment();
    }

    private void initViews() {

        // Both observers use the fragment as lifecycle owner, so they are removed when it is
        // destroyed.
        viewModel.getNoticeList().observe(this, notices -> showNotices(notices));

        viewModel.getNoticeTitle().observe(this, headText -> setHeaderText(headText));
    }

    @Override
    protected ImportantNoticeViewModel getViewModel() {
        // ViewModelProviders returns the same model for this fragment on later calls. The field is
        // kept so that initViews can use it.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ImportantNoticeViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.importantNoticeBack.setOnClickListener(v -> navigator.popBackStack());

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentImportantNoticeBinding.inflate(inflater, container, false);
        binding.setViewmodel(getViewModel());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Both status bar overrides call their base versions with true.
        super.setStatusBarColorWhenEnter(true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit(true);
    }
}
