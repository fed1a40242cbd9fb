package com.welretia.huawei;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int img_spin = 2130771968;

        private anim() {
        }
    }

    public static final class attr {
        public static final int hwid_button_theme = 2130837504;
        public static final int hwid_color_policy = 2130837505;
        public static final int hwid_corner_radius = 2130837506;

        private attr() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2130903040;
        public static final int emui_color_gray_10 = 2130903041;
        public static final int emui_color_gray_7 = 2130903042;
        public static final int hwid_auth_button_color_black = 2130903043;
        public static final int hwid_auth_button_color_border = 2130903044;
        public static final int hwid_auth_button_color_gray = 2130903045;
        public static final int hwid_auth_button_color_red = 2130903046;
        public static final int hwid_auth_button_color_text_black = 2130903047;
        public static final int hwid_auth_button_color_text_white = 2130903048;
        public static final int hwid_auth_button_color_white = 2130903049;
        public static final int upsdk_color_gray_1 = 2130903050;
        public static final int upsdk_color_gray_10 = 2130903051;
        public static final int upsdk_color_gray_7 = 2130903052;

        private color() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2130968576;
        public static final int upsdk_margin_m = 2130968577;
        public static final int upsdk_margin_xs = 2130968578;
        public static final int upsdk_master_body_2 = 2130968579;
        public static final int upsdk_master_subtitle = 2130968580;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int black_dialog_shape = 2131034112;
        public static final int c_buoycircle_hide_float_eye_off_gray = 2131034113;
        public static final int c_buoycircle_hide_float_top = 2131034114;
        public static final int c_buoycircle_hide_guide = 2131034115;
        public static final int c_buoycircle_hide_shape = 2131034116;
        public static final int c_buoycircle_hide_shape_red = 2131034117;
        public static final int c_buoycircle_icon = 2131034118;
        public static final int c_buoycircle_icon_normal = 2131034119;
        public static final int c_buoycircle_red_dot = 2131034120;
        public static final int hms_game_achievement_bg_shape = 2131034121;
        public static final int hms_game_achievement_finish = 2131034122;
        public static final int hwid_auth_button_background = 2131034123;
        public static final int hwid_auth_button_normal = 2131034124;
        public static final int hwid_auth_button_round_black = 2131034125;
        public static final int hwid_auth_button_round_normal = 2131034126;
        public static final int hwid_auth_button_round_white = 2131034127;
        public static final int hwid_auth_button_white = 2131034128;
        public static final int img_loading = 2131034130;
        public static final int upsdk_cancel_bg = 2131034131;
        public static final int upsdk_cancel_normal = 2131034132;
        public static final int upsdk_cancel_pressed_bg = 2131034133;
        public static final int upsdk_third_download_bg = 2131034134;

        private drawable() {
        }
    }

    public static final class id {
        public static final int achievement_finish_text = 2131099648;
        public static final int achievemnet_notice_view = 2131099649;
        public static final int action = 2131099650;
        public static final int allsize_textview = 2131099651;
        public static final int appsize_textview = 2131099652;
        public static final int cancel_bg = 2131099653;
        public static final int cancel_imageview = 2131099654;
        public static final int content_layout = 2131099655;
        public static final int content_textview = 2131099656;
        public static final int divider = 2131099657;
        public static final int enable_service_text = 2131099658;
        public static final int game_id_buoy_hide_guide_checklayout = 2131099659;
        public static final int game_id_buoy_hide_guide_gif = 2131099660;
        public static final int game_id_buoy_hide_guide_remind = 2131099661;
        public static final int game_id_buoy_hide_guide_text = 2131099662;
        public static final int game_id_buoy_hide_notice_bg = 2131099663;
        public static final int game_id_buoy_hide_notice_view = 2131099664;
        public static final int half_hide_small_icon = 2131099665;
        public static final int hwid_button_theme_full_title = 2131099666;
        public static final int hwid_button_theme_no_title = 2131099667;
        public static final int hwid_color_policy_black = 2131099668;
        public static final int hwid_color_policy_gray = 2131099669;
        public static final int hwid_color_policy_red = 2131099670;
        public static final int hwid_color_policy_white = 2131099671;
        public static final int hwid_color_policy_white_with_border = 2131099672;
        public static final int hwid_corner_radius_large = 2131099673;
        public static final int hwid_corner_radius_medium = 2131099674;
        public static final int hwid_corner_radius_small = 2131099675;
        public static final int loading_img = 2131099676;
        public static final int login_notice_view = 2131099677;
        public static final int name_layout = 2131099678;
        public static final int name_textview = 2131099679;
        public static final int rl_top_notice = 2131099680;
        public static final int scroll_layout = 2131099681;
        public static final int size_layout = 2131099682;
        public static final int small_icon = 2131099683;
        public static final int small_window_layout = 2131099684;
        public static final int text_tips_tv = 2131099685;
        public static final int third_app_dl_progress_text = 2131099686;
        public static final int third_app_dl_progressbar = 2131099687;
        public static final int third_app_warn_text = 2131099688;
        public static final int top_notice_bg = 2131099689;
        public static final int top_notice_text = 2131099690;
        public static final int version_layout = 2131099691;
        public static final int version_textview = 2131099692;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131165184;
        public static final int c_buoycircle_hide_guide_dialog = 2131165185;
        public static final int c_buoycircle_hide_notice = 2131165186;
        public static final int c_buoycircle_window_small = 2131165187;
        public static final int hms_game_achievement_finish = 2131165188;
        public static final int hms_game_top_async_login = 2131165189;
        public static final int loading_dialog = 2131165190;
        public static final int upsdk_app_dl_progress_dialog = 2131165191;
        public static final int upsdk_ota_update_view = 2131165192;

        private layout() {
        }
    }

    public static final class string {
        public static final int ag_sdk_cbg_root = 2131230720;
        public static final int app_name = 2131230721;
        public static final int c_buoycircle_auto_hide_notice = 2131230725;
        public static final int c_buoycircle_cancel = 2131230726;
        public static final int c_buoycircle_confirm = 2131230729;
        public static final int c_buoycircle_floatwindow_click_fail_toast = 2131230734;
        public static final int c_buoycircle_hide_guide_btn_cancel = 2131230735;
        public static final int c_buoycircle_hide_guide_btn_confirm = 2131230736;
        public static final int c_buoycircle_hide_guide_content_nosensor = 2131230737;
        public static final int c_buoycircle_hide_guide_content_sensor = 2131230738;
        public static final int c_buoycircle_hide_guide_noremind = 2131230739;
        public static final int c_buoycircle_hide_guide_title = 2131230740;
        public static final int c_buoycircle_install = 2131230741;
        public static final int hms_apk_not_installed_hints = 2131230745;
        public static final int hms_bindfaildlg_message = 2131230746;
        public static final int hms_bindfaildlg_title = 2131230747;
        public static final int hms_confirm = 2131230748;
        public static final int hms_game_achievement_finish_notice = 2131230749;
        public static final int hms_game_check_update_failed_content = 2131230750;
        public static final int hms_game_check_update_success_content = 2131230751;
        public static final int hms_game_login_notice = 2131230752;
        public static final int hms_is_spoof = 2131230753;
        public static final int hms_spoof_hints = 2131230754;
        public static final int hwid_huawei_login_button_text = 2131230755;
        public static final int upsdk_app_download_info_new = 2131230756;
        public static final int upsdk_app_download_installing = 2131230757;
        public static final int upsdk_app_size = 2131230758;
        public static final int upsdk_app_version = 2131230759;
        public static final int upsdk_appstore_install = 2131230760;
        public static final int upsdk_cancel = 2131230761;
        public static final int upsdk_checking_update_prompt = 2131230762;
        public static final int upsdk_choice_update = 2131230763;
        public static final int upsdk_detail = 2131230764;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131230765;
        public static final int upsdk_mobile_dld_warn = 2131230766;
        public static final int upsdk_no_available_network_prompt_toast = 2131230767;
        public static final int upsdk_ota_app_name = 2131230768;
        public static final int upsdk_ota_cancel = 2131230769;
        public static final int upsdk_ota_force_cancel_new = 2131230770;
        public static final int upsdk_ota_notify_updatebtn = 2131230771;
        public static final int upsdk_ota_title = 2131230772;
        public static final int upsdk_storage_utils = 2131230773;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131230774;
        public static final int upsdk_third_app_dl_install_failed = 2131230775;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131230776;
        public static final int upsdk_update_check_no_new_version = 2131230777;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131296256;
        public static final int loadingDialogStyle = 2131296257;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] HuaweiIdAuthButton = {2130837504, 2130837505, 2130837506};
        public static final int HuaweiIdAuthButton_hwid_button_theme = 0;
        public static final int HuaweiIdAuthButton_hwid_color_policy = 1;
        public static final int HuaweiIdAuthButton_hwid_corner_radius = 2;

        private styleable() {
        }
    }
}
