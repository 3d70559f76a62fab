package com.evvevo;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_small = 0x7f01000c;

        private anim() {
        }
    }

    public static final class color {
        public static final int app_color_f6 = 0x7f050024;
        public static final int black = 0x7f050029;
        public static final int black_50 = 0x7f05002a;
        public static final int black_70 = 0x7f05002b;
        public static final int colorOverlay = 0x7f05003e;
        public static final int color_all_bg = 0x7f05003f;
        public static final int color_all_bg_80 = 0x7f050040;
        public static final int color_bg = 0x7f050041;
        public static final int color_bg_70 = 0x7f050042;
        public static final int color_red = 0x7f050043;
        public static final int color_red_ = 0x7f050044;
        public static final int gray_1 = 0x7f05008f;
        public static final int gray_2 = 0x7f050090;
        public static final int gray_3 = 0x7f050091;
        public static final int transparent = 0x7f05026b;
        public static final int white = 0x7f05026c;
        public static final int white_60 = 0x7f05026d;
        public static final int white_80 = 0x7f05026e;

        private color() {
        }
    }

    public static final class dimen {
        public static final int fab_margin = 0x7f0600a5;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad_launch_payment_function_bg = 0x7f070055;
        public static final int ad_video_bg_shape = 0x7f070056;
        public static final int advertise_payment_function_video_bg_icon = 0x7f070059;
        public static final int again_btn_bg_shape = 0x7f07005a;
        public static final int album_button_shape = 0x7f07005b;
        public static final int btn__vip_bg = 0x7f07005f;
        public static final int camera_bot_shape = 0x7f070068;
        public static final int close = 0x7f070069;
        public static final int common_placeholder_icon = 0x7f070094;
        public static final int del_btn_shape = 0x7f070095;
        public static final int del_btn_shape_1 = 0x7f070096;
        public static final int del_button_shape = 0x7f070097;
        public static final int draw_vip_bar_image = 0x7f07009d;
        public static final int face_mask_icon = 0x7f07009f;
        public static final int feed_back_et = 0x7f0700a0;
        public static final int home_bubble = 0x7f0700a3;
        public static final int home_vip_large_icon = 0x7f0700a4;
        public static final int ic_launcher_background = 0x7f0700a7;
        public static final int light_bg = 0x7f0700ae;
        public static final int logo_mask = 0x7f0700b0;
        public static final int main_list_desc_shape = 0x7f0700b9;
        public static final int main_rank_flag_shape_1 = 0x7f0700ba;
        public static final int main_rank_flag_shape_2 = 0x7f0700bb;
        public static final int main_rank_flag_shape_3 = 0x7f0700bc;
        public static final int main_rank_flag_shape_other = 0x7f0700bd;
        public static final int navi_bar_btn_back = 0x7f0700db;
        public static final int palm_camera_placeholder = 0x7f0700e9;
        public static final int palm_print_loading = 0x7f0700ea;
        public static final int pay_vip_product_cell_selected = 0x7f0700eb;
        public static final int pic_bot_shape = 0x7f0700ee;
        public static final int pic_list_bg_shape = 0x7f0700f0;
        public static final int product_mark_flag_icon = 0x7f0700f1;
        public static final int result_score_image = 0x7f070130;
        public static final int save_btn_test_shape = 0x7f070131;
        public static final int save_button_shape = 0x7f070132;
        public static final int save_button_shape_1 = 0x7f070133;
        public static final int subscribe_vip_access = 0x7f070134;
        public static final int vip_button_shape = 0x7f070157;
        public static final int vip_gradient_bg_icon = 0x7f070158;

        private drawable() {
        }
    }

    public static final class id {
        public static final int FirstFragment = 0x7f080009;
        public static final int SecondFragment = 0x7f080011;
        public static final int action_FirstFragment_to_SecondFragment = 0x7f08003b;
        public static final int action_SecondFragment_to_FirstFragment = 0x7f08003c;
        public static final int action_settings = 0x7f08004d;
        public static final int app_bar = 0x7f080060;
        public static final int banner_img = 0x7f080070;
        public static final int banner_item = 0x7f080071;
        public static final int banner_video = 0x7f080073;
        public static final int beat_percent = 0x7f080076;
        public static final int btn_again = 0x7f08008c;
        public static final int btn_back = 0x7f08008d;
        public static final int btn_cancel = 0x7f08008e;
        public static final int btn_close_sub = 0x7f08008f;
        public static final int btn_empty = 0x7f080091;
        public static final int btn_get = 0x7f080092;
        public static final int btn_ret = 0x7f080093;
        public static final int btn_retake = 0x7f080094;
        public static final int btn_save = 0x7f080095;
        public static final int btn_share = 0x7f080096;
        public static final int btn_sure = 0x7f080097;
        public static final int camera_preview = 0x7f08009d;
        public static final int change_cameras = 0x7f0800a9;
        public static final int collapse_layout = 0x7f0800bb;
        public static final int edit_content = 0x7f0800ff;
        public static final int et_input = 0x7f080107;
        public static final int fee_content_title = 0x7f08010c;
        public static final int feed_back = 0x7f08010d;
        public static final int fiv = 0x7f080114;
        public static final int frl_Frame = 0x7f08011c;
        public static final int heart_cv = 0x7f08012c;
        public static final int heart_iv = 0x7f08012d;
        public static final int heart_line = 0x7f08012e;
        public static final int heart_tv = 0x7f08012f;
        public static final int home_banner = 0x7f080133;
        public static final int home_img_gif = 0x7f080134;
        public static final int img_title = 0x7f08013f;
        public static final int iv_1 = 0x7f08014d;
        public static final int iv_2 = 0x7f08014e;
        public static final int iv_3 = 0x7f08014f;
        public static final int iv_4 = 0x7f080150;
        public static final int iv_5 = 0x7f080151;
        public static final int iv_ann = 0x7f080152;
        public static final int iv_bg = 0x7f080153;
        public static final int iv_close = 0x7f080154;
        public static final int iv_del = 0x7f080155;
        public static final int iv_download = 0x7f080156;
        public static final int iv_failed = 0x7f080157;
        public static final int iv_gif = 0x7f080158;
        public static final int iv_icon = 0x7f080159;
        public static final int iv_image = 0x7f08015a;
        public static final int iv_image_ret = 0x7f08015b;
        public static final int iv_logo_vip = 0x7f08015c;
        public static final int iv_mark = 0x7f08015d;
        public static final int iv_me = 0x7f08015e;
        public static final int iv_photo = 0x7f08015f;
        public static final int iv_rd_ret = 0x7f080163;
        public static final int iv_ret = 0x7f080164;
        public static final int iv_save = 0x7f080165;
        public static final int iv_selected = 0x7f080166;
        public static final int iv_vip = 0x7f080167;
        public static final int iv_vip_img = 0x7f080168;
        public static final int life_cv = 0x7f080174;
        public static final int life_iv = 0x7f080175;
        public static final int life_line = 0x7f080176;
        public static final int life_tv = 0x7f080177;
        public static final int ll_album = 0x7f08017e;
        public static final int ll_all = 0x7f08017f;
        public static final int ll_ann = 0x7f080180;
        public static final int ll_bg = 0x7f080181;
        public static final int ll_btn = 0x7f080182;
        public static final int ll_camera = 0x7f080183;
        public static final int ll_del = 0x7f080184;
        public static final int ll_face_no = 0x7f080185;
        public static final int ll_failed = 0x7f080186;
        public static final int ll_flag = 0x7f080187;
        public static final int ll_nsv = 0x7f080188;
        public static final int ll_root = 0x7f08018a;
        public static final int ll_save = 0x7f08018b;
        public static final int ll_save_del = 0x7f08018c;
        public static final int ll_try_now = 0x7f08018d;
        public static final int ll_view = 0x7f08018e;
        public static final int ll_vip = 0x7f08018f;
        public static final int main_img_item_gif = 0x7f08019b;
        public static final int nav_graph = 0x7f0801d9;
        public static final int palm_icon = 0x7f0801fa;
        public static final int participate_user_desc = 0x7f080200;
        public static final int picture_select = 0x7f080207;
        public static final int re_sure = 0x7f080226;
        public static final int refresh = 0x7f08022a;
        public static final int rel_account = 0x7f08022b;
        public static final int rel_btn = 0x7f08022c;
        public static final int rel_camera = 0x7f08022d;
        public static final int rel_clear = 0x7f08022e;
        public static final int rel_del_account = 0x7f08022f;
        public static final int rel_privacy = 0x7f080230;
        public static final int rel_sub = 0x7f080231;
        public static final int rel_terms = 0x7f080232;
        public static final int rel_title = 0x7f080233;
        public static final int rel_vip = 0x7f080234;
        public static final int ret_img_item_gif = 0x7f080236;
        public static final int rl_icon = 0x7f08023c;
        public static final int rl_mark = 0x7f08023d;
        public static final int rl_now = 0x7f08023e;
        public static final int rootView = 0x7f080240;
        public static final int rv_play_btn = 0x7f080245;
        public static final int rv_product = 0x7f080246;
        public static final int rv_ranking = 0x7f080247;
        public static final int rv_recent = 0x7f080248;
        public static final int rv_ret = 0x7f080249;
        public static final int rv_sub = 0x7f08024a;
        public static final int save_tv = 0x7f08024d;
        public static final int star_img_1 = 0x7f080282;
        public static final int star_img_2 = 0x7f080283;
        public static final int star_img_3 = 0x7f080284;
        public static final int star_img_4 = 0x7f080285;
        public static final int star_img_5 = 0x7f080286;
        public static final int sub_video = 0x7f080290;
        public static final int surface_container = 0x7f080295;
        public static final int swipe_rf = 0x7f080296;
        public static final int tab_layout = 0x7f080298;
        public static final int tak_camera = 0x7f0802a6;
        public static final int tak_camera_palm = 0x7f0802a7;
        public static final int thumb = 0x7f0802bd;
        public static final int thumbImage = 0x7f0802be;
        public static final int title_page_img = 0x7f0802c4;
        public static final int tv_1 = 0x7f0802d8;
        public static final int tv_cachesize = 0x7f0802da;
        public static final int tv_cancel = 0x7f0802db;
        public static final int tv_confirm = 0x7f0802dc;
        public static final int tv_content = 0x7f0802dd;
        public static final int tv_content_title = 0x7f0802de;
        public static final int tv_copy = 0x7f0802df;
        public static final int tv_del = 0x7f0802e4;
        public static final int tv_desc = 0x7f0802e5;
        public static final int tv_duration = 0x7f0802e6;
        public static final int tv_email = 0x7f0802e7;
        public static final int tv_failed = 0x7f0802e8;
        public static final int tv_fee_content = 0x7f0802e9;
        public static final int tv_guide_title = 0x7f0802eb;
        public static final int tv_guide_title_sub = 0x7f0802ec;
        public static final int tv_mark = 0x7f0802ed;
        public static final int tv_product_desc = 0x7f0802f2;
        public static final int tv_product_unit = 0x7f0802f3;
        public static final int tv_ranking = 0x7f0802f4;
        public static final int tv_save = 0x7f0802f5;
        public static final int tv_score = 0x7f0802f6;
        public static final int tv_select = 0x7f0802f7;
        public static final int tv_submit = 0x7f0802f9;
        public static final int tv_test_again = 0x7f0802fa;
        public static final int tv_tip = 0x7f0802fc;
        public static final int tv_title = 0x7f0802fd;
        public static final int tv_title_bak = 0x7f0802fe;
        public static final int tv_version = 0x7f080300;
        public static final int txt_title = 0x7f080301;
        public static final int video_banner = 0x7f08030a;
        public static final int view_pager = 0x7f08030e;
        public static final int vv_welcome = 0x7f080317;
        public static final int web_view = 0x7f080318;
        public static final int wisdom_cv = 0x7f08031c;
        public static final int wisdom_iv = 0x7f08031d;
        public static final int wisdom_line = 0x7f08031e;
        public static final int wisdom_tv = 0x7f08031f;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_account = 0x7f0b002d;
        public static final int activity_camera = 0x7f0b002e;
        public static final int activity_feedbank = 0x7f0b002f;
        public static final int activity_main = 0x7f0b0030;
        public static final int activity_palm_analyse = 0x7f0b0031;
        public static final int activity_pic_handle_result = 0x7f0b0032;
        public static final int activity_pic_preview = 0x7f0b0033;
        public static final int activity_plam_analy_result = 0x7f0b0034;
        public static final int activity_result_list = 0x7f0b0035;
        public static final int activity_sub_vip = 0x7f0b0036;
        public static final int activity_test = 0x7f0b0037;
        public static final int activity_web_view = 0x7f0b0038;
        public static final int activity_welcome = 0x7f0b0039;
        public static final int activity_welcome_ad = 0x7f0b003a;
        public static final int activity_welcome_ad_new = 0x7f0b003b;
        public static final int activity_welcome_sub = 0x7f0b003c;
        public static final int album_bottom_popup = 0x7f0b003e;
        public static final int banner_video = 0x7f0b003f;
        public static final int clear_center_popup = 0x7f0b0044;
        public static final int delete_popup = 0x7f0b004b;
        public static final int empty_control_video = 0x7f0b005b;
        public static final int fragment_main_list = 0x7f0b005c;
        public static final int fragment_pic_list = 0x7f0b005d;
        public static final int gv_filter_image = 0x7f0b005e;
        public static final int main_fragment_tab = 0x7f0b0064;
        public static final int main_list_item = 0x7f0b0065;
        public static final int main_page_banner_item = 0x7f0b0066;
        public static final int main_rank_item = 0x7f0b0067;
        public static final int me_left_drawer = 0x7f0b0076;
        public static final int pic_fragment_tab = 0x7f0b00aa;
        public static final int pic_fullscreen_popup = 0x7f0b00ab;
        public static final int pic_list_item = 0x7f0b00ac;
        public static final int ratings_popup = 0x7f0b00c3;
        public static final int result_list_item = 0x7f0b00c4;
        public static final int share_center_popup = 0x7f0b00c8;
        public static final int video_layout_cover = 0x7f0b00dc;
        public static final int vip_btn_item = 0x7f0b00e3;
        public static final int vip_center_popup = 0x7f0b00e4;
        public static final int vip_title_item = 0x7f0b00e5;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_main = 0x7f0c0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int app_logo = 0x7f0d0000;
        public static final int bookmark = 0x7f0d0001;
        public static final int camera_click_icon = 0x7f0d0002;
        public static final int camera_icon = 0x7f0d0003;
        public static final int change_camera_icon = 0x7f0d0004;
        public static final int cloud_download = 0x7f0d0005;
        public static final int cloud_download_a = 0x7f0d0006;
        public static final int delete = 0x7f0d0007;
        public static final int draw_logo = 0x7f0d0008;
        public static final int draw_logo_title = 0x7f0d0009;
        public static final int exclamation_mark = 0x7f0d000a;
        public static final int face_mask_icon = 0x7f0d000b;
        public static final int five_star_normal_icon = 0x7f0d000c;
        public static final int five_star_selected_icon = 0x7f0d000d;
        public static final int home_bubble = 0x7f0d000e;
        public static final int hourglass = 0x7f0d000f;
        public static final int ic_launcher = 0x7f0d0010;
        public static final int ic_launcher_round = 0x7f0d0011;
        public static final int main_app_logo = 0x7f0d0012;
        public static final int main_flame = 0x7f0d0013;
        public static final int menu_account = 0x7f0d0014;
        public static final int menu_account_cancel = 0x7f0d0015;
        public static final int menu_account_clean = 0x7f0d0016;
        public static final int menu_arrow = 0x7f0d0017;
        public static final int menu_current_version_icon = 0x7f0d0018;
        public static final int menu_feedback_icon = 0x7f0d0019;
        public static final int menu_need_help_icon = 0x7f0d001a;
        public static final int menu_private_agreement = 0x7f0d001b;
        public static final int menu_user_agreement = 0x7f0d001c;
        public static final int module_title_btn_normal_icon = 0x7f0d001d;
        public static final int module_title_btn_selected_icon = 0x7f0d001e;
        public static final int navi_bar_btn_back = 0x7f0d001f;
        public static final int no_data = 0x7f0d0020;
        public static final int no_delect_face = 0x7f0d0021;
        public static final int palm_camera_placeholder = 0x7f0d0022;
        public static final int palm_print_line_bg = 0x7f0d0023;
        public static final int palm_print_loading_finish = 0x7f0d0024;
        public static final int product_mark_flag_icon = 0x7f0d0025;
        public static final int reback_icon = 0x7f0d0026;
        public static final int result_test_again = 0x7f0d0027;
        public static final int result_test_save = 0x7f0d0028;
        public static final int right_ic = 0x7f0d0029;
        public static final int round_logo = 0x7f0d002a;
        public static final int save_picture_successful_icon = 0x7f0d002b;
        public static final int selected = 0x7f0d002c;
        public static final int sure_icon = 0x7f0d002d;
        public static final int trophy = 0x7f0d002e;
        public static final int unchecked = 0x7f0d002f;
        public static final int vip = 0x7f0d0030;
        public static final int vip_right_icon = 0x7f0d0031;
        public static final int xiangce = 0x7f0d0032;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 0x7f0e0000;

        private navigation() {
        }
    }

    public static final class raw {
        public static final int advertise_launch_video = 0x7f100000;

        private raw() {
        }
    }

    public static final class string {
        public static final int action_settings = 0x7f11001b;
        public static final int app_name = 0x7f11001d;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f11002b;
        public static final int default_web_client_id = 0x7f110085;
        public static final int facebook_app_id = 0x7f11008b;
        public static final int facebook_client_token = 0x7f11008c;
        public static final int first_fragment_label = 0x7f110090;
        public static final int gcm_defaultSenderId = 0x7f110091;
        public static final int google_api_key = 0x7f110092;
        public static final int google_app_id = 0x7f110093;
        public static final int google_crash_reporting_api_key = 0x7f110094;
        public static final int google_storage_bucket = 0x7f110095;
        public static final int hello_blank_fragment = 0x7f110096;
        public static final int next = 0x7f1100fc;
        public static final int previous = 0x7f11010b;
        public static final int project_id = 0x7f11010c;
        public static final int second_fragment_label = 0x7f110161;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Theme_EvveVo = 0x7f12005a;
        public static final int MyTheme_Welcome = 0x7f120147;
        public static final int Theme_EvveVo = 0x7f120221;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140001;
        public static final int data_extraction_rules = 0x7f140002;
        public static final int filepaths = 0x7f140003;
        public static final int network_security_config = 0x7f140005;

        private xml() {
        }
    }
}
