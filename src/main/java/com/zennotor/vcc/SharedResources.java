/*
 * Holds Android resource identifiers as int constants, grouped into one nested class per resource
 * kind so code can refer to resources by name. The outer class and every nested class are final
 * and have only a private constructor, so they serve as namespaces that cannot be instantiated or
 * subclassed. The styleable entries link back to the attr constants: each int[] lists attr
 * identifiers, and the int constants beside it give the position of each attr in that array.
 */
package com.zennotor.vcc;

public final class SharedResources {
    private SharedResources() {
    }

    public static final class array {
        public static final int citi_regions = 2130903044;

        private array() {
        }
    }

    /**
     * These attribute identifiers appear again as entries of the styleable arrays below. Each
     * value here must stay equal to its copy in those arrays, or index lookups will read the wrong
     * attribute.
     */
    public static final class attr {
        public static final int ailleron_max = 2130968754;
        public static final int ailleron_progress = 2130968757;
        public static final int ailleron_progressDrawable = 2130968758;
        public static final int ailleron_roundedtrack = 2130968791;
        public static final int ailleron_state_canceled = 2130968794;
        public static final int ailleron_state_finished = 2130968795;
        public static final int ailleron_state_in_queue = 2130968796;
        public static final int ailleron_state_outdated = 2130968797;
        public static final int ailleron_state_transfer = 2130968798;
        public static final int bottomBorderColor = 2130968972;
        public static final int bottomBorderWidth = 2130968973;
        public static final int leftBorderColor = 2130969930;
        public static final int leftBorderWidth = 2130969931;
        public static final int rightBorderColor = 2130970260;
        public static final int rightBorderWidth = 2130970261;
        public static final int topBorderColor = 2130970752;
        public static final int topBorderWidth = 2130970753;

        private attr() {
        }
    }

    /**
     * Only the identifier of each boolean resource lives here. The true or false value is read
     * from the resources at run time.
     */
    public static final class bool {
        public static final int module_flag_allowTrustAllCerts = 2131034120;
        public static final int module_flag_debug = 2131034121;
        public static final int module_flag_forceTls12 = 2131034122;
        public static final int module_flag_ssl_pinning = 2131034123;

        private bool() {
        }
    }

    public static final class drawable {
        public static final int icon = 2131232179;
        public static final int sample = 2131232646;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_drawable_image_view = 2131365721;
        public static final int track_image_view = 2131367048;

        private id() {
        }
    }

    /**
     * These are identifiers of integer resources, not the sizes themselves. The actual numbers
     * come from the resources when looked up.
     */
    public static final class integer {
        public static final int topBottomPanelLayoutHorizontalSize = 2131427369;
        public static final int topBottomPanelLayoutVerticalSize = 2131427370;
        public static final int topBottomPanelLayoutWithMainScreenAdHorizontalSize = 2131427371;
        public static final int topBottomPanelLayoutWithMainScreenAdVerticalSize = 2131427372;

        private integer() {
        }
    }

    public static final class layout {
        public static final int rounded_progress = 2131559527;

        private layout() {
        }
    }

    public static final class raw {
        public static final int fragment_shader_yuv = 2131886082;
        public static final int vertex_shader = 2131886083;

        private raw() {
        }
    }

    /**
     * Only identifiers are stored here. The text shown to the user is fetched from the resource
     * tables through these numbers.
     */
    public static final class string {
        public static final int CloseButtonCaption = 2131951623;
        public static final int ConnectionStartupProblemContent = 2131951625;
        public static final int ConnectionStartupProblemDescription = 2131951626;
        public static final int CreateSessionFailedText = 2131951628;
        public static final int EstablishingConnection = 2131951636;
        public static final int ExternalCommunicatorTokenIsInvalid = 2131951637;
        public static final int HashVerificationFailedText = 2131951648;
        public static final int NewSessionsLimitReachedText = 2131951676;
        public static final int VersionVerificationFailedText = 2131951702;
        public static final int VersionVerificationFailedTextMobile = 2131951703;
        public static final int VersionVerificationFailedTitle = 2131951704;
        public static final int app_name = 2131951802;
        public static final int perm_desc_receiveBroadcasts = 2131952500;
        public static final int perm_lab_receiveBroadcasts = 2131952501;
        public static final int process_name_livebank24 = 2131952618;

        private string() {
        }
    }

    public static final class style {
        public static final int CameraPreviewSurfaceView = 2132017422;

        private style() {
        }
    }

    /**
     * Each array holds attr identifiers in a fixed order, and each index constant is a position in
     * that array for reading a value out of a styled-attribute lookup. For example,
     * AilleronFile[0] is 2130968794, the same value as attr.ailleron_state_canceled, and
     * AilleronFile_ailleron_state_canceled is 0, so index 0 yields that attribute's value.
     */
    public static final class styleable {
        /**
         * The five entries are in ascending numeric order, from ailleron_state_canceled at 0 to
         * ailleron_state_transfer at 4. Reordering the array without updating the index constants
         * would make each index read a different attribute.
         */
        public static final int[] AilleronFile = { 2130968794, 2130968795, 2130968796, 2130968797, 2130968798 };
        public static final int AilleronFile_ailleron_state_canceled = 0;
        public static final int AilleronFile_ailleron_state_finished = 1;
        public static final int AilleronFile_ailleron_state_in_queue = 2;
        public static final int AilleronFile_ailleron_state_outdated = 3;
        public static final int AilleronFile_ailleron_state_transfer = 4;
        /**
         * Four attrs in ascending numeric order, from ailleron_max at index 0 to
         * ailleron_roundedtrack at index 3.
         */
        public static final int[] AilleronRoundedProgress = { 2130968754, 2130968757, 2130968758, 2130968791 };
        public static final int AilleronRoundedProgress_ailleron_max = 0;
        public static final int AilleronRoundedProgress_ailleron_progress = 1;
        public static final int AilleronRoundedProgress_ailleron_progressDrawable = 2;
        public static final int AilleronRoundedProgress_ailleron_roundedtrack = 3;
        /**
         * Eight attrs, paired as color then width for each side: bottom at 0 and 1, left at 2 and
         * 3, right at 4 and 5, top at 6 and 7. The pairs stay in ascending numeric order.
         */
        public static final int[] BorderFrameLayout = { 2130968972, 2130968973, 2130969930, 2130969931, 2130970260,
                2130970261, 2130970752, 2130970753 };
        public static final int BorderFrameLayout_bottomBorderColor = 0;
        public static final int BorderFrameLayout_bottomBorderWidth = 1;
        public static final int BorderFrameLayout_leftBorderColor = 2;
        public static final int BorderFrameLayout_leftBorderWidth = 3;
        public static final int BorderFrameLayout_rightBorderColor = 4;
        public static final int BorderFrameLayout_rightBorderWidth = 5;
        public static final int BorderFrameLayout_topBorderColor = 6;
        public static final int BorderFrameLayout_topBorderWidth = 7;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_provider_paths = 2132148232;

        private xml() {
        }
    }
}
