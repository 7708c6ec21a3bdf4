package com.veldavan.face.baseverify;

public final class R {

    public static final class array {
        public static int base64_prefix = 2130837504;
        public static int type_list = 2130837505;

        private array() {
        }
    }

    public static final class attr {
        public static int dtf_face_background_color = 2130903170;
        public static int dtf_face_color_bg_width = 2130903171;
        public static int dtf_face_end_angle = 2130903172;
        public static int dtf_face_gradient_color_end = 2130903173;
        public static int dtf_face_gradient_color_start = 2130903174;
        public static int dtf_face_max = 2130903175;
        public static int dtf_face_progress_shader = 2130903176;
        public static int dtf_face_round_color = 2130903177;
        public static int dtf_face_round_progress_color = 2130903178;
        public static int dtf_face_round_width = 2130903179;
        public static int dtf_face_start_angle = 2130903180;
        public static int dtf_face_style = 2130903181;
        public static int dtf_face_text_color = 2130903182;
        public static int dtf_face_text_is_displayable = 2130903183;
        public static int dtf_face_text_size = 2130903184;
        public static int dtf_face_use_xml = 2130903185;
        public static int holeHCenter = 2130903220;
        public static int holeHeight = 2130903221;
        public static int holeLeft = 2130903222;
        public static int holeTop = 2130903223;
        public static int holeVCenter = 2130903224;
        public static int holeWidth = 2130903225;
        public static int useXml = 2130903525;

        private attr() {
        }
    }

    public static final class color {
        public static int dtf_dialog_cancel_color = 2131034166;
        public static int dtf_dialog_confirm_color = 2131034167;
        public static int dtf_dialog_msg_color = 2131034168;
        public static int dtf_dialog_title_color = 2131034169;
        public static int dtf_face_liveness_color = 2131034170;
        public static int dtf_face_message_code_bg_color = 2131034171;
        public static int dtf_face_message_code_color = 2131034172;
        public static int dtf_face_notice_bg_color = 2131034173;
        public static int dtf_face_notice_txt_color = 2131034174;
        public static int dtf_face_submit_txt_color = 2131034175;
        public static int dtf_guide_permission_toast_bg = 2131034176;
        public static int dtf_guide_permission_toast_msg_color = 2131034177;
        public static int dtf_guide_permission_toast_title_color = 2131034178;

        private color() {
        }
    }

    public static final class dimen {
        public static int dtf_comm_action_bar_height = 2131099740;
        public static int dtf_comm_normal_font_size = 2131099741;
        public static int dtf_comm_normal_mid_font_size = 2131099742;
        public static int dtf_comm_normal_small2_font_size = 2131099743;
        public static int dtf_comm_normal_small_font_size = 2131099744;
        public static int dtf_comm_title_font_size = 2131099745;
        public static int dtf_face_message_code_alpha = 2131099752;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int dtf_alert_round_shape = 2131165404;
        public static int dtf_custom_toast_shape = 2131165406;

        private drawable() {
        }
    }

    public static final class id {
        public static int ZFACE_FILL = 2131230728;
        public static int ZFACE_STROKE = 2131230729;
        public static int bar_title = 2131230809;
        public static int comm_alert_button_1 = 2131230857;
        public static int comm_alert_button_2 = 2131230858;
        public static int comm_alert_cancel = 2131230859;
        public static int comm_alert_confirm = 2131230860;
        public static int comm_alert_confirm1 = 2131230861;
        public static int comm_alert_message_text = 2131230862;
        public static int comm_alert_title_text = 2131230863;
        public static int comm_background_shadow = 2131230864;
        public static int face_notice_view = 2131230941;
        public static int fl_webview_container = 2131230951;
        public static int iOSLoadingView = 2131231024;
        public static int iv_custom_icon = 2131231047;
        public static int iv_notice_icon = 2131231058;
        public static int ll_container = 2131231693;
        public static int ll_notice = 2131231695;
        public static int loading_title_bar = 2131231699;
        public static int loading_view = 2131231700;
        public static int message_box_overlay = 2131231710;
        public static int ocr_take_photo_require_page = 2131231725;
        public static int permission_toast_view = 2131231733;
        public static int process_loading_text = 2131231738;
        public static int rl_permission_toast = 2131231774;
        public static int title_back = 2131231874;
        public static int title_close = 2131231876;
        public static int toyger_face_eye_loading_page = 2131231885;
        public static int txt_content = 2131231911;
        public static int txt_notice = 2131231913;
        public static int txt_title = 2131231914;
        public static int web_progress_bar = 2131232025;

        private id() {
        }
    }

    public static final class layout {
        public static int dtf_comm_alert_layout = 2131427416;
        public static int dtf_custom_toast = 2131427417;
        public static int dtf_fragment_face_loading = 2131427418;
        public static int dtf_layout_loading = 2131427419;
        public static int layout_notice = 2131427593;
        public static int view_stub_notice = 2131427616;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int dtf_back_arrow = 2131558412;
        public static int dtf_face_black_close = 2131558413;

        private mipmap() {
        }
    }

    public static final class string {
        public static int dtf_face_message_box_title_failed = 2131690022;
        public static int dtf_face_processing = 2131690026;
        public static int dtf_message_box_btn_cancel_tip = 2131690031;
        public static int dtf_message_box_btn_confirm = 2131690032;
        public static int dtf_message_box_btn_exit = 2131690033;
        public static int dtf_message_box_btn_i_know = 2131690034;
        public static int dtf_message_box_btn_ok_tip = 2131690035;
        public static int dtf_message_box_message_exit_tip = 2131690040;
        public static int dtf_message_box_message_network = 2131690041;
        public static int dtf_message_box_message_not_support = 2131690042;
        public static int dtf_message_box_title_exit_tip = 2131690051;
        public static int dtf_message_box_title_network = 2131690052;
        public static int dtf_message_box_title_not_support = 2131690053;
        public static int dtf_multi_lan_download_url = 2131690060;
        public static int dtf_permission_audio = 2131690062;
        public static int dtf_permission_camera = 2131690063;
        public static int dtf_permission_content = 2131690064;
        public static int dtf_permission_screen_record = 2131690065;
        public static int dtf_permission_sdk_name = 2131690066;
        public static int dtf_permission_title = 2131690067;
        public static int dtf_wish_dlg_exit = 2131690077;
        public static int dtf_wish_dlg_exit_cancel = 2131690078;
        public static int dtf_wish_dlg_exit_msg = 2131690079;
        public static int dtf_wish_dlg_exit_title = 2131690080;
        public static int dtf_wish_message_box_message_permission_not_granted = 2131690091;
        public static int dtf_wish_message_box_message_screen_not_support = 2131690092;
        public static int dtf_wish_message_box_message_space_not_enough = 2131690093;
        public static int dtf_wish_message_box_message_system_not_support = 2131690094;
        public static int dtf_wish_message_box_title_failed = 2131690095;
        public static int dtf_wish_message_box_title_sys_not_support = 2131690096;
        public static int face_guide_url = 2131690106;

        private string() {
        }
    }

    public static final class style {
        public static int DtfToygerLoadingAppTheme = 2131755184;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] DtfCircleHoleView = {2130903220, 2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903525};
        public static int DtfCircleHoleView_holeHCenter = 0;
        public static int DtfCircleHoleView_holeHeight = 1;
        public static int DtfCircleHoleView_holeLeft = 2;
        public static int DtfCircleHoleView_holeTop = 3;
        public static int DtfCircleHoleView_holeVCenter = 4;
        public static int DtfCircleHoleView_holeWidth = 5;
        public static int DtfCircleHoleView_useXml = 6;
        public static int[] dtf_face_round_progressBar = {2130903170, 2130903171, 2130903172, 2130903173, 2130903174, 2130903175, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185};
        public static int dtf_face_round_progressBar_dtf_face_background_color = 0;
        public static int dtf_face_round_progressBar_dtf_face_color_bg_width = 1;
        public static int dtf_face_round_progressBar_dtf_face_end_angle = 2;
        public static int dtf_face_round_progressBar_dtf_face_gradient_color_end = 3;
        public static int dtf_face_round_progressBar_dtf_face_gradient_color_start = 4;
        public static int dtf_face_round_progressBar_dtf_face_max = 5;
        public static int dtf_face_round_progressBar_dtf_face_progress_shader = 6;
        public static int dtf_face_round_progressBar_dtf_face_round_color = 7;
        public static int dtf_face_round_progressBar_dtf_face_round_progress_color = 8;
        public static int dtf_face_round_progressBar_dtf_face_round_width = 9;
        public static int dtf_face_round_progressBar_dtf_face_start_angle = 10;
        public static int dtf_face_round_progressBar_dtf_face_style = 11;
        public static int dtf_face_round_progressBar_dtf_face_text_color = 12;
        public static int dtf_face_round_progressBar_dtf_face_text_is_displayable = 13;
        public static int dtf_face_round_progressBar_dtf_face_text_size = 14;
        public static int dtf_face_round_progressBar_dtf_face_use_xml = 15;

        private styleable() {
        }
    }

    private R() {
    }
}
