package com.gallebex.baselibrary;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int backColor = 2130903110;
        public static final int backWidth = 2130903111;
        public static final int progColor = 2130903911;
        public static final int progFirstColor = 2130903912;
        public static final int progStartColor = 2130903913;
        public static final int progWidth = 2130903914;
        public static final int progress = 2130903915;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int bg_toast = 2131165278;
        public static final int permission_description_popup_bg = 2131165420;
        public static final int photo_progress = 2131165421;
        public static final int pic_dialog_loading_bg = 2131165423;
        public static final int ps_anim_progress = 2131165427;
        public static final int ps_dialog_loading_bg = 2131165441;
        public static final int ps_ic_progress = 2131165462;
        public static final int ps_image_placeholder = 2131165470;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_circular = 2131231250;
        public static final int tv_message = 2131231471;
        public static final int tv_permission_description_message = 2131231473;
        public static final int tv_title = 2131231485;

        private id() {
        }
    }

    public static final class layout {
        public static final int loading_center_impl = 2131427423;
        public static final int loading_center_pic = 2131427424;
        public static final int permission_description_popup = 2131427497;
        public static final int toast_image_layout = 2131427545;

        private layout() {
        }
    }

    public static final class string {
        public static final int common_permission_access_media_location = 2131820627;
        public static final int common_permission_activity_recognition_api29 = 2131820628;
        public static final int common_permission_activity_recognition_api30 = 2131820629;
        public static final int common_permission_alarms_reminders = 2131820630;
        public static final int common_permission_alert = 2131820631;
        public static final int common_permission_all_file_access = 2131820632;
        public static final int common_permission_allow_notifications = 2131820633;
        public static final int common_permission_allow_notifications_access = 2131820634;
        public static final int common_permission_apps_with_usage_access = 2131820635;
        public static final int common_permission_background_location_fail_hint = 2131820636;
        public static final int common_permission_background_sensors_fail_hint = 2131820637;
        public static final int common_permission_body_sensors = 2131820638;
        public static final int common_permission_body_sensors_background = 2131820639;
        public static final int common_permission_calendar = 2131820640;
        public static final int common_permission_call_logs = 2131820641;
        public static final int common_permission_camera = 2131820642;
        public static final int common_permission_comma = 2131820643;
        public static final int common_permission_contacts = 2131820644;
        public static final int common_permission_denied = 2131820645;
        public static final int common_permission_description = 2131820646;
        public static final int common_permission_display_over_other_apps = 2131820647;
        public static final int common_permission_do_not_disturb_access = 2131820648;
        public static final int common_permission_fail_assign_hint = 2131820649;
        public static final int common_permission_fail_hint = 2131820650;
        public static final int common_permission_get_installed_apps = 2131820651;
        public static final int common_permission_goto_setting_page = 2131820652;
        public static final int common_permission_granted = 2131820653;
        public static final int common_permission_ignore_battery_optimize = 2131820654;
        public static final int common_permission_image_and_video = 2131820655;
        public static final int common_permission_install_unknown_apps = 2131820656;
        public static final int common_permission_location = 2131820657;
        public static final int common_permission_location_background = 2131820658;
        public static final int common_permission_manual_assign_fail_hint = 2131820659;
        public static final int common_permission_manual_fail_hint = 2131820660;
        public static final int common_permission_media_location_hint_fail = 2131820661;
        public static final int common_permission_message = 2131820662;
        public static final int common_permission_microphone = 2131820663;
        public static final int common_permission_modify_system_settings = 2131820664;
        public static final int common_permission_music_and_audio = 2131820665;
        public static final int common_permission_nearby_devices = 2131820666;
        public static final int common_permission_phone = 2131820667;
        public static final int common_permission_picture_in_picture = 2131820668;
        public static final int common_permission_post_notifications = 2131820669;
        public static final int common_permission_sms = 2131820670;
        public static final int common_permission_storage = 2131820671;
        public static final int common_permission_unknown = 2131820672;
        public static final int common_permission_vpn = 2131820673;

        private string() {
        }
    }

    public static final class styleable {
        public static final int CircularProgressView_backColor = 0;
        public static final int CircularProgressView_backWidth = 1;
        public static final int CircularProgressView_progColor = 2;
        public static final int CircularProgressView_progFirstColor = 3;
        public static final int CircularProgressView_progStartColor = 4;
        public static final int CircularProgressView_progWidth = 5;
        public static final int CircularProgressView_progress = 6;
        public static final int[] CircularProgressView = {2130903110,2130903111,2130903911,2130903912,2130903913,2130903914,2130903915};

        private styleable() {
        }
    }
}
