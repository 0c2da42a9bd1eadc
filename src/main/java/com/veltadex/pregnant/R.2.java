package com.veltadex.pregnant;

public final class R {

	public static final class string {

		public static final int UMAppUpdate = 2131361793;

		public static final int UMBreak_Network = 2131361794;

		public static final int UMDialog_InstallAPK = 2131361795;

		public static final int UMGprsCondition = 2131361796;

		public static final int UMIgnore = 2131361797;

		public static final int UMNewVersion = 2131361798;

		public static final int UMNotNow = 2131361799;

		public static final int UMTargetSize = 2131361800;

		public static final int UMToast_IsUpdating = 2131361801;

		public static final int UMUpdateCheck = 2131361802;

		public static final int UMUpdateContent = 2131361803;

		public static final int UMUpdateNow = 2131361804;

		public static final int UMUpdateSize = 2131361805;

		public static final int UMUpdateTitle = 2131361806;

		public static final int about_update_text1 = 2131361807;

		public static final int about_update_text2 = 2131361808;

		public static final int about_us = 2131361809;

		public static final int about_us_content1 = 2131361810;

		public static final int about_us_privatcy = 2131361811;

		public static final int actionbar_activity_not_found = 2131361812;

		public static final int agree_detail = 2131361813;

		public static final int alarm_base_notice = 2131361814;

		public static final int alarm_day_concat = 2131361815;

		public static final int alarm_default_label = 2131361816;

		public static final int alarm_every_day = 2131361817;

		public static final int alarm_never = 2131361818;

		public static final int alarm_ovulation_notice = 2131361819;

		public static final int alarm_yesuan_notice = 2131361820;

		public static final int app_name = 2131361821;

		public static final int app_version = 2131361822;

		public static final int ask_content_item_five_title_text = 2131361823;

		public static final int ask_content_item_five_title_text_one = 2131361824;

		public static final int ask_content_item_five_title_text_two = 2131361825;

		public static final int ask_content_item_four_title_text = 2131361826;

		public static final int ask_content_item_four_title_text_one = 2131361827;

		public static final int ask_content_item_four_title_text_three = 2131361828;

		public static final int ask_content_item_four_title_text_two = 2131361829;

		public static final int ask_content_item_one_title_text = 2131361830;

		public static final int ask_content_item_one_title_text_one = 2131361831;

		public static final int ask_content_item_one_title_text_three = 2131361832;

		public static final int ask_content_item_one_title_text_two = 2131361833;

		public static final int ask_content_item_seven_title_text = 2131361834;

		public static final int ask_content_item_seven_title_text_one = 2131361835;

		public static final int ask_content_item_six_title_text = 2131361836;

		public static final int ask_content_item_six_title_text_one = 2131361837;

		public static final int ask_content_item_three_title_text = 2131361838;

		public static final int ask_content_item_three_title_text_one = 2131361839;

		public static final int ask_content_item_three_title_text_three = 2131361840;

		public static final int ask_content_item_three_title_text_two = 2131361841;

		public static final int ask_content_item_two_title_text = 2131361842;

		public static final int ask_content_item_two_title_text_one = 2131361843;

		public static final int ask_content_item_two_title_text_three = 2131361844;

		public static final int ask_content_item_two_title_text_two = 2131361845;

		public static final int ask_submit_text = 2131361846;

		public static final int ask_title = 2131361847;

		public static final int ask_title_jump = 2131361848;

		public static final int auto_popup_text_false = 2131361849;

		public static final int auto_popup_text_true = 2131361850;

		public static final int auto_update = 2131361851;

		public static final int auto_update_code = 2131361852;

		public static final int auto_update_text1 = 2131361853;

		public static final int baby_plan_one = 2131361854;

		public static final int baby_plan_title = 2131361855;

		public static final int baby_plan_two = 2131361856;

		public static final int bird_qiaomen = 2131361857;

		public static final int bird_zhinan = 2131361858;

		public static final int btn_check = 2131361859;

		public static final int btn_default = 2131361860;

		public static final int btn_download_file = 2131361861;

		public static final int btn_ignore_update = 2131361862;

		public static final int btn_is_ignore = 2131361863;

		public static final int btn_show_dialog = 2131361864;

		public static final int btn_show_notification = 2131361865;

		public static final int btn_show_ui = 2131361866;

		public static final int btn_start_download = 2131361867;

		public static final int btn_start_install = 2131361868;

		public static final int camera_cancel_text = 2131361869;

		public static final int code_space = 2131361870;

		public static final int com_facebook_loading = 2131361871;

		public static final int default_text = 2131361872;

		public static final int delta_text_false = 2131361873;

		public static final int delta_text_true = 2131361874;

		public static final int dialog_listener_not_null = 2131361875;

		public static final int dialog_listener_null = 2131361876;

		public static final int dialog_listener_text = 2131361877;

		public static final int dialog_text = 2131361878;

		public static final int download_file_code = 2131361879;

		public static final int download_listener_not_null = 2131361880;

		public static final int download_listener_null = 2131361881;

		public static final int download_listener_text = 2131361882;

		public static final int drawer_close = 2131361883;

		public static final int drawer_open = 2131361884;

		public static final int err_alarm = 2131361885;

		public static final int err_nonet = 2131361886;

		public static final int event_begin = 2131361887;

		public static final int event_duration = 2131361888;

		public static final int event_end = 2131361889;

		public static final int false_text = 2131361890;

		public static final int feedback = 2131361891;

		public static final int feedback_text1 = 2131361892;

		public static final int feedback_text2 = 2131361893;

		public static final int flush_cache = 2131361894;

		public static final int flush_text = 2131361895;

		public static final int force_update = 2131361896;

		public static final int forget_password = 2131361897;

		public static final int forum_notice_title = 2131361898;

		public static final int forum_radio_left_text = 2131361899;

		public static final int forum_radio_right_text = 2131361900;

		public static final int go_to_regist = 2131361901;

		public static final int guide_01_string01 = 2131361902;

		public static final int guide_01_string02 = 2131361903;

		public static final int guide_01_string03 = 2131361904;

		public static final int guide_02_string01 = 2131361905;

		public static final int guide_02_string02 = 2131361906;

		public static final int guide_02_string03 = 2131361907;

		public static final int guide_03_string01 = 2131361908;

		public static final int guide_03_string02 = 2131361909;

		public static final int guide_03_string03 = 2131361910;

		public static final int guide_04_string01 = 2131361911;

		public static final int helpCalendar = 2131361912;

		public static final int home_babyplan = 2131361913;

		public static final int home_today_record = 2131361914;

		public static final int ignore_update_code = 2131361915;

		public static final int input_email = 2131361916;

		public static final int input_password = 2131361917;

		public static final int input_password_text1 = 2131361918;

		public static final int intro = 2131361919;

		public static final int is_ignore_code = 2131361920;

		public static final int js_in_webview = 2131361921;

		public static final int kv_event = 2131361922;

		public static final int line_part1_text = 2131361923;

		public static final int line_part1_title = 2131361924;

		public static final int line_part2_text = 2131361925;

		public static final int line_part2_title = 2131361926;

		public static final int line_part3_text = 2131361927;

		public static final int line_part3_title = 2131361928;

		public static final int line_part4_text = 2131361929;

		public static final int line_part4_title = 2131361930;

		public static final int line_part5_text = 2131361931;

		public static final int line_part5_title = 2131361932;

		public static final int login_text = 2131361933;

		public static final int make_crash = 2131361934;

		public static final int manual_update_code = 2131361935;

		public static final int manual_update_text1 = 2131361936;

		public static final int measure_part1_text = 2131361937;

		public static final int measure_part2_text = 2131361938;

		public static final int measure_part3_text = 2131361939;

		public static final int measure_part4_text = 2131361940;

		public static final int measure_part5_text = 2131361941;

		public static final int measure_part6_text = 2131361942;

		public static final int measure_part7_text = 2131361943;

		public static final int mycount_class_text = 2131361944;

		public static final int mycount_mense_text = 2131361945;

		public static final int mycount_temp_text = 2131361946;

		public static final int mynote = 2131361947;

		public static final int no_reply = 2131361948;

		public static final int normal_event = 2131361949;

		public static final int not_regist = 2131361950;

		public static final int notification_text = 2131361951;

		public static final int online_config = 2131361952;

		public static final int page_stack = 2131361953;

		public static final int page_tabs = 2131361954;

		public static final int password = 2131361955;

		public static final int password_email_text = 2131361956;

		public static final int password_note = 2131361957;

		public static final int password_title_text = 2131361958;

		public static final int person_information = 2131361959;

		public static final int person_information_age = 2131361960;

		public static final int person_information_fist_mense_age = 2131361961;

		public static final int person_information_information_submit = 2131361962;

		public static final int person_information_last_mense = 2131361963;

		public static final int person_information_mense_circle = 2131361964;

		public static final int person_information_mense_days = 2131361965;

		public static final int personal_data_text = 2131361966;

		public static final int personal_data_title = 2131361967;

		public static final int personal_mycount_toptitle = 2131361968;

		public static final int personal_mytongji = 2131361969;

		public static final int personal_new_version = 2131361970;

		public static final int personal_password = 2131361971;

		public static final int personal_personal_bird = 2131361972;

		public static final int personal_policy = 2131361973;

		public static final int personal_pregnant_book_text = 2131361974;

		public static final int personal_pregnant_wrong = 2131361975;

		public static final int personal_pregnant_yes = 2131361976;

		public static final int personal_setpassword = 2131361977;

		public static final int personal_setting = 2131361978;

		public static final int personal_wohuaiyun = 2131361979;

		public static final int picture_unuse_text = 2131361980;

		public static final int picture_use_text = 2131361981;

		public static final int public_alertdialog_ok = 2131361982;

		public static final int public_alertdialog_title = 2131361983;

		public static final int pull_to_refresh_pull_label = 2131361984;

		public static final int pull_to_refresh_refreshing_label = 2131361985;

		public static final int pull_to_refresh_release_label = 2131361986;

		public static final int pull_to_refresh_tap_label = 2131361987;

		public static final int regist = 2131361988;

		public static final int regist_email_text = 2131361989;

		public static final int regist_nickname_text = 2131361990;

		public static final int regist_password_text = 2131361991;

		public static final int regist_title_text = 2131361992;

		public static final int rich_notification_text_false = 2131361993;

		public static final int rich_notification_text_true = 2131361994;

		public static final int right = 2131361995;

		public static final int ringtext_none = 2131361996;

		public static final int ringtext_pailuan = 2131361997;

		public static final int ringtext_temp = 2131361998;

		public static final int ringtext_yesuan = 2131361999;

		public static final int show_dialog_code = 2131362000;

		public static final int show_notification_code = 2131362001;

		public static final int silent_update = 2131362002;

		public static final int silent_update_code = 2131362003;

		public static final int silent_update_text1 = 2131362004;

		public static final int social_analytics = 2131362005;

		public static final int start_download_code = 2131362006;

		public static final int start_install_code = 2131362007;

		public static final int style_text_dialog = 2131362008;

		public static final int style_text_notification = 2131362009;

		public static final int submit_email = 2131362010;

		public static final int success_notice_text = 2131362011;

		public static final int sys_ring = 2131362012;

		public static final int temp_part1_text = 2131362013;

		public static final int temp_part1_title = 2131362014;

		public static final int temp_part2_text = 2131362015;

		public static final int temp_part2_title = 2131362016;

		public static final int today_record_cold = 2131362017;

		public static final int today_record_drink = 2131362018;

		public static final int today_record_item3_text = 2131362019;

		public static final int today_record_item4_noimg = 2131362020;

		public static final int today_record_item4_shizhipaizhao = 2131362021;

		public static final int today_record_item4_shizhpaizhaocishu = 2131362022;

		public static final int today_record_item5_baidai = 2131362023;

		public static final int today_record_item5_baidai_text1 = 2131362024;

		public static final int today_record_item5_baidai_text2 = 2131362025;

		public static final int today_record_item5_baidai_text3 = 2131362026;

		public static final int today_record_item5_beizhu = 2131362027;

		public static final int today_record_item5_beizhu_text = 2131362028;

		public static final int today_record_item5_feijingqi = 2131362029;

		public static final int today_record_item5_feijingqi_text1 = 2131362030;

		public static final int today_record_item5_feijingqi_text2 = 2131362031;

		public static final int today_record_item5_feijingqi_text3 = 2131362032;

		public static final int today_record_item5_shufang = 2131362033;

		public static final int today_record_item5_shufang_meiyou = 2131362034;

		public static final int today_record_item5_shufang_you = 2131362035;

		public static final int today_record_item5_yali = 2131362036;

		public static final int today_record_item5_yaofu = 2131362037;

		public static final int today_record_item5_yaofu_text1 = 2131362038;

		public static final int today_record_item5_yaofu_text2 = 2131362039;

		public static final int today_record_item5_yaofu_text3 = 2131362040;

		public static final int today_record_mense_end = 2131362041;

		public static final int today_record_mense_start = 2131362042;

		public static final int today_record_night = 2131362043;

		public static final int today_record_not_time = 2131362044;

		public static final int today_record_save = 2131362045;

		public static final int today_record_temperature_textview = 2131362046;

		public static final int today_record_temperature_textview2 = 2131362047;

		public static final int today_record_title = 2131362048;

		public static final int today_record_tongfang = 2131362049;

		public static final int today_record_yesuan = 2131362050;

		public static final int topic_icon_text = 2131362051;

		public static final int true_text = 2131362052;

		public static final int umeng_common_action_cancel = 2131362053;

		public static final int umeng_common_action_continue = 2131362054;

		public static final int umeng_common_action_info_exist = 2131362055;

		public static final int umeng_common_action_pause = 2131362056;

		public static final int umeng_common_download_failed = 2131362057;

		public static final int umeng_common_download_finish = 2131362058;

		public static final int umeng_common_download_notification_prefix = 2131362059;

		public static final int umeng_common_icon = 2131362060;

		public static final int umeng_common_info_interrupt = 2131362061;

		public static final int umeng_common_network_break_alert = 2131362062;

		public static final int umeng_common_patch_finish = 2131362063;

		public static final int umeng_common_pause_notification_prefix = 2131362064;

		public static final int umeng_common_silent_download_finish = 2131362065;

		public static final int umeng_common_start_download_notification = 2131362066;

		public static final int umeng_common_start_patch_notification = 2131362067;

		public static final int umeng_example_fb_home_btn_simple = 2131362068;

		public static final int umeng_example_home_btn_ad = 2131362069;

		public static final int umeng_example_home_btn_analytics = 2131362070;

		public static final int umeng_example_home_btn_fb = 2131362071;

		public static final int umeng_example_home_btn_plus = 2131362072;

		public static final int umeng_example_home_btn_tools = 2131362073;

		public static final int umeng_example_home_btn_update = 2131362074;

		public static final int umeng_example_home_btn_xp = 2131362075;

		public static final int umeng_example_home_btn_xp_ufp = 2131362076;

		public static final int umeng_example_home_hint_wait = 2131362077;

		public static final int umeng_example_xp_home_btn_banner = 2131362078;

		public static final int umeng_example_xp_home_btn_banner_ufp = 2131362079;

		public static final int umeng_example_xp_home_btn_container = 2131362080;

		public static final int umeng_example_xp_home_btn_container_header = 2131362081;

		public static final int umeng_example_xp_home_btn_custom = 2131362082;

		public static final int umeng_example_xp_home_btn_handler = 2131362083;

		public static final int umeng_example_xp_home_btn_handler_ufp = 2131362084;

		public static final int umeng_example_xp_home_btn_push_header = 2131362085;

		public static final int umeng_example_xp_home_btn_tab = 2131362086;

		public static final int umeng_example_xp_home_btn_textlink = 2131362087;

		public static final int umeng_example_xp_home_btn_wap = 2131362088;

		public static final int umeng_example_xp_home_btn_wap_ufp = 2131362089;

		public static final int umeng_example_xp_home_handler_icons = 2131362090;

		public static final int umeng_fb_back = 2131362091;

		public static final int umeng_fb_contact_info = 2131362092;

		public static final int umeng_fb_contact_info_hint = 2131362093;

		public static final int umeng_fb_contact_title = 2131362094;

		public static final int umeng_fb_contact_update_at = 2131362095;

		public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131362096;

		public static final int umeng_fb_notification_content_formatter_single_msg = 2131362097;

		public static final int umeng_fb_notification_ticker_text = 2131362098;

		public static final int umeng_fb_powered_by = 2131362099;

		public static final int umeng_fb_reply_content_default = 2131362100;

		public static final int umeng_fb_reply_content_hint = 2131362101;

		public static final int umeng_fb_reply_date_default = 2131362102;

		public static final int umeng_fb_send = 2131362103;

		public static final int umeng_fb_title = 2131362104;

		public static final int umeng_socialize_back = 2131362105;

		public static final int umeng_socialize_cancel_btn_str = 2131362106;

		public static final int umeng_socialize_comment = 2131362107;

		public static final int umeng_socialize_comment_detail = 2131362108;

		public static final int umeng_socialize_content_hint = 2131362109;

		public static final int umeng_socialize_friends = 2131362110;

		public static final int umeng_socialize_img_des = 2131362111;

		public static final int umeng_socialize_laiwang_default_content = 2131362112;

		public static final int umeng_socialize_login = 2131362113;

		public static final int umeng_socialize_login_qq = 2131362114;

		public static final int umeng_socialize_msg_hor = 2131362115;

		public static final int umeng_socialize_msg_min = 2131362116;

		public static final int umeng_socialize_msg_sec = 2131362117;

		public static final int umeng_socialize_near_At = 2131362118;

		public static final int umeng_socialize_network_break_alert = 2131362119;

		public static final int umeng_socialize_send = 2131362120;

		public static final int umeng_socialize_send_btn_str = 2131362121;

		public static final int umeng_socialize_share = 2131362122;

		public static final int umeng_socialize_share_content = 2131362123;

		public static final int umeng_socialize_text_add_custom_platform = 2131362124;

		public static final int umeng_socialize_text_authorize = 2131362125;

		public static final int umeng_socialize_text_choose_account = 2131362126;

		public static final int umeng_socialize_text_comment_hint = 2131362127;

		public static final int umeng_socialize_text_douban_key = 2131362128;

		public static final int umeng_socialize_text_friend_list = 2131362129;

		public static final int umeng_socialize_text_laiwang_dynamic_key = 2131362130;

		public static final int umeng_socialize_text_laiwang_key = 2131362131;

		public static final int umeng_socialize_text_loading_message = 2131362132;

		public static final int umeng_socialize_text_login_fail = 2131362133;

		public static final int umeng_socialize_text_qq_key = 2131362134;

		public static final int umeng_socialize_text_qq_zone_key = 2131362135;

		public static final int umeng_socialize_text_renren_key = 2131362136;

		public static final int umeng_socialize_text_sina_key = 2131362137;

		public static final int umeng_socialize_text_tencent_key = 2131362138;

		public static final int umeng_socialize_text_tencent_no_connection = 2131362139;

		public static final int umeng_socialize_text_tencent_no_install = 2131362140;

		public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131362141;

		public static final int umeng_socialize_text_tencent_version_no_match = 2131362142;

		public static final int umeng_socialize_text_ucenter = 2131362143;

		public static final int umeng_socialize_text_unauthorize = 2131362144;

		public static final int umeng_socialize_text_visitor = 2131362145;

		public static final int umeng_socialize_text_waitting = 2131362146;

		public static final int umeng_socialize_text_waitting_message = 2131362147;

		public static final int umeng_socialize_text_waitting_qq = 2131362148;

		public static final int umeng_socialize_text_waitting_qzone = 2131362149;

		public static final int umeng_socialize_text_waitting_redirect = 2131362150;

		public static final int umeng_socialize_text_waitting_share = 2131362151;

		public static final int umeng_socialize_text_waitting_weixin = 2131362152;

		public static final int umeng_socialize_text_waitting_weixin_circle = 2131362153;

		public static final int umeng_socialize_text_waitting_yixin = 2131362154;

		public static final int umeng_socialize_text_waitting_yixin_circle = 2131362155;

		public static final int umeng_socialize_text_weixin_circle_key = 2131362156;

		public static final int umeng_socialize_text_weixin_key = 2131362157;

		public static final int umeng_socialize_tip_blacklist = 2131362158;

		public static final int umeng_socialize_tip_loginfailed = 2131362159;

		public static final int umeng_socialize_ucenter_login_title_guide = 2131362160;

		public static final int umeng_socialize_ucenter_login_title_platform = 2131362161;

		public static final int update_callback_text1 = 2131362162;

		public static final int update_callback_text2 = 2131362163;

		public static final int update_callback_text3 = 2131362164;

		public static final int update_callback_text4 = 2131362165;

		public static final int update_callback_text5 = 2131362166;

		public static final int update_code_end = 2131362167;

		public static final int update_custom = 2131362168;

		public static final int update_default = 2131362169;

		public static final int update_listener_not_null = 2131362170;

		public static final int update_listener_null = 2131362171;

		public static final int update_listener_text = 2131362172;

		public static final int update_process_text1 = 2131362173;

		public static final int update_process_text2 = 2131362174;

		public static final int update_process_text3 = 2131362175;

		public static final int update_process_text4 = 2131362176;

		public static final int update_process_text5 = 2131362177;

		public static final int update_process_text6 = 2131362178;

		public static final int update_process_text7 = 2131362179;

		public static final int update_process_text8 = 2131362180;

		public static final int update_process_text9 = 2131362181;

		public static final int update_result_no = 2131362182;

		public static final int update_result_nonewifi = 2131362183;

		public static final int update_result_timeout = 2131362184;

		public static final int update_result_yes = 2131362185;

		public static final int update_return_code = 2131362186;

		public static final int update_setting_text1 = 2131362187;

		public static final int update_setting_text2 = 2131362188;

		public static final int update_setting_text3 = 2131362189;

		public static final int update_setting_text4_1 = 2131362190;

		public static final int update_setting_text4_2 = 2131362191;

		public static final int update_setting_text5 = 2131362192;

		public static final int update_setting_text6 = 2131362193;

		public static final int update_setting_text7 = 2131362194;

		public static final int update_toast_no = 2131362195;

		public static final int update_toast_nonewifi = 2131362196;

		public static final int update_toast_timeout = 2131362197;

		public static final int update_toast_yes = 2131362198;

		public static final int user_detail = 2131362199;

		public static final int userdetail = 2131362200;

		public static final int wifi_only_text_false = 2131362201;

		public static final int wifi_only_text_true = 2131362202;

		public static final int yu_text = 2131362203;

		public static final int zoomincrease = 2131362204;

		public static final int zoomreduce = 2131362205;

		public static final int Fragment_Setting_title = 2131361792;

	}

}
