package io.dcloud.feature.speech.baidu;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int voice_dialog_voice_icon = 2131165697;
        public static int browser_voice_dialog_content_bg = 2131165275;
        public static int default_ptr_rotate = 2131165403;

        private drawable() {
        }
    }

    public static final class id {
        public static int voiceDialogRootView = 2131231931;
        public static int voiceDialogContent = 2131231930;
        public static int voiceDialogTitle = 2131231932;
        public static int voiceToTextAnimationIV = 2131231933;
        public static int voiceToTextAnimationLayout = 2131231934;

        private id() {
        }
    }

    public static final class layout {
        public static int speech_dialog = 2131427608;

        private layout() {
        }
    }

    public static final class string {
        public static int dcloud_feature_speech_baidu_msg_listening_now = 2131689788;
        public static int dcloud_feature_speech_baidu_error_appkey_not_match = 2131689774;
        public static int dcloud_feature_speech_baidu_error_no_audio_voice_assistant_get = 2131689775;
        public static int dcloud_feature_speech_baidu_exception_distinguish = 2131689777;
        public static int dcloud_feature_speech_baidu_exception_not_call_release = 2131689780;
        public static int dcloud_feature_speech_baidu_fixmessage_check_appid_appkey_again = 2131689781;
        public static int dcloud_feature_speech_baidu_msg_res_check_done = 2131689793;
        public static int dcloud_feature_speech_baidu_text_appid_fill = 2131689803;
        public static int dcloud_feature_speech_baidu_text_appkey_empty = 2131689804;
        public static int dcloud_feature_speech_baidu_text_appkey_fill = 2131689805;
        public static int dcloud_feature_speech_baidu_text_check_android_so = 2131689807;
        public static int dcloud_feature_speech_baidu_text_check_appid_appkey = 2131689808;
        public static int dcloud_feature_speech_baidu_text_check_package_name = 2131689809;
        public static int dcloud_feature_speech_baidu_text_jni_dir = 2131689811;
        public static int dcloud_feature_speech_baidu_text_secretkey_empty = 2131689818;
        public static int dcloud_feature_speech_baidu_text_secretkey_fill = 2131689819;
        public static int dcloud_feature_speech_baidu_text_vertify_offline_bsg = 2131689820;
        public static int dcloud_feature_speech_baidu_exception_long_voice_distinguish_done = 2131689779;
        public static int dcloud_feature_speech_baidu_error_no_network = 2131689776;
        public static int dcloud_feature_speech_baidu_error_appkey_message_format = 2131689773;
        public static int dcloud_feature_speech_baidu_exception_distinguish_engine_idle = 2131689778;
        public static int dcloud_feature_speech_baidu_msg_res_file_loss_fix = 2131689795;
        public static int dcloud_feature_speech_baidu_msg_res_file_loss = 2131689794;
        public static int dcloud_feature_speech_baidu_msg_param_error_format_fix = 2131689791;
        public static int dcloud_feature_speech_baidu_msg_file_path_check_done = 2131689785;
        public static int dcloud_feature_speech_baidu_msg_param_error_format = 2131689790;
        public static int dcloud_feature_speech_baidu_text_jni_error_msg_three = 2131689813;
        public static int dcloud_feature_speech_baidu_text_jni_error_msg_one = 2131689812;
        public static int dcloud_feature_speech_baidu_msg_param_error_format_fix_two = 2131689792;
        public static int dcloud_feature_speech_baidu_msg_file_path_not_exist_fix = 2131689787;
        public static int dcloud_feature_speech_baidu_text_loss_permission = 2131689816;
        public static int dcloud_feature_speech_baidu_msg_file_path_not_exist = 2131689786;
        public static int dcloud_feature_speech_baidu_text_appid_empty = 2131689802;
        public static int dcloud_feature_speech_baidu_text_check_android_permission = 2131689806;
        public static int dcloud_feature_speech_baidu_text_copy_permission_from_manifest = 2131689810;
        public static int dcloud_feature_speech_baidu_text_jni_error_msg_two = 2131689814;
        public static int dcloud_feature_speech_baidu_text_jni_fix_message = 2131689815;
        public static int dcloud_feature_speech_baidu_msg_asset_file_loss = 2131689783;
        public static int dcloud_feature_speech_baidu_text_recognition = 2131689817;
        public static int dcloud_feature_speech_baidu_sb_text_check_again = 2131689796;
        public static int dcloud_feature_speech_baidu_sdk_fix_message_step = 2131689801;
        public static int dcloud_feature_speech_baidu_sb_text_success_no_error = 2131689800;
        public static int dcloud_feature_speech_baidu_sb_text_no_error_report = 2131689799;
        public static int dcloud_feature_speech_baidu_text_vertify_out_audio = 2131689821;
        public static int dcloud_feature_speech_baidu_msg_asset_file_loss_fix = 2131689784;
        public static int dcloud_feature_speech_baidu_msg_asset_check_done = 2131689782;
        public static int dcloud_feature_speech_baidu_sb_text_error = 2131689797;
        public static int dcloud_feature_speech_baidu_sb_text_fix_method = 2131689798;

        private string() {
        }
    }

}
