/*
 * Builds one product-list page for an auto-fit-height pager. The arguments hold the position,
 * category, card type, product type and products. onCreateView reads them back, inflates the
 * layout, registers the root with the pager for its position, and fills a vertical RecyclerView
 * through ProductFocusAdapter.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentProductFocusBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ProductFocusNew;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.AutoFitHeightViewPager;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LegacyCardActivationViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import app.ui.adapters.ProductFocusAdapter;

/**
 * One pager page listing products. newInstance keeps its state in the arguments bundle, so a page
 * that the system recreates lists its products again.
 */
@SuppressLint("ValidFragment")
public class ProductFocusFragment extends BaseBindingFragment<LegacyCardActivationViewModel, FragmentProductFocusBinding> {
  @Inject
  @Named("FRAGMENT")
  ViewModelProvider.Factory viewModelFactory;

  private LegacyCardActivationViewModel viewModel;
  private FragmentProductFocusBinding binding;
  private AutoFitHeightViewPager viewPager;
  private int position;
  private String category;
  private String cardType;
  private String productType;
  private List<ProductFocusNew.Products> products;


  /**
   * viewpager is kept in a field. A page that the system recreates uses the container it is added
   * to, which is the pager.
   */
  public static ProductFocusFragment newInstance(AutoFitHeightViewPager viewpager, int pos, String cate, String cardype, String productid, List<ProductFocusNew.Products> product) {
    ProductFocusFragment frag = new ProductFocusFragment();
    frag.viewPager = viewpager;
    Bundle args = new Bundle();
    args.putInt("position", pos);
    args.putString("category", cate);
    args.putString("cardType", cardype);
    args.putString("productType", productid);
    // The list is copied into an ArrayList so it can be stored as a Serializable. A null list
    // stays null, which later means no adapter is set.
    args.putSerializable("products", product == null ? null : new ArrayList<>(product));
    frag.setArguments(args);

    return frag;
  }


  /**
   * With null products the RecyclerView gets no layout manager or adapter and stays empty.
   * Otherwise the adapter gets the item layout together with the card type, product type and
   * category.
   */
  private void initData() {
    if (products != null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
      ProductFocusAdapter adapter = new ProductFocusAdapter(getActivity(), products, R.layout.product_focus_list_item, cardType, productType, category);
      binding.recyclerProductFocus.setLayoutManager(layoutManager);
      binding.recyclerProductFocus.setAdapter(adapter);
    }
  }

  @Override
  protected LegacyCardActivationViewModel getViewModel() {
    return viewModel = ViewModelProviders.of(this, viewModelFactory).get(LegacyCardActivationViewModel.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // The cast requires the container to be an AutoFitHeightViewPager.
    if (viewPager == null)
      viewPager = (AutoFitHeightViewPager) container;
    // Fields are refreshed from the arguments on each view creation. This requires the arguments
    // that newInstance sets.
    position = getArguments().getInt("position");
    category = getArguments().getString("category");
    cardType = getArguments().getString("cardType");
    productType = getArguments().getString("productType");
    products = (List<ProductFocusNew.Products>) getArguments().getSerializable("products");
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_focus, container, false);
    // Registers this page's root view with the pager under its position before the view is
    // returned.
    viewPager.setObjectForPosition(binding.getRoot(), position);
    initData();
    return binding.getRoot();
  }
}
