/*
 * Callback that receives a filter constraint together with the help-question adapter's filter
 * results.
 */
package app.text3;

import help.adapters.HelpQuestionAdapter;

public interface TextCallback {
    void onText(CharSequence constraint, HelpQuestionAdapter.FilterResult filterResults);
}
