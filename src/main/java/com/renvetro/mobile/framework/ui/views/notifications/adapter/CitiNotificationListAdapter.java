/*
 * Keeps an ordered list of notification models, binds each one to a row with title, subtitle, text
 * link and icon, and removes rows as their durations in seconds run out. A single CountDownTimer,
 * sized to the longest remaining duration, ticks every second, writes the elapsed seconds into sec
 * and drops rows whose duration has been reached. addData cancels that timer, subtracts the
 * elapsed seconds from every stored duration, merges in the new models and starts a fresh timer
 * through updateTimer. Keyed models replace earlier ones with the same key and go to the top,
 * while keyless ones gather below them.
 */
package com.renvetro.mobile.framework.ui.views.notifications.adapter;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.cpb.CUTextLink;
import com.renvetro.mobile.framework.ui.views.notifications.model.CitiNotificationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Adapter for displaying notification items on a RecyclerView; items are removed automatically after their duration.
 */

public class CitiNotificationListAdapter extends RecyclerView.Adapter<CitiNotificationListAdapter.CitiNotificationHolder> {

    private Context context;
    /**
     * The same list object the caller passes in, so removals here are visible to the owner of that
     * list.
     */
    private ArrayList<CitiNotificationModel> mData;
    /**
     * Highest position that has faded in; updateTimer resets it to -1 so rows fade in again after
     * each data change.
     */
    private int lastPosition = -1;
    private ItemClickListener itemClickListener;
    private CountDownTimer countDownTimer;
    /**
     * Seconds elapsed on the current timer, held in a one-element array so the anonymous timer can
     * write it; addData reads it to shorten stored durations, and updateTimer resets it to 0.
     */
    private int sec[] = {0};
    /**
     * Spoken after the title and the link label when not empty; they are read each time
     * accessibility info is built, so changing them affects rows already shown.
     */
    String roleHeading="";
    String roleLink="";

    public CitiNotificationListAdapter(Context context, ArrayList<CitiNotificationModel> mData) {
        this.context = context;
        this.mData = mData;
        setHasStableIds(true);
    }

    /**
     * Removing the duplicates with the same key and adding the data on the begining of list;
     * data without a key is added before the first item without a key, or at the end
     */
    private void removeAddData(CitiNotificationModel notificationModel) {
        try {
            int pos = 0;
            // A null key makes trim throw, which the catches below log, so the model is not added.
            if (TextUtils.isEmpty(notificationModel.getKey().trim())) {
                boolean isKeyFound = false;
                // Keyless models go before the first existing keyless one: D into [A(x), B, C]
                // gives [A(x), D, B, C]; when no keyless item exists they go at the end.
                for (int i = 0; i < mData.size(); i++) {
                    if (TextUtils.isEmpty(mData.get(i).getKey().trim()) && !isKeyFound) {
                        pos = i;
                        isKeyFound = true;
                    }
                }
                if (!isKeyFound) {
                    pos = mData.size();
                }
            } else {
                // Existing models whose key matches, ignoring case, are dropped and pos stays 0,
                // so the new one goes to the top: E(x) into [A(X), B] gives [E(x), B].
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getKey().equalsIgnoreCase(notificationModel.getKey())) {
                        mData.remove(i);
                        notifyItemRemoved(i);
                        notifyItemRangeChanged(i, getItemCount());
                    }
                }
            }
            mData.add(pos, notificationModel);
            notifyItemInserted(pos);
            notifyItemRangeInserted(pos, getItemCount());
        } catch (IndexOutOfBoundsException ex) {
            Log.e("Exception", ex.getMessage());
        } catch (Exception | Error ex) {
            Log.e("Exception", ex.getMessage());
        }
    }

    /**
     * Add animation on addition of Notification
     *
     * @param viewToAnimate View
     * @param position      position
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public void addData(CitiNotificationModel notificationModel, ArrayList<CitiNotificationModel> dataList) {
        try {
            // By operator precedence the block runs when either argument is non-null.
            if (mData.size() >= 0 && notificationModel != null || dataList != null) {
                // The timer is stopped first so no tick changes the list or sec while the
                // durations are rebased.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                //Cleaning the old data which exists in the arraylist and compare with current
                //it will reduce the new current duration time with old second, if new duration time is less than 1 second the
                // that data will be remove from the arraylist
                for (int i = 0; i < mData.size(); i++) {
                    // Rebases each duration on the time already elapsed: with sec at 3, a 5-second
                    // item keeps 2 and a 3-second item is removed; i is stepped back after a
                    // removal so the next item, now shifted into that index, is still checked.
                    int dur = mData.get(i).getDuration() - sec[0];
                    if (dur < 1) {// if the duration time is less than 1 is removed from the arraylist
                        mData.remove(i);
                        notifyItemRemoved(i);
                        notifyItemRangeChanged(i, getItemCount());
                        i--;
                    } else {
                        //if the duration time is more than 0 than save the new updated duration into the arraylist
                        mData.get(i).setDuration(dur);
                    }
                }

                //add the new data which is passed
                if (notificationModel != null) {
                    removeAddData(notificationModel);
                } else if (dataList != null && !dataList.isEmpty()) {
                    // An empty list takes the batch in one go, keyed models first and keyless ones
                    // after them in input order; a later keyed model replaces an earlier one with
                    // exactly the same key, so [a1, n1, a2], where a1 and a2 share a key, gives
                    // [a2, n1].
                    if (mData.size() == 0) {
                        ArrayList<CitiNotificationModel> noKeyList = new ArrayList<>();
                        ArrayList<CitiNotificationModel> noDupList = new ArrayList<>();
                        for (CitiNotificationModel model : dataList) {
                            if(TextUtils.isEmpty(model.getKey().trim()))
                                noKeyList.add(model);
                            else{// Key is not empty
                                // Every add is preceded by this removal, so noDupList never holds
                                // two equal keys and at most one entry matches here.
                                for(int id = 0; id<noDupList.size(); ++id){
                                    if(model.getKey().equals(noDupList.get(id).getKey())){
                                        noDupList.remove(id);
                                    }
                                }
                                noDupList.add(model);
                            }
                        }
                        mData.addAll(noDupList);
                        mData.addAll(noKeyList);
                        notifyDataSetChanged();
                    } else {
                        // A non-empty list merges one model at a time, so each keyed model in turn
                        // goes to the top and the last keyed one ends up first.
                        for (CitiNotificationModel model : dataList)
                            removeAddData(model);
                    }
                }
                updateTimer();// after adding the data the timer will be reset
            }
        } catch (IndexOutOfBoundsException ex) {
            Log.e("Exception", ex.getMessage());
        } catch (Exception | Error ex) {
            Log.e("Exception", ex.getMessage());
        }
    }

    public void clearAll() {
        // Stopping the timer keeps later ticks from acting on the emptied list.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    public void setRoleHeading(String roleHeading) {
        this.roleHeading = roleHeading;
    }

    public void setRoleLink(String roleLink) {
        this.roleLink = roleLink;
    }

    // this method help to update the timer on the adapter
    // find the largest time to be cleared and assign the value to timer accordingly
    // seconds are added so that countdown timer can only reduce the time equal to the seconds and not the milliseconds
    public void updateTimer() {
        try {
            if (mData == null || mData.size() == 0)
                return;
            lastPosition = -1;//resetting the last animated position
            if (countDownTimer != null)
                countDownTimer.cancel();
            // Sorting a copy finds the longest duration without reordering the shown rows; with
            // durations 3, 5 and 2 the timer runs for 5000 ms.
            ArrayList<CitiNotificationModel> mTempList = new ArrayList<>(mData);
            Collections.sort(mTempList, new Comparator<CitiNotificationModel>() {
                @Override
                public int compare(CitiNotificationModel first, CitiNotificationModel second) {
                    return first.getDuration() - second.getDuration();
                }
            });
            int millis = mTempList.get(mTempList.size() - 1).getDuration(); //get max duration time of arraylist and pass to the countdown timer
            // Durations count whole seconds: the total is the longest one times 1000 ms, with one
            // tick per second.
            countDownTimer = new CountDownTimer(millis * 1000, 1000) { //1000 milliseconds = 1 second
                @Override
                public void onTick(long millisUntilFinished) {
                    // An item goes on the first tick where the counter has reached its duration,
                    // so a 3-second item leaves when the counter reaches 3, even if a late tick
                    // skips a second.
                    sec[0] = (int) ((millis * 1000L - millisUntilFinished + 500) / 1000);
                    // With sec rounded to the nearest second (2980 ms left of 5000 gives (2020 +
                    // 500) / 1000 = 2), every row whose duration is at most sec is removed, and i
                    // steps back after each removal.
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getDuration() <= sec[0]) {
                            mData.remove(i);
                            notifyItemRemoved(i);
                            notifyItemRangeChanged(i, getItemCount());
                            i--;
                        }
                    }
                    notifyDataSetChanged();
                    // Once the list is empty, allItemCleared is reported on this tick and on each
                    // later tick, and again from onFinish.
                    if (mData.size() == 0) {
                        if (itemClickListener != null)
                            itemClickListener.allItemCleared();
                    }
                }

                @Override
                public void onFinish() {
                    // When the longest duration is over, any remaining rows go and sec is reset
                    // for the next timer.
                    sec[0] = 0;
                    mData.clear();
                    notifyDataSetChanged();
                    if (itemClickListener != null)
                        itemClickListener.allItemCleared();
                }
            };
            // Elapsed time counts from 0 for the new timer, since addData has already rebased the
            // stored durations.
            sec[0] = 0;
            countDownTimer.start();
            notifyDataSetChanged();
        } catch (IndexOutOfBoundsException ex) {
            Log.e("Exception", ex.getMessage());
        } catch (Exception | Error ex) {
            Log.e("Exception", ex.getMessage());
        }

    }

    @Override
    public void onBindViewHolder(CitiNotificationHolder holder, final int position) {
        try {
            // Subtitle, title and link rows are hidden when their text is empty, so a model may
            // carry any subset of them.
            if (!TextUtils.isEmpty(mData.get(position).getSubTitleText())) {
                holder.subTitleTxtView.setText(mData.get(position).getSubTitleText());
                holder.subTitleTxtView.setVisibility(View.VISIBLE);
            } else {
                holder.subTitleTxtView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mData.get(position).getTitleText())) {
                holder.labelView.setText(mData.get(position).getTitleText());
                holder.labelView.setVisibility(View.VISIBLE);
            } else {
                holder.labelView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mData.get(position).getTextLinkText())) {
                holder.textLink.setVisibility(View.VISIBLE);
                holder.textLink.setTextLinkText(mData.get(position).getTextLinkText(), true);
                holder.textLink.setIconSmallStyle(context.getResources().getString(AppResources.string.right));
                holder.textLink.setIcon(AppResources.drawable.chevron_right);
                holder.textLink.setThemColor(AppResources.color.globalWhite);
                holder.textLink.setTextLinkClickListener(view -> {

                });
            } else {
                holder.textLink.setVisibility(View.GONE);
            }
            holder.parentRootLL.setBackgroundColor(mData.get(position).getBgColor());
            holder.imageView.setImageDrawable(mData.get(position).getIcon());
            // The icon's background and image are both tinted with the global white color,
            // whatever icon the model supplies.
            holder.imageView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, AppResources.color.globalWhite)));
            holder.imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, AppResources.color.globalWhite)));

            // For accessibility the row loses its click action and clickable state and is offered
            // focus instead, while a touch click still reaches the listener below.
            ViewCompat.setAccessibilityDelegate(holder.itemView, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    if (info != null) {
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                        info.setClassName(null);
                        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_FOCUS);
                        info.setClickable(false);

                    }
                }
            });

            // The position is captured at bind time, so the listener gets the index the row had
            // when it was last bound.
            holder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null)
                    itemClickListener.itemClick(position);
            });


            setAnimation(holder.itemView, position);

            holder.setLinkContentDescription();
            holder.setHeaderContentDescription();
        } catch (IndexOutOfBoundsException ex) {
            Log.e("Exception", ex.getMessage());
        } catch (Exception | Error ex) {
            Log.e("Exception", ex.getMessage());
        }
    }


    @Override
    public CitiNotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.
                from(parent.getContext()).
                inflate(AppResources.layout.citi_notification_item, parent, false);
        return new CitiNotificationHolder(mView);
    }

    public interface ItemClickListener {
        void itemClick(int pos);

        void allItemCleared();
    }

    /**
     * Holds one row's views; the constructor makes the text link's right icon reachable by
     * accessibility services and installs the delegates that append the role strings.
     */
    public class CitiNotificationHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private LinearLayout parentRootLL;
        private TextView labelView, subTitleTxtView;
        private CUTextLink textLink;
        private View icon;
        public CitiNotificationHolder(View itemView) {
            super(itemView);

            parentRootLL = itemView.findViewById(AppResources.ViewIds.notificationParentLL);
            labelView = itemView.findViewById(AppResources.ViewIds.notifyTitle);
            subTitleTxtView = itemView.findViewById(AppResources.ViewIds.notifySubTitle);
            imageView = itemView.findViewById(AppResources.ViewIds.leftIcon);
            textLink = itemView.findViewById(AppResources.ViewIds.zennoViaTextLink);

            // The icon is looked up inside the text link view and carries the link's spoken
            // description.
            icon = textLink.findViewById(AppResources.ViewIds.img_right_icon);
            icon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            setHeaderContentDescription();
            setLinkContentDescription();

        }

        public void setHeaderContentDescription () {

            AccessibilityDelegateCompat headerAccessHelper = new AccessibilityDelegateCompat() {

                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);

                    if (info != null) {

                        if (roleHeading != null && !roleHeading.isEmpty()) {
                            // For example, a title of Alert with roleHeading set to heading is
                            // read as "Alert , heading".
                            info.setContentDescription(labelView.getText() +" , "+roleHeading);

                        }

                    }
                }
            };

            ViewCompat.setAccessibilityDelegate(labelView, headerAccessHelper);
        }

        public void setLinkContentDescription () {

            AccessibilityDelegateCompat linkAccessHelper = new AccessibilityDelegateCompat() {

                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);

                    if (info != null) {

                        if (roleLink != null && !roleLink.isEmpty()) {
                            // The description goes on the icon rather than on the link itself, and
                            // joins the link's label with roleLink.
                            info.setContentDescription(textLink.getLabelText()+" , "+ roleLink);
                        }

                    }
                }
            };

            ViewCompat.setAccessibilityDelegate(icon, linkAccessHelper);


        }

    }
}
