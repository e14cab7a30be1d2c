/*
 * Gson model for a content item's relationships block, a list of paragraphs and one media
 * document. The nested static classes mirror the JSON nesting level by level. A document link is
 * reached through getMediaDocument, getMeta, getDocumentUri and getUrl. Option names are reached
 * through getParagraphs, then each paragraph's getRelationships, getOptions, getAttributes and
 * getName. Any level missing from the JSON stays null, so a caller walking either chain has to
 * check each step.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class contains the contract for the response relationships of a api response.
 */

public class ContentRelationships {

    @SerializedName("paragraphs")
    private List<Paragraph> paragraphs;

    @SerializedName("media_document")
    private MediaDocument mediaDocument;

    public MediaDocument getMediaDocument() {
        return mediaDocument;
    }

    public List<Paragraph> getParagraphs() {
        return paragraphs;
    }

    /**
     * Mirrors the media_document object, whose attributes carry the file name and whose meta
     * carries the location.
     */
    public static class MediaDocument {
        @SerializedName("attributes")
        private MediaDocumentAttributes attributes;
        @SerializedName("meta")
        private MediaDocumentMeta meta;

        public MediaDocumentAttributes getAttributes() {
            return attributes;
        }

        public MediaDocumentMeta getMeta() {
            return meta;
        }

        public static class MediaDocumentAttributes {
            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class MediaDocumentMeta {
            /**
             * Maps the nested uri object, not a plain string.
             */
            @SerializedName("uri")
            private MediaDocumentUri documentUri;

            public MediaDocumentUri getDocumentUri() {
                return documentUri;
            }

            public static class MediaDocumentUri {
                /**
                 * The field is named url but holds the value of the JSON key base.
                 */
                @SerializedName("base")
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    /**
     * Mirrors one paragraph; type and id are parsed but have no getters.
     */
    public static class Paragraph {
        @SerializedName("attributes")
        private ParagraphAttributes attributes;

        @SerializedName("relationships")
        private ParagraphRelationships relationships;

        @SerializedName("type")
        private String type;

        @SerializedName("id")
        private String id;

        public ParagraphAttributes getAttributes() {
            return attributes;
        }

        public ParagraphRelationships getRelationships() {
            return relationships;
        }

        public static class ParagraphAttributes {

            @SerializedName("title")
            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class ParagraphRelationships {

            /**
             * Each option is itself wrapped in an attributes object, hence the extra level before
             * the name.
             */
            @SerializedName("options")
            private List<ParagraphOption> options;

            public List<ParagraphOption> getOptions() {
                return options;
            }

            public static class ParagraphOption {

                @SerializedName("attributes")
                private ParagraphOptionAttributes attributes;

                public ParagraphOptionAttributes getAttributes() {
                    return attributes;
                }

                public static class ParagraphOptionAttributes {
                    @SerializedName("name")
                    private String name;

                    /**
                     * Parsed alongside the name but has no getter.
                     */
                    @SerializedName("code")
                    private String code;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
