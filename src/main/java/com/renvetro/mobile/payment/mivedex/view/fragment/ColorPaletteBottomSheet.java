/*
 * Shows a bottom sheet with a horizontal row of color choices for shared transaction content. The
 * constructor stores its collaborators, inflates the binding and passes the root to the overridden
 * setContentView. That override fills the title and cancel text from the content data, builds the
 * palette adapter and wires the click handlers. A tapped color's hex string goes to the
 * ColorSelectListener. The close icon and the cancel button both run an optional cancel listener
 * and then dismiss the sheet.
 */
package com.renvetro.mobile.payment.mivedex.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.ColorPaletteBottomsheetBinding;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.ralvirio.mobile.domain_common.common.base.BottomSheetInfoDialog;
import lannodor.ui.ColorPaletteAdapter;
import accessibility.AccessibilityManager2;

public class ColorPaletteBottomSheet extends BottomSheetInfoDialog implements ColorPaletteAdapter.OnColorSelectedListener {
    private Context context;
    private ShareTransactionContentData contentData;
    private AccessibilityManager2 accessibilityManager;
    private ColorSelectListener colorSelectListener;
    /**
     * Stays null unless setCancelClickListener is called; when set, both the close icon and the
     * cancel button invoke it before dismissing.
     */
    private View.OnClickListener cancelClickListener;
    private  ColorPaletteBottomsheetBinding binding;
    public interface ColorSelectListener {
        void onColorSelected(String hexColor);
    }

    /**
     * All four fields must be assigned before setContentView runs, because the override reads
     * context, contentData, accessibilityManager and binding to fill the sheet; moving the
     * assignments below that call would leave those fields null when they are read.
     */
    public ColorPaletteBottomSheet(Context context, ShareTransactionContentData contentData, ColorSelectListener colorSelectListener, AccessibilityManager2 accessibilityManager) {
        super(context, R.style.citiRoundedCornerBottomSheetTheme);
        this.context = context;
        this.contentData = contentData;
        this.colorSelectListener = colorSelectListener;
        this.accessibilityManager = accessibilityManager;
        // Inflate binding
        binding = ColorPaletteBottomsheetBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Setup click listeners
        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.ivLeftIcon.setOnClickListener(this::onIconClicked);
        binding.btnCancel.setOnClickListener(this::onCancelClicked);
    }

    /**
     * The caller's listener runs first, so it sees the sheet still showing; dismiss follows
     * whether or not a listener was set.
     */
    private void onIconClicked(View v) {
        if (cancelClickListener != null) {
            cancelClickListener.onClick(v);
        }
        dismiss();
    }

    private void onCancelClicked(View v) {
        if (cancelClickListener != null) {
            cancelClickListener.onClick(v);
        }
        dismiss();
    }

    /**
     * This is the target of the adapter callback built in setContentView; it drops the position
     * and forwards only the hex string.
     */
    private void onColorItemSelected(int position, String hexColor) {
            colorSelectListener.onColorSelected(hexColor);
    }

    public void setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    /**
     * Besides installing the view, this fills every bound widget, so calling it again rebuilds the
     * adapter and registers the same click handlers again.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        binding.tvTitle.setText(contentData.getBottomSheetFontTitle());
        binding.btnCancel.setText(contentData.getBtnFontCancel());
        ColorPaletteAdapter adapter = new ColorPaletteAdapter(context, contentData.getFontColorList(), (position, pill) -> onColorItemSelected(position, pill), contentData, accessibilityManager);
        binding.rvColorPalette.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.rvColorPalette.setAdapter(adapter);
        updateIconDescription();
        setupClickListeners();
    }

    // Update icon accessibility description
    private void updateIconDescription() {
        // The close icon gets its spoken label only when accessibility is enabled and content data
        // is present; otherwise the layout's own description stays.
        if (accessibilityManager.isEnabled()) {
            if(contentData != null){
                binding.ivLeftIcon.setContentDescription(contentData.getA11yClose());
            }
        }
    }

    /**
     * Forwards only the hex string, and does nothing when no ColorSelectListener was supplied.
     */
    @Override
    public void onColorSelected(int position, String colorHex) {
        if (colorSelectListener != null) {
            colorSelectListener.onColorSelected(colorHex);
        }
    }
}
