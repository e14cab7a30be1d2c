/*
 * Shows a horizontally scrolling strip of dates between a start and an end date, with a month
 * label and buttons that jump back to the selected day. setDates stores the date strings and calls
 * generateCalendar, which parses them, builds daysRange and then calls drawCalendar to bind the
 * views, fill the adapter and attach the click and scroll listeners. The cell click handler, the
 * scroll listener and scrollToSelected share selected, selectedPosition, displayingMonth,
 * isFromButton and isInit to keep the month label and jump buttons in step. Nothing is built until
 * setDates has run.
 */
package com.renvetro.mobile.framework.ui.views.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.R;
import com.renvetro.mobile.framework.ui.utils.LocaleBasedCalendarUtil;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class CitiWeekCalendar extends RelativeLayout {
    private static final String DEFAULT_DATE_FORMAT = "dd/MM/yyyy";
    private CitiRecyclerAdaptor citiRecyclerAdaptor;
    private Date start;
    private Date end;
    private Date selected;
    /**
     * Index in the item list of the selected day, set while the items are built and on each cell
     * click. If no day equals selected, it keeps its previous value, which starts at 0.
     */
    int selectedPosition;
    private OnClickListener calendarBtnOnclickListener;

    /**
     * Zero-based month index of the label currently shown, used to index util.getMonthNames() and
     * to skip relabelling when the month has not changed.
     */
    int displayingMonth;
    /**
     * Controls which days generateCalendar keeps: 5 drops Saturdays and Sundays, 6 drops Sundays,
     * any other value keeps every day.
     */
    private int displayingDays = 7;
    private String startDate;
    private String endDate;
    private String dateFormat;
    private String selectedDate;
    private RecyclerView citiWeekCalendarRV;
    LocaleBasedCalendarUtil util = LocaleBasedCalendarUtil.getLocaleBasedCalendarUtil();

    private TextView monthLabel;
    private View citiWeekBtn;
    private CardView calendarBtn;
    private RelativeLayout jumpToSelectedRight;
    private RelativeLayout jumptoSelectedLeft;
    private View fadingEffectLeft;
    private View fadingEffectRight;
    private LinearLayoutManager layoutManager;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Set by scrollToSelected so that, when the programmatic scroll settles, the month label is
     * reset to the selected date's month.
     */
    boolean isFromButton = false;
    /**
     * Makes the first onScrolled call after drawCalendar use the selected date instead of the
     * first fully visible cell, so the label does not jump to the month at the left edge during
     * the initial scroll.
     */
    boolean isInit = false;


    /**
     * Needs daysRange and selected already set by generateCalendar; reads selected.getMonth()
     * right away and builds one item per entry of daysRange.
     */
    private void drawCalendar() {

        displayingMonth = selected.getMonth();
        isInit = true;
        citiWeekCalendarRV = findViewById(R.id.citiWeekCalendarRecyclerView);

        monthLabel = findViewById(R.id.citiWeekMonth);
        String month = util.getMonthNames()[displayingMonth];

        monthLabel.setText(month);

        jumptoSelectedLeft = findViewById(R.id.jumpToSelectedLeft);
        jumpToSelectedRight = findViewById(R.id.jumpToSelectedRight);

        fadingEffectLeft = findViewById(R.id.fadingEffectLeft);
        fadingEffectRight = findViewById(R.id.fadingEffectRight);

        citiWeekBtn = findViewById(R.id.citiWeekBtn);
        citiWeekBtn.setOnClickListener(calendarBtnOnclickListener);
        jumptoSelectedLeft.setOnClickListener(jumpToSelectedListener);
        jumpToSelectedRight.setOnClickListener(jumpToSelectedListener);


        final List<CitiRecyclerItem> items = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        citiWeekCalendarRV.setLayoutManager(layoutManager);

        // Turning off change animations stops the cells from cross-fading when the click handler
        // calls notifyDataSetChanged.
        RecyclerView.ItemAnimator itemAnimator = citiWeekCalendarRV.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator)
        {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
        // Date.equals compares exact milliseconds, so only a parsed date with the same time of day
        // as the range entries is marked selected.
        for (Date day : daysRange) {
            boolean isSelected = day.equals(selected);
            items.add(new CitiRecyclerDataItem(30, day, isSelected));
            if (isSelected)
            {
                selectedPosition = items.size()-1;
            }
        }

        // On a cell click the new date becomes selected, the label follows its month, every item
        // is deselected before the clicked one is marked, and both jump buttons are hidden because
        // the selected day is on screen.
        citiRecyclerAdaptor = new CitiRecyclerAdaptor(getContext(), items, new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem clickedItem) {
                selected = clickedItem.getDate();

                if (displayingMonth != selected.getMonth()) {
                    displayingMonth = selected.getMonth();
                    String month = util.getMonthNames()[displayingMonth];
                    monthLabel.setText(month);
                }


                for (CitiRecyclerItem item:items) {
                    item.setSelected(false);
                }
                items.get(position).setSelected(true);
                selectedPosition = position;
                citiRecyclerAdaptor.setFilteredList(items);
                citiRecyclerAdaptor.notifyDataSetChanged();
                jumpToSelectedRight.setVisibility(GONE);
                jumptoSelectedLeft.setVisibility(GONE);
            }
        });

        citiWeekCalendarRV.setAdapter(citiRecyclerAdaptor);

        // drawCalendar runs on every setDates call, so the old listener is removed first;
        // otherwise listeners would pile up on the same RecyclerView.
        if (scrollListener != null) {
            citiWeekCalendarRV.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
                super.onScrollStateChanged(mRecyclerView, newState);

                // Runs only once a scroll started by scrollToSelected has stopped, then clears the
                // flag so user scrolls do not force the selected month.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isFromButton) {

                    if (displayingMonth != selected.getMonth()) {
                        displayingMonth = selected.getMonth();
                        String month = util.getMonthNames()[displayingMonth];
                        monthLabel.setText(month);
                    }
                    isFromButton = false;
                }


                // Each fading edge shows only while the list can still scroll in that direction
                // (-1 left, +1 right).
                if (mRecyclerView.canScrollHorizontally(-1)) {
                    fadingEffectLeft.setVisibility(VISIBLE);
                } else {
                    fadingEffectLeft.setVisibility(GONE);
                }

                if (mRecyclerView.canScrollHorizontally(+1)) {
                    fadingEffectRight.setVisibility(VISIBLE);
                } else {
                    fadingEffectRight.setVisibility(GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                super.onScrolled(mRecyclerView, dx, dy);
                int position = layoutManager
                        .findFirstCompletelyVisibleItemPosition();
                Date date;
                // The isInit branch is taken once, on the first scroll callback after
                // drawCalendar; later callbacks take the month from the first fully visible cell.
                if (isInit) {
                    date = selected;
                    isInit = false;
                }
                else {
                    date = items.get(position).getDate();
                }

                if (displayingMonth != date.getMonth()) {
                    displayingMonth = date.getMonth();
                    monthLabel.setText(util.getMonthNames()[displayingMonth]);
                }

                // Despite its name, lastItemAdapterPosition holds the first visible position.
                // Example with visible cells 3 to 9: selectedPosition 1 shows the left jump
                // button, 5 or 9 hides both, 12 shows the right one.
                int lastItemAdapterPosition = layoutManager.findFirstVisibleItemPosition();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                if (selectedPosition < lastItemAdapterPosition) {
                    jumptoSelectedLeft.setVisibility(VISIBLE);
                    jumpToSelectedRight.setVisibility(GONE);
                } else if ((selectedPosition > lastItemAdapterPosition) && (selectedPosition < lastItem)) {
                    jumpToSelectedRight.setVisibility(GONE);
                    jumptoSelectedLeft.setVisibility(GONE);
                } else if ((selectedPosition == lastItemAdapterPosition) || (selectedPosition == lastItem)) {
                    jumpToSelectedRight.setVisibility(GONE);
                    jumptoSelectedLeft.setVisibility(GONE);
                } else {
                    jumptoSelectedLeft.setVisibility(GONE);
                    jumpToSelectedRight.setVisibility(VISIBLE);
                }

            }
        };
        citiWeekCalendarRV.addOnScrollListener(scrollListener);

        scrollToSelected();
    }

    OnClickListener jumpToSelectedListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            scrollToSelected();
        }
    };

    /**
     * A single scroller is reused by scrollToSelected; SNAP_TO_START lines the target cell up with
     * the left edge of the list.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    };

    /**
     * Example: selectedPosition 10 targets cell 9, so the day before is at the left edge and the
     * selected day is second; selectedPosition 3 is at most 4, so the list scrolls to cell 0.
     */
    private void scrollToSelected() {
        int scrollToPosition = 0;
        if (selectedPosition > 4) {
            scrollToPosition = selectedPosition - 1;
        }
        smoothScroller.setTargetPosition(scrollToPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        // Set after the scroll starts so the idle state reached when it ends relabels the month
        // from selected.
        isFromButton = true;
    }


    /**
     * Rebuilt from scratch by each generateCalendar call, since it is cleared before days are
     * added.
     */
    List<Date> daysRange = new ArrayList<>();

    private void generateCalendar() throws ParseException {
        DateFormat formatter = new SimpleDateFormat(DEFAULT_DATE_FORMAT);

        // A null or empty format falls back to dd/MM/yyyy; parse throws ParseException on text
        // that does not match, which setDates passes to its caller.
        if(dateFormat!=null && !dateFormat.equals("")) {
            formatter = new SimpleDateFormat(dateFormat);
        }

        if(startDate!=null && !startDate.equals("")) {
            start = formatter.parse(startDate);
        }
        if(endDate!=null && !endDate.equals("")) {
            end = formatter.parse(endDate);
        }

        if(selectedDate!=null && !selectedDate.equals("")) {
            selected = formatter.parse(selectedDate);
        }

        // Without a selected date the start date is selected, which is null too if startDate was
        // null or empty.
        if(selected==null || selected.equals("")) {
            selected = start;
        }


        daysRange.clear();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(start);
        // Walks day by day from start while strictly before end; getDay returns 0 for Sunday and 6
        // for Saturday.
        while (calendar.getTime().before(end))
        {
            Date date = calendar.getTime();
            int day = date.getDay();
            switch (displayingDays) {
                case 5:
                    if (!((date.getDay() == 6) || (date.getDay() == 0))) {
                        daysRange.add(date);
                    }
                    break;
                case 6:
                    if (!(date.getDay() == 0)) {
                        daysRange.add(date);
                    }
                    break;
                default:
                    //Default case is to add all the days in between start date and end date.
                    daysRange.add(date);
                    break;
            }

            calendar.add(Calendar.DATE, 1);
        }
        // The end date is appended after the loop whatever the weekday filter, so it is always the
        // last item.
        daysRange.add(end);

        drawCalendar();
    }


    /**
     * Instantiates a new Citi week calendar.
     */
    public CitiWeekCalendar(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Citi week calendar.
     *
     * @param context the context
     * @param attrs   the attributes
     */
    public CitiWeekCalendar(Context context, AttributeSet attrs) {
        // Both shorter constructors end in the three-argument one, which only inflates the layout;
        // the calendar itself is built later by setDates.
        this(context, attrs, -1);
    }

    /**
     * Instantiates a new Citi week calendar.
     *
     * @param context  the context
     * @param attrs    the attributes
     * @param defStyle the style
     */
    public CitiWeekCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeViews(context);
    }

    /**
     * Initialize views.
     *
     * @param context the context
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            inflater.inflate(R.layout.week_calendar_layout, this);
        }
    }

    /**
     * Sets dates to generate calendar
     *
     * @param startDate the text
     * @param endDate the text
     * @param selectedDate the text
     */
    public void setDates(String startDate,String endDate, String selectedDate, String dateFormat, int numberOfDays, Locale locale,
                         OnClickListener calendarBtnOnclickListener) throws ParseException {
        // Each call replaces all settings and rebuilds the whole calendar, including the adapter
        // and scroll listener.
        this.startDate = startDate;
        this.endDate = endDate;
        this.selectedDate = selectedDate;
        this.dateFormat = dateFormat;
        this.calendarBtnOnclickListener = calendarBtnOnclickListener;
        this.displayingDays = numberOfDays;
        generateCalendar();
    }

    /**
     * Sets calendar button on click listener
     *
     * @param calendarBtnOnclickListener the OnClickListener
     */
    public void setCalendarBtnOnclickListener(OnClickListener calendarBtnOnclickListener)
    {
        // Only stores the listener; it is attached to the button in drawCalendar, so it takes
        // effect on the next setDates call.
        this.calendarBtnOnclickListener = calendarBtnOnclickListener;
    }

    /**
     * Gets selected date
     * @return Date selected date
     */
    public Date getSelectedDate() {
        // Returns null until setDates has parsed a selected or start date.
        return selected;
    }

}
