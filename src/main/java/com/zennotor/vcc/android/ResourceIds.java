/*
 * Gives the program integer handles for its Android resources, sorted by kind into nested holder
 * classes for animations, attributes, colors, dimensions, drawables, views, integers, layouts,
 * strings, styles and attribute lists. Most handles are literal-valued static finals, which Java
 * treats as constants and copies into each reading class when that class is compiled. The rest are
 * blank finals assigned by their holder's static block, so reading them is a real field access.
 * The styleable holder builds int[] attribute lists from attr fields and android.R.attr entries,
 * plus index constants naming positions in those lists.
 */
package com.zennotor.vcc.android;

/**
 * Acts only as a namespace: it is final, has a private constructor, and every member is a nested
 * static class reached as ResourceIds.color.white or ResourceIds.ViewIds.btn_send. A field name is
 * unique only within its own holder. service_team, for instance, is 2131366393 in ViewIds but
 * 2131952678 in string. Both are plain int, so picking the wrong holder still compiles and quietly
 * yields another resource's handle.
 */
public final class ResourceIds
{
    /**
     * Private and empty, so no instance of the namespace class can be made from outside it. There
     * is no instance state to set up, and all lookups go through the nested classes' static
     * fields.
     */
    private ResourceIds()
    {

    }

    /**
     * Holds the two fade animation handles, 2130772022 for fade-in and 2130772023 for fade-out,
     * one apart. Both are literals, so a class that reads them keeps the copied number until that
     * class itself is recompiled. Editing a value here does not on its own reach readers that are
     * already compiled.
     */
    public static final class anim
    {
        public static final int livebank_fade_in = 2130772022;
        public static final int livebank_fade_out = 2130772023;

        private anim()
        {

        }
    }

    /**
     * Holds the show and hide animator handles for the extra buttons: hide is 2130837507 and show
     * is 2130837508. The class does not pair them, so code that switches between the two has to
     * name each field. Deriving one from the other by adding or subtracting one would rely on
     * numbering that this holder does not state as a rule.
     */
    public static final class animator
    {
        public static final int extra_buttons_hide_animation = 2130837507;
        public static final int extra_buttons_show_animation = 2130837508;

        private animator()
        {

        }
    }

    /**
     * Holds one handle, connection_types = 2130903048, for an array resource. Giving it a holder
     * of its own keeps the name apart from same-named handles of other kinds.
     */
    public static final class array
    {
        public static final int connection_types = 2130903048;

        private array()
        {

        }
    }

    /**
     * Custom attribute handles, declared in rising value order from 2130968662 to 2130968833. The
     * styleable holder copies these values into its int[] lists, so changing one here changes what
     * those lists ask a view's XML for. The values are not contiguous: several numbers in the
     * range belong to no field here, as noted at the gaps below. The number of fields therefore
     * cannot be worked out from the first and last values.
     */
    public static final class attr
    {
        /**
         * The lowest attribute handle here, 2130968662. In styleable it sits at index 1 of the
         * camera-view list, not index 0, because that list puts the platform adjustViewBounds
         * attribute first.
         */
        public static final int ailleron_aspectRatio = 2130968662;
        public static final int ailleron_assetName = 2130968663;
        public static final int ailleron_autoFocus = 2130968664;
        public static final int ailleron_avatarSize = 2130968665;

        public static final int ailleron_background_drawable = 2130968666;

        public static final int ailleron_breath_child_height = 2130968667;
        public static final int ailleron_breath_child_width = 2130968668;
        public static final int ailleron_breath_color = 2130968669;
        public static final int ailleron_breath_duration = 2130968670;
        public static final int ailleron_breath_interpolator = 2130968671;
        public static final int ailleron_breath_maxScale = 2130968672;
        public static final int ailleron_breath_repeat = 2130968673;
        public static final int ailleron_breath_startFromScratch = 2130968674;
        public static final int ailleron_breath_strokes_width = 2130968675;
        public static final int ailleron_citi_sign_button_selector = 2130968676;
        /**
         * Declared without a value and given 2130968677 by the static block, which fits between
         * its neighbours 2130968676 and 2130968678. As a blank final it is not a constant
         * variable. Other classes read it at run time, and that read first runs this holder's
         * static initializer. The field also cannot stand as a switch case label or an annotation
         * element value.
         */
        public static final int ailleron_citi_wave_round_image_view;
        public static final int ailleron_cpv_autoTextColor = 2130968678;

        public static final int ailleron_cpv_autoTextSize = 2130968679;
        public static final int ailleron_cpv_barColor = 2130968680;
        public static final int ailleron_cpv_barColor1 = 2130968681;
        public static final int ailleron_cpv_barColor2 = 2130968682;
        public static final int ailleron_cpv_barColor3 = 2130968683;
        public static final int ailleron_cpv_barStartEndLine = 2130968684;
        public static final int ailleron_cpv_barStartEndLineColor = 2130968685;

        public static final int ailleron_cpv_barStartEndLineSweep = 2130968686;
        public static final int ailleron_cpv_barStartEndLineWidth = 2130968687;
        public static final int ailleron_cpv_barStrokeCap = 2130968688;
        public static final int ailleron_cpv_barWidth = 2130968689;
        public static final int ailleron_cpv_blockCount = 2130968690;
        public static final int ailleron_cpv_blockScale = 2130968691;
        public static final int ailleron_cpv_decimalFormat = 2130968692;
        public static final int ailleron_cpv_direction = 2130968693;
        public static final int ailleron_cpv_fillColor = 2130968694;

        public static final int ailleron_cpv_innerContourColor = 2130968695;
        public static final int ailleron_cpv_innerContourSize = 2130968696;
        public static final int ailleron_cpv_maxValue = 2130968697;
        public static final int ailleron_cpv_maxValueAllowed = 2130968698;
        public static final int ailleron_cpv_minValueAllowed = 2130968699;
        public static final int ailleron_cpv_outerContourColor = 2130968700;
        public static final int ailleron_cpv_outerContourSize = 2130968701;
        public static final int ailleron_cpv_rimColor = 2130968702;
        public static final int ailleron_cpv_rimWidth = 2130968703;
        public static final int ailleron_cpv_roundToBlock = 2130968704;
        public static final int ailleron_cpv_roundToWholeNumber = 2130968705;
        public static final int ailleron_cpv_seekMode = 2130968706;
        public static final int ailleron_cpv_showTextInSpinningMode = 2130968707;

        public static final int ailleron_cpv_showUnit = 2130968708;
        public static final int ailleron_cpv_spin = 2130968709;
        public static final int ailleron_cpv_spinBarLength = 2130968710;
        public static final int ailleron_cpv_spinColor = 2130968711;
        public static final int ailleron_cpv_spinSpeed = 2130968712;
        public static final int ailleron_cpv_startAngle = 2130968713;
        public static final int ailleron_cpv_text = 2130968714;
        public static final int ailleron_cpv_textColor = 2130968715;
        public static final int ailleron_cpv_textMode = 2130968716;

        public static final int ailleron_cpv_textScale = 2130968717;
        public static final int ailleron_cpv_textSize = 2130968718;
        public static final int ailleron_cpv_textTypeface = 2130968719;
        public static final int ailleron_cpv_unit = 2130968720;
        public static final int ailleron_cpv_unitColor = 2130968721;
        public static final int ailleron_cpv_unitPosition = 2130968722;
        public static final int ailleron_cpv_unitScale = 2130968723;
        public static final int ailleron_cpv_unitSize = 2130968724;
        public static final int ailleron_cpv_unitToTextScale = 2130968725;
        public static final int ailleron_cpv_unitTypeface = 2130968726;
        public static final int ailleron_cpv_value = 2130968727;
        /**
         * The custom-typeface attribute, 2130968728. Six one-element lists in styleable copy this
         * value, so changing it here changes all six at once when styleable is next built.
         */
        public static final int ailleron_customTypeface = 2130968728;
        public static final int ailleron_debugDraw = 2130968729;

        public static final int ailleron_dot_progress_color = 2130968730;
        public static final int ailleron_dot_progress_radius = 2130968731;
        public static final int ailleron_dot_progress_spacing = 2130968732;
        public static final int ailleron_facing = 2130968733;
        public static final int ailleron_file_icon_drawable = 2130968734;
        public static final int ailleron_files_links_background_enabled = 2130968735;
        public static final int ailleron_files_links_selector = 2130968736;
        public static final int ailleron_flash = 2130968737;
        public static final int ailleron_horizontal_padding = 2130968738;
        public static final int ailleron_icon = 2130968739;
        public static final int ailleron_layoutDirection = 2130968740;
        public static final int ailleron_layout_newLine = 2130968741;
        public static final int ailleron_layout_weight = 2130968742;
        public static final int ailleron_matProg_barColor = 2130968743;
        public static final int ailleron_matProg_barSpinCycleTime = 2130968744;
        public static final int ailleron_matProg_barWidth = 2130968745;
        public static final int ailleron_matProg_circleRadius = 2130968746;
        public static final int ailleron_matProg_fillRadius = 2130968747;
        public static final int ailleron_matProg_linearProgress = 2130968748;
        public static final int ailleron_matProg_progressIndeterminate = 2130968749;
        public static final int ailleron_matProg_rimColor = 2130968750;
        public static final int ailleron_matProg_rimWidth = 2130968751;
        public static final int ailleron_matProg_roundedCap = 2130968752;
        public static final int ailleron_matProg_spinSpeed = 2130968753;
        /**
         * Value 2130968755 follows the spin-speed entry above at 2130968753, so 2130968754 is used
         * by no field in this class. A walk over attribute handles that adds one at each step will
         * meet numbers with no matching field.
         */
        public static final int ailleron_notification_color = 2130968755;
        public static final int ailleron_panEnabled = 2130968756;
        /**
         * The quick-scale entry is 2130968759 while the pan entry above is 2130968756. That leaves
         * 2130968757 and 2130968758 without a field here, a second gap in the same range.
         */
        public static final int ailleron_quickScaleEnabled = 2130968759;

        public static final int ailleron_rating_backgroundColor = 2130968760;
        public static final int ailleron_rating_borderColor = 2130968761;
        public static final int ailleron_rating_drawBorderEnabled = 2130968762;
        public static final int ailleron_rating_fillColor = 2130968763;
        public static final int ailleron_rating_gravity = 2130968764;
        public static final int ailleron_rating_isIndicator = 2130968765;
        public static final int ailleron_rating_maxStarSize = 2130968766;
        public static final int ailleron_rating_numberOfStars = 2130968767;
        public static final int ailleron_rating_pressedBackgroundColor = 2130968768;
        public static final int ailleron_rating_pressedBorderColor = 2130968769;

        public static final int ailleron_rating_pressedFillColor = 2130968770;
        public static final int ailleron_rating_pressedStarBackgroundColor = 2130968771;
        public static final int ailleron_rating_rating = 2130968772;
        public static final int ailleron_rating_starBackgroundColor = 2130968773;
        public static final int ailleron_rating_starBorderWidth = 2130968774;
        public static final int ailleron_rating_starCornerRadius = 2130968775;
        public static final int ailleron_rating_starSize = 2130968776;
        public static final int ailleron_rating_starsSeparation = 2130968777;
        public static final int ailleron_rating_stepSize = 2130968778;
        public static final int ailleron_riv_border_color = 2130968779;

        public static final int ailleron_riv_border_width = 2130968780;
        public static final int ailleron_riv_corner_radius = 2130968781;
        public static final int ailleron_riv_corner_radius_bottom_left = 2130968782;
        public static final int ailleron_riv_corner_radius_bottom_right = 2130968783;
        public static final int ailleron_riv_corner_radius_top_left = 2130968784;
        public static final int ailleron_riv_corner_radius_top_right = 2130968785;
        public static final int ailleron_riv_mutate_background = 2130968786;
        public static final int ailleron_riv_oval = 2130968787;
        public static final int ailleron_riv_tile_mode = 2130968788;
        public static final int ailleron_riv_tile_mode_x = 2130968789;
        public static final int ailleron_riv_tile_mode_y = 2130968790;
        /**
         * 2130968792 comes right after the tile-mode-y entry at 2130968790, so 2130968791 is
         * another unused value. The src entry at 2130968793 and the state fields below then
         * continue the run from 2130968794.
         */
        public static final int ailleron_selector_round_button_background = 2130968792;
        public static final int ailleron_src = 2130968793;
        /**
         * The five state attributes, canceled, finished, in_queue, outdated and transfer, are
         * blank finals. The static block sets them to the consecutive values 2130968794 to
         * 2130968798 in that order. The styleable holder reads exactly these five to build its
         * file-state list, so that list can only be filled after this holder is initialized.
         * Java's class-initialization rules make that happen on the first such read.
         */
        public static final int ailleron_state_canceled;
        public static final int ailleron_state_finished;

        public static final int ailleron_state_in_queue;
        public static final int ailleron_state_outdated;
        public static final int ailleron_state_transfer;
        public static final int ailleron_theme_citi_initialization_progress_color = 2130968799;
        public static final int ailleron_theme_citi_initialization_top_bar_back_icon = 2130968800;
        /**
         * Blank final set to 2130968801 at run time. It sits between the back-icon entry at
         * 2130968800 and the title-color entry at 2130968802, both of which are literals. Whether
         * a theme entry is literal or blank does not change the number read. It only decides
         * whether the entry can be used where Java demands a constant expression.
         */
        public static final int ailleron_theme_citi_initialization_top_bar_bg;
        public static final int ailleron_theme_citi_initialization_top_bar_title_color = 2130968802;
        public static final int ailleron_theme_citi_progress;
        public static final int ailleron_theme_drawable_button_loudspeaker = 2130968804;
        public static final int ailleron_theme_drawable_button_more;
        public static final int ailleron_theme_drawable_ic_back = 2130968806;
        public static final int ailleron_theme_drawable_ic_citi_attachment = 2130968807;
        public static final int ailleron_theme_drawable_ic_citi_presentation_expand_on = 2130968808;
        public static final int ailleron_theme_drawable_ic_exit = 2130968809;
        public static final int ailleron_theme_drawable_ic_file_upload_cancel = 2130968810;
        public static final int ailleron_theme_drawable_ic_files_downloaded = 2130968811;
        public static final int ailleron_theme_drawable_ic_files_uploaded = 2130968812;

        public static final int ailleron_theme_drawable_ic_send_selector = 2130968813;
        public static final int ailleron_theme_drawable_ic_star = 2130968814;
        public static final int ailleron_theme_ic_upload_files = 2130968815;
        public static final int ailleron_theme_main_color = 2130968816;
        /**
         * Blank final given 2130968817. The notification-color attribute declared further up, at
         * 2130968755, is a different handle, so the two notification-color names refer to
         * different attributes and cannot be swapped for each other.
         */
        public static final int ailleron_theme_notification_color;
        public static final int ailleron_theme_rmbar_top_line_color = 2130968818;
        public static final int ailleron_theme_selector_ic_citi_file_download;
        public static final int ailleron_theme_selector_ic_citi_file_upload;
        public static final int ailleron_theme_selector_ic_citi_files = 2130968821;
        public static final int ailleron_theme_selector_ic_citi_presentation_arrow = 2130968822;
        public static final int ailleron_theme_selector_ic_citi_presentation_hand = 2130968823;
        public static final int ailleron_theme_selector_ic_citi_presentation_marker = 2130968824;
        public static final int ailleron_theme_selector_ic_citi_presentation_rubber = 2130968825;
        public static final int ailleron_tileBackgroundColor = 2130968826;
        public static final int ailleron_waveColor = 2130968827;
        public static final int ailleron_waveGap = 2130968828;
        public static final int ailleron_waveStrokeWidth = 2130968829;
        public static final int ailleron_weightDefault = 2130968830;
        public static final int ailleron_xRatio = 2130968831;
        public static final int ailleron_yRatio = 2130968832;
        public static final int ailleron_zoomEnabled = 2130968833;

        /**
         * Assigns the twelve blank finals declared above, each exactly once, as Java requires for
         * a static final field with no initializer. Leaving one out or assigning one twice is
         * rejected at compile time. The block runs on the first active use of this class, such as
         * reading any of those twelve fields. Reading a literal-valued field does not run it,
         * since that value was already copied into the reader when the reader was compiled.
         */
        static
        {
            ailleron_citi_wave_round_image_view = 2130968677;
            ailleron_state_canceled = 2130968794;
            ailleron_state_finished = 2130968795;
            ailleron_state_in_queue = 2130968796;
            ailleron_state_outdated = 2130968797;
            ailleron_state_transfer = 2130968798;
            ailleron_theme_citi_initialization_top_bar_bg = 2130968801;
            ailleron_theme_citi_progress = 2130968803;
            ailleron_theme_drawable_button_more = 2130968805;
            ailleron_theme_notification_color = 2130968817;
            ailleron_theme_selector_ic_citi_file_download = 2130968819;
            ailleron_theme_selector_ic_citi_file_upload = 2130968820;
        }

        /**
         * Private, so attr serves only as a holder of static handles and cannot be instantiated
         * from other classes.
         */
        private attr()
        {
        }
    }

    /**
     * Color handles. The three capitalized names come first with 2131099648, 2131099649 and
     * 2131099663, and lowercase names start at 2131099701. Values rise through the declarations up
     * to white at 2131100936, with many unused numbers between neighbours, for example 2131099650
     * to 2131099662. Same-named handles also exist in other holders: the keyboard-focus-highlight
     * entry here is 2131099701, while its namesake in drawable is 2131230914.
     */
    public static final class color
    {
        public static final int ActivityErrorHeader1FontColor = 2131099648;
        public static final int BaseButtonFontColor = 2131099649;
        public static final int SurveyQuestionFontColor = 2131099663;
        public static final int ailleron_accessibility_keyboard_focus_highlight = 2131099701;
        public static final int alpha0 = 2131099721;
        public static final int background = 2131099738;
        public static final int brand = 2131099781;
        public static final int button_standard_disabled = 2131099791;
        public static final int button_standard_normal = 2131099792;
        public static final int button_standard_pressed = 2131099793;
        /**
         * The four agent-status colors, away, busy, offline and online, are blank finals. The
         * static block gives them the consecutive values 2131100040 to 2131100043. Because none is
         * a constant expression, a switch whose case labels use them does not compile. Mapping a
         * status to one of these colors needs if/else or a lookup built at run time.
         */
        public static final int citi_agent_status_away;
        public static final int citi_agent_status_busy;
        public static final int citi_agent_status_offline;
        public static final int citi_agent_status_online;
        public static final int citi_au_color;
        public static final int citi_blue_background_end_color = 2131100053;
        public static final int citi_blue_background_start_color = 2131100054;
        public static final int citi_blue_dark;

        public static final int citi_bottom_sheet_background;

        public static final int citi_breath_color = 2131100084;
        public static final int citi_button_background_notpressed = 2131100085;
        public static final int citi_chat_message_background = 2131100091;
        public static final int citi_chat_notification_bar_background_color = 2131100092;
        /**
         * The consultant-name color is set at run time to 2131100093, while the consultant-title
         * color just below is the literal 2131100094. Two adjacent handles therefore differ in
         * whether they can appear in a constant expression.
         */
        public static final int citi_consultant_name_color;

        public static final int citi_consultant_title_color = 2131100094;

        public static final int citi_dark_gray_text_color = 2131100143;
        public static final int citi_dark_grey = 2131100144;

        public static final int citi_default_text_color = 2131100145;

        public static final int citi_dialog_negative_button = 2131100146;

        public static final int citi_dialog_negative_button_dark = 2131100147;

        public static final int citi_dialog_positive_button = 2131100148;

        public static final int citi_dialog_positive_button_dark = 2131100149;

        public static final int citi_disclaimer_background = 2131100150;
        public static final int citi_disclaimer_button = 2131100151;
        public static final int citi_disclaimer_text_color = 2131100152;

        public static final int citi_divider;

        public static final int citi_file_info_text_color = 2131100158;

        public static final int citi_files_header_au_text_color;
        public static final int citi_files_header_text_color;

        public static final int citi_files_info_text_color = 2131100161;
        public static final int citi_files_text_color = 2131100162;
        public static final int citi_gold = 2131100164;
        public static final int citi_grey_text_color = 2131100180;
        public static final int citi_hourglass_background_color = 2131100181;

        public static final int citi_inactive_file_text_color;

        public static final int citi_light_grey_text_color = 2131100212;

        public static final int citi_medium_gray_text_color;

        public static final int citi_progresbar_background = 2131100262;
        public static final int citi_red_color = 2131100266;
        public static final int citi_rm_bar_grey_color = 2131100268;
        public static final int citi_scroll_button_background = 2131100269;

        /**
         * In the survey colors, the close-question-unselected entry gets 2131100281 at run time.
         * The comment, counter and question-text entries keep the literals 2131100282 to
         * 2131100284. The send-button and title entries below go back to run-time values,
         * 2131100285 to 2131100287.
         */
        public static final int citi_survey_close_question_button_unselected;


        public static final int citi_survey_comment = 2131100282;

        public static final int citi_survey_question_counter = 2131100283;

        public static final int citi_survey_question_text = 2131100284;

        public static final int citi_survey_send_button_disabled_background;

        public static final int citi_survey_send_button_disabled_text;

        public static final int citi_survey_title;

        public static final int citi_system_message_text_color = 2131100288;

        public static final int citi_upload_action_sheet_title_color = 2131100319;

        public static final int citi_white_color;

        public static final int dialog_background_color = 2131100541;

        public static final int dialog_settings_text_off_pressed_color = 2131100542;

        public static final int erste_dark_blue = 2131100559;
        /**
         * The negative, neutral and positive mask colors take the consecutive literals 2131100561
         * to 2131100563. Unlike the agent-status colors above, they are constant expressions and
         * can serve as switch case labels.
         */
        public static final int face_detection_negative_mask_color = 2131100561;

        public static final int face_detection_neutral_mask_color = 2131100562;
        public static final int face_detection_positive_mask_color = 2131100563;
        public static final int interaction_button = 2131100626;

        public static final int menu_actionbar_panels;

        public static final int progress_background_color = 2131100781;

        public static final int santander_progress_wheel_color = 2131100804;

        public static final int semi_transparent_gray;

        public static final int tooltip_bg = 2131100905;
        public static final int tooltip_textcolor = 2131100914;
        public static final int transparent = 2131100918;

        public static final int vcc_dialog_window_background_color = 2131100923;

        public static final int verification_progress_bar_color;
        /**
         * Blank final set to 2131100936, the highest color value in this holder. The other white
         * color field, set to 2131100320, is a separate handle, so the two white names are not
         * aliases of each other.
         */
        public static final int white;

        /**
         * Assigns the twenty-two color fields declared without a value, in the same order as their
         * declarations. Values run from 2131100040 for the first agent-status color to 2131100936
         * for white. Each line targets a different field and no assignment reads another field, so
         * reordering these lines would not change any result.
         */
        static
        {
            citi_agent_status_away = 2131100040;
            citi_agent_status_busy = 2131100041;
            citi_agent_status_offline = 2131100042;
            citi_agent_status_online = 2131100043;
            citi_au_color = 2131100044;
            citi_blue_dark = 2131100064;
            citi_bottom_sheet_background = 2131100083;
            citi_consultant_name_color = 2131100093;
            citi_divider = 2131100153;
            citi_files_header_au_text_color = 2131100159;
            citi_files_header_text_color = 2131100160;
            citi_inactive_file_text_color = 2131100182;
            citi_medium_gray_text_color = 2131100214;
            citi_survey_close_question_button_unselected = 2131100281;
            citi_survey_send_button_disabled_background = 2131100285;
            citi_survey_send_button_disabled_text = 2131100286;
            citi_survey_title = 2131100287;
            citi_white_color = 2131100320;
            menu_actionbar_panels = 2131100686;
            semi_transparent_gray = 2131100830;
            verification_progress_bar_color = 2131100926;
            white = 2131100936;
        }

        /**
         * Private; color is used only through its static fields.
         */
        private color()

        {
        }
    }

    /**
     * Dimension handles, from 2131165184 up to the toolbar height at 2131166029. The four
     * base-button entries take the unbroken run 2131165184 to 2131165187, and the large
     * interaction-button image size follows at 2131165188. The lowercase names then resume at
     * 2131165279 with the action bar size.
     */
    public static final class dimen
    {
        public static final int BaseButtonFontSize = 2131165184;
        public static final int BaseButtonMinHeight = 2131165185;
        public static final int BaseButtonMinWidth = 2131165186;
        public static final int BaseButtonPadding = 2131165187;
        public static final int InteractionButtonBaseLargeImageSize = 2131165188;
        public static final int action_bar_size = 2131165279;
        /**
         * Blank final given 2131165287. Other avatar-size dimensions in this holder are separate
         * handles with their own values, such as initializing_avatar_size at 2131165487, so one
         * cannot stand in for another.
         */
        public static final int avatar_size;

        public static final int button_min_height = 2131165295;
        public static final int button_min_width = 2131165296;

        public static final int chat_message_header_top_margin = 2131165301;

        public static final int chat_survey_elements_margin = 2131165302;

        public static final int citi_attachment_icon_padding = 2131165334;

        public static final int citi_audio_view_avatar_size = 2131165335;

        public static final int citi_audio_view_default_avatar_padding = 2131165336;

        public static final int citi_back_button_size = 2131165337;
        public static final int citi_call_timer_left_right_padding = 2131165338;

        public static final int citi_call_timer_up_down_padding = 2131165339;

        public static final int citi_chat_avatar_corner_radius = 2131165340;

        public static final int citi_chat_avatar_marginHorizontal = 2131165341;

        public static final int citi_chat_avatar_size = 2131165342;

        public static final int citi_chat_basic_container_padding;

        public static final int citi_chat_container_minHeight = 2131165344;

        public static final int citi_chat_elements_margin = 2131165345;

        public static final int citi_chat_file_container_padding = 2131165346;

        public static final int citi_chat_file_progress_height = 2131165347;

        public static final int citi_chat_input_fields_button_size = 2131165348;

        public static final int citi_chat_message_marginVertical = 2131165349;

        public static final int citi_chat_message_status_icon_height = 2131165350;

        public static final int citi_chat_message_status_icon_marginHorizontal = 2131165351;

        public static final int citi_chat_message_status_icon_marginVertical = 2131165352;

        public static final int citi_chat_message_status_read_icon_width = 2131165353;

        public static final int citi_chat_message_status_sent_icon_width = 2131165354;

        public static final int citi_chat_row_image_size = 2131165355;
        /**
         * Blank final set to 2131165356, between the row image size at 2131165355 and the row
         * message size at 2131165357, both literals. Its neighbours can be case labels but it
         * cannot.
         */
        public static final int citi_chat_row_message_max_width;

        public static final int citi_chat_row_message_size = 2131165357;

        public static final int citi_chat_small_text_font_size = 2131165358;

        public static final int citi_chat_tiny_text_font_size = 2131165359;

        public static final int citi_dialog_button_margin = 2131165360;
        /**
         * The seven dialog padding fields starting here are blank finals. The static block fills
         * them with 2131165361 to 2131165367 in declaration order. The dialog button margin just
         * above is the literal 2131165360, and the interaction button size just after is the
         * literal 2131165368. The run of numbers is unbroken even though literal and blank fields
         * meet at its ends.
         */
        public static final int citi_dialog_default_bottom_padding;

        public static final int citi_dialog_default_top_padding;

        public static final int citi_dialog_image_bottom_padding;
        public static final int citi_dialog_survey_thanks_bottom_padding;
        public static final int citi_dialog_survey_thanks_top_padding;
        public static final int citi_dialog_title_top_padding;
        public static final int citi_dialog_upload_title_padding;
        public static final int citi_interaction_button_size = 2131165368;
        public static final int citi_interaction_chat_button_size = 2131165369;

        public static final int citi_interaction_record_button_padding = 2131165370;

        public static final int citi_message_row_corner_radius = 2131165371;

        public static final int citi_presentation_buttons_size = 2131165372;

        public static final int citi_rc_buttons_height = 2131165373;

        public static final int citi_rc_buttons_radius = 2131165374;

        public static final int citi_rm_bar_height = 2131165375;

        public static final int dialog_button_text_size = 2131165448;
        public static final int dialog_button_width = 2131165449;
        public static final int font_size_medium = 2131165472;
        public static final int font_size_normal = 2131165473;
        public static final int font_size_small = 2131165474;
        public static final int font_size_tiny = 2131165475;

        public static final int initializing_avatar_size = 2131165487;

        public static final int initializing_breath_layout_size = 2131165488;

        public static final int initializing_header_text_size = 2131165489;

        public static final int initializing_subheader_text_size = 2131165490;

        public static final int large_margin = 2131165503;
        /**
         * large_padding is a blank final set to 2131165504, one above the literal large_margin at
         * 2131165503. Margin and padding pair up one apart elsewhere too: medium at
         * 2131165550/2131165551, small at 2131165978/2131165979 and tiny at 2131166025/2131166026.
         * Which member of each pair is blank differs from pair to pair, so no naming rule tells
         * whether a field is a constant.
         */
        public static final int large_padding;

        public static final int large_text_size = 2131165505;
        public static final int match_constraint = 2131165514;
        public static final int medium_margin = 2131165550;
        public static final int medium_padding = 2131165551;
        public static final int normal_text_size = 2131165760;

        public static final int nps_button_bottom_margin = 2131165778;

        public static final int nps_button_side_margin = 2131165779;

        public static final int nps_button_size = 2131165780;

        public static final int quick_replies_items_margin = 2131165795;

        /**
         * Blank final set to 2131165802, one below the literal round_button_size at 2131165803.
         * The shared stem does not make them interchangeable, and only round_button_size can be a
         * case label.
         */
        public static final int round_button_notification_size;
        public static final int round_button_size = 2131165803;
        public static final int small_margin;

        public static final int small_padding = 2131165979;

        /**
         * The text-size group takes 2131166018 to 2131166023 but skips 2131166021, which falls
         * between text_size_medium and text_size_small. No field in this holder carries that
         * number.
         */
        public static final int text_size_large = 2131166018;
        public static final int text_size_large_x = 2131166019;
        public static final int text_size_medium = 2131166020;
        public static final int text_size_small = 2131166022;
        public static final int text_size_small_x = 2131166023;

        public static final int tiny_margin;

        public static final int tiny_padding;
        public static final int toolbar_height = 2131166029;

        /**
         * Assigns the fifteen blank-final dimensions in declaration order, from avatar_size =
         * 2131165287 to tiny_padding = 2131166026. No assignment depends on another, so the
         * block's only job is to give each field its value before the first run-time read.
         */
        static
        {
            avatar_size = 2131165287;
            citi_chat_basic_container_padding = 2131165343;
            citi_chat_row_message_max_width = 2131165356;
            citi_dialog_default_bottom_padding = 2131165361;
            citi_dialog_default_top_padding = 2131165362;
            citi_dialog_image_bottom_padding = 2131165363;
            citi_dialog_survey_thanks_bottom_padding = 2131165364;
            citi_dialog_survey_thanks_top_padding = 2131165365;
            citi_dialog_title_top_padding = 2131165366;
            citi_dialog_upload_title_padding = 2131165367;
            large_padding = 2131165504;
            round_button_notification_size = 2131165802;
            small_margin = 2131165978;
            tiny_margin = 2131166025;
            tiny_padding = 2131166026;
        }

        private dimen()
        {
        }
    }

    /**
     * Drawable handles. Short entries such as aac = 2131230815, pdf = 2131232489 and zip =
     * 2131232962 are named like file extensions, yet each is an independent int field. This holder
     * has no lookup from an extension string to a handle.
     */
    public static final class drawable
    {
        public static final int aac = 2131230815;
        public static final int aiff = 2131230913;

        /**
         * Blank final set to 2131230914. A color field with the same name holds 2131099701, so
         * passing the color handle where this drawable handle is meant still compiles but refers
         * to another resource.
         */
        public static final int ailleron_accessibility_keyboard_focus_highlight;

        public static final int avi = 2131230947;
        public static final int background_citi_popup = 2131230958;
        public static final int background_drawable = 2131230959;
        public static final int blank = 2131230990;
        public static final int bmp = 2131231000;
        public static final int button_default_background = 2131231025;
        public static final int button_standard_off_disabled_drawable = 2131231026;
        public static final int button_standard_off_normal_drawable = 2131231027;

        public static final int button_standard_off_pressed_drawable = 2131231028;
        public static final int button_standard_on_disabled_drawable = 2131231029;
        public static final int button_standard_on_normal_drawable = 2131231030;
        public static final int button_standard_on_pressed_drawable = 2131231031;
        public static final int button_standard_secondary_selector = 2131231032;
        public static final int button_standard_selector = 2131231033;

        /**
         * The base, checked and empty checkbox entries are blank finals with 2131231127,
         * 2131231128 and 2131231129. The pressed entry right after keeps the literal 2131231130.
         * The four form one unbroken run, so whether a field is blank cannot be told from where
         * its number falls.
         */
        public static final int checkbox;
        public static final int checkbox_checked;
        public static final int checkbox_empty;

        public static final int checkbox_pressed = 2131231130;

        public static final int cit_return_to_interaction_simple_button_bg;

        public static final int citi_arrow_back_au = 2131231168;

        /**
         * Blue and gold variants of the same icon recur through this holder as adjacent fields,
         * here 2131231169 and 2131231170. Other pairs include the exit icons at
         * 2131231987/2131231988 and the upload-files icons at 2131232168/2131232169. Each pair is
         * two separate fields, and nothing in this holder selects one of them by theme.
         */
        public static final int citi_arrow_back_blue = 2131231169;

        public static final int citi_arrow_back_gold = 2131231170;

        public static final int citi_au_survey_button = 2131231172;

        public static final int citi_avatar_round_background = 2131231173;

        public static final int citi_back_button_background;

        public static final int citi_blue_button = 2131231176;
        public static final int citi_blue_gradient_background = 2131231177;

        public static final int citi_camera_button = 2131231182;

        public static final int citi_camera_off_button_background = 2131231183;

        public static final int citi_chat_button_background = 2131231185;

        public static final int citi_chat_send_background = 2131231186;

        public static final int citi_client_message_row_background = 2131231188;

        public static final int citi_connect_button_background = 2131231189;

        public static final int citi_consultant_message_row_background = 2131231190;

        public static final int citi_disconnect_button = 2131231193;
        public static final int citi_disconnect_button_background = 2131231194;

        /**
         * The failed and new file icons are blank finals set to 2131231196 and 2131231197. Being
         * consecutive says nothing about their order of use; each has to be read by name.
         */
        public static final int citi_file_icon_failed;

        public static final int citi_file_icon_new;

        public static final int citi_files_manager_blue = 2131231198;

        public static final int citi_files_manager_gold = 2131231199;

        public static final int citi_is_typing_row_background = 2131231202;

        public static final int citi_microphone_button = 2131231217;

        public static final int citi_more_button_background = 2131231218;

        public static final int citi_more_off_button_background = 2131231219;

        public static final int citi_presentation_chatbutton_selector = 2131231230;

        public static final int citi_progress_blue = 2131231239;

        public static final int citi_progress_gold = 2131231240;

        public static final int citi_rc_buttons_background = 2131231241;

        public static final int citi_rm_avatar = 2131231243;

        public static final int citi_round_button_background_blue = 2131231244;

        public static final int citi_round_button_background_gold = 2131231245;

        public static final int citi_scroll_button_background = 2131231246;

        public static final int citi_send = 2131231257;

        public static final int citi_sign_button_selector_blue = 2131231258;

        public static final int citi_sign_button_selector_gold = 2131231259;

        /**
         * The blue and gold colored sign buttons are both blank finals, set to 2131231260 and
         * 2131231261 in the static block. Their selector counterparts above, at 2131231258 and
         * 2131231259, are literals, as is the transparent variant below at 2131231262.
         */
        public static final int citi_sign_colored_button_blue;
        public static final int citi_sign_colored_button_gold;

        public static final int citi_sign_transparent_button = 2131231262;

        public static final int citi_speaker_button = 2131231263;

        public static final int citi_timer_background = 2131231275;

        public static final int citi_white_button = 2131231277;

        public static final int consultant_icon = 2131231340;

        public static final int disclaimer_message_icon = 2131231473;

        public static final int doc = 2131231476;

        public static final int dotx = 2131231478;

        public static final int double_up_arrow = 2131231479;

        public static final int dwg = 2131231493;

        /**
         * Blank final set to 2131231540, one below the literal disabled-links background at
         * 2131231541. Adjacent numbers here mix run-time and compile-time handles.
         */
        public static final int files_divider;

        public static final int files_links_background_disabled = 2131231541;

        public static final int files_links_background_enabled_blue = 2131231542;

        public static final int files_links_background_enabled_gold = 2131231543;

        public static final int files_links_selector_blue = 2131231544;

        public static final int files_links_selector_gold = 2131231545;

        public static final int gif = 2131231631;

        public static final int horizontal_line = 2131231762;

        public static final int horizontal_radio_button_background_selector = 2131231763;

        public static final int hourglass_background = 2131231764;
        public static final int html = 2131231766;
        public static final int ic_autoscroll = 2131231797;

        public static final int ic_back_arrow = 2131231799;

        public static final int ic_cancel_no_circle = 2131231829;

        public static final int ic_citi_attachment_blue = 2131231846;

        public static final int ic_citi_attachment_gold = 2131231847;

        public static final int ic_citi_cam_off = 2131231848;
        public static final int ic_citi_cam_on = 2131231849;
        public static final int ic_citi_chat;
        public static final int ic_citi_close = 2131231851;

        public static final int ic_citi_connect = 2131231852;

        public static final int ic_citi_connect_24;

        public static final int ic_citi_cursor_disabled = 2131231854;

        public static final int ic_citi_cursor_enabled = 2131231855;

        public static final int ic_citi_cursor_selector = 2131231856;

        public static final int ic_citi_disconnect = 2131231857;

        public static final int ic_citi_eraser_disabled = 2131231858;

        public static final int ic_citi_eraser_enabled = 2131231859;

        public static final int ic_citi_eraser_selector = 2131231860;

        public static final int ic_citi_file_download_blue_selector = 2131231861;

        public static final int ic_citi_file_download_gold_selector = 2131231862;

        public static final int ic_citi_file_upload_blue_selector = 2131231863;

        public static final int ic_citi_file_upload_gold_selector = 2131231864;

        public static final int ic_citi_filemanager_download = 2131231865;

        public static final int ic_citi_highlighter_disabled = 2131231866;

        public static final int ic_citi_highlighter_enabled = 2131231867;

        public static final int ic_citi_highlighter_selector = 2131231868;

        public static final int ic_citi_info = 2131231869;

        public static final int ic_citi_message_details_read_ticks = 2131231871;

        public static final int ic_citi_message_details_sent_tick = 2131231872;

        public static final int ic_citi_mic_off = 2131231873;
        public static final int ic_citi_mic_on = 2131231874;
        public static final int ic_citi_more;
        public static final int ic_citi_presentation;
        public static final int ic_citi_presentation_arrow_blue_selector = 2131231877;

        public static final int ic_citi_presentation_arrow_gold_selector = 2131231878;

        public static final int ic_citi_presentation_arrow_on_blue = 2131231879;

        public static final int ic_citi_presentation_arrow_on_gold = 2131231880;

        public static final int ic_citi_presentation_arrow_white = 2131231881;

        public static final int ic_citi_presentation_expand_on_blue = 2131231882;

        public static final int ic_citi_presentation_expand_on_gold = 2131231883;

        public static final int ic_citi_presentation_hand_blue_selector = 2131231884;

        public static final int ic_citi_presentation_hand_gold_selector = 2131231885;

        public static final int ic_citi_presentation_hand_on_blue = 2131231886;

        public static final int ic_citi_presentation_hand_on_gold = 2131231887;

        public static final int ic_citi_presentation_hand_on_white = 2131231888;

        public static final int ic_citi_presentation_marker_blue_selector = 2131231889;

        public static final int ic_citi_presentation_marker_gold_selector = 2131231890;

        public static final int ic_citi_presentation_marker_on_blue = 2131231891;

        public static final int ic_citi_presentation_marker_on_gold = 2131231892;

        public static final int ic_citi_presentation_marker_white = 2131231893;

        public static final int ic_citi_presentation_rubber_blue_selector = 2131231894;

        public static final int ic_citi_presentation_rubber_gold_selector = 2131231895;

        public static final int ic_citi_presentation_rubber_on_blue = 2131231896;

        public static final int ic_citi_presentation_rubber_on_gold = 2131231897;

        public static final int ic_citi_presentation_rubber_white = 2131231898;

        public static final int ic_citi_record_off;

        public static final int ic_citi_record_on;
        public static final int ic_citi_screen_rotate = 2131231901;
        public static final int ic_citi_send_gold = 2131231902;
        public static final int ic_citi_send_gold_selector = 2131231903;

        public static final int ic_citi_send_grey = 2131231904;

        public static final int ic_citi_speaker_off = 2131231905;

        public static final int ic_citi_speaker_on = 2131231906;

        public static final int ic_citi_star_blue = 2131231907;

        public static final int ic_citi_star_gold = 2131231908;

        public static final int ic_citi_swap_camera = 2131231909;

        public static final int ic_citi_video;
        public static final int ic_citi_warning = 2131231911;

        public static final int ic_done_ico;
        public static final int ic_empty_files_placeholder_au;
        public static final int ic_empty_files_placeholder_sg;

        public static final int ic_exit_blue = 2131231987;

        public static final int ic_exit_gold = 2131231988;

        public static final int ic_file_download_grey = 2131231995;

        public static final int ic_file_outdated = 2131231996;

        public static final int ic_file_upload_cancel_blue = 2131231997;

        public static final int ic_file_upload_cancel_gold = 2131231998;

        public static final int ic_file_upload_grey = 2131231999;

        public static final int ic_files_downloaded = 2131232000;

        public static final int ic_files_downloaded_blue = 2131232001;

        public static final int ic_files_downloaded_gold = 2131232002;

        public static final int ic_files_uploaded_blue = 2131232003;

        public static final int ic_files_uploaded_gold = 2131232004;

        public static final int ic_grey_dot;

        public static final int ic_history_download = 2131232025;

        public static final int ic_hourglass = 2131232026;

        public static final int ic_link_icon = 2131232038;

        public static final int ic_link_icon_au = 2131232039;

        public static final int ic_link_icon_full;
        public static final int ic_link_icon_full_au;

        /**
         * The password-eye pair are both blank finals, 2131232089 and 2131232090. A switch over
         * these two handles does not compile, since neither is a constant expression.
         */
        public static final int ic_password_eye;
        public static final int ic_password_eye_off;

        public static final int ic_speaker_off = 2131232146;

        public static final int ic_star_empty = 2131232150;

        public static final int ic_star_full = 2131232151;

        public static final int ic_upload_files_blue = 2131232168;

        public static final int ic_upload_files_gold = 2131232169;

        /**
         * Blank final set to 2131232170, directly after the gold upload-files icon at 2131232169.
         * That icon is a literal.
         */
        public static final int ic_videocam_24;

        /**
         * ic_warning_au and ic_warning_sg are blank finals with 2131232173 and 2131232175. The
         * literal ic_warning_line at 2131232174 lies between them. A separate warning_line field
         * further down holds 2131232939, so the two warning-line names are different handles.
         */
        public static final int ic_warning_au;
        public static final int ic_warning_line = 2131232174;
        public static final int ic_warning_sg;

        public static final int icon = 2131232179;

        public static final int jpeg = 2131232238;

        public static final int jpg = 2131232239;

        public static final int mp3 = 2131232369;

        public static final int mp4 = 2131232370;

        public static final int mpg = 2131232371;

        public static final int notifications_background = 2131232427;

        public static final int nps_button_background_selector = 2131232431;

        public static final int odf = 2131232437;

        public static final int ods = 2131232438;

        public static final int odt = 2131232439;

        public static final int otp = 2131232456;

        public static final int ott = 2131232459;

        public static final int pdf = 2131232489;

        public static final int png = 2131232507;

        /**
         * Unlike the checkbox group, only the base radio-button entry is blank here; it is set to
         * 2131232549 at run time. The checked, empty and pressed entries keep the literals
         * 2131232550 to 2131232552.
         */
        public static final int radiobutton;
        public static final int radiobutton_checked = 2131232550;
        public static final int radiobutton_empty = 2131232551;

        public static final int radiobutton_pressed = 2131232552;

        public static final int rar = 2131232553;

        public static final int rtf = 2131232645;

        public static final int selection_button_background;

        public static final int selector_button_more = 2131232702;

        public static final int selector_round_button_blue = 2131232704;

        public static final int selector_round_button_gold = 2131232705;

        public static final int sss_ipc_stat_sample;

        public static final int summary_file_row_background = 2131232767;

        public static final int system_message_icon = 2131232771;

        public static final int system_message_oval_shape = 2131232772;

        public static final int tga = 2131232799;
        public static final int tgz = 2131232800;
        public static final int tiff = 2131232806;
        /**
         * Literal 2131232886. A field with the same name in ViewIds holds 2131367010. Code that
         * passes this handle where a view handle is expected gets a drawable number instead, with
         * no compile-time error since both are int.
         */
        public static final int tooltip = 2131232886;
        public static final int triangle = 2131232908;

        public static final int txt = 2131232930;

        /**
         * Blank final set to 2131232939, unrelated in value to ic_warning_line at 2131232174
         * despite the shared words in the names.
         */
        public static final int warning_line;
        public static final int wav = 2131232940;
        /**
         * The white oval and white ring are blank finals set to 2131232955 and 2131232956, just
         * before the literal xls at 2131232960.
         */
        public static final int white_oval;
        public static final int white_ring;
        public static final int xls = 2131232960;
        public static final int xlsx = 2131232961;
        public static final int zip = 2131232962;

        /**
         * Assigns the thirty-five drawable fields declared without a value, in declaration order.
         * Values run from the keyboard-focus highlight at 2131230914 to white_ring at 2131232956.
         * Each field gets exactly one assignment and nothing in the block reads a field, so the
         * block only sets these handles when drawable is first initialized.
         */
        static
        {
            ailleron_accessibility_keyboard_focus_highlight = 2131230914;
            checkbox = 2131231127;
            checkbox_checked = 2131231128;
            checkbox_empty = 2131231129;
            cit_return_to_interaction_simple_button_bg = 2131231165;
            citi_back_button_background = 2131231174;
            citi_file_icon_failed = 2131231196;
            citi_file_icon_new = 2131231197;
            citi_sign_colored_button_blue = 2131231260;
            citi_sign_colored_button_gold = 2131231261;
            files_divider = 2131231540;
            ic_citi_chat = 2131231850;
            ic_citi_connect_24 = 2131231853;
            ic_citi_more = 2131231875;
            ic_citi_presentation = 2131231876;
            ic_citi_record_off = 2131231899;
            ic_citi_record_on = 2131231900;
            ic_citi_video = 2131231910;
            ic_done_ico = 2131231970;
            ic_empty_files_placeholder_au = 2131231979;
            ic_empty_files_placeholder_sg = 2131231980;
            ic_grey_dot = 2131232016;
            ic_link_icon_full = 2131232040;
            ic_link_icon_full_au = 2131232041;
            ic_password_eye = 2131232089;
            ic_password_eye_off = 2131232090;
            ic_videocam_24 = 2131232170;
            ic_warning_au = 2131232173;
            ic_warning_sg = 2131232175;
            radiobutton = 2131232549;
            selection_button_background = 2131232696;
            sss_ipc_stat_sample = 2131232759;
            warning_line = 2131232939;
            white_oval = 2131232955;
            white_ring = 2131232956;
        }

        /**
         * Private; drawable is never instantiated, only read through its static fields.
         */
        private drawable()
        {

        }
    }

    /**
     * View handles, starting with the capitalized names Accelerate = 2131361793 through Value =
     * 2131361974, then the lowercase names. Most fields here are blank finals. Only the literal
     * ones, such as signButton = 2131366444 or videoSurface = 2131367760, are constant
     * expressions. A switch over a view handle can use those as case labels, but not btn_send or
     * any nps_button_* field.
     */
    public static final class ViewIds
    {
        public static final int Accelerate = 2131361793;
        public static final int AccelerateDecelerate = 2131361794;
        public static final int Both = 2131361801;
        public static final int Butt = 2131361802;

        /**
         * CCW = 2131361806 and CW = 2131361813 are literals seven apart. Neither is computed from
         * the other, and the numbers between them belong to other fields.
         */
        public static final int CCW = 2131361806;
        public static final int CW = 2131361813;
        public static final int Decelerate = 2131361818;
        public static final int End = 2131361819;
        public static final int Linear = 2131361913;
        public static final int None = 2131361927;
        public static final int Percent = 2131361930;

        public static final int Round = 2131361942;
        public static final int Square = 2131361951;
        public static final int Start = 2131361952;
        public static final int Text = 2131361958;
        public static final int Value = 2131361974;
        /**
         * The first of the many blank finals in this holder, set to 2131362050. A read of any
         * blank-final view handle from another class is what triggers the static block that fills
         * all of them.
         */
        public static final int accept_button;

        public static final int activity_disconnection_main_layout;

        public static final int activity_error_buttons_group;

        public static final int activity_error_header_group;
        public static final int activity_error_main_layout;

        public static final int activity_interaction_citi_video_view;

        public static final int activity_interaction_main_audio_view;
        public static final int activity_interaction_main_layout;

        public static final int activity_interaction_main_layout_citi_chat_view;

        public static final int activity_interaction_main_layout_citi_upgrade_view;
        public static final int activity_interaction_main_layout_old;
        public static final int activity_interaction_main_presentation_view;
        public static final int activity_pdf_sign_main_layout;
        public static final int activity_vcc_initialization_main_layout;
        public static final int additional_layer;
        public static final int app_bar;
        public static final int audio_header;
        public static final int audio_timer;
        public static final int audio_view1;
        public static final int auto = 2131362358;

        public static final int back = 2131362372;
        public static final int back_action;
        public static final int badge;
        public static final int basic_message_root_container;
        /**
         * bottom = 2131362491 and bottomButtonsContainer = 2131362495 are literals, while
         * bottom_buttons_layer is set to 2131362503 at run time. The container and the layer are
         * different handles eight apart despite their similar names.
         */
        public static final int bottom = 2131362491;

        public static final int bottomButtonsContainer = 2131362495;

        public static final int bottom_buttons_layer;
        public static final int breath_layout;
        public static final int btn_files;
        public static final int btn_parent_interaction;
        public static final int btn_send;
        public static final int button_back;
        public static final int button_container = 2131362632;
        public static final int button_info;
        public static final int buttons_item;
        public static final int buttons_recycler;
        public static final int cancel_button;
        public static final int chat_button;
        public static final int chat_notification_bar;
        public static final int chat_notification_bar_layout;
        public static final int chat_survey_message_root;
        public static final int citi_audio_view;

        public static final int citi_chat_message_link_layout_new_header;

        public static final int citi_chat_message_link_layout_new_icon;
        public static final int citi_chat_message_link_layout_new_label_lower;
        public static final int citi_chat_message_link_layout_new_label_upper;
        public static final int citi_chat_recycler_view;
        public static final int citi_hold_view_container;

        public static final int citi_input_layout;

        public static final int citi_theme_gold_line;
        /**
         * clamp = 2131362929 is a literal, like mirror = 2131365173 and repeat = 2131365867
         * further down. These three are far apart in value and only adjacent in meaning if the
         * reader makes them so.
         */
        public static final int clamp = 2131362929;
        public static final int client_camera_surface_new;
        public static final int client_camera_surface_webrtc_new;
        public static final int client_surfaces;
        public static final int client_swap_camera;
        public static final int closeButton;
        public static final int close_bottom;
        public static final int connecting_sub_header;
        public static final int constraint_layout;
        public static final int consultant_avatar;
        public static final int consultant_avatar_container;
        public static final int consultant_avatar_guideline;
        public static final int consultant_guest_avatar;
        public static final int consultant_guest_header;
        public static final int consultant_headers_guideline;
        public static final int consultant_host_avatar;
        public static final int consultant_host_header;
        public static final int consultant_name;
        public static final int consultant_status;
        public static final int consultant_surfaces;
        public static final int consultant_title;
        public static final int consultant_video_surface_new;
        public static final int consultant_video_surface_webrtc_guest_new;
        public static final int consultant_video_surface_webrtc_host_new;
        public static final int content = 2131363048;
        public static final int cursor;
        public static final int deny_button;
        public static final int dialog_accept_button;
        public static final int dialog_additional_content;

        public static final int dialog_buttons;

        public static final int dialog_close;

        public static final int dialog_content;

        public static final int dialog_decline_button;
        public static final int dialog_image;

        /**
         * Literal 2131363386 in a run of blank finals: the image entry above is set to 2131363385
         * and the message entry below to 2131363387 at run time. The numbering stays unbroken
         * across the split.
         */
        public static final int dialog_log_files_root = 2131363386;

        public static final int dialog_message;

        public static final int dialog_negative_button;

        public static final int dialog_neutral_button;

        public static final int dialog_positive_button;

        public static final int dialog_recycler_view;

        /**
         * Literal 2131363395, followed by the row-label entry set at run time to 2131363396.
         * 2131363394, between the recycler view at 2131363393 and this field, has no field here.
         */
        public static final int dialog_root_view = 2131363395;
        public static final int dialog_row_label;

        public static final int dialog_title;

        public static final int disclaimer_button;
        public static final int disclaimer_layout;
        public static final int disclaimer_text;
        public static final int disconnect_button;
        public static final int disconnection_button;
        public static final int disconnection_icon;
        public static final int disconnection_subtitle;
        public static final int disconnection_title;
        public static final int download_history;
        public static final int download_history_description;
        public static final int download_history_label;
        public static final int download_history_layout;
        public static final int download_history_progress;
        public static final int eraser;
        public static final int errorText;
        public static final int fileCheck;
        public static final int fileCheckAll;
        public static final int fileName;
        public static final int fileSize;
        public static final int file_icon;
        public static final int file_info_layout;
        public static final int file_name;
        public static final int file_progress;
        /**
         * file_root_layout keeps the literal 2131363739. It sits between file_progress
         * (2131363738) and file_sent_time (2131363740), which are both set in the static block.
         */
        public static final int file_root_layout = 2131363739;
        public static final int file_sent_time;
        public static final int file_size;
        public static final int files_close;
        public static final int files_header;
        public static final int files_manager;
        public static final int files_no_items_header;
        public static final int files_no_items_image;
        public static final int files_no_items_layout;
        public static final int files_no_items_text;
        public static final int files_recycler;
        public static final int first_line_layout;
        public static final int front = 2131363901;
        public static final int guideline2;

        public static final int header_text;

        public static final int highlighter;

        public static final int hold_text_header;

        public static final int hold_text_subheader;

        public static final int hold_view;

        public static final int hourglass;
        public static final int hourglassAnimation;
        public static final int image_preview;
        public static final int include2 = 2131364416;
        public static final int indicator;

        public static final int initialization_error_view;

        public static final int initializing_error_close_button;

        public static final int initializing_error_close_layout;

        public static final int initializing_error_header;

        public static final int initializing_error_subheader;

        public static final int interaction_initialization_view;
        public static final int label_lower;
        public static final int label_upper;
        /**
         * The six side and corner handles are literals: left = 2131364693, left_bottom =
         * 2131364703 and left_top = 2131364709, and further down right, right_bottom and right_top
         * at 2131365940, 2131365983 and 2131365994. All six can be case labels.
         */
        public static final int left = 2131364693;
        public static final int left_bottom = 2131364703;
        public static final int left_top = 2131364709;
        public static final int linearLayout;

        public static final int link_url;

        public static final int links_label;

        public static final int links_recycler;

        public static final int livebank_summary_main_layout;
        public static final int livebank_transfer_main_layout;
        public static final int ll;
        /**
         * localVideoTrackSurface = 2131365036 is a literal. Other surface handles here, such as
         * surface_view, surfaceViewCamera and texture_view, are set at run time. Only this field
         * and the other literal surfaces, videoSurface and webRtcVideoSurface, can serve as case
         * labels.
         */
        public static final int localVideoTrackSurface = 2131365036;
        public static final int log_list;
        public static final int loudspeaker_button;
        /**
         * ltr = 2131365060 and rtl = 2131366184 are both literals, over a thousand apart, so
         * neither can be derived from the other.
         */
        public static final int ltr = 2131365060;
        public static final int main_layout;

        public static final int message;

        public static final int message_avatar;

        public static final int message_consultant_name;

        public static final int message_container;

        public static final int message_delivered;

        public static final int message_details_header;

        public static final int message_edit_text;

        public static final int message_header_separator;

        public static final int message_sent;

        public static final int message_time;

        public static final int microphone_button;
        public static final int mirror = 2131365173;
        /**
         * The eleven score buttons are blank finals filled in name order 0, 1, 10, 2 to 9 with
         * 2131365311 to 2131365321. That makes nps_button_10 = 2131365313 and nps_button_2 =
         * 2131365314. So nps_button_0 + 2 is the handle of nps_button_10, not nps_button_2, and a
         * button's score cannot be recovered by subtracting nps_button_0 from its handle.
         */
        public static final int nps_button_0;
        public static final int nps_button_1;
        public static final int nps_button_10;
        public static final int nps_button_2;
        public static final int nps_button_3;
        public static final int nps_button_4;
        public static final int nps_button_5;
        public static final int nps_button_6;
        public static final int nps_button_7;
        public static final int nps_button_8;
        public static final int nps_button_9;
        /**
         * off = 2131365364 and on = 2131365393 are both literals, 29 apart. They are separate
         * handles and neither is derived from the other.
         */
        public static final int off = 2131365364;
        public static final int on = 2131365393;

        public static final int open_question_edit_text;

        public static final int popuplayout = 2131365642;
        public static final int presentation_chat_view;
        public static final int presentation_disconnect_button;
        public static final int presentation_loudspeaker_button;
        public static final int presentation_microphone_button;
        public static final int presentation_timer;
        public static final int presentation_view1;

        public static final int presentation_view_parent_layout = 2131365676;

        public static final int progress;

        public static final int question;
        public static final int question_counter;
        public static final int question_layout;

        public static final int question_text;

        public static final int questions;

        public static final int quick_replies_recycler;

        public static final int quick_replies_title;

        public static final int rating;

        public static final int rating_bar;

        public static final int record_icon;
        public static final int redEye = 2131365818;
        public static final int relativeLayout;
        public static final int repeat = 2131365867;
        public static final int reply;
        public static final int resources_scroll_view = 2131365883;

        public static final int resources_view;

        public static final int right = 2131365940;
        public static final int right_bottom = 2131365983;
        public static final int right_top = 2131365994;
        public static final int ripple_container;

        public static final int ripple_icon_image;

        /**
         * rmBar (literal 2131366153) and rm_bar (set to 2131366155 at run time) differ only in
         * spelling. They are separate handles two apart, with rm_avatar at 2131366154 between
         * them, so the two spellings cannot be swapped.
         */
        public static final int rmBar = 2131366153;
        public static final int rm_avatar;

        public static final int rm_bar;

        public static final int rotate_button;

        public static final int rtl = 2131366184;
        public static final int save;
        public static final int screen_sharing_view;
        public static final int scroll_button;
        public static final int second_line_layout;
        public static final int send_survey_button;
        public static final int separator_date;
        public static final int separator_left;
        public static final int separator_right;
        public static final int service_team;

        public static final int session_initialization;

        public static final int show_last_read_message_button;

        /**
         * signButton = 2131366444 and signableDocumentView = 2131366446 are literals two apart.
         * 2131366445 belongs to no field in this holder.
         */
        public static final int signButton = 2131366444;
        public static final int signableDocumentView = 2131366446;
        public static final int snackView;
        public static final int split_guideline;
        public static final int surfaceViewCamera;
        public static final int surface_view;
        public static final int survey_button;

        public static final int survey_disclaimer;

        public static final int survey_header;

        public static final int survey_questions_layout;

        /**
         * survey_rating_container is the literal 2131366594. It sits between
         * survey_questions_layout at 2131366593 and survey_view at 2131366595, both set in the
         * static block.
         */
        public static final int survey_rating_container = 2131366594;

        public static final int survey_view;

        public static final int tab_layout;

        public static final int technical_verification_gradient;

        public static final int technical_verification_header_text;

        public static final int technical_verification_subheader_text;

        public static final int technical_verification_view;

        public static final int text;
        public static final int text1;
        public static final int text_input_edit_text;
        /**
         * text_input_layout is the literal 2131366791, while text_input_edit_text is set at run
         * time to 2131366788. The edit-text handle is read at run time, whereas the layout handle
         * is copied into its readers at compile time.
         */
        public static final int text_input_layout = 2131366791;
        public static final int texture_view;

        public static final int thank_you_icon;

        public static final int thank_you_layout;

        public static final int thank_you_text;

        public static final int title;
        public static final int tooltip;
        public static final int tooltip_buttons;
        public static final int tooltip_buttons_layout;
        public static final int tooltip_ll;
        public static final int tooltip_tv;
        /**
         * top = 2131367024 is a literal. Among the top-bar handles that follow, top_bar
         * (2131367032) and top_bar_title (2131367034) are set at run time, and top_bar_layout
         * (2131367033) is a literal.
         */
        public static final int top = 2131367024;

        public static final int top_bar;

        public static final int top_bar_layout = 2131367033;

        public static final int top_bar_title;

        public static final int torch = 2131367039;

        public static final int tv_editor_button_info;

        public static final int type_image;

        public static final int upgrade_subtitle;

        public static final int upgrade_title;

        /**
         * uploadFileProgressbar is the literal 2131367722, one above upgrade_title, which is set
         * to 2131367721 at run time.
         */
        public static final int uploadFileProgressbar = 2131367722;

        public static final int version_debug_view;

        public static final int videoSurface = 2131367760;

        public static final int video_agent_guest_onscreen_debug_view;

        public static final int video_agent_host_onscreen_debug_view;

        public static final int video_camera_button;

        public static final int video_consultant_surfaces;

        /**
         * video_container is the literal 2131367766. The consultant surfaces entry before it
         * (2131367765) and the disconnect button after it (2131367768) are assigned in the static
         * block.
         */
        public static final int video_container = 2131367766;

        public static final int video_disconnect_button;

        public static final int video_microphone_button;

        public static final int video_timer;

        public static final int video_view1;

        public static final int view;
        public static final int view2;
        public static final int webRtcVideoSurface = 2131367843;

        public static final int zoomable_container;

        /**
         * Gives each blank-final view handle its value in declaration order, from accept_button =
         * 2131362050 to zoomable_container = 2131367900. That is 250 assignments, all done at once
         * the first time ViewIds is initialized. No assignment reads another field, so line order
         * does not affect the result. Each field must appear exactly once, or the class will not
         * compile.
         */
        static
        {
            accept_button = 2131362050;
            activity_disconnection_main_layout = 2131362181;
            activity_error_buttons_group = 2131362182;
            activity_error_header_group = 2131362183;
            activity_error_main_layout = 2131362184;
            activity_interaction_citi_video_view = 2131362185;
            activity_interaction_main_audio_view = 2131362186;
            activity_interaction_main_layout = 2131362187;
            activity_interaction_main_layout_citi_chat_view = 2131362188;
            activity_interaction_main_layout_citi_upgrade_view = 2131362189;
            activity_interaction_main_layout_old = 2131362190;
            activity_interaction_main_presentation_view = 2131362191;
            activity_pdf_sign_main_layout = 2131362192;
            activity_vcc_initialization_main_layout = 2131362193;
            additional_layer = 2131362227;
            app_bar = 2131362306;
            audio_header = 2131362335;
            audio_timer = 2131362336;
            audio_view1 = 2131362337;
            back_action = 2131362375;
            badge = 2131362384;
            basic_message_root_container = 2131362437;
            bottom_buttons_layer = 2131362503;
            breath_layout = 2131362517;
            btn_files = 2131362585;
            btn_parent_interaction = 2131362599;
            btn_send = 2131362610;
            button_back = 2131362631;
            button_info = 2131362633;
            buttons_item = 2131362638;
            buttons_recycler = 2131362639;
            cancel_button = 2131362653;
            chat_button = 2131362802;
            chat_notification_bar = 2131362803;
            chat_notification_bar_layout = 2131362804;
            chat_survey_message_root = 2131362805;
            citi_audio_view = 2131362886;
            citi_chat_message_link_layout_new_header = 2131362888;
            citi_chat_message_link_layout_new_icon = 2131362889;
            citi_chat_message_link_layout_new_label_lower = 2131362890;
            citi_chat_message_link_layout_new_label_upper = 2131362891;
            citi_chat_recycler_view = 2131362892;
            citi_hold_view_container = 2131362901;
            citi_input_layout = 2131362902;
            citi_theme_gold_line = 2131362911;
            client_camera_surface_new = 2131362935;
            client_camera_surface_webrtc_new = 2131362936;
            client_surfaces = 2131362937;
            client_swap_camera = 2131362938;
            closeButton = 2131362944;
            close_bottom = 2131362950;
            connecting_sub_header = 2131363003;
            constraint_layout = 2131363010;
            consultant_avatar = 2131363017;
            consultant_avatar_container = 2131363018;
            consultant_avatar_guideline = 2131363019;
            consultant_guest_avatar = 2131363020;
            consultant_guest_header = 2131363021;
            consultant_headers_guideline = 2131363022;
            consultant_host_avatar = 2131363023;
            consultant_host_header = 2131363024;
            consultant_name = 2131363025;
            consultant_status = 2131363026;
            consultant_surfaces = 2131363027;
            consultant_title = 2131363028;
            consultant_video_surface_new = 2131363029;
            consultant_video_surface_webrtc_guest_new = 2131363030;
            consultant_video_surface_webrtc_host_new = 2131363031;
            cursor = 2131363263;
            deny_button = 2131363314;
            dialog_accept_button = 2131363375;
            dialog_additional_content = 2131363376;
            dialog_buttons = 2131363379;
            dialog_close = 2131363380;
            dialog_content = 2131363381;
            dialog_decline_button = 2131363382;
            dialog_image = 2131363385;
            dialog_message = 2131363387;
            dialog_negative_button = 2131363388;
            dialog_neutral_button = 2131363390;
            dialog_positive_button = 2131363391;
            dialog_recycler_view = 2131363393;
            dialog_row_label = 2131363396;
            dialog_title = 2131363398;
            disclaimer_button = 2131363412;
            disclaimer_layout = 2131363414;
            disclaimer_text = 2131363418;
            disconnect_button = 2131363421;
            disconnection_button = 2131363422;
            disconnection_icon = 2131363423;
            disconnection_subtitle = 2131363424;
            disconnection_title = 2131363425;
            download_history = 2131363453;
            download_history_description = 2131363454;
            download_history_label = 2131363455;
            download_history_layout = 2131363456;
            download_history_progress = 2131363457;
            eraser = 2131363632;
            errorText = 2131363658;
            fileCheck = 2131363731;
            fileCheckAll = 2131363732;
            fileName = 2131363733;
            fileSize = 2131363734;
            file_icon = 2131363735;
            file_info_layout = 2131363736;
            file_name = 2131363737;
            file_progress = 2131363738;
            file_sent_time = 2131363740;
            file_size = 2131363741;
            files_close = 2131363743;
            files_header = 2131363744;
            files_manager = 2131363745;
            files_no_items_header = 2131363746;
            files_no_items_image = 2131363747;
            files_no_items_layout = 2131363748;
            files_no_items_text = 2131363749;
            files_recycler = 2131363750;
            first_line_layout = 2131363786;
            guideline2 = 2131363966;
            header_text = 2131364137;
            highlighter = 2131364247;
            hold_text_header = 2131364252;
            hold_text_subheader = 2131364253;
            hold_view = 2131364254;
            hourglass = 2131364264;
            hourglassAnimation = 2131364265;
            image_preview = 2131364312;
            indicator = 2131364420;
            initialization_error_view = 2131364431;
            initializing_error_close_button = 2131364432;
            initializing_error_close_layout = 2131364433;
            initializing_error_header = 2131364434;
            initializing_error_subheader = 2131364435;
            interaction_initialization_view = 2131364460;
            label_lower = 2131364636;
            label_upper = 2131364637;
            linearLayout = 2131364739;
            link_url = 2131364770;
            links_label = 2131364771;
            links_recycler = 2131364772;
            livebank_summary_main_layout = 2131364785;
            livebank_transfer_main_layout = 2131364786;
            ll = 2131364788;
            log_list = 2131365042;
            loudspeaker_button = 2131365056;
            main_layout = 2131365083;
            message = 2131365137;
            message_avatar = 2131365138;
            message_consultant_name = 2131365139;
            message_container = 2131365140;
            message_delivered = 2131365141;
            message_details_header = 2131365142;
            message_edit_text = 2131365143;
            message_header_separator = 2131365144;
            message_sent = 2131365145;
            message_time = 2131365146;
            microphone_button = 2131365164;
            nps_button_0 = 2131365311;
            nps_button_1 = 2131365312;
            nps_button_10 = 2131365313;
            nps_button_2 = 2131365314;
            nps_button_3 = 2131365315;
            nps_button_4 = 2131365316;
            nps_button_5 = 2131365317;
            nps_button_6 = 2131365318;
            nps_button_7 = 2131365319;
            nps_button_8 = 2131365320;
            nps_button_9 = 2131365321;
            open_question_edit_text = 2131365402;
            presentation_chat_view = 2131365670;
            presentation_disconnect_button = 2131365671;
            presentation_loudspeaker_button = 2131365672;
            presentation_microphone_button = 2131365673;
            presentation_timer = 2131365674;
            presentation_view1 = 2131365675;
            progress = 2131365710;
            question = 2131365741;
            question_counter = 2131365744;
            question_layout = 2131365745;
            question_text = 2131365746;
            questions = 2131365747;
            quick_replies_recycler = 2131365751;
            quick_replies_title = 2131365752;
            rating = 2131365755;
            rating_bar = 2131365759;
            record_icon = 2131365792;
            relativeLayout = 2131365855;
            reply = 2131365870;
            resources_view = 2131365884;
            ripple_container = 2131365997;
            ripple_icon_image = 2131365998;
            rm_avatar = 2131366154;
            rm_bar = 2131366155;
            rotate_button = 2131366177;
            save = 2131366209;
            screen_sharing_view = 2131366239;
            scroll_button = 2131366251;
            second_line_layout = 2131366305;
            send_survey_button = 2131366352;
            separator_date = 2131366369;
            separator_left = 2131366373;
            separator_right = 2131366375;
            service_team = 2131366393;
            session_initialization = 2131366394;
            show_last_read_message_button = 2131366435;
            snackView = 2131366465;
            split_guideline = 2131366482;
            surfaceViewCamera = 2131366587;
            surface_view = 2131366589;
            survey_button = 2131366590;
            survey_disclaimer = 2131366591;
            survey_header = 2131366592;
            survey_questions_layout = 2131366593;
            survey_view = 2131366595;
            tab_layout = 2131366637;
            technical_verification_gradient = 2131366682;
            technical_verification_header_text = 2131366683;
            technical_verification_subheader_text = 2131366684;
            technical_verification_view = 2131366685;
            text = 2131366741;
            text1 = 2131366742;
            text_input_edit_text = 2131366788;
            texture_view = 2131366821;
            thank_you_icon = 2131366826;
            thank_you_layout = 2131366827;
            thank_you_text = 2131366828;
            title = 2131366869;
            tooltip = 2131367010;
            tooltip_buttons = 2131367012;
            tooltip_buttons_layout = 2131367013;
            tooltip_ll = 2131367017;
            tooltip_tv = 2131367021;
            top_bar = 2131367032;
            top_bar_title = 2131367034;
            tv_editor_button_info = 2131367194;
            type_image = 2131367688;
            upgrade_subtitle = 2131367720;
            upgrade_title = 2131367721;
            version_debug_view = 2131367746;
            video_agent_guest_onscreen_debug_view = 2131367761;
            video_agent_host_onscreen_debug_view = 2131367762;
            video_camera_button = 2131367764;
            video_consultant_surfaces = 2131367765;
            video_disconnect_button = 2131367768;
            video_microphone_button = 2131367770;
            video_timer = 2131367773;
            video_view1 = 2131367774;
            view = 2131367775;
            view2 = 2131367777;
            zoomable_container = 2131367900;
        }

        /**
         * Private; ViewIds holds only static handles.
         */
        private ViewIds()
        {

        }
    }

    /**
     * Two integer handles, the base-button percent height (2131427334) and width (2131427335),
     * both blank finals. With no literal fields at all, this holder is initialized on the first
     * read of either value, and neither can be used in a constant expression.
     */
    public static final class integer
    {
        public static final int base_button_percent_height;

        public static final int base_button_percent_width;

        static
        {
            base_button_percent_height = 2131427334;
            base_button_percent_width = 2131427335;
        }

        private integer()
        {

        }
    }

    /**
     * Layout handles. Only activity_pdf_sign_main_layout carries a literal; every other field is
     * set in the static block. Several names also exist in ViewIds with other numbers:
     * surface_view is 2131559574 here but 2131366589 there, and the PDF-sign name is 2131362192
     * there. A handle taken from the wrong holder still type-checks as int but refers to a
     * different resource.
     */
    public static final class layout
    {
        public static final int activity_disconnection;
        public static final int activity_error;
        public static final int activity_interaction;
        public static final int activity_livebank_summary;
        public static final int activity_livebank_transfer;
        /**
         * The one literal in this holder. Its value, 2131558450, lies between the transfer
         * activity at 2131558446 and the uncaught-exception activity at 2131558454, both of which
         * the static block sets.
         */
        public static final int activity_pdf_sign_main_layout = 2131558450;
        public static final int activity_uncaught_exception;
        public static final int activity_vcc_initialization;
        public static final int badged_tab;
        public static final int citi_audio_view;
        public static final int citi_back_to_interaction_button;
        public static final int citi_chat_buttons_item;
        public static final int citi_chat_date_separator_item;
        public static final int citi_chat_file_message_row;
        public static final int citi_chat_message_basic_client_item;
        public static final int citi_chat_message_basic_consultant_item;
        public static final int citi_chat_message_buttons_layout;
        public static final int citi_chat_message_file_client_item;
        public static final int citi_chat_message_file_consultant_item;
        public static final int citi_chat_message_file_layout_new;
        public static final int citi_chat_message_header_layout;
        public static final int citi_chat_message_is_typing_item;
        public static final int citi_chat_message_link_layout_new;
        public static final int citi_chat_message_quick_reply_layout;
        public static final int citi_chat_survey_message_row;
        public static final int citi_chat_system_message_row;
        public static final int citi_chat_view;
        public static final int citi_chat_welcome_message_row;
        public static final int citi_dialog_layout;

        public static final int citi_dialog_recycler_view;

        public static final int citi_disclaimer_row;
        public static final int citi_file_dialog_row;
        public static final int citi_files_dialog;
        public static final int citi_hold_view;
        public static final int citi_initializing_create_session_view;
        public static final int citi_initializing_interaction_view;
        public static final int citi_initializing_technical_verification_view;
        public static final int citi_popup_dialog_layout;
        public static final int citi_presentation_chat_view;
        public static final int citi_presentation_view;
        public static final int citi_quick_replies_type_i_item;
        public static final int citi_resources_view;
        public static final int citi_survey_open_question;
        public static final int citi_survey_rating_question;
        public static final int citi_top_bar_layout;
        public static final int citi_upgrade_view;
        public static final int citi_video_layout_new;
        public static final int citi_video_view;
        public static final int dialog_list_row;
        public static final int dialog_log_files;
        public static final int engagement_fragment;
        public static final int fragment_screen_slide_page;
        public static final int image_preview_dialog_fragment;
        public static final int initializing_create_session_view;
        public static final int initializing_error_view;
        public static final int initializing_technical_verification_view;
        public static final int keyboard_measure_popup_window;
        public static final int on_screen_debug_entry;
        public static final int opengl_local_surface_view;
        public static final int opengl_surface_view;
        public static final int rm_bar_view_layout;
        public static final int row_log_file;
        public static final int summary_file_row;
        public static final int summary_link_row;
        public static final int surface_view;
        public static final int survey_horizontal_radio_button;
        public static final int survey_nps;
        public static final int survey_open_question;
        public static final int survey_question;
        public static final int survey_rating_bar;
        public static final int survey_view_layout;
        public static final int texture_view;
        public static final int version_debug_entry;
        public static final int video_client_surfaces_layout;
        public static final int video_consultant_surfaces_layout;
        public static final int view_more_button;
        public static final int webrtc_local_surface_view;
        public static final int webrtc_surface_view;

        /**
         * Assigns the seventy-seven blank-final layout handles in declaration order, from
         * activity_disconnection = 2131558438 to webrtc_surface_view = 2131559664. The literal
         * PDF-sign entry is not touched here. A second assignment to it would be a compile error,
         * because it is already definitely assigned.
         */
        static
        {
            activity_disconnection = 2131558438;
            activity_error = 2131558440;
            activity_interaction = 2131558444;
            activity_livebank_summary = 2131558445;
            activity_livebank_transfer = 2131558446;
            activity_uncaught_exception = 2131558454;
            activity_vcc_initialization = 2131558456;
            badged_tab = 2131558463;
            citi_audio_view = 2131558559;
            citi_back_to_interaction_button = 2131558560;
            citi_chat_buttons_item = 2131558573;
            citi_chat_date_separator_item = 2131558574;
            citi_chat_file_message_row = 2131558575;
            citi_chat_message_basic_client_item = 2131558576;
            citi_chat_message_basic_consultant_item = 2131558577;
            citi_chat_message_buttons_layout = 2131558578;
            citi_chat_message_file_client_item = 2131558579;
            citi_chat_message_file_consultant_item = 2131558580;
            citi_chat_message_file_layout_new = 2131558581;
            citi_chat_message_header_layout = 2131558582;
            citi_chat_message_is_typing_item = 2131558583;
            citi_chat_message_link_layout_new = 2131558584;
            citi_chat_message_quick_reply_layout = 2131558585;
            citi_chat_survey_message_row = 2131558586;
            citi_chat_system_message_row = 2131558587;
            citi_chat_view = 2131558588;
            citi_chat_welcome_message_row = 2131558589;
            citi_dialog_layout = 2131558592;
            citi_dialog_recycler_view = 2131558593;
            citi_disclaimer_row = 2131558594;
            citi_file_dialog_row = 2131558605;
            citi_files_dialog = 2131558606;
            citi_hold_view = 2131558614;
            citi_initializing_create_session_view = 2131558615;
            citi_initializing_interaction_view = 2131558616;
            citi_initializing_technical_verification_view = 2131558617;
            citi_popup_dialog_layout = 2131558680;
            citi_presentation_chat_view = 2131558681;
            citi_presentation_view = 2131558682;
            citi_quick_replies_type_i_item = 2131558684;
            citi_resources_view = 2131558685;
            citi_survey_open_question = 2131558692;
            citi_survey_rating_question = 2131558693;
            citi_top_bar_layout = 2131558700;
            citi_upgrade_view = 2131558702;
            citi_video_layout_new = 2131558703;
            citi_video_view = 2131558704;
            dialog_list_row = 2131558797;
            dialog_log_files = 2131558798;
            engagement_fragment = 2131558803;
            fragment_screen_slide_page = 2131559004;
            image_preview_dialog_fragment = 2131559071;
            initializing_create_session_view = 2131559085;
            initializing_error_view = 2131559086;
            initializing_technical_verification_view = 2131559087;
            keyboard_measure_popup_window = 2131559124;
            on_screen_debug_entry = 2131559466;
            opengl_local_surface_view = 2131559468;
            opengl_surface_view = 2131559469;
            rm_bar_view_layout = 2131559524;
            row_log_file = 2131559529;
            summary_file_row = 2131559571;
            summary_link_row = 2131559572;
            surface_view = 2131559574;
            survey_horizontal_radio_button = 2131559575;
            survey_nps = 2131559576;
            survey_open_question = 2131559577;
            survey_question = 2131559578;
            survey_rating_bar = 2131559579;
            survey_view_layout = 2131559580;
            texture_view = 2131559606;
            version_debug_entry = 2131559647;
            video_client_surfaces_layout = 2131559648;
            video_consultant_surfaces_layout = 2131559649;
            view_more_button = 2131559653;
            webrtc_local_surface_view = 2131559663;
            webrtc_surface_view = 2131559664;
        }

        /**
         * Private; layout is used only through its static fields.
         */
        private layout()

        {
        }
    }

    /**
     * String handles. The six font-name entries occupy 2131951639 to 2131951644 without a gap.
     * FontBold, FontLight and FontRegular are blank finals set in the static block, while
     * FontExtraLight, FontMedium and FontSemiBold are literals. So within one unbroken run, some
     * names are compile-time constants and some are not.
     */
    public static final class string {
    public static final int BaseButtonFont = 2131951617;
    public static final int DialogInteractionClosingDialogHeaderFont = 2131951629;
    public static final int FontBold;
    public static final int FontExtraLight = 2131951640;
    public static final int FontLight;
    public static final int FontMedium = 2131951642;
    public static final int FontRegular;
    public static final int FontSemiBold = 2131951644;
    public static final int VerificationHeader1Font = 2131951701;
    public static final int app_name = 2131951802;
    public static final int blue_top_bar_text = 2131951835;

    /**
     * chat_consultant_header_text_separator is the literal 2131951896. chat_header_text_separator,
     * just below, is set at run time to 2131951897. They are distinct handles one apart.
     */
    public static final int chat_consultant_header_text_separator = 2131951896;

    public static final int chat_header_text_separator;

    public static final int lorem_ipsum = 2131952235;
    public static final int rm_online = 2131952668;
    public static final int service_team = 2131952678;
    public static final int sss_ipc_local_service_label;
    public static final int sss_ipc_remote_service_started;
    public static final int tooltip_txt = 2131952843;

    /**
     * Assigns the six blank-final string handles: the three font names and three other entries,
     * with values from 2131951639 to 2131952729.
     */
    static
    {
        FontBold = 2131951639;
        FontLight = 2131951641;
        FontRegular = 2131951643;
        chat_header_text_separator = 2131951897;
        sss_ipc_local_service_label = 2131952728;
        sss_ipc_remote_service_started = 2131952729;
    }

    /**
     * Private; string is used only through its static fields.
     */
    private string()

    {
    }}

    /**
     * Style handles. Unlike most holders here, declaration order does not follow the values:
     * ThemeGold, set to 2132017810, is declared before Theme_LibUi at 2132017753. A field's
     * position in the source says nothing about its value. Entries run from ActionButtonStyle =
     * 2132017153 to the last widget style at 2132017960.
     */
    public static final class style
    {
        /**
         * The literal 2132017153, one below AlertDialog, which is set to 2132017154 at run time.
         * The lowest two style handles are thus read in different ways.
         */
        public static final int ActionButtonStyle = 2132017153;
        public static final int AlertDialog;

        public static final int BaseButton = 2132017408;

        public static final int BaseDialogButton = 2132017409;

        public static final int CitiBottomSheetDialog;

        public static final int CitiChatAvatar = 2132017449;

        public static final int CitiChatBoldGreySmallText = 2132017450;

        public static final int CitiChatGreySmallText = 2132017451;

        public static final int CitiChatLightGreyMediumText = 2132017452;

        public static final int CitiChatMessageContainer = 2132017453;

        public static final int CitiChatMessageStatusIcon = 2132017454;

        public static final int CitiChatMessageStatusReadIcon = 2132017455;

        public static final int CitiChatMessageStatusSentIcon = 2132017456;

        public static final int CitiChatSmallText = 2132017457;
        public static final int CitiChatTinyBoldText = 2132017458;

        public static final int CitiChatTinyText = 2132017459;

        public static final int CitiClientChatMessageContainer = 2132017460;

        public static final int CitiConsultantChatMessageContainer = 2132017461;

        public static final int CitiInteractionButton = 2132017462;

        public static final int CitiInteractionTimer = 2132017463;

        public static final int CitiIsTypingChatMessageContainer = 2132017464;

        public static final int CitiPresentationToolButton = 2132017466;

        public static final int DemoNPSButton = 2132017477;
        public static final int DialogInteractionClosingYesButton = 2132017481;

        public static final int DialogLogFilesLayout = 2132017482;

        public static final int DialogLogFilesSaveButton = 2132017483;

        public static final int HintText = 2132017505;
        /**
         * The two interaction themes (2132017512 and 2132017513) and the three Theme* variants
         * (2132017808 to 2132017810) are blank finals. Code that picks among them cannot use a
         * switch on the style handle, so choosing one needs if/else or a map built at run time.
         */
        public static final int InteractionThemeBlue;
        public static final int InteractionThemeGold;
        public static final int LivebankDialogAnimation = 2132017527;
        public static final int Splash = 2132017616;

        public static final int TextInputLayoutAppearance = 2132017722;

        public static final int ThemeAU;
        public static final int ThemeBlue;
        public static final int ThemeGold;

        public static final int Theme_CitiVccDialog;

        public static final int Theme_CitiVccDialogFullScreen;

        /**
         * The three LibUi themes take the consecutive literals 2132017753, 2132017754 and
         * 2132017755. Unlike the Theme* variants, these are constant expressions.
         */
        public static final int Theme_LibUi = 2132017753;

        public static final int Theme_LibUi_Interaction = 2132017754;

        public static final int Theme_LibUi_Interaction2 = 2132017755;

        public static final int Theme_VccDialog;

        public static final int VccMenuTextAppearance = 2132017884;

        /**
         * Blank final set to 2132017959, one below the literal widget style at 2132017960 that
         * follows.
         */
        public static final int Widget_CameraView;

        public static final int Widget_CitiWaveRoundImageView = 2132017960;

        /**
         * Assigns the eleven blank-final style handles, from AlertDialog = 2132017154 to
         * Widget_CameraView = 2132017959. They are assigned in declaration order, not value order:
         * ThemeGold at 2132017810 is set before Theme_VccDialog at 2132017807. Since no assignment
         * reads another field, that order has no effect on the values.
         */
        static
        {
            AlertDialog = 2132017154;
            CitiBottomSheetDialog = 2132017448;
            InteractionThemeBlue = 2132017512;
            InteractionThemeGold = 2132017513;
            ThemeAU = 2132017808;
            ThemeBlue = 2132017809;
            ThemeGold = 2132017810;
            Theme_CitiVccDialog = 2132017745;
            Theme_CitiVccDialogFullScreen = 2132017746;
            Theme_VccDialog = 2132017807;
            Widget_CameraView = 2132017959;
        }

        private style()

        {
        }
    }

    /**
     * Attribute lists and their index constants for reading custom view attributes. Each int[]
     * lists the attributes one view type reads, and each int constant named list_attribute is a
     * position in that list. Pass the list to Context.obtainStyledAttributes, then read the
     * returned TypedArray at that position to get the attribute's value. All index constants are
     * literals and all lists are built in the static block, so numbers and element order have to
     * change together.
     */
    public static final class styleable
    {
        /**
         * Fifty entries, indexes 0 to 49, in the same order as the cpv attribute handles in attr.
         * Reading index 34, the spinSpeed index, from the TypedArray gives the value of the
         * attribute at position 34 of this list, which is 2130968712.
         */
        public static final int[] AilleronAilleronCircleProgressView;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_autoTextColor = 0;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_autoTextSize = 1;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_barColor = 2;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_barColor1 = 3;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_barColor2 = 4;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_barColor3 = 5;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_barStartEndLine = 6;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_barStartEndLineColor = 7;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_barStartEndLineSweep = 8;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_barStartEndLineWidth = 9;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_barStrokeCap = 10;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_barWidth = 11;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_blockCount = 12;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_blockScale = 13;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_decimalFormat = 14;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_direction = 15;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_fillColor = 16;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_innerContourColor = 17;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_innerContourSize = 18;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_maxValue = 19;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_maxValueAllowed = 20;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_minValueAllowed = 21;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_outerContourColor = 22;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_outerContourSize = 23;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_rimColor = 24;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_rimWidth = 25;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_roundToBlock = 26;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_roundToWholeNumber = 27;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_seekMode = 28;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_showTextInSpinningMode = 29;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_showUnit = 30;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_spin = 31;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_spinBarLength = 32;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_spinColor = 33;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_spinSpeed = 34;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_startAngle = 35;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_text = 36;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_textColor = 37;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_textMode = 38;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_textScale = 39;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_textSize = 40;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_textTypeface = 41;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_unit = 42;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_unitColor = 43;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_unitPosition = 44;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_unitScale = 45;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_unitSize = 46;
        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_unitToTextScale = 47;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_unitTypeface = 48;

        public static final int AilleronAilleronCircleProgressView_ailleron_cpv_value = 49;
        /**
         * Two entries: the x ratio at index 0 (2130968831) and the y ratio at index 1
         * (2130968832). Swapping the two index constants would read the y ratio where the x ratio
         * is expected.
         */
        public static final int[] AilleronAspectFrameLayout;
        public static final int AilleronAspectFrameLayout_ailleron_xRatio = 0;

        public static final int AilleronAspectFrameLayout_ailleron_yRatio = 1;
        /**
         * Nine entries, indexes 0 to 8. The duration index 3 maps to attribute 2130968670, and the
         * strokes-width index 8 maps to 2130968675, the last of the breath attributes.
         */
        public static final int[] AilleronBreath;
        public static final int AilleronBreath_ailleron_breath_child_height = 0;

        public static final int AilleronBreath_ailleron_breath_child_width = 1;

        public static final int AilleronBreath_ailleron_breath_color = 2;

        public static final int AilleronBreath_ailleron_breath_duration = 3;
        public static final int AilleronBreath_ailleron_breath_interpolator = 4;
        public static final int AilleronBreath_ailleron_breath_maxScale = 5;
        public static final int AilleronBreath_ailleron_breath_repeat = 6;

        public static final int AilleronBreath_ailleron_breath_startFromScratch = 7;

        public static final int AilleronBreath_ailleron_breath_strokes_width = 8;
        /**
         * Five entries. The platform attribute adjustViewBounds sits at index 0, so the four app
         * attributes start at 1: aspect ratio 1, auto focus 2, facing 3, flash 4. Reading index 0
         * in the belief that it is the aspect ratio would return adjustViewBounds instead.
         */
        public static final int[] AilleronCameraView;
        public static final int AilleronCameraView_ailleron_aspectRatio = 1;

        public static final int AilleronCameraView_ailleron_autoFocus = 2;

        public static final int AilleronCameraView_ailleron_facing = 3;
        public static final int AilleronCameraView_ailleron_flash = 4;
        /**
         * Declared after the app indexes but holds position 0, matching the platform attribute
         * listed first in the array below.
         */
        public static final int AilleronCameraView_android_adjustViewBounds = 0;
        /**
         * One entry at index 0, the file-icon drawable attribute, 2130968734.
         */
        public static final int[] AilleronChatFileView;
        public static final int AilleronChatFileView_ailleron_file_icon_drawable = 0;

        /**
         * Four entries, indexes 0 to 3. The avatar-size attribute at index 0 is 2130968665, while
         * the three wave attributes at 1 to 3 are 2130968827 to 2130968829. The list is ascending
         * but not contiguous.
         */
        public static final int[] AilleronCitiWaveRoundImageView;
        public static final int AilleronCitiWaveRoundImageView_ailleron_avatarSize = 0;
        public static final int AilleronCitiWaveRoundImageView_ailleron_waveColor = 1;
        public static final int AilleronCitiWaveRoundImageView_ailleron_waveGap = 2;
        public static final int AilleronCitiWaveRoundImageView_ailleron_waveStrokeWidth = 3;
        /**
         * Three entries for color, radius and spacing, backed by the consecutive attributes
         * 2130968730 to 2130968732.
         */
        public static final int[] AilleronDotProgressBar;
        public static final int AilleronDotProgressBar_ailleron_dot_progress_color = 0;

        public static final int AilleronDotProgressBar_ailleron_dot_progress_radius = 1;
        public static final int AilleronDotProgressBar_ailleron_dot_progress_spacing = 2;
        /**
         * One entry, the horizontal padding attribute 2130968738, at index 0.
         */
        public static final int[] AilleronFaceDetectionMask;
        public static final int AilleronFaceDetectionMask_ailleron_horizontal_padding = 0;

        /**
         * Five entries for the states, from index 0 canceled through index 4 transfer. The
         * attribute values behind them are the run-time-assigned 2130968794 to 2130968798, so this
         * list is only right once attr's static block has run; reading those fields makes it run.
         */
        public static final int[] AilleronFile;
        public static final int AilleronFile_ailleron_state_canceled = 0;
        public static final int AilleronFile_ailleron_state_finished = 1;

        public static final int AilleronFile_ailleron_state_in_queue = 2;

        public static final int AilleronFile_ailleron_state_outdated = 3;

        public static final int AilleronFile_ailleron_state_transfer = 4;

        /**
         * Five entries: the platform gravity and orientation at 0 and 1, then debug draw, layout
         * direction and default weight at 2 to 4. The debug-draw index 2 equals the weight index 2
         * of the layout-params list below. Each index is meaningful only together with its own
         * list.
         */
        public static final int[] AilleronFlowLayout;
        /**
         * Three entries: the platform layout_gravity at 0, new-line at 1 and weight at 2.
         */
        public static final int[] AilleronFlowLayout_LayoutParams;
        public static final int AilleronFlowLayout_LayoutParams_ailleron_layout_newLine = 1;

        public static final int AilleronFlowLayout_LayoutParams_ailleron_layout_weight = 2;

        /**
         * Holds 0 although declared after indexes 1 and 2, because the platform layout_gravity is
         * the first element of its list.
         */
        public static final int AilleronFlowLayout_LayoutParams_android_layout_gravity = 0;

        /**
         * Position 2 in the five-entry flow-layout list, the first app attribute after the two
         * platform ones. It is 2130968729 when read back through the list.
         */
        public static final int AilleronFlowLayout_ailleron_debugDraw = 2;

        public static final int AilleronFlowLayout_ailleron_layoutDirection = 3;

        public static final int AilleronFlowLayout_ailleron_weightDefault = 4;

        /**
         * Position 0, like the platform orientation index below it at 1; both app-attribute
         * indexes above are offset by these two platform entries.
         */
        public static final int AilleronFlowLayout_android_gravity = 0;

        public static final int AilleronFlowLayout_android_orientation = 1;
        /**
         * Nineteen entries, indexes 0 to 18, backed by the unbroken attribute run 2130968760 to
         * 2130968778. The numberOfStars index 7 maps to 2130968767.
         */
        public static final int[] AilleronLivebankRatingBar;
        public static final int AilleronLivebankRatingBar_ailleron_rating_backgroundColor = 0;

        public static final int AilleronLivebankRatingBar_ailleron_rating_borderColor = 1;

        public static final int AilleronLivebankRatingBar_ailleron_rating_drawBorderEnabled = 2;

        public static final int AilleronLivebankRatingBar_ailleron_rating_fillColor = 3;

        public static final int AilleronLivebankRatingBar_ailleron_rating_gravity = 4;
        public static final int AilleronLivebankRatingBar_ailleron_rating_isIndicator = 5;
        public static final int AilleronLivebankRatingBar_ailleron_rating_maxStarSize = 6;

        public static final int AilleronLivebankRatingBar_ailleron_rating_numberOfStars = 7;

        public static final int AilleronLivebankRatingBar_ailleron_rating_pressedBackgroundColor = 8;

        public static final int AilleronLivebankRatingBar_ailleron_rating_pressedBorderColor = 9;

        public static final int AilleronLivebankRatingBar_ailleron_rating_pressedFillColor = 10;

        public static final int AilleronLivebankRatingBar_ailleron_rating_pressedStarBackgroundColor = 11;

        public static final int AilleronLivebankRatingBar_ailleron_rating_rating = 12;
        public static final int AilleronLivebankRatingBar_ailleron_rating_starBackgroundColor = 13;

        public static final int AilleronLivebankRatingBar_ailleron_rating_starBorderWidth = 14;

        public static final int AilleronLivebankRatingBar_ailleron_rating_starCornerRadius = 15;

        public static final int AilleronLivebankRatingBar_ailleron_rating_starSize = 16;

        public static final int AilleronLivebankRatingBar_ailleron_rating_starsSeparation = 17;

        public static final int AilleronLivebankRatingBar_ailleron_rating_stepSize = 18;
        /**
         * One entry at index 0, the notification color attribute 2130968755.
         */
        public static final int[] AilleronLivebankRoundButton;
        public static final int AilleronLivebankRoundButton_ailleron_notification_color = 0;

        /**
         * Eleven entries, indexes 0 to 10, backed by attributes 2130968743 to 2130968753. The
         * progressIndeterminate index 6 maps to 2130968749.
         */
        public static final int[] AilleronProgressWheel;
        public static final int AilleronProgressWheel_ailleron_matProg_barColor = 0;
        public static final int AilleronProgressWheel_ailleron_matProg_barSpinCycleTime = 1;

        public static final int AilleronProgressWheel_ailleron_matProg_barWidth = 2;
        public static final int AilleronProgressWheel_ailleron_matProg_circleRadius = 3;

        public static final int AilleronProgressWheel_ailleron_matProg_fillRadius = 4;

        public static final int AilleronProgressWheel_ailleron_matProg_linearProgress = 5;

        public static final int AilleronProgressWheel_ailleron_matProg_progressIndeterminate = 6;

        public static final int AilleronProgressWheel_ailleron_matProg_rimColor = 7;

        public static final int AilleronProgressWheel_ailleron_matProg_rimWidth = 8;

        public static final int AilleronProgressWheel_ailleron_matProg_roundedCap = 9;

        public static final int AilleronProgressWheel_ailleron_matProg_spinSpeed = 10;
        /**
         * Two entries: the background drawable at 0 (2130968666) and the icon at 1 (2130968739).
         */
        public static final int[] AilleronRippleImageButton;
        public static final int AilleronRippleImageButton_ailleron_background_drawable = 0;

        public static final int AilleronRippleImageButton_ailleron_icon = 1;
        /**
         * Thirteen entries: the platform scaleType at 0, then twelve app attributes, 2130968779 to
         * 2130968790, at 1 to 12. The oval index 9 maps to 2130968787.
         */
        public static final int[] AilleronRoundedImageView;
        public static final int AilleronRoundedImageView_ailleron_riv_border_color = 1;

        public static final int AilleronRoundedImageView_ailleron_riv_border_width = 2;

        public static final int AilleronRoundedImageView_ailleron_riv_corner_radius = 3;

        public static final int AilleronRoundedImageView_ailleron_riv_corner_radius_bottom_left = 4;

        public static final int AilleronRoundedImageView_ailleron_riv_corner_radius_bottom_right = 5;

        public static final int AilleronRoundedImageView_ailleron_riv_corner_radius_top_left = 6;

        public static final int AilleronRoundedImageView_ailleron_riv_corner_radius_top_right = 7;

        public static final int AilleronRoundedImageView_ailleron_riv_mutate_background = 8;

        public static final int AilleronRoundedImageView_ailleron_riv_oval = 9;

        public static final int AilleronRoundedImageView_ailleron_riv_tile_mode = 10;

        public static final int AilleronRoundedImageView_ailleron_riv_tile_mode_x = 11;

        public static final int AilleronRoundedImageView_ailleron_riv_tile_mode_y = 12;

        /**
         * Position 0 for the platform scaleType, which is why every app-attribute index of this
         * list starts at 1 rather than 0.
         */
        public static final int AilleronRoundedImageView_android_scaleType = 0;
        /**
         * Six entries, ascending but widely spread: asset name 2130968663 at 0, pan 2130968756 at
         * 1, quick scale 2130968759 at 2, src 2130968793 at 3, tile background 2130968826 at 4 and
         * zoom 2130968833 at 5.
         */
        public static final int[] AilleronSubsamplingScaleImageView;
        public static final int AilleronSubsamplingScaleImageView_ailleron_assetName = 0;

        public static final int AilleronSubsamplingScaleImageView_ailleron_panEnabled = 1;

        public static final int AilleronSubsamplingScaleImageView_ailleron_quickScaleEnabled = 2;

        public static final int AilleronSubsamplingScaleImageView_ailleron_src = 3;

        public static final int AilleronSubsamplingScaleImageView_ailleron_tileBackgroundColor = 4;

        public static final int AilleronSubsamplingScaleImageView_ailleron_zoomEnabled = 5;
        /**
         * This list and the five below each hold the single custom-typeface attribute 2130968728
         * at index 0. They are six distinct array objects with equal contents, so comparing two of
         * them with == gives false while Arrays.equals gives true.
         */
        public static final int[] AilleronTypefaceButton;
        public static final int AilleronTypefaceButton_ailleron_customTypeface = 0;


        public static final int[] AilleronTypefaceCheckBox;
        public static final int AilleronTypefaceCheckBox_ailleron_customTypeface = 0;


        public static final int[] AilleronTypefaceEditText;
        public static final int AilleronTypefaceEditText_ailleron_customTypeface = 0;


        public static final int[] AilleronTypefaceRadioButton;
        public static final int AilleronTypefaceRadioButton_ailleron_customTypeface = 0;


        public static final int[] AilleronTypefaceTextInputEditText;
        public static final int AilleronTypefaceTextInputEditText_ailleron_customTypeface = 0;


        public static final int[] AilleronTypefaceTextView;
        public static final int AilleronTypefaceTextView_ailleron_customTypeface = 0;

        /**
         * Builds every list declared above, in the order declared. Reading attr's five state blank
         * finals makes the first use of styleable initialize attr before those values are taken.
         * attr refers to nothing in styleable, so the two initializers cannot wait on each other.
         * Element positions here must match the index constants above; inserting or moving an
         * element without renumbering them makes TypedArray reads return another attribute's
         * value.
         */
        static

        {
            // The first element, autoTextColor at index 0, is 2130968678, and the last, value at
            // index 49, is 2130968727. That is a span of exactly 49 across 50 elements, so the
            // list is ascending with no gaps and no repeats.
            AilleronAilleronCircleProgressView = new int[]{
                    attr.ailleron_cpv_autoTextColor,
                    attr.ailleron_cpv_autoTextSize,
                    attr.ailleron_cpv_barColor,
                    attr.ailleron_cpv_barColor1,
                    attr.ailleron_cpv_barColor2,
                    attr.ailleron_cpv_barColor3,
                    attr.ailleron_cpv_barStartEndLine,
                    attr.ailleron_cpv_barStartEndLineColor,
                    attr.ailleron_cpv_barStartEndLineSweep,
                    attr.ailleron_cpv_barStartEndLineWidth,
                    attr.ailleron_cpv_barStrokeCap,
                    attr.ailleron_cpv_barWidth,
                    attr.ailleron_cpv_blockCount,
                    attr.ailleron_cpv_blockScale,
                    attr.ailleron_cpv_decimalFormat,
                    attr.ailleron_cpv_direction,
                    attr.ailleron_cpv_fillColor,
                    attr.ailleron_cpv_innerContourColor,
                    attr.ailleron_cpv_innerContourSize,
                    attr.ailleron_cpv_maxValue,
                    attr.ailleron_cpv_maxValueAllowed,
                    attr.ailleron_cpv_minValueAllowed,
                    attr.ailleron_cpv_outerContourColor,
                    attr.ailleron_cpv_outerContourSize,
                    attr.ailleron_cpv_rimColor,
                    attr.ailleron_cpv_rimWidth,
                    attr.ailleron_cpv_roundToBlock,
                    attr.ailleron_cpv_roundToWholeNumber,
                    attr.ailleron_cpv_seekMode,
                    attr.ailleron_cpv_showTextInSpinningMode,
                    attr.ailleron_cpv_showUnit,
                    attr.ailleron_cpv_spin,
                    attr.ailleron_cpv_spinBarLength,
                    attr.ailleron_cpv_spinColor,
                    attr.ailleron_cpv_spinSpeed,
                    attr.ailleron_cpv_startAngle,
                    attr.ailleron_cpv_text,
                    attr.ailleron_cpv_textColor,
                    attr.ailleron_cpv_textMode,
                    attr.ailleron_cpv_textScale,
                    attr.ailleron_cpv_textSize,
                    attr.ailleron_cpv_textTypeface,
                    attr.ailleron_cpv_unit,
                    attr.ailleron_cpv_unitColor,
                    attr.ailleron_cpv_unitPosition,
                    attr.ailleron_cpv_unitScale,
                    attr.ailleron_cpv_unitSize,
                    attr.ailleron_cpv_unitToTextScale,
                    attr.ailleron_cpv_unitTypeface,
                    attr.ailleron_cpv_value};


            AilleronAspectFrameLayout = new int[]{
                    attr.ailleron_xRatio,
                    attr.ailleron_yRatio
            };


            // Breath attributes 2130968667 to 2130968675, nine in a row matching indexes 0 to 8.
            // Order here sets meaning, so child height has to stay first.
            AilleronBreath = new int[]{
                    attr.ailleron_breath_child_height,
                    attr.ailleron_breath_child_width,
                    attr.ailleron_breath_color,
                    attr.ailleron_breath_duration,
                    attr.ailleron_breath_interpolator,
                    attr.ailleron_breath_maxScale,
                    attr.ailleron_breath_repeat,
                    attr.ailleron_breath_startFromScratch,
                    attr.ailleron_breath_strokes_width
            };


            // The platform attribute comes first, then the four app attributes in the order of
            // their handles: 2130968662, 2130968664, 2130968733 and 2130968737. The numbered
            // markers match the index constants declared for this list.
            AilleronCameraView = new int[]{

                    // 0
                    android.R.attr.adjustViewBounds,

                    // 1
                    attr.ailleron_aspectRatio,

                    // 2
                    attr.ailleron_autoFocus,

                    // 3
                    attr.ailleron_facing,

                    // 4
                    attr.ailleron_flash
            };


            AilleronChatFileView = new int[]{

                    // 0
                    attr.ailleron_file_icon_drawable
            };


            AilleronCitiWaveRoundImageView = new int[]{

                    // 0
                    attr.ailleron_avatarSize,

                    // 1
                    attr.ailleron_waveColor,

                    // 2
                    attr.ailleron_waveGap,

                    // 3
                    attr.ailleron_waveStrokeWidth
            };


            AilleronDotProgressBar = new int[]{
                    attr.ailleron_dot_progress_color,
                    attr.ailleron_dot_progress_radius,
                    attr.ailleron_dot_progress_spacing
            };


            AilleronFaceDetectionMask = new int[]{
                    attr.ailleron_horizontal_padding
            };


            // Reads the five state fields of attr, which are blank finals. Those reads force
            // attr's static initializer to have run, so the elements are 2130968794 to 2130968798
            // rather than zeros.
            AilleronFile = new int[]{
                    attr.ailleron_state_canceled,
                    attr.ailleron_state_finished,
                    attr.ailleron_state_in_queue,
                    attr.ailleron_state_outdated,
                    attr.ailleron_state_transfer
            };


            // The platform gravity and orientation come first, matching index constants 0 and 1,
            // ahead of the app attributes 2130968729, 2130968740 and 2130968830.
            AilleronFlowLayout = new int[]{

                    // 0
                    android.R.attr.gravity,

                    // 1
                    android.R.attr.orientation,

                    // 2
                    attr.ailleron_debugDraw,

                    // 3
                    attr.ailleron_layoutDirection,

                    // 4
                    attr.ailleron_weightDefault
            };


            // The platform layout_gravity comes first, then the new-line attribute 2130968741 and
            // the weight attribute 2130968742.
            AilleronFlowLayout_LayoutParams = new int[]{

                    // 0
                    android.R.attr.layout_gravity,

                    // 1
                    attr.ailleron_layout_newLine,

                    // 2
                    attr.ailleron_layout_weight

            };


            // Nineteen rating attributes in handle order, with backgroundColor first at 2130968760
            // and stepSize last at 2130968778.
            AilleronLivebankRatingBar = new int[]{
                    attr.ailleron_rating_backgroundColor,
                    attr.ailleron_rating_borderColor,
                    attr.ailleron_rating_drawBorderEnabled,
                    attr.ailleron_rating_fillColor,
                    attr.ailleron_rating_gravity,
                    attr.ailleron_rating_isIndicator,
                    attr.ailleron_rating_maxStarSize,
                    attr.ailleron_rating_numberOfStars,
                    attr.ailleron_rating_pressedBackgroundColor,
                    attr.ailleron_rating_pressedBorderColor,
                    attr.ailleron_rating_pressedFillColor,
                    attr.ailleron_rating_pressedStarBackgroundColor,
                    attr.ailleron_rating_rating,
                    attr.ailleron_rating_starBackgroundColor,
                    attr.ailleron_rating_starBorderWidth,
                    attr.ailleron_rating_starCornerRadius,
                    attr.ailleron_rating_starSize,
                    attr.ailleron_rating_starsSeparation,
                    attr.ailleron_rating_stepSize
            };


            AilleronLivebankRoundButton = new int[]{

                    // 0
                    attr.ailleron_notification_color

            };


            // Eleven progress attributes, 2130968743 to 2130968753 in a row, matching indexes 0 to
            // 10.
            AilleronProgressWheel = new int[]{
                    attr.ailleron_matProg_barColor,
                    attr.ailleron_matProg_barSpinCycleTime,
                    attr.ailleron_matProg_barWidth,
                    attr.ailleron_matProg_circleRadius,
                    attr.ailleron_matProg_fillRadius,
                    attr.ailleron_matProg_linearProgress,
                    attr.ailleron_matProg_progressIndeterminate,
                    attr.ailleron_matProg_rimColor,
                    attr.ailleron_matProg_rimWidth,
                    attr.ailleron_matProg_roundedCap,
                    attr.ailleron_matProg_spinSpeed
            };


            AilleronRippleImageButton = new int[]{

                    // 0
                    attr.ailleron_background_drawable,

                    // 1
                    attr.ailleron_icon
            };


            // The platform scaleType comes first at index 0. The twelve app attributes follow in
            // handle order, which is also the order of the numbered markers.
            AilleronRoundedImageView = new int[]{
                    // 0
                    android.R.attr.scaleType,

                    // 1
                    attr.ailleron_riv_border_color,

                    // 2
                    attr.ailleron_riv_border_width,

                    // 3
                    attr.ailleron_riv_corner_radius,

                    // 4
                    attr.ailleron_riv_corner_radius_bottom_left,

                    // 5
                    attr.ailleron_riv_corner_radius_bottom_right,

                    // 6
                    attr.ailleron_riv_corner_radius_top_left,

                    // 7
                    attr.ailleron_riv_corner_radius_top_right,

                    // 8
                    attr.ailleron_riv_mutate_background,

                    // 9
                    attr.ailleron_riv_oval,

                    // 10
                    attr.ailleron_riv_tile_mode,

                    // 11
                    attr.ailleron_riv_tile_mode_x,

                    // 12
                    attr.ailleron_riv_tile_mode_y
            };


            // Six attributes in rising handle order even though they are far apart. Keeping the
            // list ascending keeps it in step with indexes 0 to 5.
            AilleronSubsamplingScaleImageView = new int[]{

                    // 0
                    attr.ailleron_assetName,

                    // 1
                    attr.ailleron_panEnabled,

                    // 2
                    attr.ailleron_quickScaleEnabled,

                    // 3
                    attr.ailleron_src,

                    // 4
                    attr.ailleron_tileBackgroundColor,

                    // 5
                    attr.ailleron_zoomEnabled
            };


            // The same one-element list as each of the five below, but each one is built as its
            // own new array.
            AilleronTypefaceButton = new int[]{

                    // 0
                    attr.ailleron_customTypeface
            };


            AilleronTypefaceCheckBox = new int[]{

                    // 0
                    attr.ailleron_customTypeface

            };

            AilleronTypefaceEditText = new int[]{

                    // 0
                    attr.ailleron_customTypeface

            };

            AilleronTypefaceRadioButton = new int[]{

                    // 0
                    attr.ailleron_customTypeface
            };


            AilleronTypefaceTextInputEditText = new int[]{

                    // 0
                    attr.ailleron_customTypeface
            };


            AilleronTypefaceTextView = new int[]{
                    // 0
                    attr.ailleron_customTypeface
            };

        }

        /**
         * Private; styleable exposes only static lists and indexes.
         */
        private styleable()

        {
        }}
}
