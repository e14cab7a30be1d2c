package com.renvetro.mobile.pt3.starter.help_support.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson model of one help question, where "question" maps to label. answer and relatedQId stay
 * null, not empty, when their keys are missing, so callers must check for null.
 */
public class HelpQuestionItem implements Serializable {
    @SerializedName("question")
    @Expose
    private String label;
    @SerializedName("answer")
    @Expose
    private List<String> answer = null;
    @SerializedName("RelatedQId")
    @Expose
    private List<String> relatedQId = null;
    @SerializedName("QId")
    @Expose
    private String qId;

    public List<String> getAnswer() {
        return answer;
    }

    /** The answer's lines, in order; none when the answer is missing. */
    public String[] getAnswerLines() {
        return answer == null ? new String[0] : answer.toArray(new String[0]);
    }

    public String getLabel() {
        return label;
    }

    public List<String> getRelatedQId() {
        return relatedQId;
    }

    public String getQId() {
        return qId;
    }

    /** The questions of {@code all} whose QId is in {@code ids}, in the order of {@code ids}; null ids give none. */
    public static List<HelpQuestionItem> withIds(List<String> ids, List<HelpQuestionItem> all) {
        List<HelpQuestionItem> result = new ArrayList<>();
        if (ids != null) {
            for (String qId : ids) {
                for (HelpQuestionItem item : all) {
                    if (qId != null && qId.equals(item.getQId())) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    /** The questions of the help content: the "questions" array of its FAQ page, SearchFAQ200. */
    public static List<HelpQuestionItem> fromContent(Gson gson, JSONObject content) throws JSONException {
        return Arrays.asList(gson.fromJson(content.getJSONObject("SearchFAQ200").getJSONArray("questions").toString(), HelpQuestionItem[].class));
    }
}
