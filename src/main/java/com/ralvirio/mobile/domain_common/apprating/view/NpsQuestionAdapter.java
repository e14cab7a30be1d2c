/*
 * Fills a RecyclerView with one row per LabelledTags question: its name as the title and one
 * rounded selection button per tag. Clicking a button checks it, unchecks the others in that row,
 * closes the keyboard and reports the question position and the choice index to the
 * NpsAnswerListener. The last row also shows a disclaimer, an optional document link and a
 * free-text field that is capped at 2000 characters and blocks some punctuation. The adapter keeps
 * that field and its latest text so that validateAnswer, clearAnswer and getAnswerText can work on
 * them.
 */
package com.ralvirio.mobile.domain_common.apprating.view;

import app.model.AppRatingPrompt;
import app.model.LabelledTags;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.buttons.CitiRoundedSelectionButton;
import com.ralvirio.mobile.domain_common.R;

import java.util.Arrays;
import java.util.List;

/**
 * Adapter for the NPS questions and their choices.
 * The last question also shows the footer with the free-text answer.
 */
public class NpsQuestionAdapter extends RecyclerView.Adapter<NpsQuestionAdapter.NpsQuestionViewHolder> {

    private final List<LabelledTags> items;
    private final Context context;
    private final AppCompatActivity activity;
    /**
     * Read without a null check when the last row is bound, so it must be non-null whenever the
     * list has items; validateAnswer alone tolerates null.
     */
    private final AppRatingPrompt footerContent;
    /**
     * Points at the answer field of the last row bound most recently. It is null until that row is
     * bound, and until then clearError and clearAnswer do nothing and validateAnswer returns
     * false.
     */
    private CitiFloatingLabelEditText answerField;

    // Answer update, if edited
    private String answerText;

    /**
     * onChoiceSelected receives the clicked view, the question's adapter position and the
     * zero-based choice index. onFooterSubmitted receives the footer's document title, URL and
     * document text, in that order.
     */
    public interface NpsAnswerListener {
        void onChoiceSelected(View view, int overAllcount, int answer);

        void onFooterSubmitted(String title, String url, String disclaimer);
    }

    /**
     * Both click handlers call this without a null check, so setAnswerListener must be called
     * before the user taps anything.
     */
    private NpsAnswerListener listener;

    public NpsQuestionAdapter(
            List<LabelledTags> list,
            AppRatingPrompt footerContent, Context context,
            AppCompatActivity activity) {
        this.items = list;
        this.footerContent = footerContent;
        this.context = context;
        this.activity = activity;
    }

    /**
     * The tag holds the choice index as text, set at bind time, so a tag of "2" checks buttons[2].
     * All buttons are unchecked first, so exactly one stays checked.
     */
    private void onChoiceClicked(CitiRoundedSelectionButton[] buttons, int questionIndex, View view) {

        String answerIndex = (String) view.getTag();

        for (CitiRoundedSelectionButton temp : buttons) {
            temp.setAsCheckedButton(false);
        }
        KeyboardListener.forceCloseKeyboard(view);
        buttons[Integer.parseInt(answerIndex)].setAsCheckedButton(true);
        listener.onChoiceSelected(view, questionIndex, Integer.parseInt(answerIndex));
    }

    private void onFooterClicked(View button) {
        listener.onFooterSubmitted(footerContent.getDocumentTitle(), footerContent.getDocumentUrl(), footerContent.getDocumentText());
    }

    private void onAnswerFocusChanged(View view, boolean isFocused) {
        if (isFocused) {
            KeyboardListener.showKeyBoard(activity);
        } else {
            KeyboardListener.forceCloseKeyboard(view);
        }
    }

    /**
     * Every row inflates the same layout, footer included, and onBindViewHolder decides whether
     * the footer is visible.
     */
    static class NpsQuestionViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        LinearLayout choiceContainer;
        LinearLayout footerView;
        CitiFloatingLabelEditText answerField;
        TextView disclaimerView;
        TextView documentView;

        public NpsQuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.nps_question_title);
            choiceContainer = itemView.findViewById(R.id.linear_nps_choice);
            footerView = itemView.findViewById(R.id.linear_footer);
            answerField = itemView.findViewById(R.id.edit_tell_us);
            disclaimerView = itemView.findViewById(R.id.tv_nps_disclaimer);
            documentView = itemView.findViewById(R.id.tv_nps_document);
        }
    }

    /**
     * Builds the filter array but does not install it: the array is the edit text's current
     * filters with the new blocking filter appended at the end, and the caller must pass it to
     * setFilters.
     */
    public static InputFilter[] withBlockedCharacters(final String blockedCharacters, AppCompatEditText editText) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // Check whether the char is blocked
                if ((source != null && source.length() == 1) && blockedCharacters.contains("" + source)) {
                    return "";
                } else if (source != null && source.length() > 1) {
                    String add = "";
                    for (int i = 0; i < source.length(); i++) {
                        if (!blockedCharacters.contains("" + source.charAt(i))) {
                            add += source.charAt(i);
                        }
                    }
                    return add;
                }
                return null;
            }
        };

        int currentLength = editText.getFilters().length;
        InputFilter[] destFilters = Arrays.copyOf(editText.getFilters(), currentLength + 1);
        //Add new filter to the end
        destFilters[currentLength] = filter;

        //Return the destination filters
        return destFilters;
    }

    public void clearError() {
        if (answerField != null) {
            answerField.setFlErrorText("");
            answerField.hideError();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * A true result means the answer is missing: a field whose trimmed text is empty, such as "
     * ", counts as missing. The error message appears only if the footer supplies one, but the
     * result is true either way.
     */
    public boolean validateAnswer() {
        boolean showError = false;
       if (answerField != null && answerField.getEditText() != null &&
                answerField.getEditText().getText() != null &&
                answerField.getEditText().getText().toString().trim().length() == 0) {
            if (footerContent != null && footerContent.getErrorText() != null) {
                answerField.showError(footerContent.getErrorText());
            }
            showError = true;
        }
        return  showError;
    }

    /**
     * Setting empty text fires the TextWatcher added in onBindViewHolder, so answerText becomes ""
     * and any shown error is cleared.
     */
    public void clearAnswer() {
        if (answerField != null) {
            answerField.getEditText().setText("");
            answerField.getEditText().clearFocus();
        }
    }

    /**
     * Null until the answer text first changes; after that it mirrors the field through
     * afterTextChanged.
     */
    public String getAnswerText() {
        return answerText;
    }

    /**
     * Holders are recycled, so every bind empties the choice container and sets the footer's
     * visibility.
     */
    @Override
    public void onBindViewHolder(@NonNull NpsQuestionViewHolder holder, int position) {
        // Question title
        holder.titleView.setText(items.get(position).getName());

        // Creating a button for each of the question's choices
        List<String> choices = items.get(position).getTags();
        holder.choiceContainer.removeAllViews();
        // Each button's click listener captures this array, so one click can update every button
        // in the row.
        CitiRoundedSelectionButton[] roundedButtons = new CitiRoundedSelectionButton[choices.size()];
        for (int i = 0; i < choices.size(); i++) {
            roundedButtons[i] = new CitiRoundedSelectionButton(context);
            roundedButtons[i].setText(choices.get(i));
            roundedButtons[i].getSelectionTextView().setGravity(Gravity.CENTER);
            roundedButtons[i].setMinimumHeight(DisplayUtils.dpToPx(context, 40.0F));
            roundedButtons[i].setTag("" + i);
            roundedButtons[i].setOnClickListener(cb -> onChoiceClicked(roundedButtons, position, cb));
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, 15.0F));
            roundedButtons[i].setLayoutParams(params);
            holder.choiceContainer.addView(roundedButtons[i]);
        }

        // Footer view is for only last question
        if (position == items.size() - 1) {
            // Only the last row's field is kept, so the validation and clearing methods act on the
            // free-text answer alone.
            answerField = holder.answerField;
            holder.footerView.setVisibility(View.VISIBLE);
            holder.disclaimerView.setText(footerContent.getDisclaimer());
            holder.disclaimerView.setLinksClickable(true);
            holder.disclaimerView.setMovementMethod(LinkMovementMethod.getInstance());

            if (TextUtils.isEmpty(footerContent.getDocumentTitle())) {
                holder.documentView.setVisibility(View.GONE);
            } else {
                holder.documentView.setVisibility(View.VISIBLE);
                holder.documentView.setText(footerContent.getDocumentTitle());
            }
            // The listener is set even when the document view is hidden.
            holder.documentView.setOnClickListener(cb -> onFooterClicked(cb));
            holder.answerField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // The length filter has to be set first, because withBlockedCharacters copies the
            // current filters and appends its own, giving the length cap followed by the character
            // block. Resetting to the length filter on every bind also keeps repeated binds from
            // stacking block filters.
            holder.answerField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
            holder.answerField.getEditText().setFilters(withBlockedCharacters("" +
                    "!@#$%^&*()_+-=[]{}\\;’:/<>?'", holder.answerField.getEditText()));
            holder.answerField.setFloatingLabelText(footerContent.getHintText());
            holder.answerField.setHintText(footerContent.getHintText());
            holder.answerField.setOnFocusChangeListener((view, isFocused) -> onAnswerFocusChanged(view,isFocused));
            holder.answerField.getEditText().addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable s) {
                    answerText = s.toString();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit removes the error shown, so a message from validateAnswer lasts
                    // only until the user types.
                    clearError();
                }
            });
        } else {
            // Hidden for every other position because a recycled holder may have shown it.
            holder.footerView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public NpsQuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.
                        from(parent.getContext()).
                        inflate(R.layout.item_nps_multiple_question, parent, false);
        return new NpsQuestionViewHolder(view);
    }

    public void setAnswerListener(NpsAnswerListener answerListener) {
        this.listener = answerListener;
    }
}
