/*
 * Shows a list of color strings as tinted swatches in a RecyclerView and reports taps, with
 * position and color string, to an OnColorSelectedListener. onCreateViewHolder inflates a
 * data-binding layout, and onBindViewHolder recovers that binding from the item view. bindColor
 * then tints the swatch, wires the click and, when accessibility is on, sets a spoken color name
 * taken from the share content at the same position. The binding field is overwritten on every
 * create and bind, so bindColor must run right after onBindViewHolder sets it.
 */
package lannodor.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import accessibility.AccessibilityManager2;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.payment.databinding.ColorPaletteItemBinding;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;

import java.util.List;

public class ColorPaletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private OnColorSelectedListener listener;
  private List<String> colors;
  private Context context;
  private ShareTransactionContentData shareContent;
  private ColorPaletteItemBinding binding;
  private AccessibilityManager2 accessibilityHelper;

  public ColorPaletteAdapter(Context context, List<String> colors,
      OnColorSelectedListener onColorClickListener,
      ShareTransactionContentData shareContent, AccessibilityManager2 accessibilityHelper) {
    this.colors = colors;
    this.context = context;
    this.listener = onColorClickListener;
    this.shareContent = shareContent;
    this.accessibilityHelper = accessibilityHelper;
  }

  private void bindColor(int position, String color) {
    // Color.parseColor throws IllegalArgumentException for text it cannot parse, so every list
    // entry must be a valid color string such as #FF0000.
    binding.ivPaletteColor.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
    // The lambda captures the position at bind time, so a tap reports the entry at that index as
    // of the last bind.
    binding.ivPaletteColor.setOnClickListener(view -> this.onColorClicked(position, view));
    // The name is set only when the list is long enough. For example, with three names, position 3
    // keeps whatever description the recycled view already had.
    if (accessibilityHelper.isAccessibilityEnabled() &&
        shareContent!= null && shareContent.getA11yFontColorNamesList() != null &&
        shareContent.getA11yFontColorNamesList().size() > position) {
      binding.ivPaletteColor.setContentDescription(
          shareContent.getA11yFontColorNamesList().get(position));
    }
  }

  private void onColorClicked(int position, View view) {
    listener.onColorSelected(position, colors.get(position));
  }

  @Override
  public int getItemCount() {
    return colors.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Reads the binding attached at inflate time instead of holding it in the view holder.
    binding = DataBindingUtil.getBinding(holder.itemView);
    bindColor(position, colors.get(position));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    binding = ColorPaletteItemBinding.inflate(
        LayoutInflater.from(context), parent, false);
    return new ColorViewHolder(binding.getRoot());
  }

  private class ColorViewHolder extends RecyclerView.ViewHolder {

    public ColorViewHolder(View itemView) {
      super(itemView);
    }
  }

  public interface OnColorSelectedListener {

    void onColorSelected(int position, String colorCode);
  }

}
