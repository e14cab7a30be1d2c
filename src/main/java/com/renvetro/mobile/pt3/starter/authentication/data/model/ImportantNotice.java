/*
 * Holds a heading label and a list of segment groups. Each ImportantNoticeData pairs a segment
 * string with its list of Notices, and each Notices may point to an Action that has a title and a
 * link. Notices takes all five of its values in its constructor and cannot be changed afterwards,
 * while the other classes are filled field by field through setters. Lists are stored and returned
 * by reference without a copy, so a change made to a list obtained from a getter shows in this
 * object.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.List;

/**
 * Important notices content: segments, each with its notices.
 */
public class ImportantNotice {
    private String lblImportantNotice;
    private List<ImportantNoticeData> importantNoticeData;

    public String getLblImportantNotice() {
        return lblImportantNotice;
    }

    public void setLblImportantNotice(String lblImportantNotice) {
        this.lblImportantNotice = lblImportantNotice;
    }

    public List<ImportantNoticeData> getImportantNoticeData() {
        return importantNoticeData;
    }

    public void setImportantNoticeData(List<ImportantNoticeData> importantNoticeData) {
        this.importantNoticeData = importantNoticeData;
    }

    public static class ImportantNoticeData {
        private String segment;
        private List<Notices> notices;

        public String getSegment() {
            return segment;
        }

        public void setSegment(String segment) {
            this.segment = segment;
        }

        public List<Notices> getNotices() {
            return notices;
        }

        public void setNotices(List<Notices> notices) {
            this.notices = notices;
        }
    }

    public static class Notices {
        private String tag;
        private String content;
        /**
         * Null when no action is given, because the constructor stores whatever it is passed
         * without a check.
         */
        private Action action;
        private String segment;
        /**
         * Set only through the constructor and there is no setter, so a Notices value keeps its
         * header flag and other values for its whole life.
         */
        private boolean header;

        public String getTag() {
            return tag;
        }

        public String getContent() {
            return content;
        }

        public Action getAction() {
            return action;
        }

        public String getSegment() {
            return segment;
        }

        public boolean isHeader() {
            return header;
        }
        public Notices(String tag, String content, Action action, String segment, boolean header) {
            this.tag = tag;
            this.content = content;
            this.action = action;
            this.segment = segment;
            this.header = header;
        }
    }

    public static class Action {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
