/*
 * Shows a list of ImportantNotice.Notices in which some entries are section headers and the rest
 * are notices with a content line, an optional action link and a divider. bindItem reads the entry
 * at the given position from the notices list and toggles which views show depending on isHeader.
 * A non-header row also looks at the next entry to decide whether to draw its divider. Tapping the
 * action text goes to onActionClicked, which opens the entry's link through an intent.
 */
package app.ui.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ImportantNotice;
import com.renvetro.mobile.pt3.starter.common.Constants;

import java.util.List;

import app.logging2.Logger2;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemViewHolder;

import kdkj.strings.StringIndexer;

public class ImportantNoticeAdapter extends BaseRecyclerAdapter<ImportantNotice.Notices> {
    private Context context7;

    private List<ImportantNotice.Notices> notices;

    public ImportantNoticeAdapter(Context context, List<ImportantNotice.Notices> data, int itemView) {
        super(context, data, itemView);
        this.context7 = context;
        this.notices = data;
    }

    @Override
    protected void bindItem(ItemViewHolder holder, ImportantNotice.Notices item, int position, List payloads) {
        final TextView header = (TextView) holder.getView(resources.getId(context7, StringIndexer._getString("4257")));
        final TextView action = (TextView) holder.getView(resources.getId(context7, StringIndexer._getString("4258")));
        final TextView content = (TextView) holder.getView(resources.getId(context7, StringIndexer._getString("4259")));
        final View divider = holder.getView(resources.getId(context7, StringIndexer._getString("4260")));

        boolean isHeader = notices.get(position).isHeader();
        // Substitute text used when the segment or the content is empty.
        final String fallbackText = StringIndexer._getString("4261");

        if (isHeader) {
            header.setText(TextUtils.isEmpty(notices.get(position).getSegment()) ? fallbackText : notices.get(position).getSegment());
            header.setVisibility(View.VISIBLE);
            action.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.GONE);
            action.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            // The order of the tests matters: for the last row the first test is true, so position
            // + 1 is never read past the end of the list. The divider is dropped before a header
            // and at the end, so it only separates notices within one section.
            if (notices.size() - 1 == position || notices.get(position + 1).isHeader()) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }

        // Clears text left over from a recycled row, because the content below is added with
        // append.
        content.setText("");
        // A non-empty tag goes in front of the content in a colored span at unchanged size,
        // followed by a space. For example, tag "X" and content "Y" give "X Y" with only "X"
        // colored.
        if (!TextUtils.isEmpty(notices.get(position).getTag())) {
            SpannableString spannableString = new SpannableString(notices.get(position).getTag());
            spannableString.setSpan(new RelativeSizeSpan(1.0f), 0, notices.get(position).getTag().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(2131099772)), 0, notices.get(position).getTag().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            content.append(spannableString);
            content.append(Constants.UiStringConstants.space);
            content.append(!TextUtils.isEmpty(notices.get(position).getContent()) ? notices.get(position).getContent(): fallbackText);
        } else {
            content.append(!TextUtils.isEmpty(notices.get(position).getContent()) ? notices.get(position).getContent(): fallbackText);
        }

        // The action view shows only when the entry has an action with a non-empty title; this
        // overrides the header branch, so a header with an action title also shows it.
        if (item.getAction() != null && !TextUtils.isEmpty(notices.get(position).getAction().getTitle())) {
            action.setText(notices.get(position).getAction().getTitle());
            action.setVisibility(View.VISIBLE);
        } else {
            action.setVisibility(View.GONE);
        }

        action.setOnClickListener((view) -> onActionClicked(position, view));
    }

    /**
     * Does nothing when the link is null or empty. Otherwise it starts an activity for the parsed
     * link, and if no activity can handle it the message is logged at debug level.
     */
    private void onActionClicked(int position, View view) {
        try {
            if (!StringUtils.isNullOrEmpty(notices.get(position).getAction().getLink())) {
                Uri actionLink = Uri.parse(notices.get(position).getAction().getLink());
                Intent actionIntent = new Intent(StringIndexer._getString("4255"), actionLink);
                context7.startActivity(actionIntent);
            }
        } catch (ActivityNotFoundException ex) {
            Logger2.debug(StringIndexer._getString("4256") + ex.getMessage());
        }
    }


}
