/*
 * Shows privilege menus as a list: each non-empty map key becomes a section header, and each of
 * its row items a clickable entry. buildPrivilegeList rebuilds the items and the adapter on every
 * emission of getPrivilegesMenus. It also records in eventTargets a link from "section:title" to
 * "eventTarget:event". onPrivilegeItemClicked looks that link up through the "linkOut" value
 * stored in each row's JSON data and passes any non-empty event to deepLinkHandler. The binding
 * inflated in onCreateView is wired up in onActivityCreated, and status-bar colours change on
 * entering and leaving.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.dashboard.CitiGoldPrivilegesViewModel;
import navigation.DashboardNavigator;
import model.items.JsonRecyclerItem;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.pt3.databinding.FragmentCitiGoldPrivilegesBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.model.CitiPrivilegesModel;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

public class CMCitiGoldPrivilegesFragment extends BaseBindingFragment<CitiGoldPrivilegesViewModel, FragmentCitiGoldPrivilegesBinding> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;
    /**
     * A second injected navigator, used only to dispatch row-click events.
     */
    @Inject
    DashboardNavigator deepLinkHandler;
    private CitiGoldPrivilegesViewModel viewModel;
    private FragmentCitiGoldPrivilegesBinding binding;
    /**
     * Keys are "section:title" and are never removed, so entries from earlier emissions stay. Two
     * rows with the same title in one section share the target written last.
     */
    private HashMap<String, String> eventTargets = new HashMap<>();
    private List<CitiRecyclerItem> privilegeItems;

    private void setupLayoutManager() {
        // With only a context, the manager lays rows out vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        RecyclerView.ItemAnimator animator = binding.citiPrivilegesRecyclerView.getItemAnimator();
        if (animator instanceof g_2) {
            ((g_2) (animator)).S(false);
        }
        binding.citiPrivilegesRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void buildPrivilegeList(Map<String, CitiPrivilegesModel.PrivilegesMenu> privilegesMap) {
        // A fresh list on each call: a null or empty map yields an empty list, and setupAdapter
        // still runs, which clears the screen.
        privilegeItems = new ArrayList<>();
        if (privilegesMap != null && !privilegesMap.isEmpty()) {
            // Sections appear in whatever order the supplied map iterates its keys.
            for (String key : privilegesMap.keySet()) {
                CitiPrivilegesModel.PrivilegesMenu menu = privilegesMap.get(key);
                // An empty key adds no header; its rows follow the previous section and their
                // event names start with ":".
                if (!TextUtils.isEmpty(key)) {
                    CitiRecyclerItem headerItem = new CitiRecyclerSectionItem(key);
                    headerItem.setTextColor(2131099913);
                    headerItem.setHeadlineStyle(2132018479);
                    privilegeItems.add(headerItem);
                }
                for (CitiPrivilegesModel.RowItems item : menu.getRowItems()) {
                    String event = item.getEvent();
                    String eventTarget = item.getEventTarget();
                    String title = item.getTitle();
                    // For example, key "Dining" and title "Menu" give "Dining:Menu", which is the
                    // lookup key and the row's linkOut value.
                    String eventName = key + ":" + title;
                    // Both parts must be non-empty: target "web" with event "open" is stored as
                    // "web:open". Otherwise an empty string is stored, which the click handler
                    // treats as no action.
                    if (!(StringUtils.isNullOrEmpty(event) || StringUtils.isNullOrEmpty(eventTarget))) {
                        eventTargets.put(eventName, eventTarget + ":" + event);
                    } else {
                        eventTargets.put(eventName, "");
                    }
                    JSONObject data = new JSONObject();
                    try {
                        data.put("linkOut", eventName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JsonRecyclerItem jsonRecyclerItem = new JsonRecyclerItem(5, title, 2131232307, data);
                    privilegeItems.add(jsonRecyclerItem);
                }
            }
        }
        // A new adapter is built on each rebuild instead of notifying the existing one.
        setupAdapter();
        binding.citiPrivilegesRecyclerView.invalidate();
    }

    private void setHeaderTitle(String titleText) {
        // A null or empty title leaves the current header text unchanged.
        if (!TextUtils.isEmpty(titleText)) {
            binding.citiPrivilegesHeader.setHeaderTitleText(titleText);
        }
    }

    private void onPrivilegeItemClicked(CitiViewHolder citiViewHolder, View v, int pos, CitiRecyclerDataItem dataItem) {
        // Only JsonRecyclerItem rows react; section headers and null items are ignored.
        if (!(dataItem == null || !(dataItem instanceof JsonRecyclerItem))) {
            JsonRecyclerItem jsonRecyclerItem = (JsonRecyclerItem) dataItem;
            JSONObject data = jsonRecyclerItem.getData();
            String linkOut = data.optString("linkOut");
            // Null when linkOut has no entry in the map, which is then skipped like an empty
            // event.
            String event = eventTargets.get(linkOut);
            if (!StringUtils.isNullOrEmpty(event)) {
                Log.i("CitiGold", "event : " + event);
                deepLinkHandler.updateStatus(event, false);
            }
        }
    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing here reads from it.
     */
    public static CMCitiGoldPrivilegesFragment newInstance() {
        Bundle args = new Bundle();
        CMCitiGoldPrivilegesFragment fragment = new CMCitiGoldPrivilegesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupAdapter() {
        binding.citiPrivilegesRecyclerView.setAdapter(new CitiRecyclerAdaptor(getContext(), privilegeItems, this::onPrivilegeItemClicked));
    }

    private void eventListeners() {
        // The header's left icon always navigates to the same named destination, with no extra
        // arguments.
        binding.citiPrivilegesHeader.setLeftIconOnClickListener(v -> navigator.navigateTo("navigateToCitiPrivileges", null));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is bound before observers are added, so layout bindings can read it at
        // once.
        binding.setViewModel(viewModel);
        setupLayoutManager();
        eventListeners();
        // Each emission rebuilds the whole list and adapter.
        viewModel.getPrivilegesMenus().observe(this, this::buildPrivilegeList);
        viewModel.getTitleText().observe(this, this::setHeaderTitle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assigns the field and a local variable in one statement, so onActivityCreated later uses
        // the same binding.
        FragmentCitiGoldPrivilegesBinding binding = CMCitiGoldPrivilegesFragment.this.binding = FragmentCitiGoldPrivilegesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        // On entry the bar is made translucent, then given a fixed colour.
        CitiStatusBarUtil.setTranslucent(getActivity());
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(2131100936), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        // On exit the colour is resolved from a theme attribute of the current context.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114), true);
    }

    @Override
    protected CitiGoldPrivilegesViewModel getViewModel() {
        // Each call creates a new view model through the factory and stores it in the field that
        // onActivityCreated binds.
        viewModel = this.viewModelFactory.create(CitiGoldPrivilegesViewModel.class);
        return viewModel;
    }
}
