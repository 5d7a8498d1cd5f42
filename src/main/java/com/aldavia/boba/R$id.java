package com.aldavia.boba;

public final class R$id {

    /**
     * Private so the class cannot be instantiated. It has only static members, so an instance
     * would hold no state. Together with the final modifier, this also keeps other classes from
     * subclassing it.
     */
    private R$id() {
    }

    /**
     * Lowest value in the class, 2131361793. Capitalised names come first because 'A'–'Z' sort
     * before '_' and 'a'–'z'. Clockwise, a few fields down, is 15 higher, not 1, because Barrier,
     * Bottom and gaps sit between them.
     */
    public static int Anticlockwise = 2131361793;

    /**
     * Java names are case-sensitive, so Barrier and the lowercase barrier further down are
     * separate fields. They hold different ids: 2131362055 − 2131361800 = 255. Code that wants one
     * must not use the other. Reflective lookup with Class.getField also needs the exact case.
     */
    public static int Barrier = 2131361800;

    /**
     * Only this capitalised form exists. Code that refers to a lowercase bottom field will not
     * compile. The same holds for Left, Right and Top.
     */
    public static int Bottom = 2131361805;

    public static int Clockwise = 2131361808;

    /**
     * Unrelated to the lowercase contract_* fields further down despite the shared word. Capital
     * 'C' puts this one ahead of every lowercase name.
     */
    public static int Contract_name = 2131361809;

    public static int Contract_name_title = 2131361810;

    public static int Left = 2131361816;

    public static int NoText = 2131361820;

    /**
     * ProgressPercentage and ProgressValue are consecutive (…1821, …1822). The lowercase progress
     * field further down has its own, much higher id.
     */
    public static int ProgressPercentage = 2131361821;

    public static int ProgressValue = 2131361822;

    public static int ProvidedText = 2131361823;

    public static int Right = 2131361825;

    /**
     * Last capitalised name, 2131361837. The next field, account_name, is 36 higher, so the values
     * between them belong to no field here.
     */
    public static int Top = 2131361837;

    /**
     * First lowercase name. From here on the order follows ASCII within lowercase text, with '_'
     * (95) sorting ahead of every lowercase letter.
     */
    public static int account_name = 2131361873;

    public static int activity_country_item_rv = 2131361897;

    public static int activity_country_search = 2131361898;

    public static int activity_country_title_bar = 2131361899;

    public static int activity_delete_account_ll = 2131361900;

    public static int activity_guidelines_ll = 2131361901;

    public static int activity_login_user_agreement_ll = 2131361902;

    public static int activity_my_gift_item_rv = 2131361903;

    public static int activity_my_gift_title_bar = 2131361904;

    public static int activity_notify_content = 2131361905;

    public static int activity_personal_info_not_gift = 2131361906;

    /**
     * The capital T makes activity_profile_TitleBar a separate name from titleBar and title_bar.
     * All three hold different ids.
     */
    public static int activity_profile_TitleBar = 2131361907;

    public static int activity_scrollview = 2131361908;

    public static int activity_setting_Offline_tv = 2131361909;

    public static int activity_setting_about = 2131361910;

    public static int activity_setting_about_tv = 2131361911;

    public static int activity_setting_cache_ll = 2131361912;

    public static int activity_setting_cache_tv = 2131361913;

    public static int activity_setting_edition_ll = 2131361914;

    public static int activity_setting_edition_tv = 2131361915;

    /**
     * Because 'L' sorts before 's', each _Ll field here is one below its _switch partner. For
     * example, floatball_Ll is …1916 and floatball_switch is …1917.
     */
    public static int activity_setting_floatball_Ll = 2131361916;

    public static int activity_setting_floatball_switch = 2131361917;

    public static int activity_setting_identify_ll = 2131361918;

    public static int activity_setting_identify_state = 2131361919;

    public static int activity_setting_keepscreen_Ll = 2131361920;

    public static int activity_setting_keepscreen_switch = 2131361921;

    public static int activity_setting_phone_verification = 2131361922;

    public static int activity_setting_teenmode_ll = 2131361923;

    public static int activity_setting_teenmode_state = 2131361924;

    public static int activity_setting_verification_state = 2131361925;

    public static int activity_user_detail_fans_num = 2131361926;

    public static int activity_user_detail_info = 2131361927;

    public static int activity_user_detail_location_show_tv = 2131361928;

    public static int activity_user_detail_medals = 2131361929;

    public static int activity_user_detail_medals_tv = 2131361930;

    public static int activity_user_detail_medals_view = 2131361931;

    public static int activity_user_detail_tab = 2131361932;

    public static int activity_user_info_layout = 2131361933;

    public static int add_item = 2131361935;

    public static int add_item_icon = 2131361936;

    public static int add_set = 2131361937;

    public static int add_set_icon = 2131361938;

    public static int add_video = 2131361939;

    public static int add_video_bt = 2131361940;

    /**
     * The capital R sorts ahead of every lowercase letter. So admin_Rv (…1943) comes one below
     * admin_cancel (…1944), not after admin_title.
     */
    public static int admin_Rv = 2131361943;

    public static int admin_cancel = 2131361944;

    public static int admin_icon = 2131361945;

    public static int admin_id = 2131361946;

    public static int admin_name = 2131361947;

    public static int admin_sex = 2131361948;

    public static int admin_title = 2131361949;

    public static int advert_icon = 2131361950;

    public static int agree = 2131361951;

    public static int agree_bt = 2131361952;

    public static int agreement_layout = 2131361953;

    public static int agreement_title = 2131361954;

    public static int allege_edit = 2131361960;

    public static int allege_icon = 2131361961;

    public static int allege_line = 2131361962;

    public static int allege_name = 2131361963;

    public static int allege_title = 2131361964;

    public static int anchor_glory_ranks = 2131361966;

    public static int aniBigFollow = 2131361967;

    public static int aniFollow = 2131361968;

    public static int aniInRoom = 2131361969;

    public static int aniTag = 2131361970;

    public static int aniUserStatus = 2131361971;

    public static int aniVip = 2131361972;

    public static int animAvatar = 2131361974;

    public static int animCover = 2131361975;

    public static int animView = 2131361976;

    public static int announcer = 2131361979;

    public static int announcer_cap = 2131361980;

    public static int announcer_name = 2131361981;

    public static int announcer_prohibit = 2131361982;

    public static int apk_channel_info = 2131361985;

    /**
     * Three names spelled alike hold three ids: appBarLayout (…1986), app_bar_layout (…1987) and
     * appbarLayout (…1990). 'B' (66) sorts before '_' (95), which sorts before 'b' (98), giving
     * this order. app_login_btn takes …1988, and …1989 belongs to no field here.
     */
    public static int appBarLayout = 2131361986;

    public static int app_bar_layout = 2131361987;

    public static int app_login_btn = 2131361988;

    public static int appbarLayout = 2131361990;

    public static int append = 2131361991;

    public static int apply_status = 2131361992;

    public static int approved = 2131361993;

    public static int areaCode_tv = 2131361994;

    public static int assist_point = 2131361996;

    public static int attitude_recycle_view = 2131361998;

    public static int attitude_refresh_layout = 2131361999;

    public static int audit_state = 2131362000;

    public static int authentication = 2131362001;

    public static int authentication_bg = 2131362002;

    public static int authentication_click = 2131362003;

    public static int authentication_text = 2131362004;

    public static int aux_point = 2131362010;

    public static int aux_point_1 = 2131362011;

    public static int aux_point_2 = 2131362012;

    public static int aux_view = 2131362013;

    public static int aux_view2 = 2131362014;

    public static int av_small_rocket = 2131362015;

    public static int avatar = 2131362016;

    public static int avatarView = 2131362017;

    public static int avatar_frame_get_condition = 2131362018;

    public static int avatar_icon = 2131362019;

    public static int avatar_view = 2131362020;

    public static int award_content = 2131362021;

    public static int award_icon = 2131362022;

    public static int back = 2131362023;

    public static int backIcon = 2131362024;

    public static int back_view = 2131362025;

    public static int background_view = 2131362026;

    public static int backpack_gift_Ll = 2131362027;

    public static int backpack_gift_have_not = 2131362028;

    public static int backpack_gift_selector = 2131362029;

    public static int backpack_point_group = 2131362030;

    public static int ban_mobile_icon = 2131362031;

    public static int bang_iamge = 2131362032;

    public static int banned_close = 2131362033;

    public static int banned_content = 2131362034;

    public static int banned_device_icon = 2131362035;

    public static int banned_device_layout = 2131362036;

    public static int banned_ip_icon = 2131362037;

    public static int banned_ip_layout = 2131362038;

    public static int banned_layout = 2131362039;

    public static int banned_mobile_layout = 2131362040;

    public static int banned_title = 2131362041;

    public static int banner = 2131362042;

    public static int banner_container = 2131362043;

    public static int banner_image = 2131362044;

    /**
     * A name that is a prefix of another sorts first. banner_image is …2044 and banner_imageId is
     * …2045.
     */
    public static int banner_imageId = 2131362045;

    public static int banner_indicator = 2131362046;

    public static int banner_indicatorId = 2131362047;

    public static int banner_item = 2131362048;

    public static int banner_item_image = 2131362049;

    public static int banner_item_text = 2131362050;

    public static int banner_view = 2131362051;

    public static int banner_view_page_container = 2131362052;

    public static int banner_view_pager = 2131362053;

    public static int bar_setting_iv = 2131362054;

    public static int barrier = 2131362055;

    public static int base_info_tv = 2131362056;

    public static int base_main_container = 2131362057;

    public static int bgEffect = 2131362062;

    public static int bgLeft = 2131362063;

    public static int bgRight = 2131362064;

    public static int bind = 2131362065;

    public static int birthday_tv = 2131362066;

    public static int blacklist_page_blacklist = 2131362067;

    public static int blacklist_page_blacklist_num = 2131362068;

    public static int blacklist_page_blacklist_srl = 2131362069;

    public static int blud_count_text = 2131362071;

    /**
     * blue_boss_icon1 to 3 are consecutive (…2072 to …2074). Their red counterparts start at
     * …3996, 1924 higher. Do not map blue ids to red ids with one offset: blue_rich_1 to
     * red_rich_1 and blue_team_avatar_list to red_team_avatar_list each differ by 1925, not 1924.
     */
    public static int blue_boss_icon1 = 2131362072;

    public static int blue_boss_icon2 = 2131362073;

    public static int blue_boss_icon3 = 2131362074;

    /**
     * blue_charm_1 to 3 run …2075 to …2077. red_charm_1 is 2131363999, so red_charm_1 −
     * blue_charm_1 = 1924, the same as the boss icons but one less than the rich and team fields.
     */
    public static int blue_charm_1 = 2131362075;

    public static int blue_charm_2 = 2131362076;

    public static int blue_charm_3 = 2131362077;

    public static int blue_rich_1 = 2131362078;

    public static int blue_rich_2 = 2131362079;

    public static int blue_rich_3 = 2131362080;

    public static int blue_team_avatar_list = 2131362081;

    public static int blue_team_pk_result = 2131362082;

    public static int blue_team_value = 2131362083;

    public static int blue_user_boss_icon = 2131362084;

    public static int blue_user_icon = 2131362085;

    public static int blue_user_name = 2131362086;

    public static int boba_empty_verification = 2131362087;

    public static int boba_hall_nodata_tv = 2131362088;

    public static int boba_logo_ll = 2131362089;

    public static int boba_sub_verification = 2131362090;

    public static int bobo_login_arr = 2131362091;

    public static int bottomVp = 2131362094;

    public static int bottom_bar_fragment = 2131362095;

    public static int bottom_bar_layout = 2131362096;

    public static int bottom_container = 2131362097;

    public static int bottom_live_room_layout = 2131362099;

    public static int bottom_tab_layout = 2131362101;

    public static int boy_iamge = 2131362107;

    public static int boy_sl = 2131362108;

    public static int boy_tv = 2131362109;

    public static int broad_caster_group = 2131362110;

    public static int broad_caster_group_select = 2131362111;

    public static int broad_caster_group_select_icon = 2131362112;

    public static int broad_caster_group_text = 2131362113;

    public static int broad_caster_refresh = 2131362114;

    public static int broad_caster_rv = 2131362115;

    public static int bt_cancel = 2131362121;

    public static int bt_confirm = 2131362122;

    public static int btnStep1 = 2131362125;

    public static int btnStep2 = 2131362126;

    public static int bubble_gif = 2131362131;

    public static int bubble_svg = 2131362132;

    public static int bulletin_empty_group = 2131362133;

    public static int business_license = 2131362134;

    public static int button = 2131362135;

    public static int button_bg = 2131362138;

    public static int button_call = 2131362139;

    public static int button_cancel = 2131362140;

    public static int button_hope = 2131362141;

    public static int button_left = 2131362143;

    public static int button_man = 2131362144;

    public static int button_no_hope = 2131362145;

    public static int button_right = 2131362146;

    public static int button_submit = 2131362147;

    public static int button_sure = 2131362148;

    public static int button_woman = 2131362149;

    public static int c_layout = 2131362151;

    public static int cancel = 2131362155;

    public static int cancel_bt = 2131362157;

    public static int cancel_click = 2131362159;

    public static int cancel_search = 2131362160;

    public static int card_style_text = 2131362161;

    public static int card_view = 2131362162;

    public static int cbAgree = 2131362168;

    public static int cdlRoot = 2131362170;

    public static int center_pause_icon = 2131362173;

    public static int center_pause_layout = 2131362174;

    public static int certificate_icon = 2131362176;

    public static int change = 2131362180;

    public static int channelScordboardView = 2131362181;

    public static int channel_account = 2131362182;

    public static int channel_anchor_first_cap = 2131362183;

    public static int channel_anchor_first_icon = 2131362184;

    public static int channel_anchor_first_name = 2131362185;

    public static int channel_anchor_second_cap = 2131362186;

    public static int channel_anchor_second_icon = 2131362187;

    public static int channel_anchor_second_name = 2131362188;

    public static int channel_anchor_third_cap = 2131362189;

    public static int channel_anchor_third_icon = 2131362190;

    public static int channel_anchor_third_name = 2131362191;

    public static int channel_anchor_title = 2131362192;

    public static int channel_boss_first_cap = 2131362193;

    public static int channel_boss_first_icon = 2131362194;

    public static int channel_boss_first_name = 2131362195;

    public static int channel_boss_second_cap = 2131362196;

    public static int channel_boss_second_icon = 2131362197;

    public static int channel_boss_second_name = 2131362198;

    public static int channel_boss_third_cap = 2131362199;

    public static int channel_boss_third_icon = 2131362200;

    public static int channel_boss_third_name = 2131362201;

    public static int channel_cover = 2131362202;

    public static int channel_creator_click_area = 2131362203;

    public static int channel_creator_icon = 2131362204;

    public static int channel_creator_info_container = 2131362205;

    public static int channel_creator_name = 2131362206;

    public static int channel_empty_seat = 2131362207;

    public static int channel_icon = 2131362208;

    public static int channel_label = 2131362209;

    public static int channel_label_bg = 2131362210;

    public static int channel_label_bg_new = 2131362211;

    public static int channel_label_group = 2131362212;

    public static int channel_message_rv = 2131362213;

    public static int channel_name = 2131362214;

    public static int channel_online_count = 2131362215;

    public static int channel_online_icon = 2131362216;

    public static int channel_online_number = 2131362217;

    public static int channel_owner_id_view = 2131362218;

    public static int channel_rank_title = 2131362219;

    public static int channel_recycler_view = 2131362220;

    public static int channel_swipe_refresh = 2131362221;

    public static int channel_tabLayout = 2131362222;

    public static int channel_tag = 2131362223;

    public static int channel_view_pager = 2131362224;

    public static int chatAvatarAnim = 2131362225;

    public static int chatTagView = 2131362226;

    public static int chat_content = 2131362227;

    public static int chat_icon = 2131362228;

    public static int chat_icon_cl = 2131362229;

    public static int chat_input = 2131362230;

    public static int chat_message_container = 2131362231;

    public static int chat_message_container_back = 2131362232;

    public static int chat_message_container_layout = 2131362233;

    public static int chat_message_unfold_layout = 2131362234;

    public static int chat_time = 2131362235;

    public static int chat_title = 2131362236;

    public static int chat_unread_point = 2131362237;

    public static int check_in = 2131362239;

    public static int check_in_button = 2131362240;

    public static int check_in_close = 2131362241;

    public static int check_in_continuous_reward_tips = 2131362242;

    public static int check_in_go_to_detail = 2131362243;

    public static int check_in_iv = 2131362244;

    public static int check_in_list = 2131362245;

    public static int check_in_reward_container = 2131362246;

    public static int check_in_reward_group = 2131362247;

    public static int check_in_reward_group_1 = 2131362248;

    public static int check_in_reward_icon = 2131362249;

    public static int check_in_reward_icon_1 = 2131362250;

    public static int check_in_reward_icon_bg = 2131362251;

    public static int check_in_reward_icon_bg_1 = 2131362252;

    public static int check_in_reward_name = 2131362253;

    public static int check_in_reward_name_1 = 2131362254;

    public static int check_in_reward_number_tv = 2131362255;

    public static int check_in_reward_number_tv_1 = 2131362256;

    public static int check_in_reward_tips = 2131362257;

    public static int check_in_reward_title = 2131362258;

    public static int check_in_success_days = 2131362259;

    public static int check_in_title = 2131362260;

    public static int check_in_total_day = 2131362261;

    public static int cinema_play_number_tv = 2131362270;

    public static int circleImageView = 2131362272;

    public static int circleImageView_fl = 2131362273;

    public static int clPhraseContainer = 2131362274;

    public static int cl_root = 2131362275;

    public static int clean_history_data = 2131362276;

    public static int clear_search_text_img = 2131362277;

    public static int clear_view = 2131362279;

    public static int click_area = 2131362280;

    public static int close = 2131362284;

    public static int closeEditPhrase = 2131362285;

    public static int close_bt = 2131362286;

    public static int close_quick_input = 2131362287;

    public static int close_view = 2131362288;

    public static int code_edit = 2131362290;

    public static int comment_container = 2131362306;

    public static int comment_count = 2131362307;

    public static int comment_icon = 2131362308;

    public static int comment_info_container = 2131362309;

    public static int comment_me = 2131362310;

    public static int commit_bt = 2131362311;

    public static int compatibilityScrollView = 2131362312;

    public static int confirm_bt = 2131362313;

    public static int confirm_button = 2131362314;

    public static int contact_layout = 2131362317;

    public static int container = 2131362318;

    public static int content = 2131362319;

    public static int content_container = 2131362321;

    public static int content_detail_unfold = 2131362322;

    public static int content_detail_unfold_icon = 2131362323;

    public static int content_layout = 2131362324;

    public static int content_recycler_view = 2131362325;

    public static int content_text = 2131362326;

    public static int content_title = 2131362327;

    public static int contract_bg = 2131362329;

    public static int contract_content_container = 2131362330;

    public static int contract_content_title = 2131362331;

    public static int contract_effective_time = 2131362332;

    public static int contract_effective_time_content = 2131362333;

    public static int contract_effective_time_select = 2131362334;

    public static int contract_effective_time_text = 2131362335;

    public static int contract_effective_time_title = 2131362336;

    public static int contract_list_layout = 2131362337;

    public static int contract_note = 2131362338;

    public static int contract_note_title = 2131362339;

    public static int contract_scroll = 2131362340;

    public static int contract_valid_date = 2131362341;

    public static int contract_warn = 2131362342;

    public static int conversationRv = 2131362345;

    public static int coordinatorLayout = 2131362347;

    public static int copy = 2131362348;

    public static int count_append = 2131362350;

    public static int count_sub = 2131362351;

    public static int countdown = 2131362352;

    public static int country = 2131362353;

    public static int country_layout = 2131362354;

    public static int country_selected = 2131362355;

    public static int country_tv_name = 2131362356;

    public static int cover = 2131362357;

    public static int cover_group = 2131362358;

    public static int cover_set = 2131362359;

    public static int cp_count_down_main = 2131362360;

    public static int create_button = 2131362361;

    public static int create_contract = 2131362362;

    public static int create_room = 2131362363;

    public static int create_room_iamge = 2131362364;

    public static int create_room_img = 2131362365;

    public static int cslCharm = 2131362366;

    public static int cslChatContainer = 2131362367;

    public static int cslChatSingle = 2131362368;

    public static int cslContent = 2131362369;

    public static int cslEditProfile = 2131362370;

    public static int cslFeedback = 2131362371;

    public static int cslFortune = 2131362372;

    public static int cslGooglePay = 2131362373;

    public static int cslHeader = 2131362374;

    public static int cslHotTitle = 2131362375;

    public static int cslNew = 2131362376;

    public static int cslOld = 2131362377;

    public static int cslPrivilege = 2131362378;

    public static int cslRich = 2131362379;

    public static int cslRoom = 2131362380;

    public static int cslStep1 = 2131362381;

    public static int cslStep2 = 2131362382;

    public static int cslTab = 2131362383;

    public static int cslWechatPay = 2131362384;

    public static int current_income = 2131362386;

    public static int current_income_unit = 2131362387;

    public static int current_income_value = 2131362388;

    public static int current_level_container = 2131362389;

    public static int current_moth_container = 2131362390;

    public static int current_moth_record_value = 2131362391;

    public static int current_selector = 2131362392;

    public static int current_week_container = 2131362393;

    public static int current_week_record_value = 2131362394;

    public static int daily_today_count = 2131362398;

    public static int date_picker = 2131362403;

    public static int date_picker_container = 2131362405;

    public static int day_crystal_income = 2131362409;

    public static int day_crystal_income_value = 2131362410;

    public static int day_diamond_income = 2131362411;

    public static int day_diamond_income_value = 2131362412;

    public static int day_picker = 2131362413;

    public static int default_tag = 2131362418;

    public static int delete = 2131362419;

    public static int delete_guidelines = 2131362420;

    public static int delete_set = 2131362421;

    public static int dialog_bg = 2131362433;

    public static int dialog_container = 2131362435;

    public static int dialog_control_panel_auxiliary = 2131362436;

    public static int dialog_control_panel_one = 2131362437;

    public static int dialog_control_panel_two = 2131362438;

    public static int dialog_control_seat = 2131362439;

    public static int dialog_control_seat_text = 2131362440;

    public static int dialog_game_list_item_img = 2131362442;

    public static int dialog_game_list_item_ll = 2131362443;

    public static int dialog_game_rank_select_list_Rv = 2131362444;

    public static int dialog_game_rank_title = 2131362445;

    public static int dialog_game_role_name_edit = 2131362446;

    public static int dialog_game_role_name_title = 2131362447;

    public static int dialog_game_select_list_Rv = 2131362448;

    public static int dialog_game_select_title = 2131362449;

    public static int dialog_game_space_select_list_Rv = 2131362450;

    public static int dialog_game_space_title = 2131362451;

    public static int dialog_game_style_Rv = 2131362452;

    public static int dialog_game_style_title = 2131362453;

    public static int dialog_play_explain_close = 2131362454;

    public static int dialog_play_explain_text = 2131362455;

    public static int dialog_play_explain_title = 2131362456;

    public static int dialog_play_explain_window_Ll = 2131362457;

    public static int dialog_room_manager_reason_one = 2131362458;

    public static int dialog_room_manager_reason_radiogroup = 2131362459;

    public static int dialog_room_manager_reason_two = 2131362460;

    public static int dialog_room_manager_report = 2131362461;

    public static int dialog_room_manager_sure = 2131362462;

    public static int dialog_room_report_time = 2131362463;

    public static int dialog_room_report_time_add = 2131362464;

    public static int dialog_room_report_time_sub = 2131362465;

    public static int dialog_set_gender_Ll = 2131362466;

    public static int dialog_set_gender_content = 2131362467;

    public static int dialog_thumbnail_scord_board_layout = 2131362468;

    public static int dialog_user_info_back = 2131362469;

    public static int dialog_user_info_black_list = 2131362470;

    public static int dialog_user_info_bye = 2131362471;

    public static int dialog_user_info_chat = 2131362472;

    public static int dialog_user_info_follow = 2131362473;

    public static int dialog_user_info_gift = 2131362474;

    public static int dialog_user_info_menu = 2131362475;

    public static int dialog_user_info_menu_list = 2131362476;

    public static int dialog_user_info_put_power = 2131362477;

    public static int dialog_user_info_put_super_admin = 2131362478;

    public static int dialog_user_info_unable_message = 2131362479;

    public static int dialog_user_info_unable_micro = 2131362480;

    public static int dialog_user_level_progress = 2131362481;

    public static int dialog_user_more_info = 2131362482;

    public static int dialog_usericon = 2131362483;

    public static int dialog_usericon_back = 2131362484;

    public static int diamond_balance = 2131362485;

    public static int diamond_balance_value = 2131362486;

    public static int displayCount_tv = 2131362493;

    public static int dissmissView = 2131362497;

    public static int divider_line = 2131362498;

    public static int do_search = 2131362499;

    public static int dot = 2131362500;

    public static int dot_online = 2131362501;

    public static int draw_number_switcher = 2131362511;

    public static int draw_number_view_ll = 2131362512;

    public static int dress_up_bg = 2131362514;

    public static int dress_up_checked = 2131362515;

    public static int dress_up_icon = 2131362516;

    public static int dress_up_iv = 2131362517;

    public static int dress_up_limit_time = 2131362518;

    public static int dress_up_name = 2131362519;

    public static int dress_up_svga = 2131362520;

    public static int dress_up_tab_layout = 2131362521;

    public static int dress_up_tab_layout_container = 2131362522;

    public static int dress_up_view_pager = 2131362523;

    public static int duan_group = 2131362525;

    public static int duan_icon = 2131362526;

    public static int duan_line = 2131362527;

    public static int duan_name = 2131362528;

    public static int duan_title = 2131362529;

    public static int duration = 2131362530;

    public static int dynamicIndicator = 2131362531;

    public static int edit = 2131362536;

    public static int edit_bg = 2131362537;

    public static int edit_cancel = 2131362538;

    public static int edit_clear = 2131362539;

    public static int edit_delete = 2131362540;

    public static int edit_dialog_title = 2131362541;

    public static int edit_layout = 2131362542;

    public static int edit_mode_back = 2131362543;

    public static int edit_mode_count_title = 2131362544;

    public static int edit_mode_delete = 2131362545;

    public static int edit_mode_delete_selected = 2131362546;

    public static int edit_mode_revert = 2131362547;

    public static int edit_mode_select_all = 2131362548;

    public static int edit_operation = 2131362549;

    public static int edit_password = 2131362550;

    public static int edit_quick_input = 2131362552;

    public static int edit_remarks = 2131362553;

    public static int edit_search = 2131362554;

    public static int edit_select_icon = 2131362555;

    public static int edit_text = 2131362556;

    public static int edit_view = 2131362558;

    public static int editor_container = 2131362559;

    public static int egg_bg = 2131362560;

    public static int egg_close = 2131362561;

    public static int egg_prize_cl = 2131362562;

    public static int egg_prize_rv = 2131362563;

    public static int egg_svga = 2131362564;

    public static int emojiList = 2131362565;

    public static int emotion_layout = 2131362566;

    public static int emotion_screen_layout = 2131362567;

    /**
     * empty_View (…2569) uses a capital V. No lowercase empty_view field exists, so that spelling
     * will not compile.
     */
    public static int empty_View = 2131362569;

    public static int empty_channel_view = 2131362570;

    public static int empty_icon = 2131362571;

    public static int empty_layout = 2131362572;

    public static int empty_tips = 2131362573;

    public static int empty_tips_action = 2131362574;

    public static int empty_tips_icon = 2131362575;

    public static int empty_tips_sub_title = 2131362576;

    public static int empty_tips_text = 2131362577;

    public static int empty_tips_title = 2131362578;

    public static int end = 2131362579;

    public static int end_time_down_count = 2131362581;

    public static int entranceEffectView1 = 2131362584;

    public static int entranceEffectView2 = 2131362585;

    public static int entrance_ranking_list = 2131362586;

    public static int error_layout = 2131362587;

    public static int etDesc = 2131362588;

    public static int etInput = 2131362589;

    public static int etNewCode = 2131362590;

    public static int etNewPhone = 2131362591;

    public static int etOldCode = 2131362592;

    public static int et_search = 2131362593;

    public static int example_image = 2131362594;

    public static int existing_experience_value = 2131362595;

    public static int exit_gift_drop = 2131362597;

    public static int exit_result = 2131362598;

    public static int expand_more = 2131362649;

    public static int expire_date = 2131362651;

    public static int explain_of_sign_contract = 2131362652;

    public static int face_container = 2131362653;

    public static int facebook_login_fl = 2131362654;

    public static int fading = 2131362656;

    public static int fall_screen_text = 2131362657;

    public static int family_arrow_icon = 2131362658;

    public static int family_bulletin = 2131362659;

    public static int family_bulletin_container = 2131362660;

    public static int family_bulletin_date = 2131362661;

    public static int family_bulletin_empty_icon = 2131362662;

    public static int family_bulletin_empty_tips = 2131362663;

    public static int family_content = 2131362664;

    public static int family_create = 2131362665;

    public static int family_declaration = 2131362666;

    public static int family_dissolution_Ll = 2131362667;

    public static int family_empty_view = 2131362668;

    public static int family_group = 2131362669;

    public static int family_icon = 2131362670;

    public static int family_icon_Ll = 2131362671;

    public static int family_icon_img = 2131362672;

    public static int family_id = 2131362673;

    public static int family_input_back = 2131362674;

    public static int family_input_count = 2131362675;

    public static int family_input_edit = 2131362676;

    public static int family_input_end = 2131362677;

    public static int family_input_title = 2131362678;

    public static int family_join_apply = 2131362679;

    public static int family_layout = 2131362680;

    public static int family_loading_data = 2131362681;

    public static int family_manifesto = 2131362682;

    public static int family_manifesto_Ll = 2131362683;

    public static int family_manifesto_text = 2131362684;

    /**
     * family_member_Rv (…2685) and the lowercase family_member_rv (…2691) are different fields, 6
     * apart. Capital R sorts before "count", so the five fields in between all start with a
     * lowercase letter.
     */
    public static int family_member_Rv = 2131362685;

    public static int family_member_count = 2131362686;

    public static int family_member_into_remove = 2131362687;

    public static int family_member_more = 2131362688;

    public static int family_member_more_ly = 2131362689;

    public static int family_member_remove = 2131362690;

    public static int family_member_rv = 2131362691;

    public static int family_name = 2131362692;

    public static int family_name_Ll = 2131362693;

    public static int family_name_text = 2131362694;

    public static int family_notice_Ll = 2131362695;

    public static int family_notice_text = 2131362696;

    public static int family_owner = 2131362697;

    public static int family_ranking = 2131362698;

    public static int family_ranking_bg = 2131362699;

    public static int family_recycler_view = 2131362700;

    public static int family_room_id = 2131362701;

    public static int family_room_income_filter = 2131362702;

    public static int family_room_title = 2131362703;

    public static int family_rv = 2131362704;

    /**
     * family_set_Rv (…2705) sorts just below family_setting_family_manager (…2706) because '_'
     * (95) comes before 't' (116).
     */
    public static int family_set_Rv = 2131362705;

    public static int family_setting_family_manager = 2131362706;

    public static int family_swipe_refresh = 2131362707;

    public static int family_tab_layout = 2131362708;

    public static int family_title = 2131362709;

    public static int family_view_pager = 2131362710;

    /**
     * The "_Ll" suffix sorts before "_line" because 'L' precedes 'l'. So fans_list_Ll is …2711 and
     * fans_list_line is …2712. message_list_Ll and friend_list_Ll follow the same pattern.
     */
    public static int fans_list_Ll = 2131362711;

    public static int fans_list_line = 2131362712;

    public static int fans_list_tv = 2131362713;

    public static int fans_ll = 2131362714;

    public static int fanslist_no_fans = 2131362715;

    public static int feed_divider_load_more_text_view = 2131362716;

    public static int feed_divider_refresh_container = 2131362717;

    public static int feed_divider_refresh_image_view = 2131362718;

    public static int feed_footer_load_more_text_view = 2131362719;

    public static int feed_footer_refresh_progress_bar = 2131362720;

    public static int feed_loading_container = 2131362721;

    public static int feedback_iv = 2131362722;

    public static int filter_view = 2131362727;

    public static int finish_check = 2131362728;

    public static int first_name = 2131362730;

    public static int flChatContent = 2131362736;

    public static int flContent = 2131362737;

    public static int flFollow = 2131362738;

    public static int flHot = 2131362739;

    public static int flLock = 2131362740;

    public static int fl_check_in = 2131362741;

    public static int fl_top_live_room = 2131362742;

    public static int flagView = 2131362743;

    public static int flexContent = 2131362744;

    public static int float_ball_circleimageView = 2131362748;

    public static int fold_area = 2131362750;

    public static int fold_button = 2131362751;

    public static int fold_icon = 2131362752;

    public static int fold_state = 2131362753;

    public static int follow = 2131362755;

    public static int followBg = 2131362756;

    public static int follow_me = 2131362757;

    public static int follow_moment_recycle_view = 2131362758;

    public static int follow_moment_refresh_layout = 2131362759;

    public static int follow_record_time = 2131362760;

    public static int follow_record_value = 2131362761;

    public static int follow_target = 2131362762;

    public static int forget_password = 2131362764;

    public static int fragment_go_back_iv = 2131362767;

    public static int fragment_kefu = 2131362768;

    public static int fragment_mixer_microphone_bar = 2131362769;

    public static int fragment_mixer_microphone_num = 2131362770;

    public static int fragment_mixer_voice_bar = 2131362771;

    public static int fragment_mixer_voice_num = 2131362772;

    public static int fragment_myself_invite_friend = 2131362773;

    public static int fragment_myself_invite_friend_iv = 2131362774;

    public static int fragment_myself_item_account = 2131362775;

    public static int fragment_myself_item_account_balance_detail_iv = 2131362776;

    public static int fragment_myself_item_account_balance_iv = 2131362777;

    public static int fragment_myself_item_account_balance_tv = 2131362778;

    public static int fragment_myself_item_account_income_detail_iv = 2131362779;

    public static int fragment_myself_item_account_income_iv = 2131362780;

    public static int fragment_myself_item_account_income_tv = 2131362781;

    public static int fragment_myself_item_account_tv = 2131362782;

    public static int fragment_myself_item_recharge_bg = 2131362783;

    public static int fragment_myself_item_recharge_tv = 2131362784;

    public static int fragment_myself_item_tips_bg = 2131362785;

    public static int fragment_myself_item_update_btn = 2131362786;

    public static int fragment_myself_item_upgrade = 2131362787;

    public static int fragment_myself_send_diamond = 2131362788;

    public static int fragment_myself_send_diamond_iv = 2131362789;

    public static int fragment_room_microphone_enhanced = 2131362790;

    public static int fragment_room_mixer_ear_return = 2131362791;

    public static int fragment_room_mixer_reverberation = 2131362792;

    public static int fragment_set_detail = 2131362793;

    public static int fragment_user_detail_family = 2131362794;

    public static int fragment_user_detail_family_layout = 2131362795;

    public static int fragment_user_detail_family_tv = 2131362796;

    public static int fragment_user_detail_id_show_icon = 2131362797;

    public static int fragment_user_detail_medals = 2131362798;

    public static int fragment_user_detail_medals_tv = 2131362799;

    public static int fragment_user_detail_medals_view = 2131362800;

    public static int fragment_user_detail_signature = 2131362801;

    public static int fragment_user_have_family_layout = 2131362802;

    public static int frame = 2131362803;

    public static int frameLayout = 2131362804;

    public static int frame_layout = 2131362805;

    /**
     * friendLl (…2806) comes before friend_list_Ll (…2807) because 'L' (76) sorts before '_' (95).
     * The two names hold different ids.
     */
    public static int friendLl = 2131362806;

    public static int friend_list_Ll = 2131362807;

    public static int friend_list_line = 2131362808;

    public static int friend_list_tv = 2131362809;

    public static int friendlist_no_friend = 2131362810;

    public static int from_nick_name = 2131362811;

    public static int gameRv = 2131362813;

    public static int game_card_add_container = 2131362814;

    public static int game_card_back = 2131362815;

    public static int game_card_container = 2131362816;

    public static int game_card_edit_icon = 2131362817;

    public static int game_card_rv = 2131362818;

    public static int game_cord_remove = 2131362819;

    public static int game_icon = 2131362820;

    public static int game_mode_layout = 2131362821;

    public static int game_mode_playing = 2131362822;

    public static int game_mode_seat = 2131362823;

    public static int game_name_copy = 2131362824;

    /**
     * game_nick_name (…2825) and game_nike_name (…2826) differ by one letter and hold separate,
     * adjacent ids. Using one name where the other is meant silently gives the wrong id.
     */
    public static int game_nick_name = 2131362825;

    public static int game_nike_name = 2131362826;

    public static int game_rank = 2131362827;

    public static int game_server = 2131362828;

    public static int game_server_and_rank = 2131362829;

    public static int game_skill_print_screen = 2131362830;

    public static int game_skill_print_screen_change = 2131362831;

    public static int game_skill_print_screen_example = 2131362832;

    public static int game_skill_print_screen_title = 2131362833;

    public static int game_skill_sound_record = 2131362834;

    public static int game_skill_sound_record_change = 2131362835;

    public static int game_skill_sound_record_title = 2131362836;

    public static int game_spec_content = 2131362837;

    public static int game_spec_line = 2131362838;

    public static int game_spec_title = 2131362839;

    public static int game_spec_view_icon = 2131362840;

    public static int game_style_Rv = 2131362841;

    public static int game_style_first = 2131362842;

    public static int game_style_second = 2131362843;

    public static int game_web_view = 2131362844;

    public static int gender_female = 2131362845;

    public static int gender_filter = 2131362846;

    public static int gender_filter_icon = 2131362847;

    public static int gender_filter_layout = 2131362848;

    public static int gender_filter_layout_bg = 2131362849;

    public static int gender_filter_text = 2131362850;

    public static int gender_male = 2131362851;

    public static int gender_tv = 2131362852;

    public static int gender_unspecified = 2131362853;

    public static int gestures_callback_icon = 2131362854;

    public static int gestures_callback_layout = 2131362855;

    public static int gestures_callback_text = 2131362856;

    public static int gestures_view = 2131362857;

    /**
     * gif_number_popup_menu_list_container (…2860) and gift_number_popup_menu_list_container
     * (…2892) are separate ids, 32 apart, with names one letter apart.
     */
    public static int gif_number_popup_menu_list_container = 2131362860;

    public static int gif_view = 2131362861;

    public static int gif_view_ll = 2131362862;

    public static int gift_dialog_backpack_list = 2131362863;

    public static int gift_dialog_gift_list = 2131362864;

    public static int gift_dialog_privilege_card = 2131362865;

    public static int gift_dialog_privilege_line = 2131362866;

    public static int gift_drop_layout = 2131362867;

    public static int gift_drop_result_close = 2131362868;

    public static int gift_drop_result_close2 = 2131362869;

    public static int gift_drop_result_list = 2131362870;

    public static int gift_drop_result_title = 2131362871;

    public static int gift_drop_warn = 2131362872;

    public static int gift_icon = 2131362873;

    public static int gift_item_count = 2131362874;

    public static int gift_item_img = 2131362875;

    public static int gift_item_ll = 2131362876;

    public static int gift_item_name = 2131362877;

    public static int gift_item_price = 2131362878;

    public static int gift_list = 2131362879;

    public static int gift_list_close = 2131362880;

    public static int gift_list_icon = 2131362881;

    public static int gift_list_layout = 2131362882;

    public static int gift_list_title = 2131362883;

    public static int gift_list_title_cl = 2131362884;

    public static int gift_list_title_ll = 2131362885;

    public static int gift_name = 2131362886;

    public static int gift_num = 2131362887;

    public static int gift_num_arrowhead = 2131362888;

    public static int gift_num_ll = 2131362889;

    public static int gift_num_tv = 2131362890;

    public static int gift_number_menu_list = 2131362891;

    public static int gift_number_popup_menu_list_container = 2131362892;

    public static int gift_object_list = 2131362893;

    public static int gift_object_sel_all = 2131362894;

    public static int gift_privilege_card_view = 2131362895;

    public static int gift_receiver_icon = 2131362896;

    public static int gift_receiver_icon_frame = 2131362897;

    public static int gift_recharge = 2131362898;

    public static int gift_recharge_price = 2131362899;

    public static int gift_selector = 2131362900;

    public static int gift_selector_line = 2131362901;

    public static int gift_selector_ll = 2131362902;

    public static int gift_selector_name = 2131362903;

    public static int gift_selector_num = 2131362904;

    public static int gift_send = 2131362905;

    public static int gift_single_icon = 2131362906;

    public static int gift_single_layout = 2131362907;

    public static int gift_single_name = 2131362908;

    public static int gift_tag = 2131362909;

    public static int girl_iamge = 2131362910;

    public static int girl_sl = 2131362911;

    public static int girl_tv = 2131362912;

    public static int go_to_get_cash = 2131362914;

    public static int googl_login_iamge = 2131362916;

    public static int grand_total_value = 2131362917;

    /**
     * greenDot (…2920) and green_dot (…2921) are adjacent but distinct. Capital D sorts before
     * '_', so the camel-case form comes first.
     */
    public static int greenDot = 2131362920;

    public static int green_dot = 2131362921;

    public static int groupNum = 2131362922;

    public static int guide_content = 2131362926;

    public static int guide_finish_bt = 2131362927;

    public static int guide_image = 2131362928;

    public static int guide_jump_bt = 2131362929;

    public static int guide_line = 2131362930;

    public static int guide_sub_content = 2131362931;

    public static int guide_view_pager = 2131362932;

    public static int guideline = 2131362933;

    public static int headContainer = 2131362935;

    public static int head_bg = 2131362936;

    public static int head_container = 2131362937;

    /**
     * head_iamge (…2938) and head_image (…2941) are distinct fields, 3 apart. Use the exact
     * spelling the caller needs; one does not stand for the other.
     */
    public static int head_iamge = 2131362938;

    public static int head_icon = 2131362939;

    public static int head_icon_view = 2131362940;

    public static int head_image = 2131362941;

    public static int head_rv = 2131362942;

    public static int head_title = 2131362943;

    public static int header = 2131362944;

    public static int headlayout = 2131362945;

    public static int helper_icon = 2131362946;

    public static int history_data_fbl = 2131362949;

    public static int home_decoration_svg = 2131362952;

    public static int horizontal = 2131362954;

    public static int i_know_bt = 2131362958;

    public static int ibEditPhrase = 2131362959;

    public static int ic_boba_shade_t_image = 2131362960;

    public static int ic_boba_zi_shape_image = 2131362961;

    /**
     * icon …2962, icon1 …2963, iconJump …2964, icon_diamond …2965, icon_jump …2967. '1' sorts
     * before 'J', which sorts before '_'. …2966 belongs to no field here. iconJump and icon_jump
     * are 3 apart and not interchangeable.
     */
    public static int icon = 2131362962;

    public static int icon1 = 2131362963;

    public static int iconJump = 2131362964;

    public static int icon_diamond = 2131362965;

    public static int icon_jump = 2131362967;

    public static int icon_layout = 2131362968;

    public static int id_card_front = 2131362970;

    public static int id_card_reverse = 2131362971;

    public static int identify_teenmode_margin_bottom = 2131362972;

    public static int identity_name = 2131362973;

    public static int identity_number = 2131362974;

    public static int identity_text = 2131362975;

    public static int image = 2131362979;

    /**
     * Digits in these names do not track the values. There is no imageView3, so imageView4 (…2982)
     * is only one above imageView2 (…2981).
     */
    public static int imageView = 2131362980;

    public static int imageView2 = 2131362981;

    public static int imageView4 = 2131362982;

    public static int imageView5 = 2131362983;

    public static int image_background = 2131362985;

    public static int image_bottom_line = 2131362986;

    public static int image_top_line = 2131362987;

    public static int image_view = 2131362988;

    public static int image_view_pager = 2131362991;

    public static int img = 2131362995;

    public static int img_card_bg = 2131362996;

    public static int img_line = 2131362997;

    public static int img_new_round = 2131362998;

    public static int img_search = 2131362999;

    public static int img_small_rocket = 2131363000;

    public static int img_user_avatar = 2131363001;

    public static int in_channel_name = 2131363003;

    public static int income_container = 2131363005;

    public static int income_rv = 2131363006;

    public static int index_space = 2131363007;

    public static int indexableLayout = 2131363008;

    public static int indicator = 2131363009;

    public static int info_page_blacklist = 2131363012;

    public static int info_page_games_room_name = 2131363013;

    public static int info_page_manager = 2131363014;

    public static int info_page_recreations_room_name = 2131363015;

    public static int info_page_room_bg_setting = 2131363016;

    public static int info_page_room_dec = 2131363017;

    public static int info_page_room_psw = 2131363018;

    public static int info_page_room_setting = 2131363019;

    public static int input_bg = 2131363021;

    public static int input_container = 2131363022;

    public static int input_edit = 2131363023;

    public static int input_edit_bg = 2131363024;

    /**
     * The word suffixes sort as text: four, identity, name, one, three, two. So input_edit_four
     * (…3025) is the lowest, and input_edit_one (…3028) is 3 higher, not below it.
     */
    public static int input_edit_four = 2131363025;

    public static int input_edit_identity = 2131363026;

    public static int input_edit_name = 2131363027;

    public static int input_edit_one = 2131363028;

    public static int input_edit_three = 2131363029;

    public static int input_edit_two = 2131363030;

    public static int input_error_text = 2131363031;

    public static int input_fragment = 2131363032;

    public static int input_limit_des = 2131363033;

    public static int input_limit_tips = 2131363034;

    public static int input_message_et = 2131363035;

    public static int input_password_ll = 2131363036;

    public static int input_phone = 2131363037;

    public static int input_refuse_join = 2131363038;

    public static int instruction = 2131363039;

    public static int inter_listView = 2131363040;

    public static int interaction_content = 2131363041;

    public static int interaction_have_read_cover = 2131363042;

    public static int interaction_moment_image = 2131363043;

    public static int interaction_user_icon = 2131363044;

    public static int internal_ui_hook = 2131363045;

    public static int interval = 2131363046;

    public static int inviteCode_et = 2131363048;

    public static int invite_broad_caster = 2131363049;

    public static int invite_code = 2131363050;

    public static int invite_code_copy = 2131363051;

    public static int invite_contract_ll = 2131363052;

    public static int invite_detail_entrance = 2131363053;

    /**
     * The seven invite_filter_* fields are consecutive (…3054 to …3060) in text order: close,
     * last_month, this_all, this_month, title, today, yesterday.
     */
    public static int invite_filter_close = 2131363054;

    public static int invite_filter_last_month = 2131363055;

    public static int invite_filter_this_all = 2131363056;

    public static int invite_filter_this_month = 2131363057;

    public static int invite_filter_title = 2131363058;

    public static int invite_filter_today = 2131363059;

    public static int invite_filter_yesterday = 2131363060;

    public static int invite_friend_line = 2131363061;

    public static int invite_info_container = 2131363062;

    public static int invite_recharge_count = 2131363063;

    public static int invite_time = 2131363064;

    public static int invite_tips_container = 2131363065;

    public static int invite_user_count = 2131363066;

    public static int invite_user_icon = 2131363067;

    public static int invite_user_id = 2131363068;

    public static int invite_user_nick_name = 2131363069;

    public static int invite_user_recharge = 2131363070;

    public static int invited_recharge_recycler_view = 2131363071;

    public static int invited_user_recycler_view = 2131363072;

    public static int is_follow = 2131363073;

    public static int is_follow_bg = 2131363074;

    public static int item_activity_gif_Ll = 2131363077;

    public static int item_activity_gif_icon = 2131363078;

    public static int item_activity_gif_name = 2131363079;

    /**
     * The item_activity_gif_* fields (…3077 to …3079) all sort before item_activity_gift_* (…3080
     * on) because '_' (95) precedes 't' (116).
     */
    public static int item_activity_gift_Fl = 2131363080;

    public static int item_activity_gift_icon = 2131363081;

    public static int item_activity_gift_name = 2131363082;

    public static int item_activity_gift_username = 2131363083;

    public static int item_activity_gift_username2 = 2131363084;

    public static int item_activity_message = 2131363085;

    public static int item_activity_number_machine = 2131363086;

    public static int item_activity_operate_Ll = 2131363087;

    public static int item_activity_operate_message = 2131363088;

    public static int item_activity_operate_name = 2131363089;

    public static int item_activity_sys_Ll = 2131363090;

    public static int item_activity_sys_message = 2131363091;

    public static int item_activity_sys_name = 2131363092;

    public static int item_activity_tarot_username = 2131363093;

    public static int item_activity_user_name = 2131363094;

    public static int item_bg = 2131363095;

    public static int item_camera = 2131363096;

    public static int item_click_area = 2131363097;

    public static int item_fragment_layout = 2131363098;

    public static int item_layout = 2131363099;

    public static int item_layout_l = 2131363100;

    public static int item_layout_r = 2131363101;

    public static int item_msg_l = 2131363102;

    public static int item_msg_r = 2131363103;

    public static int item_msg_state = 2131363104;

    public static int item_myself_arrow_image = 2131363105;

    public static int item_myself_title = 2131363106;

    public static int item_myself_value = 2131363107;

    public static int item_name_l = 2131363108;

    public static int item_name_r = 2131363109;

    public static int item_roominfo_black_delete = 2131363110;

    public static int item_roominfo_black_icon = 2131363111;

    public static int item_roominfo_black_id = 2131363112;

    public static int item_roominfo_black_name = 2131363113;

    public static int item_roominfo_black_sex = 2131363114;

    public static int item_tv = 2131363116;

    public static int iv = 2131363117;

    public static int ivActivityBg = 2131363118;

    public static int ivArrowDown = 2131363119;

    public static int ivAvatar = 2131363120;

    public static int ivBack = 2131363121;

    public static int ivBg = 2131363122;

    public static int ivCard1 = 2131363123;

    public static int ivCard2 = 2131363124;

    public static int ivCard3 = 2131363125;

    public static int ivCardCover = 2131363126;

    public static int ivCharmIcon = 2131363127;

    public static int ivChatAvatar = 2131363128;

    public static int ivChatContent = 2131363129;

    public static int ivContact = 2131363130;

    public static int ivCover = 2131363131;

    public static int ivCreateRoom = 2131363132;

    public static int ivDefaultAvatar = 2131363133;

    public static int ivEmoji = 2131363135;

    public static int ivExit = 2131363136;

    public static int ivFlag = 2131363137;

    public static int ivGameFlag = 2131363138;

    public static int ivKeyboard = 2131363140;

    public static int ivLabel = 2131363141;

    public static int ivLeft1 = 2131363142;

    public static int ivLeft2 = 2131363143;

    public static int ivLeft3 = 2131363144;

    public static int ivLock = 2131363145;

    public static int ivLookedAgreement = 2131363146;

    public static int ivMore = 2131363147;

    public static int ivNewClear = 2131363148;

    public static int ivPrize = 2131363151;

    public static int ivRichIcon = 2131363152;

    public static int ivRight1 = 2131363153;

    public static int ivRight2 = 2131363154;

    public static int ivRight3 = 2131363155;

    public static int ivRoomBorder = 2131363156;

    public static int ivRoomCover = 2131363157;

    public static int ivSearch = 2131363158;

    public static int iv_gift_cover = 2131363160;

    public static int iv_header = 2131363161;

    public static int iv_live_room_border = 2131363162;

    public static int iv_live_room_cover = 2131363163;

    public static int iv_live_room_lock_state = 2131363164;

    public static int iv_member = 2131363165;

    public static int iv_selected = 2131363170;

    public static int iv_splash_logo = 2131363171;

    public static int iv_state = 2131363172;

    public static int ivkefu = 2131363173;

    public static int join_gift_drop_game = 2131363174;

    public static int join_time_down = 2131363175;

    public static int join_time_down_count = 2131363176;

    public static int journal_account_ranks = 2131363177;

    public static int kefu_iv = 2131363180;

    public static int keyView = 2131363181;

    public static int kkk_loading_img = 2131363186;

    public static int kkk_loading_message = 2131363187;

    public static int lang_tv = 2131363189;

    public static int last_interval = 2131363192;

    public static int layout = 2131363193;

    /**
     * layout0 to layout2 are consecutive (…3194 to …3196). The next field, layout_small_rocket, is
     * 4 higher, so the run ends at layout2.
     */
    public static int layout0 = 2131363194;

    public static int layout1 = 2131363195;

    public static int layout2 = 2131363196;

    public static int layout_small_rocket = 2131363200;

    public static int layout_small_rocket_card = 2131363201;

    public static int ld_dialog_back_icon = 2131363202;

    public static int left_back = 2131363204;

    public static int left_function_bt = 2131363205;

    public static int level_bg = 2131363207;

    public static int level_icon = 2131363208;

    public static int level_name = 2131363209;

    public static int level_upgrade_tips = 2131363210;

    public static int like_container = 2131363212;

    public static int like_count = 2131363213;

    public static int like_icon = 2131363214;

    public static int limit_text = 2131363215;

    public static int limit_time_guideline = 2131363216;

    public static int line = 2131363217;

    /**
     * line0 to line3 happen to be consecutive (…3218 to …3221). Nothing here keeps them so, so
     * reach each by name rather than by adding to line0.
     */
    public static int line0 = 2131363218;

    public static int line1 = 2131363219;

    public static int line2 = 2131363220;

    public static int line3 = 2131363221;

    public static int line_copy = 2131363222;

    public static int line_icon = 2131363223;

    public static int line_layout = 2131363224;

    public static int line_login_iamge = 2131363225;

    public static int line_no = 2131363226;

    public static int line_view = 2131363227;

    /**
     * linearLayout and linearLayout2 to 7 are consecutive (…3229 to …3235). There is no
     * linearLayout1, so linearLayout2 sits one above the unnumbered name.
     */
    public static int linearLayout = 2131363229;

    public static int linearLayout2 = 2131363230;

    public static int linearLayout3 = 2131363231;

    public static int linearLayout4 = 2131363232;

    public static int linearLayout5 = 2131363233;

    public static int linearLayout6 = 2131363234;

    public static int linearLayout7 = 2131363235;

    public static int llAgree = 2131363239;

    public static int llContent = 2131363240;

    public static int llFacebook = 2131363241;

    public static int llGoogle = 2131363242;

    public static int llLine = 2131363243;

    public static int llLogoff = 2131363244;

    public static int llName = 2131363245;

    public static int llNewRegion = 2131363246;

    public static int llOnlineStatus = 2131363247;

    public static int llOperate = 2131363248;

    public static int llPersonalInfo = 2131363249;

    public static int llPhone = 2131363250;

    public static int llPrivacy = 2131363251;

    public static int llPrivilegeExpireTime = 2131363252;

    public static int llSecurity = 2131363253;

    public static int llTab = 2131363254;

    public static int llTag = 2131363255;

    public static int llThirdPartyShare = 2131363256;

    public static int ll_content = 2131363257;

    public static int ll_del = 2131363258;

    public static int ll_other_login_method = 2131363259;

    public static int ll_point_group = 2131363261;

    public static int ll_result_tab = 2131363262;

    public static int ll_room_ranking = 2131363263;

    public static int ll_search = 2131363264;

    public static int ll_third_login = 2131363265;

    public static int load_more_desc_text_view = 2131363266;

    public static int load_text = 2131363271;

    public static int loaded_text = 2131363272;

    public static int loading = 2131363273;

    public static int loadingBtn = 2131363274;

    public static int loading_container = 2131363275;

    public static int loading_layout = 2131363276;

    public static int loading_text = 2131363278;

    public static int local_video_list = 2131363279;

    public static int login_close = 2131363280;

    public static int login_get_verification_code = 2131363281;

    public static int login_layout = 2131363282;

    public static int login_loading_layout = 2131363283;

    public static int login_phone_number = 2131363284;

    public static int login_phone_number_et = 2131363285;

    public static int login_request = 2131363286;

    public static int login_request_about_qq = 2131363287;

    public static int login_request_about_wechat = 2131363288;

    public static int login_user_agreement = 2131363289;

    public static int login_user_agreement_ll = 2131363290;

    public static int login_verification_code = 2131363291;

    public static int lottie_view = 2131363293;

    public static int lovenum = 2131363294;

    /**
     * mRecyclerView and mTitleBar are separate ids from recyclerView and titleBar elsewhere in the
     * class. The leading "m" is part of the name.
     */
    public static int mRecyclerView = 2131363295;

    public static int mTitleBar = 2131363296;

    public static int magicIndicator = 2131363297;

    public static int main_base_layout = 2131363299;

    public static int main_content_container = 2131363300;

    public static int main_game_area = 2131363301;

    public static int main_message_tab = 2131363302;

    public static int main_message_tab_ani = 2131363303;

    public static int main_message_tab_icon = 2131363304;

    public static int main_message_tab_tv = 2131363305;

    public static int main_message_unread_point = 2131363306;

    public static int main_moment_tab = 2131363307;

    public static int main_moment_tab_ani = 2131363308;

    public static int main_moment_tab_icon = 2131363309;

    public static int main_moment_tab_tv = 2131363310;

    public static int main_moment_unread_point = 2131363311;

    public static int main_myself_tab = 2131363312;

    public static int main_myself_tab_ani = 2131363313;

    public static int main_myself_tab_icon = 2131363314;

    public static int main_myself_tab_tv = 2131363315;

    public static int main_room_tab = 2131363316;

    public static int main_room_tab_ani = 2131363317;

    public static int main_room_tab_bg = 2131363318;

    public static int main_room_tab_icon = 2131363319;

    public static int main_room_tab_tv = 2131363320;

    public static int manager_operate_view_group = 2131363321;

    public static int match_item_icon = 2131363324;

    public static int match_item_text = 2131363325;

    public static int match_list = 2131363326;

    public static int match_random = 2131363328;

    public static int match_title_icon = 2131363329;

    /**
     * memberIcon …3332, member_Icon …3333, member_icon …3336. All three are distinct, ordered by
     * 'I' < '_' and then 'I' < 'i'.
     */
    public static int memberIcon = 2131363332;

    public static int member_Icon = 2131363333;

    public static int member_charm_medal = 2131363334;

    public static int member_has_select = 2131363335;

    public static int member_icon = 2131363336;

    public static int member_icon_bg = 2131363337;

    public static int member_identity = 2131363338;

    public static int member_identity_text = 2131363339;

    public static int member_item_view = 2131363340;

    public static int member_layout_item_Rv = 2131363341;

    public static int member_layout_item_tv = 2131363342;

    public static int member_name = 2131363343;

    public static int member_riches_medal = 2131363344;

    public static int member_role = 2131363345;

    public static int member_title = 2131363346;

    public static int menu_channel_card = 2131363347;

    public static int menu_family_card = 2131363349;

    public static int menu_item_divider = 2131363351;

    public static int menu_item_text = 2131363353;

    public static int menu_popup_cancel_button = 2131363355;

    public static int menu_text = 2131363356;

    public static int message_cart_1 = 2131363358;

    public static int message_cart_2 = 2131363359;

    public static int message_cart_3 = 2131363360;

    public static int message_container = 2131363361;

    public static int message_content = 2131363362;

    public static int message_list_Ll = 2131363363;

    public static int message_list_line = 2131363364;

    public static int message_list_tv = 2131363365;

    public static int message_ll = 2131363366;

    public static int message_rv = 2131363367;

    public static int message_sender_icon = 2131363368;

    public static int message_sender_name = 2131363369;

    public static int message_unread_count = 2131363370;

    public static int message_viewpager = 2131363371;

    public static int metalView = 2131363373;

    public static int metal_icon = 2131363374;

    public static int metal_icon_fl = 2131363375;

    public static int metal_name_tv = 2131363376;

    public static int mic_avatar = 2131363377;

    public static int mic_name = 2131363378;

    public static int mic_user_choose = 2131363379;

    public static int mode_icon = 2131363383;

    public static int mode_name = 2131363384;

    public static int mode_name_tv = 2131363385;

    public static int mode_rv = 2131363386;

    public static int moment_attitude_entrance = 2131363387;

    public static int moment_attitude_unread_number = 2131363388;

    public static int moment_content = 2131363389;

    public static int moment_content_count = 2131363390;

    public static int moment_details_Rv = 2131363391;

    public static int moment_details_input = 2131363392;

    public static int moment_follow_tab = 2131363393;

    public static int moment_follow_tab_line = 2131363394;

    public static int moment_follow_tab_tv = 2131363395;

    public static int moment_local_position = 2131363396;

    public static int moment_news_tab = 2131363397;

    public static int moment_news_tab_line = 2131363398;

    public static int moment_news_tab_tv = 2131363399;

    public static int moment_picture = 2131363400;

    public static int moment_picture_selector_RV = 2131363401;

    public static int moment_publish_tv = 2131363402;

    public static int moment_scroll_holder = 2131363403;

    public static int moment_tag_selector_RV = 2131363404;

    public static int moment_topic = 2131363405;

    public static int moment_view_pager = 2131363406;

    public static int month = 2131363407;

    /**
     * Number suffixes sort as text, not as numbers. So the order is month_12, month_12_text,
     * month_24, month_24_text, month_3, month_36, month_36_text, month_3_text, month_6. month_12
     * (…3409) is below month_3 (…3413). month_3_text is 3 above month_3 because the month_36 pair
     * sorts between them ('6' < '_').
     */
    public static int month_12 = 2131363409;

    public static int month_12_text = 2131363410;

    public static int month_24 = 2131363411;

    public static int month_24_text = 2131363412;

    public static int month_3 = 2131363413;

    public static int month_36 = 2131363414;

    public static int month_36_text = 2131363415;

    public static int month_3_text = 2131363416;

    public static int month_6 = 2131363417;

    public static int month_6_text = 2131363418;

    public static int month_crystal_income = 2131363419;

    public static int month_crystal_income_value = 2131363420;

    public static int month_income = 2131363422;

    public static int month_income_total = 2131363423;

    public static int month_income_value = 2131363424;

    public static int month_picker = 2131363429;

    public static int more = 2131363431;

    /**
     * motionLayout (…3432) and motionlayout (…3434) differ only in case and hold separate ids.
     */
    public static int motionLayout = 2131363432;

    public static int motionlayout = 2131363434;

    /**
     * music_box_List (…3460) sorts before music_box_list_Ll (…3465) because the capital L precedes
     * all lowercase letters. Four fields lie between them.
     */
    public static int music_box_List = 2131363460;

    public static int music_box_close = 2131363461;

    public static int music_box_dialog_ll = 2131363462;

    public static int music_box_fl = 2131363463;

    public static int music_box_last = 2131363464;

    public static int music_box_list_Ll = 2131363465;

    public static int music_box_local_back = 2131363466;

    public static int music_box_local_input = 2131363467;

    public static int music_box_local_input_num = 2131363468;

    public static int music_box_local_list = 2131363469;

    public static int music_box_local_list_ll = 2131363470;

    public static int music_box_local_title = 2131363471;

    public static int music_box_local_title_Ll = 2131363472;

    public static int music_box_model = 2131363473;

    public static int music_box_music_name = 2131363474;

    public static int music_box_next = 2131363475;

    public static int music_box_online_back = 2131363476;

    public static int music_box_online_hot = 2131363477;

    public static int music_box_online_hot_list_content = 2131363478;

    public static int music_box_online_hot_tag = 2131363479;

    public static int music_box_online_list_content = 2131363480;

    public static int music_box_online_list_ll = 2131363481;

    public static int music_box_online_list_search = 2131363482;

    public static int music_box_online_my = 2131363483;

    public static int music_box_online_my_tag = 2131363484;

    public static int music_box_online_title_Ll = 2131363485;

    public static int music_box_online_to_local = 2131363486;

    public static int music_box_pause_play = 2131363487;

    public static int music_box_progress_bar = 2131363488;

    public static int music_box_stop = 2131363489;

    public static int music_box_time = 2131363490;

    public static int music_box_voice = 2131363491;

    public static int music_button = 2131363492;

    public static int music_button_ll = 2131363493;

    public static int music_list_song_name = 2131363494;

    public static int music_list_song_next = 2131363495;

    public static int music_list_song_pause_play = 2131363496;

    public static int music_list_song_time = 2131363497;

    public static int music_play_tag = 2131363498;

    public static int music_record = 2131363499;

    public static int music_text_name = 2131363501;

    public static int music_text_size = 2131363502;

    public static int music_text_uploader = 2131363503;

    public static int music_voice_bar = 2131363504;

    public static int music_voice_bar_layout = 2131363505;

    public static int my_charm_value = 2131363506;

    public static int my_charm_value_title = 2131363507;

    public static int my_contact_iv = 2131363508;

    public static int my_family_info = 2131363509;

    public static int my_family_info_container = 2131363510;

    public static int my_gift_iv = 2131363511;

    public static int my_gift_show_more_iv = 2131363512;

    public static int my_gift_total_tv = 2131363513;

    public static int my_moment_recycle_view = 2131363514;

    public static int my_ranking_container = 2131363515;

    public static int my_ranking_icon = 2131363516;

    public static int my_ranking_tips = 2131363517;

    public static int my_ranking_value = 2131363518;

    public static int myself_item_fans_layout = 2131363519;

    public static int myself_item_follow_layout = 2131363520;

    public static int myself_item_my_contact = 2131363521;

    public static int myself_item_my_gift = 2131363522;

    public static int name = 2131363523;

    public static int name_edit = 2131363527;

    public static int name_text = 2131363528;

    public static int name_title = 2131363529;

    public static int name_tv = 2131363530;

    public static int net_gift_Ll = 2131363532;

    public static int newDivider1 = 2131363537;

    public static int newDivider2 = 2131363538;

    public static int newDivider3 = 2131363539;

    public static int newDividerMcc = 2131363540;

    public static int news_moment_recycle_view = 2131363541;

    public static int news_moment_refresh_layout = 2131363542;

    public static int next_btn = 2131363543;

    public static int next_level_container = 2131363544;

    public static int nickName_et = 2131363545;

    public static int nick_name = 2131363546;

    public static int no_family = 2131363550;

    public static int no_join_family = 2131363551;

    public static int nodata_Ll = 2131363552;

    public static int nodata_Tv = 2131363553;

    public static int nodata_text = 2131363554;

    public static int none_moment_icon = 2131363556;

    public static int none_moment_text = 2131363557;

    /**
     * normal_Rv (…3559) sorts ahead of normal_admin_title (…3560) for the same reason, capital
     * before lowercase.
     */
    public static int normal_Rv = 2131363559;

    public static int normal_admin_title = 2131363560;

    public static int normal_icon = 2131363561;

    public static int normal_id = 2131363562;

    public static int normal_name = 2131363563;

    public static int normal_setting = 2131363564;

    public static int normal_sex = 2131363565;

    public static int note_text = 2131363567;

    public static int notify_content = 2131363571;

    public static int number = 2131363573;

    public static int numberView = 2131363577;

    public static int number_edit = 2131363578;

    public static int number_read_point = 2131363579;

    public static int number_title = 2131363580;

    public static int occupation = 2131363581;

    public static int office_recommend = 2131363583;

    public static int oldDivider1 = 2131363584;

    public static int oldDivider2 = 2131363585;

    public static int oldDivider3 = 2131363586;

    public static int oldDividerMcc = 2131363587;

    public static int online_anim = 2131363593;

    public static int online_status_ll = 2131363594;

    public static int open_switch = 2131363596;

    public static int open_switch_line = 2131363597;

    public static int open_switch_title = 2131363598;

    public static int operate = 2131363599;

    public static int operate_icon = 2131363600;

    public static int operate_text = 2131363601;

    public static int operation = 2131363602;

    public static int operation_bt = 2131363603;

    public static int operation_layout = 2131363604;

    public static int operation_play_layout = 2131363605;

    public static int order = 2131363606;

    public static int order_content = 2131363607;

    public static int order_count = 2131363608;

    public static int order_count_title = 2131363609;

    public static int order_create_time = 2131363610;

    public static int order_create_time_text = 2131363611;

    public static int order_create_time_title = 2131363612;

    public static int order_hall_back = 2131363613;

    public static int order_hall_instruction = 2131363614;

    public static int order_hall_title = 2131363615;

    public static int order_icon = 2131363616;

    public static int order_line0 = 2131363617;

    public static int order_line1 = 2131363618;

    public static int order_number = 2131363619;

    public static int order_pay_time = 2131363620;

    public static int order_pay_time_title = 2131363621;

    public static int order_playwith_service = 2131363622;

    public static int order_point = 2131363623;

    public static int order_price_unit = 2131363624;

    public static int order_server_count = 2131363625;

    public static int order_service = 2131363626;

    public static int order_state = 2131363627;

    public static int order_state_text = 2131363628;

    public static int order_target_icon = 2131363629;

    public static int order_target_name = 2131363630;

    public static int order_target_other_info = 2131363631;

    public static int order_time = 2131363632;

    public static int order_title = 2131363633;

    public static int order_total = 2131363634;

    public static int order_total_count = 2131363635;

    public static int order_total_price = 2131363636;

    public static int order_unread = 2131363637;

    public static int order_view_pager = 2131363638;

    public static int other_filter = 2131363639;

    public static int other_filter_content = 2131363640;

    public static int other_filter_icon = 2131363641;

    public static int other_filter_layout = 2131363642;

    public static int page_title = 2131363648;

    public static int panel_two_line = 2131363649;

    public static int parent = 2131363651;

    /**
     * password_img_1 to 4 are consecutive (…3655 to …3658). Nothing in this class keeps them
     * adjacent, so index them through their names, not as password_img_1 + n.
     */
    public static int password_img_1 = 2131363655;

    public static int password_img_2 = 2131363656;

    public static int password_img_3 = 2131363657;

    public static int password_img_4 = 2131363658;

    public static int password_layout = 2131363659;

    public static int payBtn = 2131363663;

    public static int pay_finish = 2131363664;

    public static int pay_submit = 2131363665;

    public static int pay_success_icon = 2131363666;

    public static int pay_way_name = 2131363667;

    public static int pay_way_selected = 2131363668;

    public static int payment_border = 2131363669;

    public static int payment_help = 2131363670;

    public static int payment_method_diamond_icon = 2131363671;

    public static int payment_method_diamond_text = 2131363672;

    public static int payment_method_diamond_use = 2131363673;

    public static int payment_method_select = 2131363674;

    public static int payment_method_selector_item = 2131363675;

    public static int payment_name = 2131363676;

    public static int payment_rv = 2131363677;

    public static int payment_selected_icon = 2131363678;

    public static int payment_tips = 2131363679;

    public static int payment_user_agreement = 2131363680;

    public static int payment_value = 2131363681;

    public static int payment_value_layout = 2131363682;

    public static int payment_value_unit = 2131363683;

    public static int pb = 2131363684;

    public static int pbCurrent = 2131363685;

    public static int pbLoading = 2131363686;

    public static int pb_progressbar = 2131363687;

    public static int pb_small_rocket_progress = 2131363688;

    public static int pendant_content = 2131363690;

    public static int pendant_icon = 2131363691;

    public static int person_iamge = 2131363693;

    public static int personal_info = 2131363694;

    public static int personalized_location_layout = 2131363695;

    public static int personalized_location_more_iv = 2131363696;

    public static int personalized_location_show_tv = 2131363697;

    public static int personalized_signature_change = 2131363698;

    public static int personalized_signature_icon = 2131363699;

    public static int personalized_signature_item = 2131363700;

    public static int personalized_signature_text = 2131363701;

    public static int personalized_signature_title = 2131363702;

    public static int personalized_voice_layout = 2131363703;

    public static int phase1 = 2131363704;

    /**
     * phase1, phase2 and phase3 step by 3 (…3704, …3707, …3710), not 1. Each has a _name field,
     * and the first two also have a _to_ line field, sorted right after it.
     */
    public static int phase1_name = 2131363705;

    public static int phase1_to_phase2_line = 2131363706;

    public static int phase2 = 2131363707;

    public static int phase2_name = 2131363708;

    public static int phase2_to_phase3_line = 2131363709;

    public static int phase3 = 2131363710;

    public static int phase3_name = 2131363711;

    public static int phoneView = 2131363713;

    public static int phone_bg = 2131363714;

    public static int phone_login2_ll = 2131363715;

    public static int phone_login_fl = 2131363716;

    public static int phone_login_iamge = 2131363717;

    public static int phone_login_ll = 2131363718;

    public static int phone_tv = 2131363719;

    public static int picNum = 2131363720;

    public static int picViewpager = 2131363721;

    public static int picker = 2131363722;

    public static int picker_image = 2131363723;

    public static int picture_album_cover = 2131363724;

    public static int picture_album_cover_mask = 2131363725;

    public static int picture_wall_empty_tips = 2131363726;

    public static int picture_wall_empty_tips_group = 2131363727;

    public static int picture_wall_empty_tips_sub = 2131363728;

    public static int pkProgressBar = 2131363730;

    public static int pk_blue_love_count = 2131363731;

    public static int pk_blue_targets = 2131363732;

    public static int pk_blue_title = 2131363733;

    public static int pk_channel_blue_icon = 2131363734;

    public static int pk_channel_id = 2131363735;

    public static int pk_channel_name = 2131363736;

    public static int pk_channel_red_icon = 2131363737;

    public static int pk_close = 2131363738;

    public static int pk_create_add_room = 2131363739;

    public static int pk_create_desc_container = 2131363740;

    public static int pk_create_my_room_account = 2131363741;

    public static int pk_create_my_room_icon = 2131363742;

    public static int pk_create_my_room_name = 2131363743;

    public static int pk_create_target_room_account = 2131363744;

    public static int pk_create_target_room_icon = 2131363745;

    public static int pk_create_target_room_name = 2131363746;

    public static int pk_create_time = 2131363747;

    public static int pk_first_name = 2131363748;

    public static int pk_history_channel_info_container = 2131363749;

    public static int pk_history_time = 2131363750;

    public static int pk_icon = 2131363751;

    public static int pk_icon_placeholder1 = 2131363752;

    public static int pk_icon_placeholder2 = 2131363753;

    public static int pk_icon_view = 2131363754;

    public static int pk_invite_accept = 2131363755;

    public static int pk_invite_channel_icon = 2131363756;

    public static int pk_invite_channel_icon_animate = 2131363757;

    public static int pk_invite_channel_info = 2131363758;

    public static int pk_invite_head_icon = 2131363759;

    public static int pk_invite_refuse = 2131363760;

    public static int pk_invite_time_info = 2131363761;

    public static int pk_last_name = 2131363762;

    public static int pk_mode_bg = 2131363763;

    public static int pk_mode_bg_img = 2131363764;

    public static int pk_name_interval = 2131363765;

    public static int pk_recycler_view = 2131363766;

    public static int pk_red_love_count = 2131363767;

    public static int pk_red_targets = 2131363768;

    public static int pk_red_title = 2131363769;

    public static int pk_result = 2131363770;

    public static int pk_result_bg = 2131363771;

    public static int pk_result_bg_light = 2131363772;

    public static int pk_result_context = 2131363773;

    public static int pk_solo_blue_icon = 2131363774;

    public static int pk_solo_red_icon = 2131363775;

    public static int pk_status_icon = 2131363776;

    public static int pk_tab_layout = 2131363777;

    public static int pk_targets = 2131363778;

    public static int pk_team_blue = 2131363779;

    public static int pk_team_red = 2131363780;

    public static int pk_thumbnail_count_down = 2131363781;

    public static int pk_thumbnail_progressBar = 2131363782;

    public static int pk_title = 2131363783;

    public static int pk_topic_input = 2131363784;

    public static int pk_topic_refresh = 2131363785;

    public static int pk_type_group = 2131363786;

    public static int pk_view_pager = 2131363787;

    public static int pk_win_love_count = 2131363788;

    public static int pk_win_title = 2131363789;

    public static int pk_win_title_line1 = 2131363790;

    public static int pk_win_title_line2 = 2131363791;

    public static int play_illustrate_Sv = 2131363792;

    public static int play_illustrate_close = 2131363793;

    public static int play_illustrate_edit = 2131363794;

    public static int play_illustrate_edit_button = 2131363795;

    public static int play_illustrate_edit_ll = 2131363796;

    public static int play_illustrate_icon = 2131363797;

    public static int play_illustrate_text = 2131363798;

    public static int play_illustrate_title = 2131363799;

    public static int play_illustrate_title_cl = 2131363800;

    public static int play_illustrate_title_ll = 2131363801;

    public static int play_list = 2131363802;

    public static int play_list_append = 2131363803;

    public static int play_result = 2131363804;

    public static int play_result_not_gift = 2131363805;

    public static int play_voice = 2131363806;

    public static int play_web_video_bt = 2131363807;

    public static int play_with_authentication_item_title = 2131363808;

    public static int play_with_authentication_next = 2131363809;

    public static int play_with_pay_state = 2131363810;

    public static int play_with_player_group = 2131363811;

    public static int play_with_price = 2131363812;

    public static int play_with_price_unit = 2131363813;

    public static int play_with_recycler_view = 2131363814;

    public static int play_with_sound_play_icon = 2131363815;

    public static int play_with_sound_record_abandon = 2131363816;

    public static int play_with_sound_record_duration = 2131363817;

    public static int play_with_sound_record_layout = 2131363818;

    public static int play_with_sound_record_result = 2131363819;

    public static int play_with_warning = 2131363820;

    public static int play_with_warning_close = 2131363821;

    public static int player_score = 2131363822;

    public static int playing_bg = 2131363823;

    public static int playing_time_down = 2131363824;

    public static int plutocrat_glory_ranks = 2131363825;

    public static int point = 2131363826;

    public static int popwindow_point = 2131363828;

    public static int position_cancel = 2131363830;

    public static int position_content = 2131363831;

    public static int present_bottom_container = 2131363833;

    public static int present_container = 2131363834;

    public static int present_head_container = 2131363835;

    public static int present_image = 2131363836;

    public static int present_name = 2131363837;

    public static int present_notify_content = 2131363838;

    public static int present_notify_msg_view_container = 2131363839;

    public static int present_notify_view = 2131363840;

    public static int present_num = 2131363841;

    public static int present_scrollview = 2131363842;

    public static int price_agreement = 2131363844;

    public static int price_context = 2131363845;

    public static int price_icon = 2131363846;

    public static int price_line = 2131363847;

    public static int price_title = 2131363848;

    public static int privacy_agreement_tv = 2131363849;

    public static int privacy_protection_guidelines = 2131363850;

    public static int private_chat_follow = 2131363851;

    public static int private_chat_quick_input = 2131363852;

    public static int private_chat_quick_input_text = 2131363853;

    /**
     * privatechat_Chat_Ll (…3854) precedes privatechat_back (…3855) because capital C sorts before
     * lowercase b.
     */
    public static int privatechat_Chat_Ll = 2131363854;

    public static int privatechat_back = 2131363855;

    public static int privatechat_chat_emoji = 2131363856;

    public static int privatechat_chat_input = 2131363857;

    public static int privatechat_chat_keyboard = 2131363858;

    public static int privatechat_chat_list = 2131363859;

    public static int privatechat_chat_send = 2131363860;

    public static int privatechat_submit = 2131363861;

    public static int privatechat_target_info = 2131363862;

    public static int privatechat_title = 2131363863;

    public static int privilege_card = 2131363864;

    public static int privilege_card_available = 2131363865;

    public static int privilege_card_bottom_container = 2131363866;

    public static int privilege_card_content_container = 2131363867;

    public static int privilege_card_des = 2131363868;

    public static int privilege_card_head_container = 2131363869;

    public static int privilege_card_limit_time = 2131363870;

    public static int privilege_card_name = 2131363871;

    public static int privilege_card_point_group = 2131363872;

    public static int privilege_card_popup_menu_list = 2131363873;

    public static int privilege_card_popup_menu_list_container = 2131363874;

    public static int privilege_card_type_selector = 2131363875;

    public static int privilege_card_use = 2131363876;

    public static int privilege_sender_name = 2131363877;

    public static int privilege_show = 2131363878;

    public static int profileIndicator = 2131363879;

    public static int profile_text = 2131363880;

    public static int progress = 2131363881;

    /**
     * progressBar (…3882) and progress_bar (…3883) are adjacent but distinct. pb_progressbar and
     * the capitalised Progress* fields are further separate ids.
     */
    public static int progressBar = 2131363882;

    public static int progress_bar = 2131363883;

    public static int progressbar_layout = 2131363888;

    public static int publish_moment_back = 2131363905;

    public static int publish_moment_send = 2131363906;

    public static int publish_time = 2131363907;

    public static int qq_app_login_btn = 2131363908;

    public static int qq_scan_login_btn = 2131363909;

    public static int qrcode_desc_layout = 2131363910;

    public static int qrcode_shade_layout = 2131363911;

    public static int qualification_text = 2131363912;

    public static int qufu_duan_info = 2131363913;

    public static int qufu_group = 2131363914;

    public static int qufu_icon = 2131363915;

    public static int qufu_line = 2131363916;

    public static int qufu_name = 2131363917;

    public static int qufu_title = 2131363918;

    public static int quick_input_cl = 2131363919;

    public static int quick_input_index = 2131363920;

    public static int quick_input_rv = 2131363921;

    public static int radar = 2131363922;

    public static int ranging_value_container = 2131363925;

    public static int rank_first_count = 2131363926;

    public static int rank_first_icon = 2131363927;

    public static int rank_first_icon_bg = 2131363928;

    public static int rank_first_name = 2131363929;

    public static int rank_number = 2131363930;

    public static int rank_second_count = 2131363931;

    public static int rank_second_icon = 2131363932;

    public static int rank_second_icon_bg = 2131363933;

    public static int rank_second_name = 2131363934;

    public static int rank_thirdly_count = 2131363935;

    public static int rank_thirdly_icon = 2131363936;

    public static int rank_thirdly_icon_bg = 2131363937;

    public static int rank_thirdly_name = 2131363938;

    public static int rank_user_count = 2131363939;

    public static int rank_user_icon = 2131363940;

    public static int rank_user_name = 2131363941;

    public static int rank_user_title = 2131363942;

    public static int rank_value_end_tx = 2131363943;

    public static int rank_value_start_tx = 2131363944;

    public static int ranking_activity_rule_entrance = 2131363945;

    public static int ranking_first_count = 2131363946;

    public static int ranking_first_icon = 2131363947;

    public static int ranking_index_image = 2131363948;

    public static int ranking_index_tv = 2131363949;

    public static int ranking_loading = 2131363950;

    public static int ranking_not_in_list = 2131363951;

    public static int ranking_recycler_view = 2131363952;

    public static int ranking_refresh_view = 2131363953;

    public static int ranking_score_tv = 2131363954;

    public static int ranking_second_count = 2131363955;

    public static int ranking_second_icon = 2131363956;

    public static int ranking_tabLayout = 2131363957;

    public static int ranking_tabLayout_bg = 2131363958;

    public static int ranking_third_count = 2131363959;

    public static int ranking_third_icon = 2131363960;

    public static int ranking_type_tab_layout_bg = 2131363961;

    public static int ranking_value = 2131363962;

    public static int ranking_view_pager = 2131363963;

    /**
     * The text order puts ratio_1080_item (…3965) below ratio_480_item (…3966) and ratio_720_item
     * (…3967), the reverse of their numeric size.
     */
    public static int ratio_1080_item = 2131363965;

    public static int ratio_480_item = 2131363966;

    public static int ratio_720_item = 2131363967;

    public static int re_certify = 2131363968;

    public static int read_state = 2131363969;

    public static int read_status = 2131363970;

    public static int read_sure = 2131363971;

    public static int reapply = 2131363972;

    public static int recall_button = 2131363974;

    public static int recall_title = 2131363975;

    public static int recharge_detail_entrance = 2131363976;

    public static int recommend_channel_icon = 2131363977;

    public static int recommend_channel_id = 2131363978;

    public static int recommend_channel_join = 2131363979;

    public static int recommend_channel_layout = 2131363980;

    public static int recommend_channel_name = 2131363981;

    public static int recommend_content_layout = 2131363982;

    public static int recommend_srl = 2131363983;

    public static int recommend_video_view_pager = 2131363984;

    public static int recordDivider = 2131363985;

    public static int record_time = 2131363986;

    public static int record_value = 2131363987;

    public static int recy = 2131363990;

    /**
     * recyclerView (…3992) and recycler_view (…3995) are distinct. recycler_item_view_id (…3994)
     * sorts between them, and …3993 belongs to no field here.
     */
    public static int recyclerView = 2131363992;

    public static int recycler_item_view_id = 2131363994;

    public static int recycler_view = 2131363995;

    public static int red_boss_icon1 = 2131363996;

    public static int red_boss_icon2 = 2131363997;

    public static int red_boss_icon3 = 2131363998;

    public static int red_charm_1 = 2131363999;

    public static int red_charm_2 = 2131364000;

    public static int red_charm_3 = 2131364001;

    public static int red_count_text = 2131364002;

    public static int red_rich_1 = 2131364003;

    public static int red_rich_2 = 2131364004;

    public static int red_rich_3 = 2131364005;

    public static int red_team_avatar_list = 2131364006;

    public static int red_team_pk_result = 2131364007;

    public static int red_team_value = 2131364008;

    public static int red_user_boss_icon = 2131364009;

    public static int red_user_icon = 2131364010;

    public static int red_user_name = 2131364011;

    public static int refreshLayout = 2131364012;

    public static int refresh_view = 2131364013;

    public static int refuse = 2131364014;

    public static int refuse_bt = 2131364015;

    public static int reject = 2131364016;

    public static int relationship_content_container = 2131364017;

    public static int remind_layout = 2131364018;

    public static int remove_and_invite_micro = 2131364019;

    public static int renew_sign_to = 2131364020;

    public static int renewal_able = 2131364021;

    public static int renewal_sign = 2131364022;

    public static int renewal_sign_unit = 2131364023;

    public static int reply_content = 2131364024;

    public static int reply_floor = 2131364025;

    public static int reply_icon = 2131364026;

    public static int reply_level = 2131364027;

    public static int reply_like_count = 2131364028;

    public static int reply_like_icon = 2131364029;

    public static int reply_like_ll = 2131364030;

    public static int reply_name = 2131364031;

    public static int reply_rank = 2131364032;

    public static int reply_time = 2131364033;

    public static int report = 2131364034;

    /**
     * report_content_1 to 4 each have a _select_states field right after them. So report_content_2
     * (…4037) is two above report_content_1 (…4035), not one.
     */
    public static int report_content_1 = 2131364035;

    public static int report_content_1_select_states = 2131364036;

    public static int report_content_2 = 2131364037;

    public static int report_content_2_select_states = 2131364038;

    public static int report_content_3 = 2131364039;

    public static int report_content_3_select_states = 2131364040;

    public static int report_content_4 = 2131364041;

    public static int report_content_4_select_states = 2131364042;

    public static int report_edit_input = 2131364043;

    public static int report_title = 2131364044;

    public static int reset = 2131364045;

    public static int reset_scan_tx = 2131364046;

    public static int resolution_menu_container = 2131364047;

    public static int resolution_menu_view = 2131364048;

    public static int result = 2131364050;

    public static int result_bg = 2131364051;

    public static int result_icon = 2131364052;

    public static int result_text = 2131364053;

    public static int rev = 2131364054;

    public static int revMember = 2131364055;

    public static int revPic = 2131364056;

    public static int reward_bg = 2131364059;

    public static int reward_icon = 2131364060;

    public static int rich_charm_level = 2131364061;

    public static int rich_charm_line = 2131364062;

    public static int rider = 2131364063;

    public static int right_function_bt = 2131364065;

    /**
     * The capitalised "Ll" suffix sorts ahead of "view". ripple_animation_Ll0 to Ll2 are …4070 to
     * …4072, ripple_animation_view is …4073, and view1 to view8 run …4074 to …4081.
     */
    public static int ripple_animation_Ll0 = 2131364070;

    public static int ripple_animation_Ll1 = 2131364071;

    public static int ripple_animation_Ll2 = 2131364072;

    public static int ripple_animation_view = 2131364073;

    public static int ripple_animation_view1 = 2131364074;

    public static int ripple_animation_view2 = 2131364075;

    public static int ripple_animation_view3 = 2131364076;

    public static int ripple_animation_view4 = 2131364077;

    public static int ripple_animation_view5 = 2131364078;

    public static int ripple_animation_view6 = 2131364079;

    public static int ripple_animation_view7 = 2131364080;

    public static int ripple_animation_view8 = 2131364081;

    public static int ripple_circle_layout = 2131364082;

    public static int rl = 2131364083;

    public static int rl_live_room = 2131364084;

    public static int room_1_bg = 2131364086;

    public static int room_2_bg = 2131364087;

    public static int room_Icon = 2131364088;

    public static int room_admin = 2131364089;

    public static int room_admin_layout = 2131364090;

    public static int room_admin_name = 2131364091;

    public static int room_advert_view = 2131364092;

    public static int room_animation_layout = 2131364093;

    public static int room_announcer_operate = 2131364094;

    public static int room_bg_image = 2131364095;

    public static int room_bg_img = 2131364096;

    public static int room_bg_rv = 2131364097;

    public static int room_bg_selected_tag = 2131364098;

    public static int room_bg_view = 2131364099;

    public static int room_blue = 2131364100;

    public static int room_blue_id = 2131364101;

    public static int room_blue_name = 2131364102;

    public static int room_cancel_lock = 2131364103;

    public static int room_chat_list_entrance = 2131364104;

    public static int room_detail_rv = 2131364105;

    public static int room_emotion = 2131364106;

    public static int room_family = 2131364107;

    public static int room_family_name = 2131364108;

    public static int room_family_party_count = 2131364109;

    public static int room_follow_record_rv = 2131364110;

    public static int room_get_microphone = 2131364111;

    public static int room_gift = 2131364112;

    public static int room_gift_layout = 2131364113;

    public static int room_gift_list = 2131364114;

    public static int room_gift_message = 2131364115;

    public static int room_icon = 2131364116;

    public static int room_id = 2131364117;

    public static int room_illustrate_icon = 2131364118;

    public static int room_illustrate_operation = 2131364119;

    public static int room_input = 2131364120;

    public static int room_input_emoji = 2131364121;

    public static int room_input_emojiview = 2131364122;

    public static int room_input_keyboard = 2131364123;

    public static int room_input_message = 2131364124;

    public static int room_input_message_ll = 2131364125;

    public static int room_item_title = 2131364126;

    public static int room_lock = 2131364127;

    public static int room_lock_all = 2131364128;

    public static int room_lock_it = 2131364129;

    public static int room_lock_state = 2131364130;

    public static int room_menu_back = 2131364131;

    public static int room_menu_button = 2131364132;

    public static int room_menu_details = 2131364133;

    public static int room_menu_quit = 2131364134;

    public static int room_menu_room_set = 2131364135;

    public static int room_menu_share = 2131364136;

    public static int room_mode_tag = 2131364137;

    public static int room_mode_tag_brake = 2131364138;

    public static int room_mode_tag_text = 2131364139;

    public static int room_moreset = 2131364140;

    public static int room_music_box = 2131364141;

    public static int room_name = 2131364142;

    public static int room_name_bg = 2131364143;

    public static int room_name_title = 2131364144;

    public static int room_name_title_limit_tips = 2131364145;

    public static int room_notify_message_to_bottom = 2131364146;

    public static int room_notify_message_to_bottom_ll = 2131364147;

    public static int room_online_count = 2131364148;

    public static int room_online_count_layout = 2131364149;

    public static int room_online_num = 2131364150;

    public static int room_online_rv = 2131364151;

    public static int room_other_menu = 2131364152;

    public static int room_other_menu_Ll = 2131364153;

    public static int room_other_operate = 2131364154;

    public static int room_owner = 2131364155;

    public static int room_owner_name = 2131364156;

    public static int room_ping_img = 2131364157;

    public static int room_ping_text = 2131364158;

    public static int room_play_illustrate = 2131364159;

    public static int room_play_illustrate_ll = 2131364160;

    public static int room_random_refresh = 2131364161;

    public static int room_rank_view_pager = 2131364162;

    public static int room_ranking_Invite = 2131364163;

    public static int room_ranking_first = 2131364164;

    public static int room_ranking_rv = 2131364165;

    public static int room_ranking_second = 2131364166;

    public static int room_ranking_tab_layout = 2131364167;

    public static int room_ranking_third = 2131364168;

    public static int room_ranking_view_pager = 2131364169;

    public static int room_rectify_back = 2131364170;

    public static int room_rectify_ll = 2131364171;

    public static int room_rectify_text = 2131364172;

    public static int room_rectify_time = 2131364173;

    public static int room_red = 2131364174;

    public static int room_red_id = 2131364175;

    public static int room_red_name = 2131364176;

    public static int room_seat_other_menu_Ll = 2131364177;

    public static int room_sendMessage = 2131364178;

    public static int room_set_blacklist_page = 2131364179;

    public static int room_set_info_page = 2131364180;

    public static int room_share = 2131364181;

    public static int room_tag = 2131364182;

    public static int room_title = 2131364183;

    public static int room_title_layout = 2131364184;

    public static int room_to_family_detail = 2131364185;

    public static int room_to_family_party_list = 2131364186;

    public static int room_within_dialog_window = 2131364187;

    public static int roomlist_load_text = 2131364188;

    public static int roomlist_load_text_ll = 2131364189;

    public static int root = 2131364190;

    public static int root_view = 2131364193;

    public static int rule_bt = 2131364202;

    public static int rv = 2131364203;

    public static int rvAvatar = 2131364204;

    public static int rvChat = 2131364205;

    public static int rvContent = 2131364206;

    public static int rvGift = 2131364207;

    public static int rvPhrase = 2131364208;

    public static int rvReceiver = 2131364209;

    public static int rvTab = 2131364210;

    public static int rv_live_room_member = 2131364211;

    public static int save = 2131364212;

    public static int scContent = 2131364216;

    public static int scale_image = 2131364218;

    public static int scan_count = 2131364220;

    public static int scan_status_tx = 2131364221;

    public static int scrollView2 = 2131364227;

    public static int search = 2131364230;

    public static int search_Ll = 2131364234;

    public static int search_click = 2131364238;

    public static int search_container = 2131364240;

    public static int search_edit = 2131364242;

    public static int search_fragment = 2131364244;

    public static int search_history_head_view_group = 2131364246;

    public static int search_history_layout = 2131364247;

    public static int search_history_rl = 2131364248;

    public static int search_history_title = 2131364249;

    public static int search_img = 2131364250;

    public static int search_layout = 2131364251;

    public static int search_loading_ll = 2131364252;

    public static int search_recommend_video = 2131364255;

    public static int search_recycler_view = 2131364256;

    public static int search_result_ll = 2131364257;

    public static int search_room = 2131364258;

    public static int search_room_img = 2131364259;

    public static int search_room_ll = 2131364260;

    public static int search_room_tag = 2131364261;

    public static int search_uploaded_video = 2131364264;

    public static int search_user = 2131364265;

    public static int search_user_ll = 2131364266;

    public static int search_user_tag = 2131364267;

    public static int search_viewPager = 2131364268;

    public static int searchview = 2131364270;

    /**
     * seat1 to seat5 are consecutive (…4271 to …4275), and seat_layout is …4276. A new name
     * sorting among them would not fit without changing later values, so avoid offset arithmetic
     * from seat1.
     */
    public static int seat1 = 2131364271;

    public static int seat2 = 2131364272;

    public static int seat3 = 2131364273;

    public static int seat4 = 2131364274;

    public static int seat5 = 2131364275;

    public static int seat_layout = 2131364276;

    /**
     * seatch_room_item and seatch_user_item (…4277, …4278) come after seat_layout because '_' (95)
     * precedes 'c' (99). They are separate from search_room (…4258).
     */
    public static int seatch_room_item = 2131364277;

    public static int seatch_user_item = 2131364278;

    public static int second_name = 2131364279;

    public static int seekBar = 2131364280;

    public static int sel_item = 2131364281;

    public static int select_icon = 2131364284;

    public static int select_mode_title = 2131364285;

    public static int select_moment_tag_back = 2131364286;

    public static int select_moment_tag_finish = 2131364287;

    public static int select_title = 2131364288;

    public static int select_topic_content = 2131364289;

    public static int selector_default_tag = 2131364291;

    public static int selector_layout = 2131364292;

    public static int selector_name = 2131364293;

    public static int selector_rv = 2131364294;

    public static int selector_time = 2131364295;

    public static int sendMsgIv = 2131364296;

    public static int send_btn = 2131364297;

    public static int send_contract = 2131364298;

    public static int send_count = 2131364299;

    public static int send_diamond_line = 2131364300;

    public static int send_msg = 2131364301;

    public static int send_msg_iv = 2131364302;

    public static int send_target_user_icon_border = 2131364303;

    public static int send_time = 2131364304;

    public static int sender_content_Rv = 2131364305;

    public static int sender_content_img = 2131364306;

    public static int sender_follow = 2131364307;

    public static int sender_icon = 2131364308;

    public static int sender_level = 2131364309;

    public static int sender_like_Ll = 2131364310;

    public static int sender_like_count = 2131364311;

    public static int sender_like_icon = 2131364312;

    public static int sender_name = 2131364313;

    public static int sender_position = 2131364314;

    public static int sender_position_img = 2131364315;

    public static int sender_rank = 2131364316;

    public static int sender_reply_count = 2131364317;

    public static int sender_reply_icon = 2131364318;

    public static int sender_send_content = 2131364319;

    public static int sender_send_time = 2131364320;

    public static int sender_topic = 2131364321;

    public static int set_index = 2131364322;

    public static int set_info_finish = 2131364323;

    public static int set_info_icon = 2131364324;

    public static int set_info_invite_code = 2131364325;

    public static int set_info_name = 2131364326;

    public static int set_info_select_man = 2131364327;

    public static int set_info_select_man_icon = 2131364328;

    public static int set_info_select_man_text = 2131364329;

    public static int set_info_select_woman = 2131364330;

    public static int set_info_select_woman_icon = 2131364331;

    public static int set_info_select_woman_text = 2131364332;

    public static int set_name = 2131364333;

    public static int set_select_rv = 2131364334;

    public static int set_user_info_ll = 2131364335;

    public static int set_user_login_ll = 2131364336;

    public static int setting_birth_date_item = 2131364337;

    public static int setting_gender_item = 2131364338;

    public static int setting_icon_item = 2131364339;

    public static int setting_name_item = 2131364340;

    public static int show_more_arrow_black = 2131364347;

    public static int show_more_user_detail_area = 2131364348;

    public static int sideBar = 2131364349;

    public static int sign = 2131364350;

    public static int sign_function_bt = 2131364351;

    public static int sign_status = 2131364352;

    public static int sign_status_group = 2131364353;

    public static int signing_instructions = 2131364354;

    public static int signing_instructions_title = 2131364355;

    public static int single_receiver_icon = 2131364357;

    public static int single_receiver_icon_frame = 2131364358;

    public static int single_receiver_name = 2131364359;

    public static int skill_count_title = 2131364360;

    public static int skill_game_name = 2131364361;

    public static int skill_icon = 2131364362;

    public static int skill_name = 2131364363;

    public static int skill_name_title = 2131364364;

    public static int skill_price = 2131364365;

    public static int skill_price_title = 2131364366;

    public static int skill_price_unit = 2131364367;

    public static int skills = 2131364368;

    public static int skip_info_input = 2131364370;

    public static int small_read_point = 2131364375;

    public static int soloScordboardView = 2131364382;

    public static int splash_root = 2131364390;

    public static int star = 2131364402;

    public static int start = 2131364403;

    public static int stateView = 2131364406;

    public static int sub_title_tv = 2131364417;

    public static int submit_bt = 2131364420;

    public static int success_text = 2131364421;

    /**
     * super_admin_Rv (…4422) sorts right before super_admin_title (…4423) because the capital R
     * precedes lowercase t.
     */
    public static int super_admin_Rv = 2131364422;

    public static int super_admin_title = 2131364423;

    public static int sure = 2131364426;

    public static int sure_change_game_card = 2131364427;

    public static int sure_delete_account = 2131364428;

    public static int surface_view = 2131364429;

    public static int svgaView = 2131364430;

    public static int svga_frame = 2131364431;

    public static int swipe = 2131364433;

    /**
     * swipeRefreshLayout (…4434) and swipe_refresh_layout (…4435) are adjacent, distinct ids. The
     * plain swipe field (…4433) is a third one.
     */
    public static int swipeRefreshLayout = 2131364434;

    public static int swipe_refresh_layout = 2131364435;

    public static int switchCharm = 2131364436;

    public static int switchFortune = 2131364437;

    public static int switch_of_microphone = 2131364438;

    public static int switchlanguage_layout = 2131364439;

    public static int sync_video = 2131364440;

    public static int sync_video_view_container = 2131364441;

    public static int system_text_view = 2131364442;

    public static int system_warn_text = 2131364443;

    public static int tab = 2131364444;

    public static int tabDynamic = 2131364445;

    public static int tabLayout = 2131364446;

    public static int tabProfile = 2131364448;

    public static int tab_bar_edit_mode_layout = 2131364449;

    public static int tab_bar_layout = 2131364450;

    public static int tab_bar_set_detail_select = 2131364451;

    public static int tab_layout_container = 2131364452;

    public static int tab_line = 2131364453;

    public static int tag = 2131364454;

    public static int tagView = 2131364455;

    public static int tag_content = 2131364460;

    public static int tag_title = 2131364466;

    public static int tag_view = 2131364470;

    public static int taillight_approach = 2131364472;

    public static int taillight_background = 2131364473;

    public static int taillight_icon = 2131364474;

    public static int taillight_name = 2131364475;

    public static int target_icon = 2131364476;

    public static int target_name = 2131364477;

    /**
     * tarot_cart_first, second and third happen to be in word order and consecutive (…4478 to
     * …4480) only because f < s < t.
     */
    public static int tarot_cart_first = 2131364478;

    public static int tarot_cart_second = 2131364479;

    public static int tarot_cart_third = 2131364480;

    public static int tarot_dialog_blank = 2131364481;

    public static int tarot_dialog_loading = 2131364482;

    public static int tarot_do_give_up = 2131364483;

    public static int tarot_do_open = 2131364484;

    public static int tarot_do_show = 2131364485;

    public static int teamScordboardView = 2131364486;

    public static int team_line = 2131364487;

    public static int teen_mode_container = 2131364488;

    public static int teen_mode_remind_icon = 2131364489;

    public static int teen_mode_sure = 2131364490;

    public static int teen_mode_to_setting = 2131364491;

    public static int teenmode_content = 2131364492;

    public static int teenmode_icon = 2131364493;

    public static int teenmode_plan = 2131364494;

    public static int teenmode_query = 2131364495;

    public static int teenmode_setting = 2131364496;

    public static int teenmode_state = 2131364497;

    public static int teenmode_subjoin_content = 2131364498;

    public static int teenmode_text = 2131364499;

    public static int teenmode_to_setting = 2131364500;

    public static int template_content = 2131364501;

    public static int template_name = 2131364502;

    public static int template_select = 2131364503;

    public static int template_select_icon = 2131364504;

    public static int template_select_text = 2131364505;

    /**
     * text and text1 to text6 run …4510 to …4516. textView (…4539) is 23 higher, so other fields'
     * values lie between them.
     */
    public static int text = 2131364510;

    public static int text1 = 2131364511;

    public static int text2 = 2131364512;

    public static int text3 = 2131364513;

    public static int text4 = 2131364514;

    public static int text5 = 2131364515;

    public static int text6 = 2131364516;

    /**
     * textView (…4539) and textview (…4562) differ only in case and are 23 apart. textView2 to
     * textView4 follow textView consecutively.
     */
    public static int textView = 2131364539;

    public static int textView2 = 2131364540;

    public static int textView3 = 2131364541;

    public static int textView4 = 2131364542;

    public static int text_room_id = 2131364551;

    public static int textview = 2131364562;

    public static int thumbnailScordboardView = 2131364563;

    public static int time = 2131364564;

    public static int time_begin = 2131364565;

    public static int time_warn = 2131364566;

    public static int tips_1 = 2131364567;

    public static int tips_2 = 2131364568;

    public static int tips_desc = 2131364569;

    public static int tips_first_tv = 2131364570;

    public static int tips_second_tv = 2131364571;

    public static int tips_title = 2131364572;

    public static int tips_view = 2131364573;

    public static int title = 2131364574;

    /**
     * titleBar (…4575) and title_bar (…4578) are separate ids. title_arrow (…4577) sorts between
     * them and …4576 belongs to no field here.
     */
    public static int titleBar = 2131364575;

    public static int title_arrow = 2131364577;

    public static int title_bar = 2131364578;

    public static int title_bar_back = 2131364579;

    public static int title_bar_bg = 2131364580;

    public static int title_bar_check_in = 2131364581;

    public static int title_bar_container = 2131364582;

    public static int title_bar_delete = 2131364583;

    public static int title_bar_diamond = 2131364584;

    public static int title_bar_diamond_layout = 2131364585;

    public static int title_bar_divide_line = 2131364586;

    public static int title_bar_dress_up = 2131364587;

    public static int title_bar_filter = 2131364588;

    public static int title_bar_header = 2131364589;

    public static int title_bar_income = 2131364590;

    public static int title_bar_income_layout = 2131364591;

    public static int title_bar_layout = 2131364592;

    public static int title_bar_name = 2131364594;

    public static int title_bar_refresh = 2131364595;

    public static int title_bar_setting = 2131364596;

    public static int title_bar_tab_layout = 2131364597;

    public static int title_bar_title = 2131364598;

    public static int title_bar_tool_bar = 2131364599;

    public static int title_bg = 2131364600;

    public static int title_container = 2131364601;

    public static int title_layout = 2131364602;

    public static int title_name = 2131364603;

    public static int title_text = 2131364605;

    public static int title_tv = 2131364606;

    public static int title_view = 2131364607;

    public static int to_renewal = 2131364608;

    public static int to_sign_contract = 2131364609;

    public static int to_target_text = 2131364610;

    public static int toast_text = 2131364613;

    public static int toast_text_bg = 2131364614;

    public static int today_income = 2131364615;

    public static int today_income_value = 2131364616;

    public static int toolbar = 2131364618;

    public static int topBg = 2131364621;

    public static int top_cl = 2131364623;

    public static int top_icon = 2131364624;

    public static int topic_container_bg = 2131364627;

    public static int topic_moment_recycle_view = 2131364628;

    public static int topic_moment_refresh_layout = 2131364629;

    public static int topic_text = 2131364630;

    public static int total_count = 2131364631;

    public static int total_icon = 2131364632;

    public static int total_invite_count = 2131364633;

    public static int total_price = 2131364634;

    public static int total_price_text = 2131364635;

    public static int total_price_unit = 2131364636;

    public static int total_recharge_count = 2131364637;

    public static int total_reward_rv = 2131364638;

    public static int tourist_login_request = 2131364640;

    public static int treasure_number = 2131364649;

    public static int tv = 2131364651;

    public static int tvAgree = 2131364652;

    public static int tvAgreeTip = 2131364653;

    public static int tvAt = 2131364654;

    public static int tvAvailableNum = 2131364655;

    public static int tvAvatar = 2131364656;

    public static int tvBalance = 2131364657;

    public static int tvBalanceTitle = 2131364658;

    public static int tvBigFollow = 2131364659;

    public static int tvBirthday = 2131364660;

    public static int tvBobaID = 2131364661;

    public static int tvCancel = 2131364663;

    public static int tvCardName = 2131364664;

    public static int tvCardType = 2131364665;

    public static int tvCharmLv = 2131364666;

    public static int tvCharmSubTitle = 2131364667;

    public static int tvCharmTitle = 2131364668;

    public static int tvChat = 2131364669;

    public static int tvChatContent = 2131364670;

    public static int tvChatSingle = 2131364671;

    public static int tvChatTitle = 2131364672;

    public static int tvCondition = 2131364674;

    public static int tvConfirm = 2131364675;

    public static int tvConstellation = 2131364676;

    public static int tvContent = 2131364677;

    public static int tvContentStep1 = 2131364678;

    public static int tvContentStep2 = 2131364679;

    public static int tvContractContent = 2131364680;

    public static int tvCount = 2131364681;

    public static int tvCurrentTag = 2131364682;

    public static int tvCursor = 2131364683;

    public static int tvDelete = 2131364684;

    public static int tvDetail = 2131364685;

    public static int tvDiamonds = 2131364686;

    public static int tvDisagree = 2131364687;

    public static int tvEdit = 2131364688;

    public static int tvEmpty = 2131364689;

    public static int tvEmptyAttitude = 2131364690;

    public static int tvEmptyMusicList = 2131364691;

    public static int tvEmptyOnlineList = 2131364692;

    public static int tvEmptyRankList = 2131364693;

    public static int tvEmptyRecord = 2131364694;

    public static int tvEmptyTopicMomentList = 2131364695;

    public static int tvFacebook = 2131364696;

    public static int tvFans = 2131364697;

    public static int tvFeedback = 2131364698;

    public static int tvFollow = 2131364699;

    public static int tvFollowTarget = 2131364700;

    public static int tvFortuneSubTitle = 2131364701;

    public static int tvFortuneTitle = 2131364702;

    public static int tvFrom = 2131364703;

    public static int tvGiftName = 2131364704;

    public static int tvGiftWallTitle = 2131364705;

    public static int tvGoogle = 2131364706;

    public static int tvHometown = 2131364707;

    public static int tvHotCount = 2131364708;

    public static int tvInvite = 2131364709;

    public static int tvLabel = 2131364713;

    public static int tvLeftTitle = 2131364714;

    public static int tvLevelDesc = 2131364715;

    public static int tvLevelTitle = 2131364716;

    public static int tvLine = 2131364717;

    public static int tvMcc = 2131364718;

    public static int tvNewGetCode = 2131364719;

    public static int tvNewMcc = 2131364720;

    public static int tvNewNext = 2131364721;

    public static int tvNewRegion = 2131364722;

    public static int tvNextStepTotal = 2131364723;

    public static int tvNextTag = 2131364724;

    public static int tvNickName = 2131364725;

    public static int tvOccupation = 2131364726;

    public static int tvOldGetCode = 2131364727;

    public static int tvOldMcc = 2131364728;

    public static int tvOldNext = 2131364729;

    public static int tvOldPhone = 2131364730;

    public static int tvOldTitle = 2131364731;

    public static int tvOnlineStatus = 2131364732;

    public static int tvPhone = 2131364733;

    public static int tvPrice = 2131364734;

    public static int tvPrivilegeExpireTime = 2131364735;

    public static int tvPrivilegeUse = 2131364736;

    public static int tvRankingName = 2131364737;

    public static int tvReplace = 2131364738;

    public static int tvRichLv = 2131364739;

    public static int tvRichTitle = 2131364740;

    public static int tvRightTitle = 2131364741;

    public static int tvRoom = 2131364742;

    public static int tvRoomVip = 2131364743;

    public static int tvSelectAll = 2131364744;

    public static int tvSend = 2131364745;

    public static int tvSender = 2131364746;

    public static int tvShow = 2131364747;

    public static int tvSign = 2131364748;

    public static int tvSkuTitle = 2131364749;

    public static int tvSubTitle = 2131364750;

    public static int tvSubmit = 2131364751;

    public static int tvTarget = 2131364753;

    public static int tvTime = 2131364754;

    public static int tvTipsDesc = 2131364755;

    public static int tvTitle = 2131364756;

    public static int tvTitleStep1 = 2131364757;

    public static int tvTitleStep2 = 2131364758;

    public static int tvTotalPrice = 2131364759;

    public static int tvUnreadNum = 2131364760;

    public static int tvUserStatus = 2131364761;

    public static int tvVipTipsTitle = 2131364762;

    /**
     * tv_View (…4763) precedes tv_anchor_nickname (…4764) because capital V sorts before every
     * lowercase letter.
     */
    public static int tv_View = 2131364763;

    public static int tv_anchor_nickname = 2131364764;

    public static int tv_cancel = 2131364766;

    public static int tv_check_in = 2131364767;

    public static int tv_code = 2131364768;

    public static int tv_confirm = 2131364769;

    public static int tv_cover = 2131364771;

    public static int tv_down_time = 2131364775;

    public static int tv_down_time_desc = 2131364776;

    public static int tv_gift_price = 2131364779;

    public static int tv_gift_title = 2131364780;

    public static int tv_hot_count = 2131364781;

    public static int tv_id = 2131364782;

    public static int tv_index = 2131364783;

    public static int tv_level_desc = 2131364784;

    public static int tv_list_operation = 2131364785;

    public static int tv_live_room_tag = 2131364786;

    public static int tv_live_title_desc = 2131364787;

    public static int tv_message_title = 2131364789;

    public static int tv_name = 2131364790;

    public static int tv_no_result = 2131364791;

    public static int tv_retry = 2131364793;

    public static int tv_shield_time = 2131364795;

    public static int tv_shield_type = 2131364796;

    public static int tv_small_rocket_level = 2131364797;

    public static int tv_splash_app_name = 2131364798;

    public static int tv_state = 2131364799;

    public static int tv_tag = 2131364800;

    public static int tv_user_nick = 2131364802;

    public static int tvkefu = 2131364803;

    public static int tw_image = 2131364804;

    public static int tw_tv = 2131364805;

    public static int twlayout = 2131364806;

    public static int txt = 2131364807;

    public static int txt_name = 2131364808;

    public static int txt_num = 2131364809;

    public static int txt_tag = 2131364810;

    public static int type_scroll = 2131364811;

    public static int type_selector = 2131364812;

    public static int un_follow = 2131364817;

    public static int un_read_num = 2131364818;

    public static int unfold_icon = 2131364820;

    public static int unknow_message = 2131364822;

    public static int upgradeGap = 2131364826;

    public static int upgrade_experience = 2131364827;

    public static int uploadAll = 2131364828;

    public static int upload_info = 2131364829;

    public static int upload_oss_operation = 2131364830;

    public static int upload_oss_operation_layout = 2131364831;

    public static int upload_srl = 2131364832;

    public static int upload_video_info = 2131364833;

    public static int upload_warning = 2131364834;

    public static int uploaded_video_rv = 2131364835;

    public static int uploaded_video_srl = 2131364836;

    public static int uploader_name = 2131364837;

    public static int userGender = 2131364839;

    public static int user_account = 2131364840;

    public static int user_agreement = 2131364841;

    public static int user_agreement_tv = 2131364842;

    public static int user_base_info_container = 2131364843;

    public static int user_birth_date = 2131364844;

    public static int user_charm_level = 2131364845;

    public static int user_detail_banned_ll = 2131364846;

    public static int user_detail_black_ll = 2131364847;

    public static int user_detail_black_switch = 2131364848;

    public static int user_detail_chat = 2131364849;

    public static int user_detail_fans_layout = 2131364850;

    public static int user_detail_fans_num = 2131364851;

    public static int user_detail_fans_num_title = 2131364852;

    public static int user_detail_follow = 2131364853;

    public static int user_detail_follow_layout = 2131364854;

    public static int user_detail_follows_num = 2131364855;

    public static int user_detail_follows_num_title = 2131364856;

    public static int user_detail_friend_layout = 2131364857;

    public static int user_detail_friend_num = 2131364858;

    public static int user_detail_friend_num_title = 2131364859;

    public static int user_detail_gender = 2131364860;

    public static int user_detail_head_transparent_layer = 2131364861;

    public static int user_detail_id_show = 2131364862;

    public static int user_detail_id_show_icon = 2131364863;

    public static int user_detail_location_show = 2131364864;

    public static int user_detail_location_show_icon = 2131364865;

    public static int user_detail_nick_name = 2131364866;

    public static int user_detail_present_image = 2131364867;

    public static int user_detail_present_name = 2131364868;

    public static int user_detail_present_num = 2131364869;

    public static int user_detail_present_rv = 2131364870;

    public static int user_detail_report_ll = 2131364871;

    public static int user_detail_room_online_container = 2131364872;

    public static int user_detail_signature = 2131364873;

    public static int user_detail_small_medals = 2131364874;

    public static int user_detail_uid = 2131364875;

    public static int user_detail_unfollow_ll = 2131364876;

    public static int user_detail_user_icon = 2131364877;

    public static int user_gender = 2131364878;

    public static int user_icon = 2131364879;

    public static int user_icon_circle_bg = 2131364880;

    public static int user_icon_first = 2131364881;

    public static int user_icon_second = 2131364882;

    public static int user_id = 2131364883;

    public static int user_id_edit = 2131364884;

    public static int user_id_name = 2131364885;

    public static int user_id_number = 2131364886;

    public static int user_id_title = 2131364887;

    public static int user_info_barrier = 2131364888;

    public static int user_info_click = 2131364889;

    public static int user_info_container = 2131364890;

    public static int user_info_text = 2131364891;

    public static int user_isonline = 2131364892;

    public static int user_label_layout = 2131364893;

    public static int user_level = 2131364894;

    public static int user_live_state = 2131364895;

    public static int user_live_state_iv = 2131364896;

    public static int user_live_state_tv = 2131364897;

    public static int user_location_show = 2131364898;

    public static int user_location_show_icon = 2131364899;

    public static int user_location_show_tv = 2131364900;

    public static int user_medal = 2131364901;

    public static int user_metal_layout = 2131364902;

    public static int user_metal_layout_view = 2131364903;

    public static int user_moment_recycle_view = 2131364904;

    public static int user_name = 2131364905;

    public static int user_nick_name = 2131364906;

    public static int user_on_mic = 2131364907;

    public static int user_order_serviced_count = 2131364908;

    public static int user_picture_indicator = 2131364909;

    public static int user_picture_wall_image = 2131364910;

    public static int user_picture_wall_set_cover = 2131364911;

    public static int user_picture_wall_upload_picture = 2131364912;

    public static int user_picture_wall_viewpager = 2131364913;

    public static int user_ranking_info = 2131364914;

    public static int user_remark_name_ll = 2131364915;

    public static int user_remark_name_tv = 2131364916;

    public static int user_rich_charm_level = 2131364917;

    public static int user_rich_level = 2131364918;

    public static int user_room_role = 2131364919;

    public static int user_room_role_iv = 2131364920;

    public static int user_sex = 2131364921;

    public static int user_signature = 2131364922;

    public static int user_skill_present_rv = 2131364923;

    public static int user_status = 2131364924;

    public static int user_status_text = 2131364925;

    public static int user_tabLayout = 2131364926;

    public static int user_tag = 2131364927;

    public static int user_view_pager = 2131364928;

    public static int vapView = 2131364933;

    public static int verifyEditText = 2131364934;

    public static int verify_phone_content = 2131364935;

    public static int verify_phone_icon = 2131364936;

    public static int verify_phone_warn = 2131364937;

    public static int verify_status = 2131364938;

    public static int verify_success_tips = 2131364939;

    public static int vertical = 2131364940;

    public static int videoView = 2131364942;

    public static int video_append_tab = 2131364943;

    public static int video_append_viewpager = 2131364944;

    public static int video_back = 2131364945;

    public static int video_delete = 2131364947;

    public static int video_duration = 2131364948;

    public static int video_duration_bar = 2131364949;

    public static int video_edit_select = 2131364950;

    public static int video_favorite_content = 2131364951;

    public static int video_favorite_state = 2131364952;

    public static int video_fullscreen = 2131364953;

    public static int video_icon = 2131364954;

    public static int video_icon_bottom_info = 2131364955;

    public static int video_layout = 2131364956;

    public static int video_list = 2131364958;

    public static int video_list_count_bg = 2131364959;

    public static int video_list_count_icon = 2131364960;

    public static int video_list_count_text = 2131364961;

    public static int video_list_title = 2131364962;

    public static int video_loading = 2131364963;

    public static int video_lock = 2131364964;

    public static int video_name = 2131364965;

    public static int video_operation = 2131364966;

    public static int video_play_duration = 2131364967;

    public static int video_play_pause = 2131364968;

    public static int video_quality = 2131364969;

    public static int video_recommend_tab = 2131364970;

    public static int video_refresh = 2131364971;

    public static int video_select_icon = 2131364972;

    public static int video_select_text = 2131364973;

    public static int video_star = 2131364974;

    public static int video_state_layout = 2131364975;

    public static int video_upload = 2131364976;

    public static int video_uploader = 2131364977;

    public static int video_uploader_name = 2131364978;

    public static int video_water_mark = 2131364979;

    public static int view3 = 2131364980;

    public static int viewBg = 2131364981;

    public static int viewDivider = 2131364983;

    public static int viewGiftEffect = 2131364984;

    /**
     * viewPager (…4985) and view_pager (…4994) are 9 apart. viewShadow and the view_* fields sort
     * between them.
     */
    public static int viewPager = 2131364985;

    public static int viewShadow = 2131364986;

    public static int view_bg = 2131364987;

    public static int view_blank_back = 2131364988;

    public static int view_content = 2131364989;

    public static int view_gap = 2131364991;

    public static int view_pager = 2131364994;

    public static int view_pager_img = 2131364995;

    public static int viewapge2 = 2131365000;

    public static int voice_of_introduce = 2131365003;

    public static int vp_complate_emotion_layout = 2131365004;

    public static int vs_icon = 2131365006;

    public static int vvv = 2131365007;

    public static int webView = 2131365008;

    public static int webView_Detailed = 2131365009;

    public static int wechat_copy = 2131365010;

    public static int wechat_icon = 2131365011;

    public static int wechat_layout = 2131365012;

    public static int wechat_no = 2131365013;

    public static int week_income = 2131365014;

    public static int week_income_value = 2131365015;

    public static int withdraw = 2131365020;

    public static int wx_qrcode_img = 2131365031;

    public static int year_picker = 2131365035;

    public static int zdView = 2131365036;

    public static int zh_image = 2131365038;

    public static int zh_tv = 2131365039;

    /**
     * Highest value in the class, 2131365040. It lies 16118607 below Integer.MAX_VALUE
     * (2147483647). Adding more than that to any id here wraps to a negative int.
     */
    public static int zhlayout = 2131365040;
}
