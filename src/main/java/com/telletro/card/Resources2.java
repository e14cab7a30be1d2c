/*
 * Re-exports the app's generated R resource ids as static final int constants, grouped into nested
 * classes that mirror R's groups: view ids, one integer, layouts, mipmap images, one xml file,
 * drawables, strings and colors. Each value is copied from the matching R field when its nested
 * class is initialized, so a caller can write Resources2.string.ok where it would write
 * R.string.ok. The classes hold no logic or state, and each has a private constructor so none is
 * instantiated. A resource renamed or removed under res stops compilation at the line that names
 * it.
 */
package com.telletro.card;

/**
 * Resource ids used by this project.
 */
public final class Resources2 {

    private Resources2() {
        // Hidden constructor.
    }

    /**
     * Holds view ids, and is named ViewIds where R uses id, so Resources2.ViewIds.x stands for
     * R.id.x. Each value is only an int id, so it finds a view through findViewById in whatever
     * layout declares it.
     */
    public static final class ViewIds {

        /**
         * The field name on the left can be renamed without touching resources, but the R.id name
         * on the right must match an id declared in the res folder exactly.
         */
        public static final int btn_ActivationProgram = R.id.btn_ActivationProgram;
        public static final int btn_Intelligent_detecting_edges = R.id.btn_Intelligent_detecting_edges;
        public static final int btn_cancel_imei = R.id.btn_cancel_imei;
        public static final int btn_chooserIdCardType = R.id.btn_chooserIdCardType;
        public static final int btn_exit = R.id.btn_exit;
        public static final int btn_importRecog = R.id.btn_importRecog;
        public static final int btn_takePicture = R.id.btn_takePicture;
        public static final int camera_layout = R.id.camera_layout;
        public static final int cards_camera_preview = R.id.cards_camera_preview;
        /**
         * Ids such as constraintLayout3, guideline2 to guideline6, imageView, linearLayout2, view
         * and view2 carry no hint of which layout declares them, so check the layout files before
         * reusing one from another screen.
         */
        public static final int constraintLayout3 = R.id.constraintLayout3;
        public static final int faceOverlay = R.id.faceOverlay;
        public static final int guideline2 = R.id.guideline2;
        public static final int guideline3 = R.id.guideline3;
        public static final int guideline4 = R.id.guideline4;
        public static final int guideline5 = R.id.guideline5;
        public static final int guideline6 = R.id.guideline6;
        public static final int imageView = R.id.imageView;
        public static final int linearLayout = R.id.linearLayout;
        public static final int linearLayout2 = R.id.linearLayout2;
        /**
         * preview and cards_camera_preview are separate ids, so a findViewById with one does not
         * return a view declared with the other.
         */
        public static final int preview = R.id.preview;
        public static final int scb_cards_2003_gif3 = R.id.scb_cards_2003_gif3;
        public static final int scb_liveness_cancel_header = R.id.scb_liveness_cancel_header;
        /**
         * tlk_cancel_page here is a view id, and Resources2.layout.tlk_cancel_page is a layout id
         * with the same name. They are two different resources, and since both are plain ints,
         * swapping them still compiles.
         */
        public static final int tlk_cancel_confirm = R.id.tlk_cancel_confirm;
        public static final int tlk_cancel_denied = R.id.tlk_cancel_denied;
        public static final int tlk_cancel_dialog = R.id.tlk_cancel_dialog;
        public static final int tlk_cancel_header = R.id.tlk_cancel_header;
        public static final int tlk_cancel_instr = R.id.tlk_cancel_instr;
        public static final int tlk_cancel_page = R.id.tlk_cancel_page;
        public static final int tlk_cancel_pic = R.id.tlk_cancel_pic;
        /**
         * tlk_close_btn is also defined as a drawable below. This constant is the view id, so
         * passing it to a drawable lookup does not return the close image.
         */
        public static final int tlk_close_btn = R.id.tlk_close_btn;
        public static final int tlk_detected_msg = R.id.tlk_detected_msg;
        public static final int tlk_flip_page_instr = R.id.tlk_flip_page_instr;
        public static final int tlk_flip_proceed_btn = R.id.tlk_flip_proceed_btn;
        public static final int tlk_glare_detected = R.id.tlk_glare_detected;
        public static final int tlk_header_cancel_btn = R.id.tlk_header_cancel_btn;
        public static final int tlk_invalid_card_header = R.id.tlk_invalid_card_header;
        public static final int tlk_invalid_dialog = R.id.tlk_invalid_dialog;
        public static final int tlk_invalid_instr = R.id.tlk_invalid_instr;
        public static final int tlk_invalid_picture = R.id.tlk_invalid_picture;
        /**
         * The liveness ids (alert, clock, countdown, header, instr, mask, preview_btns, sub_view)
         * are flat siblings here. Nothing in this class records which is nested inside which; that
         * comes only from the layouts.
         */
        public static final int tlk_liveness_alert_confirm = R.id.tlk_liveness_alert_confirm;
        public static final int tlk_liveness_alert_header = R.id.tlk_liveness_alert_header;
        public static final int tlk_liveness_alert_instr = R.id.tlk_liveness_alert_instr;
        public static final int tlk_liveness_alert_logo = R.id.tlk_liveness_alert_logo;
        public static final int tlk_liveness_clock = R.id.tlk_liveness_clock;
        public static final int tlk_liveness_countdown = R.id.tlk_liveness_countdown;
        public static final int tlk_liveness_custom_countdown = R.id.tlk_liveness_custom_countdown;
        public static final int tlk_liveness_header = R.id.tlk_liveness_header;
        public static final int tlk_liveness_instr = R.id.tlk_liveness_instr;
        public static final int tlk_liveness_instr_bg = R.id.tlk_liveness_instr_bg;
        public static final int tlk_liveness_instr_second = R.id.tlk_liveness_instr_second;
        /**
         * tlk_liveness_mask also names a color, tlk_liveness_mask_header a drawable, and
         * tlk_liveness_sub_view a layout; each constant here is only the view id.
         */
        public static final int tlk_liveness_mask = R.id.tlk_liveness_mask;
        public static final int tlk_liveness_mask_header = R.id.tlk_liveness_mask_header;
        public static final int tlk_liveness_mask_img = R.id.tlk_liveness_mask_img;
        public static final int tlk_liveness_mask_layout = R.id.tlk_liveness_mask_layout;
        public static final int tlk_liveness_preview_btns = R.id.tlk_liveness_preview_btns;
        public static final int tlk_liveness_sub_view = R.id.tlk_liveness_sub_view;
        /**
         * tlk_preview_confirm and tlk_preview_confirm_text are two separate views. Setting text or
         * a listener on one has no effect on the other.
         */
        public static final int tlk_preview_confirm = R.id.tlk_preview_confirm;
        public static final int tlk_preview_confirm_text = R.id.tlk_preview_confirm_text;
        public static final int tlk_preview_footer = R.id.tlk_preview_footer;
        public static final int tlk_preview_retake = R.id.tlk_preview_retake;
        public static final int tlk_recapture_card = R.id.tlk_recapture_card;
        public static final int tlk_review_2018_guidelines_title = R.id.tlk_review_2018_guidelines_title;
        public static final int topLayout = R.id.topLayout;
        public static final int view = R.id.view;
        public static final int view2 = R.id.view2;

        /**
         * The private constructor leaves ViewIds as a namespace of constants only.
         */
        private ViewIds() {}
    }

    /**
     * The lowercase name copies R.integer, so a call site reads the same after swapping the
     * prefix.
     */
    public static final class integer {

        /**
         * This constant is the resource id, not the version number; the number itself is read with
         * Resources.getInteger on this id.
         */
        public static final int google_play_services_version = R.integer.google_play_services_version;

        private integer() {}
    }

    /**
     * Layout ids for setContentView or LayoutInflater.inflate. The capturing page has separately
     * named _landscape and _portrait layouts, and the invalid-card page has a plain and a
     * _landscape one. These are distinct resources, not one name under orientation qualifiers, so
     * the code that inflates them has to choose the orientation variant itself.
     */
    public static final class layout {

        public static final int tlk_cancel_page = R.layout.tlk_cancel_page;
        public static final int tlk_card_capturing_page_landscape = R.layout.tlk_card_capturing_page_landscape;
        public static final int tlk_card_capturing_page_portrait = R.layout.tlk_card_capturing_page_portrait;
        public static final int tlk_flip_card = R.layout.tlk_flip_card;
        public static final int tlk_invalid_card = R.layout.tlk_invalid_card;
        public static final int tlk_invalid_card_landscape = R.layout.tlk_invalid_card_landscape;
        public static final int tlk_liveness_alert = R.layout.tlk_liveness_alert;
        public static final int tlk_liveness_header_component = R.layout.tlk_liveness_header_component;
        public static final int tlk_liveness_main = R.layout.tlk_liveness_main;
        public static final int tlk_liveness_sub_view = R.layout.tlk_liveness_sub_view;
        /**
         * tlk_passport_cancel_page and tlk_cancel_page are separate layouts; editing one leaves
         * the other unchanged.
         */
        public static final int tlk_passport_cancel_page = R.layout.tlk_passport_cancel_page;
        public static final int tlk_secure_page = R.layout.tlk_secure_page;
        /**
         * The wt_ layouts share no prefix with the tlk_ group, and nothing here ties them to the
         * tlk_ screens.
         */
        public static final int wt_activity_idcard = R.layout.wt_activity_idcard;
        public static final int wt_activity_idcardscan = R.layout.wt_activity_idcardscan;

        private layout() {}
    }

    /**
     * Images from the mipmap folders. Several come as pairs that differ only by suffix:
     * camera_back_nomal and camera_back_pressed, flash_off and flash_on, locker_btn_def and
     * locker_btn_def_p, and spot_dection_off and spot_dection_on. Each half of a pair is its own
     * id, so showing the other state means setting the other constant.
     */
    public static final class mipmap {

        /**
         * Spellings such as nomal, dection and tack are the image resource names as they stand.
         * Changing them on the right-hand side alone breaks compilation unless the files under res
         * are renamed to match.
         */
        public static final int camera_back_nomal = R.mipmap.camera_back_nomal;
        public static final int camera_back_pressed = R.mipmap.camera_back_pressed;
        public static final int flash_off = R.mipmap.flash_off;
        public static final int flash_on = R.mipmap.flash_on;
        /**
         * ic_launcher and ic_launcher_round are two distinct images, each with its own id.
         */
        public static final int ic_launcher = R.mipmap.ic_launcher;
        public static final int ic_launcher_round = R.mipmap.ic_launcher_round;
        public static final int locker_btn_def = R.mipmap.locker_btn_def;
        public static final int locker_btn_def_p = R.mipmap.locker_btn_def_p;
        public static final int spot_dection_off = R.mipmap.spot_dection_off;
        public static final int spot_dection_on = R.mipmap.spot_dection_on;
        public static final int tack_pic_btn = R.mipmap.tack_pic_btn;

        private mipmap() {}
    }

    /**
     * Holds one XML resource. The constant is its id, which can be parsed with Resources.getXml or
     * handed to an API that takes an xml resource id.
     */
    public static final class xml {

        public static final int filepaths = R.xml.filepaths;

        /**
         * The private constructor keeps this class a constant holder, like its siblings.
         */
        private xml() {}
    }

    /**
     * Drawable ids for setImageResource, setBackgroundResource or ContextCompat.getDrawable. As
     * with every group here, the value is an id and not a Drawable object.
     */
    public static final class drawable {

        public static final int tlk_cards_fliphkid_image = R.drawable.tlk_cards_fliphkid_image;
        public static final int tlk_close_btn = R.drawable.tlk_close_btn;
        public static final int tlk_close_btn_white = R.drawable.tlk_close_btn_white;
        public static final int tlk_confirm = R.drawable.tlk_confirm;
        public static final int tlk_confirm_text = R.drawable.tlk_confirm_text;
        public static final int tlk_end_confirm = R.drawable.tlk_end_confirm;
        public static final int tlk_gyroscope_ball = R.drawable.tlk_gyroscope_ball;
        public static final int tlk_header_bar = R.drawable.tlk_header_bar;
        public static final int tlk_landscape_cancel_instr = R.drawable.tlk_landscape_cancel_instr;
        public static final int tlk_layout_cancel_bg = R.drawable.tlk_layout_cancel_bg;
        public static final int tlk_liveness_blink = R.drawable.tlk_liveness_blink;
        public static final int tlk_liveness_captured = R.drawable.tlk_liveness_captured;
        /**
         * Seven mask drawables carry the suffixes 0 to 6. The ids are assigned by the build, and
         * nothing here links a suffix to an id value, so code that picks a mask by number needs
         * its own table of these constants, for example index 3 mapped to tlk_liveness_mask_3.
         */
        public static final int tlk_liveness_mask_0 = R.drawable.tlk_liveness_mask_0;
        public static final int tlk_liveness_mask_1 = R.drawable.tlk_liveness_mask_1;
        public static final int tlk_liveness_mask_2 = R.drawable.tlk_liveness_mask_2;
        public static final int tlk_liveness_mask_3 = R.drawable.tlk_liveness_mask_3;
        public static final int tlk_liveness_mask_4 = R.drawable.tlk_liveness_mask_4;
        public static final int tlk_liveness_mask_5 = R.drawable.tlk_liveness_mask_5;
        public static final int tlk_liveness_mask_6 = R.drawable.tlk_liveness_mask_6;
        /**
         * tlk_liveness_mask_header is also a view id above; this one is the image.
         */
        public static final int tlk_liveness_mask_header = R.drawable.tlk_liveness_mask_header;
        public static final int tlk_liveness_position = R.drawable.tlk_liveness_position;
        public static final int tlk_liveness_preview_instr = R.drawable.tlk_liveness_preview_instr;
        public static final int tlk_liveness_sorry = R.drawable.tlk_liveness_sorry;
        public static final int tlk_liveness_title_white = R.drawable.tlk_liveness_title_white;
        public static final int tlk_liveness_too_fast_instr = R.drawable.tlk_liveness_too_fast_instr;
        public static final int tlk_liveness_too_late_instr = R.drawable.tlk_liveness_too_late_instr;
        public static final int tlk_msg_icon = R.drawable.tlk_msg_icon;
        public static final int tlk_retake = R.drawable.tlk_retake;
        public static final int tlk_retry_text = R.drawable.tlk_retry_text;
        public static final int tlk_round_angle_bg = R.drawable.tlk_round_angle_bg;
        /**
         * tlk_second_one, tlk_second_three and tlk_second_two appear here in name order, not
         * counting order, so code that steps through them must name each one explicitly.
         */
        public static final int tlk_second_one = R.drawable.tlk_second_one;
        public static final int tlk_second_three = R.drawable.tlk_second_three;
        public static final int tlk_second_two = R.drawable.tlk_second_two;
        public static final int tlk_tri = R.drawable.tlk_tri;
        public static final int tlk_warning_pic_rotate = R.drawable.tlk_warning_pic_rotate;

        private drawable() {}
    }

    /**
     * Text resource ids for getString, setText or Toast.makeText. Because each value is an int id,
     * concatenating one with a String yields digits, not the message.
     */
    public static final class string {

        /**
         * Names such as HRPO, HRPR, MRTTTP, NTRTTTMTP and TRTTTMTP are the resource names as
         * declared and are kept verbatim; the right-hand side must match strings.xml exactly.
         */
        public static final int ActivationProgram = R.string.ActivationProgram;
        public static final int Beijingsscard = R.string.Beijingsscard;
        public static final int CFSS_Card_Portrait_Page = R.string.CFSS_Card_Portrait_Page;
        public static final int CXSS_Card_Portrait_Page = R.string.CXSS_Card_Portrait_Page;
        public static final int California_driver_license = R.string.California_driver_license;
        public static final int ChineseOfficer = R.string.ChineseOfficer;
        public static final int ColorCopyImageSource = R.string.ColorCopyImageSource;
        public static final int CopyImageSource = R.string.CopyImageSource;
        public static final int Driver_license = R.string.Driver_license;
        /**
         * The three ERROR_ strings are separate messages, each with its own id.
         */
        public static final int ERROR_CAMERA_CONNECT_FAIL = R.string.ERROR_CAMERA_CONNECT_FAIL;
        public static final int ERROR_CAMERA_UNEXPECTED_FAIL = R.string.ERROR_CAMERA_UNEXPECTED_FAIL;
        public static final int ERROR_NO_DEVICE_SUPPORT = R.string.ERROR_NO_DEVICE_SUPPORT;
        /**
         * EPT_HK_Macau and NEEPT_HK_Macau are two distinct strings, despite the shared suffix.
         */
        public static final int EPT_HK_Macau = R.string.EPT_HK_Macau;
        public static final int FeaturePointLocation = R.string.FeaturePointLocation;
        public static final int HK_IDcard = R.string.HK_IDcard;
        public static final int HRPO = R.string.HRPO;
        public static final int HRPR = R.string.HRPR;
        public static final int Household_Register = R.string.Household_Register;
        public static final int IDCard_Macau = R.string.IDCard_Macau;
        public static final int ID_card = R.string.ID_card;
        public static final int ImageSourceType = R.string.ImageSourceType;
        public static final int Indonesia_Driving_License = R.string.Indonesia_Driving_License;
        public static final int Indonesia_Id_Card = R.string.Indonesia_Id_Card;
        public static final int Indonesia_Id_Card_KEPT = R.string.Indonesia_Id_Card_KEPT;
        public static final int Indonesia_Id_Card_KPT = R.string.Indonesia_Id_Card_KPT;
        public static final int Intelligent_detecting_edges = R.string.Intelligent_detecting_edges;
        public static final int Interim_ID_card = R.string.Interim_ID_card;
        public static final int Japan_Driving_License = R.string.Japan_Driving_License;
        public static final int MRTTTP = R.string.MRTTTP;
        public static final int Malaysia_Driving_license = R.string.Malaysia_Driving_license;
        /**
         * The Mexico portrait strings are split by suffix (AB, C, DE) with a separate reverse-page
         * string. Each is its own id, so a caller picks one by name.
         */
        public static final int Mexico_I_Portrait_Page_AB = R.string.Mexico_I_Portrait_Page_AB;
        public static final int Mexico_I_Portrait_Page_C = R.string.Mexico_I_Portrait_Page_C;
        public static final int Mexico_I_Portrait_Page_DE = R.string.Mexico_I_Portrait_Page_DE;
        public static final int Mexico_I_Reverse_Page = R.string.Mexico_I_Reverse_Page;
        public static final int MyKad = R.string.MyKad;
        public static final int NEEPT_HK_Macau = R.string.NEEPT_HK_Macau;
        public static final int NTRTTTMTP = R.string.NTRTTTMTP;
        /**
         * NTRTTTMTP and NTRTTTMTP_01, like china_driver and china_driver01 below, are two
         * resources each; editing one text leaves the other as it was.
         */
        public static final int NTRTTTMTP_01 = R.string.NTRTTTMTP_01;
        public static final int National_health_insurance_card = R.string.National_health_insurance_card;
        public static final int New_IDCard_Macau = R.string.New_IDCard_Macau;
        /**
         * New_MRTTTP and MRTTTP, like New_IDCard_Macau and IDCard_Macau, are separate ids with
         * separate texts.
         */
        public static final int New_MRTTTP = R.string.New_MRTTTP;
        public static final int OriginalImageSource = R.string.OriginalImageSource;
        public static final int Picture_sharing_mode = R.string.Picture_sharing_mode;
        public static final int ScreenShotImageSource = R.string.ScreenShotImageSource;
        public static final int Shenzhen_Resident_Permit = R.string.Shenzhen_Resident_Permit;
        public static final int Singapore_Driving_License = R.string.Singapore_Driving_License;
        public static final int Singapore_IDcard = R.string.Singapore_IDcard;
        public static final int TRTTTMTP = R.string.TRTTTMTP;
        public static final int Taiwan_IDcard_front = R.string.Taiwan_IDcard_front;
        public static final int Taiwan_IDcard_reverse = R.string.Taiwan_IDcard_reverse;
        public static final int Thailand_Driving_License = R.string.Thailand_Driving_License;
        public static final int Thailand_Driving_License_private = R.string.Thailand_Driving_License_private;
        public static final int Thailand_id_card = R.string.Thailand_id_card;
        public static final int US = R.string.US;
        public static final int action_settings = R.string.action_settings;
        public static final int activation_success = R.string.activation_success;
        public static final int back = R.string.back;
        public static final int backLastDir = R.string.backLastDir;
        public static final int back_confirm = R.string.back_confirm;
        public static final int cancel = R.string.cancel;
        public static final int cancel_imei = R.string.cancel_imei;
        public static final int cancel_success = R.string.cancel_success;
        public static final int cancel_title = R.string.cancel_title;
        public static final int china_driver = R.string.china_driver;
        public static final int china_driver01 = R.string.china_driver01;
        public static final int china_driving_license = R.string.china_driving_license;
        public static final int chooseRecogType = R.string.chooseRecogType;
        public static final int choose_picture = R.string.choose_picture;
        public static final int chooserIdCardType = R.string.chooserIdCardType;
        /**
         * closeddetectLightspot, detectLightspot and opendetectLightspot are three distinct
         * strings, each looked up on its own.
         */
        public static final int closeddetectLightspot = R.string.closeddetectLightspot;
        public static final int cnPassport = R.string.cnPassport;
        public static final int confirm = R.string.confirm;
        public static final int cut_image = R.string.cut_image;
        public static final int detectLightspot = R.string.detectLightspot;
        public static final int dialog_title = R.string.dialog_title;
        public static final int distinguish = R.string.distinguish;
        public static final int exception = R.string.exception;
        /**
         * The exception strings carry the suffixes 1 to 6, 9 and 10 alongside the plain exception.
         * Nothing here ties a suffix to its id value, so choosing one by number needs an explicit
         * mapping, for example 4 to exception4.
         */
        public static final int exception1 = R.string.exception1;
        public static final int exception10 = R.string.exception10;
        public static final int exception2 = R.string.exception2;
        public static final int exception3 = R.string.exception3;
        public static final int exception4 = R.string.exception4;
        public static final int exception5 = R.string.exception5;
        public static final int exception6 = R.string.exception6;
        public static final int exception9 = R.string.exception9;
        public static final int exit = R.string.exit;
        public static final int fileManage = R.string.fileManage;
        public static final int filenoexists = R.string.filenoexists;
        public static final int importRecog = R.string.importRecog;
        public static final int install_fillManager = R.string.install_fillManager;
        public static final int license_verification_failed = R.string.license_verification_failed;
        public static final int low_storage_error = R.string.low_storage_error;
        public static final int mrz = R.string.mrz;
        /**
         * network_unused and networkunused are two separate resources; changing the wording of one
         * leaves the other unchanged.
         */
        public static final int network_unused = R.string.network_unused;
        public static final int networkunused = R.string.networkunused;
        public static final int noFoundProgram = R.string.noFoundProgram;
        /**
         * no_camera_permission, openCameraPermission and openPermission are three separate texts,
         * each with its own id.
         */
        public static final int no_camera_permission = R.string.no_camera_permission;
        public static final int ok = R.string.ok;
        public static final int online_activation = R.string.online_activation;
        public static final int openCameraPermission = R.string.openCameraPermission;
        public static final int openPermission = R.string.openPermission;
        public static final int opendetectLightspot = R.string.opendetectLightspot;
        public static final int please_connect_network = R.string.please_connect_network;
        public static final int please_place = R.string.please_place;
        public static final int recognized_failed = R.string.recognized_failed;
        public static final int save_full_picture = R.string.save_full_picture;
        public static final int takePicture = R.string.takePicture;
        /**
         * toast_autofocus_failure and unsupport_auto_focus are separate strings.
         */
        public static final int toast_autofocus_failure = R.string.toast_autofocus_failure;
        public static final int too_far_away = R.string.too_far_away;
        /**
         * The tv_ share-way strings and tv_httpupload_title are plain text ids; they do not refer
         * to views despite the tv_ prefix.
         */
        public static final int tv_QQ_share_way = R.string.tv_QQ_share_way;
        public static final int tv_email_share_way = R.string.tv_email_share_way;
        public static final int tv_http_share_way = R.string.tv_http_share_way;
        public static final int tv_httpupload_title = R.string.tv_httpupload_title;
        public static final int tv_wexin_share_way = R.string.tv_wexin_share_way;
        public static final int unsupport_auto_focus = R.string.unsupport_auto_focus;
        public static final int unsupportflash = R.string.unsupportflash;
        public static final int upload_File_failed = R.string.upload_File_failed;
        public static final int upload_success = R.string.upload_success;
        public static final int visa = R.string.visa;

        /**
         * The private constructor keeps this a constant-only namespace.
         */
        private string() {}
    }

    /**
     * Color resource ids. The color itself is read with ContextCompat.getColor or
     * Resources.getColor; passing a constant straight to setBackgroundColor or Paint.setColor uses
     * the id's bits as the color.
     */
    public static final class color {

        public static final int tlk_background_black = R.color.tlk_background_black;
        /**
         * tlk_background_black and tlk_background_black_with_alpha are two entries, so each is
         * looked up on its own.
         */
        public static final int tlk_background_black_with_alpha = R.color.tlk_background_black_with_alpha;
        public static final int tlk_background_grey = R.color.tlk_background_grey;
        public static final int tlk_bg_cancel_page = R.color.tlk_bg_cancel_page;
        public static final int tlk_cancel_page_grey = R.color.tlk_cancel_page_grey;
        public static final int tlk_green = R.color.tlk_green;
        public static final int tlk_header_bottom_color = R.color.tlk_header_bottom_color;
        public static final int tlk_header_primary_color = R.color.tlk_header_primary_color;
        public static final int tlk_header_red = R.color.tlk_header_red;
        /**
         * tlk_liveness_mask also names a view id above; this constant is the color.
         */
        public static final int tlk_liveness_mask = R.color.tlk_liveness_mask;
        public static final int tlk_preview_tips_blue = R.color.tlk_preview_tips_blue;
        public static final int tlk_start_light_grey = R.color.tlk_start_light_grey;

        /**
         * The private constructor, like the other nested ones, keeps color from being
         * instantiated.
         */
        private color() {}
    }
}
