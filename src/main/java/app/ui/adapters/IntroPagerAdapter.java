/*
 * Supplies ViewPager pages for an introduction carousel, one page per LoginIntroduction in the
 * list it was given. Each page inflates the same layout and then shows one of two sections: the
 * first page uses a header, main line and footer, and later pages use a header and main line only.
 * instantiateItem adds the page view to the container and returns that view as the page key.
 * isViewFromObject matches by identity and destroyItem removes the view, so the three methods rely
 * on the same object.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvetro.mobile.pt3.starter.authentication.data.model.LoginIntroduction;

import java.util.ArrayList;

import kdkj.strings.StringIndexer;

public class IntroPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The list is stored as given, not copied, so getCount and instantiateItem always read the
     * caller's list.
     */
    private ArrayList<LoginIntroduction> introductions;

    public IntroPagerAdapter(final Context context, final ArrayList<LoginIntroduction> intros) {
        this.context = context;
        this.introductions = intros;
    }

    @Override
    public int getCount() {
        return introductions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        // Identity is enough here because instantiateItem returns the inflated page view itself as
        // the key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringIndexer._getString("4203"));
        // Inflated without a parent; the view is attached to the pager by the addView call at the
        // end of instantiateItem.
        View layout = inflater.inflate(R.layout.root_intro_layout, null);

        LoginIntroduction introduction = introductions.get(position);
        // A new holder is built for every page, so the view lookups run once each time a page is
        // created.
        IntroViewHolder introViewHolder = new IntroViewHolder(layout);

        introViewHolder.background.setBackground(introduction.getBackground());
        if (position == 0) {
            introViewHolder.firstHeader.setText(introduction.getHeader());
            introViewHolder.firstMainLine.setText(introduction.getMainLine1());
            introViewHolder.firstFooter.setText(introduction.getFooter());
            introViewHolder.firstPageLayout.setVisibility(View.VISIBLE);
            introViewHolder.otherPageLayout.setVisibility(View.GONE);
            // A null or empty main line or footer hides its view, so for example a first page with
            // footer "" shows only the header and main line.
            introViewHolder.firstMainLine.setVisibility(introduction.getMainLine1() != null && !introduction.getMainLine1().isEmpty() ? View.VISIBLE : View.GONE);
            introViewHolder.firstFooter.setVisibility(introduction.getFooter() != null && !introduction.getFooter().isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            introViewHolder.otherHeader.setText(introduction.getHeader());
            introViewHolder.otherMainLine.setText(introduction.getMainLine1());
            // Both sections live in one layout, so each branch must set both visibilities;
            // otherwise the other page style would show as well.
            introViewHolder.firstPageLayout.setVisibility(View.GONE);
            introViewHolder.otherPageLayout.setVisibility(View.VISIBLE);
            // Later pages have no footer view, so only the main line can be hidden; the header is
            // always shown.
            introViewHolder.otherMainLine.setVisibility(introduction.getMainLine1() != null && !introduction.getMainLine1().isEmpty() ? View.VISIBLE : View.GONE);
        }
        // Index 0 puts the page first among the container's children; the ViewPager decides where
        // pages appear.
        container.addView(layout, 0);
        return layout;
    }

    public static final class IntroViewHolder {
        RelativeLayout background;
        LinearLayout firstPageLayout;
        LinearLayout otherPageLayout;
        TextView firstHeader;
        TextView otherHeader;
        TextView firstMainLine;
        TextView otherMainLine;
        TextView firstFooter;

        public IntroViewHolder(final View view) {
            background = view.findViewById(R.id.background);
            firstPageLayout = view.findViewById(R.id.layout_first_page);
            otherPageLayout = view.findViewById(R.id.layout_other_pages);
            firstHeader = view.findViewById(R.id.first_header);
            otherHeader = view.findViewById(R.id.other_header);
            firstMainLine = view.findViewById(R.id.first_main_line_1);
            otherMainLine = view.findViewById(R.id.other_main_line_1);
            firstFooter = view.findViewById(R.id.first_footer);
        }
    }
}
