package com.aldavia.boba;

/**
 * Each field holds a numeric ID for one string resource, not the text itself. Pass the ID to
 * Context.getString or Resources.getString to get the text for the current locale. A number that
 * names no string resource makes those calls throw Resources.NotFoundException. Every value here
 * lies between 2131886080 and 2131887766. In hex that is 0x7f120000 to 0x7f120696, the form
 * Android uses when it prints a resource ID in an error. A logged ID outside that range is
 * therefore none of these fields.
 */
public final class R$string {
  /**
   * Blocks instantiation. Every member is static, so an instance would carry no state and could
   * only be used to reach the same fields.
   */
  private R$string() {
  }

  /**
   * These fields are static but not final, so they are not constant expressions. javac does not
   * copy the numbers into calling code: every use reads the field when it runs. For the same
   * reason none of them can be a case label in a switch statement, so dispatch on them with
   * if/else or a map. Java also lets any code assign to a public non-final field, so a read
   * returns whatever value was last stored, not necessarily the one written here.
   */
  public static int I_got_it = 2131886080;

  public static int a_month = 2131886081;

  public static int a_month_or = 2131886082;

  /**
   * IDs are not contiguous from one field to the next. a_month_or is 2131886082 but accept is
   * 2131886110, a step of 28. Neither field can be reached from the other by adding an offset, so
   * reference every string through its own field.
   */
  public static int accept = 2131886110;

  public static int account_format = 2131886111;

  public static int activity_base_search_clear_btn = 2131886112;

  public static int activity_base_search_enter_key_word = 2131886113;

  public static int activity_base_search_enter_toast_note = 2131886114;

  public static int activity_base_search_history_title = 2131886115;

  public static int activity_base_search_result_nothing = 2131886116;

  public static int activity_base_search_result_title = 2131886117;

  public static int activity_boba_area_title = 2131886118;

  public static int activity_check_in_description = 2131886119;

  public static int activity_check_in_head = 2131886120;

  public static int activity_check_in_luck = 2131886121;

  public static int activity_check_in_mine = 2131886122;

  public static int activity_check_in_price = 2131886123;

  public static int activity_check_in_tail = 2131886124;

  public static int activity_contract_broad_caster_group = 2131886125;

  public static int activity_contract_detail = 2131886126;

  public static int activity_contract_detail_title = 2131886127;

  public static int activity_contract_details_cancel_tips = 2131886128;

  public static int activity_contract_details_invalid_id = 2131886129;

  public static int activity_contract_details_invite_btn = 2131886130;

  public static int activity_contract_details_limit = 2131886131;

  public static int activity_contract_details_name_title = 2131886132;

  public static int activity_contract_details_note_title = 2131886133;

  public static int activity_contract_details_remove_confirm = 2131886134;

  public static int activity_contract_details_tips = 2131886135;

  public static int activity_contract_id_edit = 2131886136;

  public static int activity_contract_id_title = 2131886137;

  public static int activity_contract_loading_text = 2131886138;

  public static int activity_contract_search_c_name = 2131886139;

  public static int activity_contract_search_cancel_default_state = 2131886140;

  public static int activity_contract_search_clear = 2131886141;

  public static int activity_contract_search_created_time = 2131886142;

  public static int activity_contract_search_default = 2131886143;

  public static int activity_contract_search_delete_success = 2131886144;

  public static int activity_contract_search_history_title = 2131886145;

  public static int activity_contract_search_key_word = 2131886146;

  public static int activity_contract_search_no_relate_c = 2131886147;

  public static int activity_contract_search_result_title = 2131886148;

  public static int activity_contract_search_set_default = 2131886149;

  public static int activity_contract_search_set_default_delete = 2131886150;

  public static int activity_contract_search_set_default_tips = 2131886151;

  public static int activity_contract_select_group = 2131886152;

  public static int activity_contract_send_contract = 2131886153;

  public static int activity_contract_signing_instructions_title = 2131886154;

  public static int activity_contract_time_title = 2131886155;

  public static int activity_contract_user_invisible = 2131886156;

  public static int activity_delete_important_note = 2131886157;

  public static int activity_delete_read = 2131886158;

  public static int activity_delete_sure = 2131886159;

  public static int activity_init_agreement_title = 2131886160;

  public static int activity_init_finish_btn = 2131886161;

  public static int activity_init_get_code = 2131886162;

  public static int activity_init_invite_code = 2131886163;

  public static int activity_init_login = 2131886164;

  public static int activity_init_login_user_agreement = 2131886165;

  public static int activity_init_phone = 2131886166;

  public static int activity_init_privacy_protection_guidelines = 2131886167;

  public static int activity_init_select_man = 2131886168;

  public static int activity_init_select_woman = 2131886169;

  public static int activity_init_set_info_name = 2131886170;

  public static int activity_init_skip_info = 2131886171;

  public static int activity_init_tourist_login = 2131886172;

  public static int activity_init_verification_code = 2131886173;

  public static int activity_match_cancel = 2131886174;

  public static int activity_message_chat_input_hint = 2131886175;

  public static int activity_message_chat_send = 2131886176;

  public static int activity_message_contact = 2131886177;

  public static int activity_message_follow_target = 2131886178;

  public static int activity_my_order_detail_apply_refund = 2131886179;

  public static int activity_my_order_detail_apply_refund_running = 2131886180;

  public static int activity_my_order_detail_buy_skill_title = 2131886181;

  public static int activity_my_order_detail_cancel_order = 2131886182;

  public static int activity_my_order_detail_count = 2131886183;

  public static int activity_my_order_detail_finish = 2131886184;

  public static int activity_my_order_detail_finish_cancel = 2131886185;

  public static int activity_my_order_detail_finish_refund = 2131886186;

  public static int activity_my_order_detail_invalid_order = 2131886187;

  public static int activity_my_order_detail_none_agree = 2131886188;

  public static int activity_my_order_detail_none_pay = 2131886189;

  public static int activity_my_order_detail_num_title = 2131886190;

  public static int activity_my_order_detail_order_again = 2131886191;

  public static int activity_my_order_detail_order_complete = 2131886192;

  public static int activity_my_order_detail_order_confirm = 2131886193;

  public static int activity_my_order_detail_order_num_title = 2131886194;

  public static int activity_my_order_detail_order_running = 2131886195;

  public static int activity_my_order_detail_pay_order = 2131886196;

  public static int activity_my_order_detail_payment_time_title = 2131886197;

  public static int activity_my_order_detail_price_title = 2131886198;

  public static int activity_my_order_detail_refund_processing = 2131886199;

  public static int activity_my_order_detail_reject_order = 2131886200;

  public static int activity_my_order_detail_server_count = 2131886201;

  public static int activity_my_order_detail_time_title = 2131886202;

  public static int activity_my_order_detail_title = 2131886203;

  public static int activity_my_order_detail_unknown = 2131886204;

  public static int activity_my_orders_title = 2131886205;

  public static int activity_my_skills_title = 2131886206;

  public static int activity_play_with_page_title = 2131886207;

  /**
   * The three phase names happen to be consecutive: 2131886208, 2131886209 and 2131886210. That
   * holds only because the names sort in that order. Fields are numbered in the byte order of
   * their names, so a phase10 entry would sort between phase1 and phase2 and shift phase2 and
   * phase3 up by one. Indexing as phase1 plus (n - 1) holds only while that is true.
   */
  public static int activity_play_with_phase1_name = 2131886208;

  public static int activity_play_with_phase2_name = 2131886209;

  public static int activity_play_with_phase3_name = 2131886210;

  public static int activity_play_with_reapply = 2131886211;

  public static int activity_remind_verify_bind_phone = 2131886212;

  public static int activity_remind_verify_phone_warm = 2131886213;

  public static int activity_rule = 2131886214;

  public static int activity_select_search_view_hint = 2131886215;

  public static int activity_select_update_data = 2131886216;

  public static int activity_teen_mode_go_2_setting = 2131886217;

  public static int activity_teen_mode_query = 2131886218;

  public static int activity_user_detail_chat = 2131886219;

  public static int activity_user_detail_fans = 2131886220;

  public static int activity_user_detail_follow = 2131886221;

  public static int activity_user_detail_following = 2131886222;

  public static int activity_user_pic_wall_empty = 2131886223;

  public static int activity_user_pic_wall_empty_tips = 2131886224;

  public static int activity_user_pic_wall_set_bg = 2131886225;

  public static int activity_user_pic_wall_title = 2131886226;

  public static int activity_user_pic_wall_upload = 2131886227;

  public static int again_btn = 2131886228;

  public static int agree = 2131886229;

  public static int agree_broad_caster_sign_apply_tips_format = 2131886230;

  public static int agree_renew = 2131886231;

  public static int agree_renew_sign_format = 2131886232;

  public static int agree_sign_format = 2131886233;

  public static int agreement_confirm = 2131886234;

  public static int all_mic = 2131886235;

  public static int already_force_up_mic = 2131886236;

  public static int already_invite_renew_sign = 2131886237;

  public static int already_reject_toast = 2131886238;

  public static int app_name_flavor = 2131886241;

  public static int approved = 2131886243;

  public static int area_select_json_name = 2131886244;

  public static int avatar_frame = 2131886245;

  public static int background_wall = 2131886246;

  public static int background_wall_set_fail = 2131886247;

  public static int background_wall_set_success = 2131886248;

  public static int backpack = 2131886249;

  public static int ban_device = 2131886250;

  public static int ban_ip = 2131886251;

  public static int ban_phone_num = 2131886252;

  public static int ban_reason_toast = 2131886253;

  public static int ban_success = 2131886254;

  public static int banned_text = 2131886255;

  public static int become_vip_conditions = 2131886256;

  public static int become_vip_tips = 2131886257;

  public static int become_vip_tips_long = 2131886258;

  public static int before_identify_verify_family_apply_sign_tips = 2131886259;

  public static int begin_send_apply = 2131886260;

  public static int blue = 2131886261;

  public static int boba_about_us = 2131886262;

  public static int boba_account_and_security = 2131886263;

  public static int boba_activated = 2131886264;

  public static int boba_activityrules_title = 2131886265;

  public static int boba_administrator = 2131886266;

  public static int boba_agreementdes_txt = 2131886267;

  public static int boba_alr_verified = 2131886268;

  public static int boba_attention = 2131886269;

  public static int boba_backpack_title = 2131886270;

  public static int boba_balance_title = 2131886271;

  public static int boba_ban = 2131886272;

  public static int boba_bind_phone = 2131886273;

  public static int boba_blacklist = 2131886274;

  public static int boba_bobarecharge_title = 2131886275;

  public static int boba_bound = 2131886276;

  public static int boba_boy_title = 2131886277;

  public static int boba_buyerr_title = 2131886278;

  public static int boba_checkforupdates = 2131886279;

  public static int boba_chongxinfapai = 2131886280;

  public static int boba_choose_label = 2131886281;

  public static int boba_clean_up_cached_data = 2131886282;

  public static int boba_clear_cache_complete = 2131886283;

  public static int boba_click_to_locate = 2131886284;

  public static int boba_close_room = 2131886285;

  public static int boba_coin_title = 2131886286;

  public static int boba_collected = 2131886287;

  public static int boba_comfin_title = 2131886288;

  public static int boba_comfirn_title = 2131886289;

  public static int boba_confirm_exit_room = 2131886290;

  public static int boba_confirmrecharge_title = 2131886291;

  public static int boba_conn_googlepay_title = 2131886292;

  public static int boba_consumefail_title = 2131886293;

  public static int boba_continue_game = 2131886294;

  public static int boba_curr_version_found_v = 2131886295;

  public static int boba_currently_the_latest_version = 2131886296;

  public static int boba_syvinex_title = 2131886297;

  public static int boba_edit_topic = 2131886298;

  public static int boba_end_playback = 2131886299;

  public static int boba_exit = 2131886300;

  public static int boba_exit_and_match = 2131886301;

  public static int boba_exit_room = 2131886302;

  public static int boba_ext_room = 2131886303;

  public static int boba_family_room = 2131886304;

  public static int boba_fan = 2131886305;

  public static int boba_fans_count = 2131886306;

  public static int boba_faqipk = 2131886307;

  public static int boba_feedback = 2131886308;

  public static int boba_floating_ball = 2131886309;

  public static int boba_flow_record = 2131886310;

  public static int boba_friend = 2131886311;

  public static int boba_game_card = 2131886312;

  public static int boba_game_not_wheat_locked = 2131886313;

  public static int boba_get_location = 2131886314;

  public static int boba_gift_title = 2131886315;

  public static int boba_gift_wall = 2131886316;

  public static int boba_gift_wall_details = 2131886317;

  public static int boba_girl_title = 2131886318;

  public static int boba_googlepay_title = 2131886319;

  public static int boba_goto = 2131886320;

  public static int boba_guanbigongping = 2131886321;

  public static int boba_guanzhu_fail_res = 2131886322;

  public static int boba_hao_mai = 2131886323;

  public static int boba_has_switched_to = 2131886324;

  public static int boba_homeowner = 2131886325;

  public static int boba_homeowner_with_colon = 2131886326;

  public static int boba_hongkong_title = 2131886327;

  public static int boba_hudongxiaoyouxi = 2131886328;

  public static int boba_id = 2131886329;

  public static int boba_iknowledge = 2131886330;

  /**
   * Numbering follows the ASCII order of names, in which an uppercase letter sorts before '_' and
   * before any lowercase letter. That is why boba_inputPhone_tisp_txt (2131886331) comes before
   * boba_input_avatar (2131886332): 'P' is 0x50 and '_' is 0x5F. The same rule puts I_got_it first
   * in the class.
   */
  public static int boba_inputPhone_tisp_txt = 2131886331;

  public static int boba_input_avatar = 2131886332;

  public static int boba_input_invitecode = 2131886333;

  public static int boba_input_nickname = 2131886334;

  public static int boba_input_phone_number = 2131886335;

  public static int boba_input_smscode_tisp = 2131886336;

  public static int boba_input_verificationcode = 2131886337;

  public static int boba_interactive = 2131886338;

  public static int boba_inviteCode = 2131886339;

  public static int boba_invite_serving_wheat = 2131886340;

  public static int boba_is_delete = 2131886341;

  public static int boba_is_delete_pic = 2131886342;

  public static int boba_jieshupk = 2131886343;

  public static int boba_jieshuyouxi = 2131886344;

  public static int boba_jiesuo = 2131886345;

  public static int boba_jingyin = 2131886346;

  public static int boba_jubao = 2131886347;

  public static int boba_kaiheimodel = 2131886348;

  public static int boba_kaiqigongping = 2131886349;

  public static int boba_keepthescreenonintheroom = 2131886350;

  public static int boba_kefu = 2131886351;

  public static int boba_levelthat_title = 2131886352;

  public static int boba_liushui_bang_title = 2131886353;

  public static int boba_loadfail_title = 2131886354;

  public static int boba_loadfail_title2 = 2131886355;

  public static int boba_loading_title = 2131886356;

  public static int boba_locate_ing = 2131886357;

  public static int boba_login_btn_txt = 2131886358;

  public static int boba_login_tisp = 2131886359;

  public static int boba_logout1 = 2131886360;

  public static int boba_logout2 = 2131886361;

  public static int boba_logout_room_new_room = 2131886362;

  public static int boba_look_again = 2131886363;

  public static int boba_malaysia_title = 2131886364;

  public static int boba_match_default_name = 2131886365;

  public static int boba_mecao_title = 2131886366;

  public static int boba_menu_chat_title = 2131886367;

  public static int boba_menu_find_title = 2131886368;

  public static int boba_menu_home_title = 2131886369;

  public static int boba_menu_me_title = 2131886370;

  public static int boba_microphone_permissionsd = 2131886371;

  public static int boba_modify_information = 2131886372;

  public static int boba_msg = 2131886373;

  public static int boba_music = 2131886374;

  public static int boba_music_permission = 2131886375;

  public static int boba_music_playback_permission = 2131886376;

  public static int boba_mute = 2131886377;

  public static int boba_my_information = 2131886378;

  public static int boba_my_medal = 2131886379;

  public static int boba_name_not_emtity = 2131886380;

  public static int boba_nan = 2131886381;

  public static int boba_new_version_found_v = 2131886382;

  public static int boba_newest = 2131886383;

  public static int boba_nextstep_title = 2131886384;

  public static int boba_no_friends = 2131886385;

  public static int boba_no_topics = 2131886386;

  public static int boba_nodata_title = 2131886387;

  public static int boba_nogoods_title = 2131886388;

  public static int boba_not_activated = 2131886389;

  public static int boba_not_alr_verified = 2131886390;

  public static int boba_not_bind_phone = 2131886391;

  public static int boba_not_bound = 2131886392;

  public static int boba_not_certified = 2131886393;

  public static int boba_not_enough_storage = 2131886394;

  public static int boba_not_gifts = 2131886395;

  public static int boba_not_idle_wheat = 2131886396;

  public static int boba_not_send_empty = 2131886397;

  public static int boba_not_setting = 2131886398;

  public static int boba_not_unopened = 2131886399;

  public static int boba_nv = 2131886400;

  public static int boba_one_day = 2131886401;

  public static int boba_one_hour = 2131886402;

  public static int boba_one_moth = 2131886403;

  public static int boba_one_year = 2131886404;

  public static int boba_orderlogintype_txt = 2131886405;

  public static int boba_pause_playback = 2131886406;

  public static int boba_paycancel_title = 2131886407;

  public static int boba_payfail_title = 2131886408;

  public static int boba_paysuccessful_title = 2131886409;

  public static int boba_person_center = 2131886410;

  public static int boba_person_lazy_nothing = 2131886411;

  public static int boba_personal_info_collection = 2131886412;

  public static int boba_personal_info_share = 2131886413;

  public static int boba_phone_login_btn_txt = 2131886414;

  public static int boba_pin_fan = 2131886415;

  public static int boba_playback_progress = 2131886416;

  public static int boba_player = 2131886417;

  public static int boba_player_address_missing = 2131886418;

  public static int boba_pleace_choose_label = 2131886419;

  public static int boba_please_enter_content = 2131886420;

  public static int boba_policy = 2131886421;

  public static int boba_positioning_failed = 2131886422;

  public static int boba_privacy_protection_guidelines = 2131886423;

  public static int boba_profile_title = 2131886424;

  public static int boba_published_success_waitingreview = 2131886425;

  public static int boba_pwd_lenght_four = 2131886426;

  public static int boba_pwd_lenght_is_four_number = 2131886427;

  public static int boba_qingshurumingcheng = 2131886428;

  public static int boba_qingxin = 2131886429;

  public static int boba_qingxinzhiweiling = 2131886430;

  public static int boba_qitaguanbi = 2131886431;

  public static int boba_qitaguanlizhefapai = 2131886432;

  public static int boba_qitaguanzhejieshu = 2131886433;

  public static int boba_qitakaiqi = 2131886434;

  public static int boba_qqqun = 2131886435;

  public static int boba_quit_the_game_and_escape = 2131886436;

  public static int boba_quxiaoguanzhu_fail_res = 2131886437;

  public static int boba_qx_cg = 2131886438;

  public static int boba_received_fan = 2131886439;

  public static int boba_received_friend = 2131886440;

  public static int boba_received_gift = 2131886441;

  public static int boba_received_msg = 2131886442;

  public static int boba_rechargehelp_title = 2131886443;

  public static int boba_rechargeproblem_title = 2131886444;

  public static int boba_rectify = 2131886445;

  public static int boba_registered_or_login_tisp = 2131886446;

  public static int boba_release = 2131886447;

  public static int boba_release_activity = 2131886448;

  public static int boba_remainingdiamonds_title = 2131886449;

  public static int boba_rematch = 2131886450;

  public static int boba_restore_default_title = 2131886451;

  /**
   * boba_room_detailis (2131886452) and boba_room_details (2131886453) are separate resources with
   * separate IDs. Swapping one reference for the other changes which text appears, and the
   * compiler gives no warning.
   */
  public static int boba_room_detailis = 2131886452;

  public static int boba_room_details = 2131886453;

  public static int boba_room_model = 2131886454;

  public static int boba_room_model_gaibian = 2131886455;

  public static int boba_room_rectify_countdown_title = 2131886456;

  public static int boba_room_rectify_ing_title = 2131886457;

  public static int boba_room_seal_ing_title = 2131886458;

  public static int boba_room_setting_input_name = 2131886459;

  public static int boba_room_setting_input_pwd = 2131886460;

  public static int boba_room_setting_name = 2131886461;

  public static int boba_room_setting_pwd = 2131886462;

  public static int boba_room_setting_topic = 2131886463;

  public static int boba_room_setting_welcome_message = 2131886464;

  public static int boba_room_type_tisp = 2131886465;

  public static int boba_room_warn_title = 2131886466;

  public static int boba_save = 2131886467;

  public static int boba_seachr_hint = 2131886468;

  public static int boba_see_topic = 2131886469;

  public static int boba_select_country_title = 2131886470;

  public static int boba_select_gender = 2131886471;

  public static int boba_select_room_mode = 2131886472;

  public static int boba_send_smscode_tisp = 2131886473;

  public static int boba_send_successful = 2131886474;

  public static int boba_sercie = 2131886475;

  public static int boba_setlanguage_title = 2131886476;

  public static int boba_seven_day = 2131886477;

  public static int boba_sfoujieshupk = 2131886478;

  public static int boba_shangsuo = 2131886479;

  public static int boba_share = 2131886480;

  public static int boba_share_room_details = 2131886481;

  public static int boba_shenhao_bang_title = 2131886482;

  public static int boba_shifouqiehuandao = 2131886483;

  public static int boba_sign_out = 2131886484;

  public static int boba_singapore_title = 2131886485;

  public static int boba_ssl_title = 2131886486;

  public static int boba_start_playing = 2131886487;

  public static int boba_str_max_lenght_tisp = 2131886488;

  public static int boba_suoshujiazu = 2131886489;

  public static int boba_sure = 2131886490;

  public static int boba_switchlanguage = 2131886491;

  public static int boba_ta_medal = 2131886492;

  public static int boba_taiwan_title = 2131886493;

  public static int boba_ten_hour = 2131886494;

  public static int boba_ten_year = 2131886495;

  public static int boba_thoughts_for_a_moment = 2131886496;

  public static int boba_try_again = 2131886497;

  public static int boba_unfavoredd = 2131886498;

  public static int boba_unknown_link = 2131886499;

  public static int boba_upadte_complete = 2131886500;

  public static int boba_upadte_room_bg = 2131886501;

  public static int boba_upadtefail = 2131886502;

  public static int boba_upload_failed = 2131886503;

  public static int boba_upload_failed_tisp1 = 2131886504;

  public static int boba_upload_failed_tisp2 = 2131886505;

  public static int boba_uploading = 2131886506;

  /**
   * boba_usePolicy (2131886507) sorts before boba_user_services_agreement (2131886509) because 'P'
   * is below 'r'. Camel-case names therefore do not cluster with the snake_case names that share
   * their prefix.
   */
  public static int boba_usePolicy = 2131886507;

  public static int boba_usePolicy2 = 2131886508;

  public static int boba_user_services_agreement = 2131886509;

  public static int boba_username_blank = 2131886510;

  public static int boba_verification_code_txt = 2131886511;

  public static int boba_verified = 2131886512;

  public static int boba_video_switched = 2131886513;

  public static int boba_walk_slowly = 2131886514;

  public static int boba_wheat_locked = 2131886515;

  public static int boba_wheat_music = 2131886516;

  public static int boba_wheat_send_expression = 2131886517;

  public static int boba_winning_title = 2131886518;

  public static int boba_xia_mai = 2131886519;

  public static int boba_xuanzefangjianmoshi = 2131886520;

  public static int boba_yijianjiesuo = 2131886521;

  public static int boba_yijianquansuo = 2131886522;

  public static int boba_yijingyin = 2131886523;

  public static int boba_yindiao = 2131886524;

  public static int boba_youth_mode = 2131886525;

  public static int boba_yulemoshi = 2131886526;

  public static int boba_zaiyao_title = 2131886527;

  public static int boba_zaiyaonumber_title = 2131886528;

  public static int boba_zanshimeijiarujiazu = 2131886529;

  public static int boba_zengsong_zuan_shi = 2131886530;

  public static int boba_zhdalu_title = 2131886531;

  public static int boba_zhiyoufangzhu = 2131886532;

  public static int boba_zhubo_bang_title = 2131886533;

  public static int boba_zuan_shi = 2131886534;

  public static int broad_caster_already_apply_renew_sign = 2131886536;

  public static int broad_caster_fragment_title = 2131886537;

  public static int broad_caster_fragment_title_right = 2131886538;

  public static int broad_caster_move_channel_tips = 2131886539;

  public static int broad_caster_owner_group = 2131886540;

  public static int broad_caster_search_empty_tips = 2131886541;

  public static int broad_caster_search_hint_text = 2131886542;

  public static int broad_caster_sign_detail_fragment_reject = 2131886543;

  public static int broad_caster_sign_detail_fragment_title = 2131886544;

  public static int broad_caster_sign_detail_wait_family = 2131886545;

  public static int broad_caster_sign_detail_wait_user = 2131886546;

  public static int btn_logoff_confirm = 2131886552;

  public static int btn_logoff_step1 = 2131886553;

  public static int btn_logoff_step2 = 2131886554;

  public static int btn_next = 2131886555;

  public static int bubble_frame = 2131886556;

  public static int bug_dress = 2131886557;

  public static int bulletin_empty_tips = 2131886558;

  public static int business_license_content = 2131886559;

  public static int call_back_fail = 2131886560;

  public static int can_no_be_empty = 2131886568;

  public static int can_not_low_mic_toast = 2131886569;

  public static int can_not_send_gift_toast = 2131886570;

  public static int cancel = 2131886571;

  public static int cancel_room_admin = 2131886572;

  public static int cancel_super_admin = 2131886573;

  public static int cancel_vip = 2131886574;

  public static int cardiac_ranking = 2131886576;

  public static int change_another_one = 2131886577;

  public static int change_bind_phone = 2131886578;

  public static int channel_game_online_number = 2131886579;

  public static int channel_video_online_number = 2131886605;

  public static int channel_war = 2131886606;

  public static int charm_level = 2131886610;

  public static int charm_ranking = 2131886611;

  public static int charm_value = 2131886612;

  public static int chat_customer_service = 2131886613;

  public static int chat_together = 2131886614;

  public static int check_contract_detail_toast = 2131886615;

  public static int check_in_text = 2131886616;

  public static int check_reward = 2131886617;

  public static int cinema_video_out_of_sync_tips = 2131886619;

  public static int click_to_retry = 2131886621;

  public static int com_google_firebase_crashlytics_mapping_file_id = 2131886622;

  public static int comment_my_moment = 2131886646;

  public static int complete = 2131886668;

  public static int complete_profile_title = 2131886669;

  public static int confirm = 2131886670;

  public static int confirm_agree = 2131886671;

  public static int confirm_agree_and_head = 2131886672;

  public static int confirm_agree_and_tail = 2131886673;

  public static int confirm_apply_invite = 2131886674;

  public static int confirm_edit_title = 2131886675;

  public static int confirm_logoff_content = 2131886676;

  public static int confirm_room_ban_tips = 2131886677;

  public static int congratulation = 2131886678;

  public static int connect_fail = 2131886679;

  public static int constellation = 2131886680;

  public static int contact_official = 2131886681;

  public static int content_logoff_step1 = 2131886682;

  public static int content_logoff_step2 = 2131886683;

  public static int content_title_text = 2131886684;

  public static int continued = 2131886685;

  public static int contract_delete_tips = 2131886686;

  public static int contract_details_name = 2131886687;

  /**
   * The five durations are consecutive, 2131886688 to 2131886692, so duration n is
   * contract_duration1 plus (n - 1) for n from 1 to 5. A contract_duration10 would sort directly
   * after contract_duration1 and push durations 2 to 5 up by one. Arithmetic over this run holds
   * only while every suffix is a single digit.
   */
  public static int contract_duration1 = 2131886688;

  public static int contract_duration2 = 2131886689;

  public static int contract_duration3 = 2131886690;

  public static int contract_duration4 = 2131886691;

  public static int contract_duration5 = 2131886692;

  public static int contract_editor_activity_error_toast = 2131886693;

  public static int contract_expire_date_format = 2131886694;

  public static int contract_list_create_time = 2131886695;

  public static int contract_list_default = 2131886696;

  public static int contract_list_invite_2_sign = 2131886697;

  public static int contract_list_invite_2_sign1 = 2131886698;

  public static int contract_manage = 2131886699;

  public static int contract_name_upper_limit_toast = 2131886700;

  public static int contract_send_apply_success_toast = 2131886701;

  public static int contract_set_default_tips = 2131886702;

  public static int contract_valid_date_area_format = 2131886703;

  public static int contract_valid_month_format = 2131886704;

  public static int contract_verify_activity_enter_id = 2131886705;

  public static int contract_verify_send_activity_no_open_room = 2131886706;

  public static int copy_success_msg = 2131886707;

  public static int copy_success_tips = 2131886708;

  public static int count_down = 2131886710;

  public static int count_recharge = 2131886711;

  public static int count_send_gifts = 2131886712;

  public static int create_family = 2131886713;

  public static int create_family_party = 2131886714;

  public static int create_game_room = 2131886715;

  public static int create_new_contract = 2131886716;

  public static int create_pk = 2131886717;

  public static int create_room = 2131886718;

  public static int create_success = 2131886719;

  public static int crystal_brackets = 2131886720;

  public static int current_day_accounting = 2131886721;

  public static int current_income = 2131886722;

  public static int current_language = 2131886723;

  public static int current_month_income = 2131886724;

  public static int custom_confession_format = 2131886725;

  public static int custom_input_limit_tips_format = 2131886726;

  public static int daily_ranking = 2131886727;

  public static int data_empty_toast = 2131886728;

  public static int data_error_toast = 2131886729;

  public static int day = 2131886730;

  public static int day_income = 2131886731;

  /**
   * Configuration values such as this channel ID are ordinary string resources. Read them through
   * getString like any display text; the field alone is only the number 2131886734.
   */
  public static int default_notification_channel_id = 2131886734;

  public static int default_web_client_id = 2131886735;

  public static int delete = 2131886736;

  public static int delete_already = 2131886737;

  public static int delete_condition = 2131886738;

  public static int delete_condition_content = 2131886739;

  public static int delete_member = 2131886740;

  public static int delete_selected_user_confirm = 2131886741;

  public static int delete_success_content = 2131886742;

  public static int delete_success_declare = 2131886743;

  public static int delete_user_count = 2131886744;

  public static int deputy_chief = 2131886745;

  public static int dialog_channel_score_board_charm = 2131886746;

  public static int dialog_channel_score_board_close = 2131886747;

  public static int dialog_channel_score_board_countdown = 2131886748;

  public static int dialog_channel_score_board_god_rich = 2131886749;

  public static int dialog_comment_input_hint = 2131886750;

  public static int dialog_comment_send_btn = 2131886751;

  public static int dialog_custom_note = 2131886752;

  public static int dialog_custom_skip = 2131886753;

  public static int dialog_custom_title = 2131886754;

  public static int dialog_family_create_family_words = 2131886755;

  public static int dialog_family_create_input_name = 2131886756;

  public static int dialog_family_create_o2f = 2131886757;

  public static int dialog_family_create_o2t = 2131886758;

  public static int dialog_family_create_upload_icon = 2131886759;

  public static int dialog_fragment_room_family_main = 2131886760;

  public static int dialog_input_psw_dark_room = 2131886761;

  public static int dialog_input_psw_incorrect_psw = 2131886762;

  public static int dialog_input_psw_input_incorrect = 2131886763;

  public static int dialog_input_psw_title = 2131886764;

  public static int dialog_my_skill_detail_title = 2131886765;

  public static int dialog_my_skill_video_name = 2131886766;

  public static int dialog_pendant_obtain_close = 2131886767;

  public static int dialog_pendant_obtain_close_default = 2131886768;

  public static int dialog_pk_red = 2131886769;

  public static int dialog_pk_result_blue = 2131886770;

  public static int dialog_pk_result_charm = 2131886771;

  public static int dialog_pk_result_god_rich = 2131886772;

  public static int dialog_recharge_account_left = 2131886773;

  public static int dialog_recharge_charge = 2131886774;

  public static int dialog_recharge_coin = 2131886775;

  public static int dialog_recharge_confirm_exchange = 2131886776;

  public static int dialog_recharge_diamond = 2131886777;

  public static int dialog_recharge_diamond_not_enough = 2131886778;

  public static int dialog_recharge_exchange_success = 2131886779;

  public static int dialog_recharge_input_num = 2131886780;

  public static int dialog_recharge_num_only = 2131886781;

  public static int dialog_recharge_refresh_diamond = 2131886782;

  public static int dialog_report_gamble = 2131886783;

  public static int dialog_report_other = 2131886784;

  public static int dialog_report_polity = 2131886785;

  public static int dialog_report_porn = 2131886786;

  public static int dialog_report_reason = 2131886787;

  public static int dialog_report_room = 2131886788;

  public static int dialog_report_success = 2131886789;

  public static int dialog_report_title = 2131886790;

  public static int dialog_room_flow_mon_total = 2131886791;

  public static int dialog_room_flow_week_total = 2131886792;

  public static int dialog_room_gift_list_title = 2131886793;

  public static int dialog_room_user_add_follow = 2131886794;

  public static int dialog_room_user_cancel_mic_ban = 2131886795;

  public static int dialog_room_user_cancel_talking_ban = 2131886796;

  public static int dialog_room_user_draw_ban = 2131886797;

  public static int dialog_room_user_kick_out = 2131886798;

  public static int dialog_room_user_low_mic = 2131886799;

  public static int dialog_room_user_mic_ban = 2131886800;

  public static int dialog_room_user_move_mic = 2131886801;

  public static int dialog_room_user_online_state_tv = 2131886802;

  public static int dialog_room_user_order = 2131886803;

  public static int dialog_room_user_private_chat = 2131886804;

  public static int dialog_room_user_set_room_admin = 2131886805;

  public static int dialog_room_user_set_super_admin = 2131886806;

  public static int dialog_room_user_set_vip = 2131886807;

  public static int dialog_room_user_talking_ban = 2131886808;

  public static int dialog_send_dress_confirm_submit = 2131886809;

  public static int dialog_send_dress_count = 2131886810;

  public static int dialog_send_dress_human = 2131886811;

  public static int dialog_send_dress_num = 2131886812;

  public static int dialog_send_dress_skill_title = 2131886813;

  public static int dialog_send_dress_target_text = 2131886814;

  public static int dialog_send_dress_title = 2131886815;

  public static int dialog_teen_mode = 2131886816;

  public static int dialog_teen_mode_alert = 2131886817;

  public static int dialog_teen_mode_close = 2131886818;

  public static int dialog_teen_mode_code_violet = 2131886819;

  public static int dialog_teen_mode_confirm_4_close = 2131886820;

  public static int dialog_teen_mode_confirm_code = 2131886821;

  public static int dialog_teen_mode_content = 2131886822;

  public static int dialog_teen_mode_forget_code = 2131886823;

  public static int dialog_teen_mode_forget_contact_admin = 2131886824;

  public static int dialog_teen_mode_forget_contact_detail = 2131886825;

  public static int dialog_teen_mode_forget_open_qq = 2131886826;

  public static int dialog_teen_mode_input_4_close = 2131886827;

  public static int dialog_teen_mode_input_code = 2131886828;

  public static int dialog_teen_mode_open = 2131886829;

  public static int dialog_teen_mode_plan = 2131886830;

  public static int dialog_teen_mode_set_code = 2131886831;

  public static int dialog_teen_mode_state_close = 2131886832;

  public static int dialog_teen_mode_state_open = 2131886833;

  public static int dialog_user_check_order_title = 2131886834;

  public static int dialog_user_check_price_title = 2131886835;

  public static int dialog_user_detail_setting_ban = 2131886836;

  public static int dialog_user_detail_setting_black_dismiss = 2131886837;

  public static int dialog_user_detail_setting_black_list = 2131886838;

  public static int dialog_user_detail_setting_black_note = 2131886839;

  public static int dialog_user_detail_setting_black_success = 2131886840;

  public static int dialog_user_detail_setting_click_2_confirm = 2131886841;

  public static int dialog_user_detail_setting_edit_finish = 2131886842;

  public static int dialog_user_detail_setting_family_4_invite = 2131886843;

  public static int dialog_user_detail_setting_info_setting = 2131886844;

  public static int dialog_user_detail_setting_invite = 2131886845;

  public static int dialog_user_detail_setting_low_version = 2131886846;

  public static int dialog_user_detail_setting_not_certification = 2131886847;

  public static int dialog_user_detail_setting_remark_title = 2131886848;

  public static int dialog_user_detail_setting_user_4_invite = 2131886849;

  public static int diamond = 2131886850;

  public static int diamond_detail = 2131886851;

  public static int diamond_not_enough_tips = 2131886852;

  public static int diamonds_brackets = 2131886853;

  public static int disband_family = 2131886854;

  public static int disband_family_confirm = 2131886855;

  public static int distance_in_ranking = 2131886856;

  public static int distance_last_ranking = 2131886857;

  public static int do_not_repeat_apply = 2131886858;

  public static int drap_to_leave_room = 2131886859;

  public static int draw_back = 2131886860;

  public static int dress_up_buy_tips_format = 2131886861;

  public static int dress_up_mall = 2131886862;

  public static int dsv_ex_msg_dont_set_lm = 2131886863;

  public static int ear_back = 2131886864;

  public static int edit_avatar_time_limit = 2131886865;

  public static int edit_contract = 2131886866;

  public static int edit_quick_input = 2131886867;

  public static int edit_remarks = 2131886868;

  public static int empty_backpack = 2131886869;

  public static int empty_mic_sit_toast = 2131886870;

  public static int empty_name_toast = 2131886871;

  public static int empty_room = 2131886872;

  public static int end_round = 2131886873;

  public static int enter_contract_name_toast = 2131886874;

  public static int enter_family_name = 2131886875;

  public static int enter_family_words = 2131886876;

  public static int enter_gift_account = 2131886877;

  public static int enter_group = 2131886878;

  public static int enter_hint = 2131886879;

  public static int enter_nick_name = 2131886880;

  public static int enter_room_topic_hint = 2131886881;

  public static int enter_user_name = 2131886882;

  public static int entertainment_room = 2131886883;

  public static int error_network = 2131886885;

  public static int exchange = 2131886886;

  public static int explain = 2131886940;

  public static int facebook_app_id = 2131886944;

  public static int facebook_client_token = 2131886945;

  public static int family_already_invite_broad_caster_renew_sign = 2131886949;

  public static int family_already_send_apply_to_you = 2131886950;

  public static int family_already_send_renew_invite = 2131886951;

  public static int family_apply_send_wait_family = 2131886952;

  public static int family_broad_caster_manager = 2131886953;

  public static int family_call = 2131886954;

  public static int family_card_title = 2131886955;

  public static int family_contract_manager = 2131886956;

  public static int family_contract_open = 2131886957;

  public static int family_explanation = 2131886958;

  public static int family_head_im = 2131886959;

  public static int family_id = 2131886960;

  public static int family_id_format = 2131886961;

  public static int family_invite_renew = 2131886962;

  public static int family_invite_send_wait_user = 2131886963;

  public static int family_join_apply = 2131886964;

  public static int family_manager = 2131886965;

  public static int family_member_count_format = 2131886966;

  public static int family_message_list_title = 2131886967;

  public static int family_name = 2131886968;

  public static int family_name_format = 2131886969;

  public static int family_news_list = 2131886970;

  public static int family_notice = 2131886971;

  public static int family_post = 2131886972;

  public static int family_quit = 2131886973;

  public static int family_ranking_format = 2131886974;

  public static int family_renew_title = 2131886975;

  public static int family_renew_wait_family = 2131886976;

  public static int family_renew_wait_user = 2131886977;

  public static int family_room_bill_record = 2131886978;

  public static int family_search_empty_tips = 2131886979;

  public static int family_search_hint_text = 2131886980;

  public static int family_search_input_empty_tips = 2131886981;

  public static int family_set_detail_title = 2131886982;

  public static int family_sign_apply = 2131886983;

  public static int family_signing_hall = 2131886984;

  public static int family_total_list = 2131886985;

  public static int family_withdraw_apply_success = 2131886986;

  public static int family_withdraw_invite_success = 2131886987;

  public static int family_withdraw_renew_invite_success = 2131886988;

  public static int family_withdraw_renew_success = 2131886989;

  public static int family_words = 2131886990;

  public static int fans_item_fragment_cancel_follow = 2131886991;

  public static int fans_item_fragment_follow_both = 2131886992;

  public static int fans_item_fragment_follow_fail = 2131886993;

  public static int fans_item_fragment_follow_or_not = 2131886994;

  public static int fans_item_fragment_follow_success = 2131886995;

  public static int fans_item_fragment_unfollow_fail = 2131886996;

  public static int fans_item_fragment_unfollow_success = 2131886997;

  public static int fb_login_protocol_scheme = 2131886998;

  public static int feedback_success = 2131887000;

  public static int filter_all = 2131887001;

  public static int first_charge_reward = 2131887002;

  public static int follow = 2131887003;

  public static int follow_ta = 2131887004;

  public static int followed = 2131887005;

  public static int force_low_mic = 2131887006;

  public static int force_low_mic_success = 2131887007;

  public static int force_up_mic = 2131887008;

  public static int fragment_admin_list_admin = 2131887009;

  public static int fragment_admin_list_no_authority = 2131887010;

  public static int fragment_admin_list_room_online = 2131887011;

  public static int fragment_admin_list_set_room_admin = 2131887012;

  public static int fragment_admin_list_set_room_vip = 2131887013;

  public static int fragment_admin_list_set_super = 2131887014;

  public static int fragment_admin_list_super = 2131887015;

  public static int fragment_admin_list_users = 2131887016;

  public static int fragment_bobahall_item_no_data = 2131887017;

  public static int fragment_broad_caster_sign_agree = 2131887018;

  public static int fragment_broad_caster_sign_contract_detail = 2131887019;

  public static int fragment_broad_caster_sign_note_title = 2131887020;

  public static int fragment_broad_caster_sign_reject = 2131887021;

  public static int fragment_broad_caster_sign_wait = 2131887022;

  public static int fragment_edit_favorites_videos_select_tv = 2131887023;

  public static int fragment_family_member_remove = 2131887024;

  public static int fragment_family_member_remove_member = 2131887025;

  public static int fragment_family_member_title = 2131887026;

  public static int fragment_family_party = 2131887027;

  public static int fragment_family_vice = 2131887028;

  public static int fragment_invited_user_list_title = 2131887029;

  public static int fragment_my_dress_up_put_off = 2131887030;

  public static int fragment_my_dress_up_put_on = 2131887031;

  public static int fragment_my_moment_tab_empty = 2131887032;

  public static int fragment_myself_invite_friend = 2131887033;

  public static int fragment_myself_item_account_my_balance = 2131887034;

  public static int fragment_myself_item_account_my_income = 2131887035;

  public static int fragment_myself_item_contact_tv = 2131887036;

  public static int fragment_myself_item_dress_tv = 2131887037;

  public static int fragment_myself_item_gift_tv = 2131887038;

  public static int fragment_myself_item_my_account = 2131887039;

  public static int fragment_myself_item_setting_tv = 2131887040;

  public static int fragment_myself_item_sign_in_tv = 2131887041;

  public static int fragment_myself_present_light_up = 2131887042;

  public static int fragment_room_music_box = 2131887043;

  public static int fragment_room_music_box_get_hit_song_fail = 2131887044;

  public static int fragment_room_music_box_hit_song = 2131887045;

  public static int fragment_room_music_box_input_all = 2131887046;

  public static int fragment_room_music_box_local = 2131887047;

  public static int fragment_room_music_box_local_music = 2131887048;

  public static int fragment_room_music_box_mine = 2131887049;

  public static int fragment_room_music_box_search_alert = 2131887050;

  public static int fragment_room_music_box_voice = 2131887051;

  public static int fragment_room_ranking_info = 2131887052;

  public static int fragment_room_ranking_not_in_list = 2131887053;

  public static int fragment_room_ranking_ns = 2131887054;

  public static int fragment_room_ranking_reputation = 2131887055;

  public static int fragment_room_use = 2131887056;

  public static int fragment_search_city_no_result = 2131887057;

  public static int fragment_seats_pk_family_room = 2131887058;

  public static int function_settings = 2131887059;

  public static int function_upgrade = 2131887060;

  public static int game = 2131887061;

  public static int game_coin_not_enough = 2131887062;

  public static int game_level = 2131887063;

  public static int game_nickname = 2131887064;

  public static int game_rank = 2131887065;

  public static int game_room = 2131887066;

  public static int game_room_share_title = 2131887067;

  public static int game_server = 2131887068;

  public static int game_style = 2131887069;

  public static int gcm_defaultSenderId = 2131887070;

  public static int get_data_fail_re_open_toast = 2131887071;

  public static int get_data_fail_toast = 2131887072;

  public static int get_user_id_fail_re_login = 2131887073;

  public static int get_with_space = 2131887074;

  public static int gift_level_desc = 2131887075;

  /**
   * These IDs follow the text order of the suffixes, not their numeric value. Sorted by ID, the
   * values run 1, 10, 1314, 188, 3, 520, 6, 66, 9, 99, covering 2131887076 to 2131887085. To offer
   * the counts smallest first, order the list explicitly rather than by ID or by iterating the
   * fields.
   */
  public static int gift_num_1 = 2131887076;

  public static int gift_num_10 = 2131887077;

  public static int gift_num_1314 = 2131887078;

  public static int gift_num_188 = 2131887079;

  public static int gift_num_3 = 2131887080;

  public static int gift_num_520 = 2131887081;

  public static int gift_num_6 = 2131887082;

  public static int gift_num_66 = 2131887083;

  public static int gift_num_9 = 2131887084;

  public static int gift_num_99 = 2131887085;

  public static int gift_tag_limit = 2131887086;

  public static int gift_tag_new = 2131887087;

  public static int gift_tag_spoof = 2131887088;

  public static int give_away_dress = 2131887089;

  public static int give_up = 2131887090;

  public static int give_up_display_confirm = 2131887091;

  public static int give_up_this_term = 2131887092;

  public static int global_notify = 2131887093;

  public static int glory_value = 2131887094;

  public static int go_to_shop_tv = 2131887095;

  public static int god_words = 2131887096;

  /**
   * Firebase reads google_api_key, google_app_id, google_storage_bucket and the related entries by
   * resource name, not through these fields. Renaming the resources leaves this class compiling
   * but stops the library from finding them.
   */
  public static int google_api_key = 2131887097;

  public static int google_app_id = 2131887098;

  public static int google_crash_reporting_api_key = 2131887099;

  public static int google_storage_bucket = 2131887100;

  public static int grand_total_format = 2131887101;

  public static int group_pk = 2131887102;

  public static int hold_mic = 2131887104;

  public static int hold_off_mic = 2131887105;

  public static int hold_on_mic = 2131887106;

  public static int home_channel_hall = 2131887107;

  public static int home_hot = 2131887108;

  public static int home_page_decoration = 2131887109;

  public static int honor_ranking = 2131887110;

  public static int id_format = 2131887113;

  public static int id_name_format = 2131887114;

  public static int id_number_format = 2131887115;

  public static int identify_verify_input_hint_number = 2131887116;

  public static int identify_verify_upgrade_tips = 2131887117;

  public static int identity_verify = 2131887118;

  public static int identity_verify_input_hint_name = 2131887119;

  public static int in_room_position = 2131887120;

  public static int income_activity_title = 2131887121;

  public static int income_activity_title_right = 2131887122;

  public static int init_fail = 2131887123;

  public static int input_text_dialog_alert = 2131887124;

  public static int input_violation_code = 2131887125;

  public static int invalid_family_id = 2131887126;

  public static int invite_code = 2131887127;

  public static int invite_recharge_count = 2131887128;

  public static int invite_total_count = 2131887129;

  public static int invite_total_invite = 2131887130;

  public static int invite_total_recharge = 2131887131;

  public static int invite_user = 2131887132;

  public static int invite_user_empty_tips = 2131887133;

  public static int invite_user_recharge_empty_tips = 2131887134;

  public static int invite_user_recharge_total = 2131887135;

  public static int is_take_order = 2131887136;

  public static int item_play_with_menu_reset = 2131887137;

  public static int join_family_success = 2131887139;

  public static int join_room_fragment_create_new = 2131887140;

  public static int join_room_fragment_dialog_text = 2131887141;

  public static int join_room_fragment_leave_warm = 2131887142;

  public static int kick_user_out_confirm = 2131887144;

  public static int kick_user_out_result_toast = 2131887145;

  public static int level_upgrade_tips = 2131887146;

  public static int load_wallet_fail_toast = 2131887147;

  public static int loading_fail_toast = 2131887148;

  public static int location_from = 2131887149;

  public static int login_fragment_re_get = 2131887150;

  public static int logout1_confirm_warm = 2131887151;

  public static int madel_title = 2131887152;

  public static int main_controller_delete_success_toast = 2131887153;

  public static int main_controller_invalid_token_toast = 2131887154;

  public static int main_controller_login_again_toast = 2131887155;

  public static int main_controller_remote_login_toast = 2131887156;

  public static int manager_with_colon = 2131887157;

  public static int match_channel_dialog_fragment_lack_data = 2131887158;

  public static int match_channel_dialog_fragment_wait = 2131887159;

  public static int match_channel_dialog_fragment_warm = 2131887160;

  public static int max_level = 2131887163;

  public static int member_text = 2131887164;

  public static int mic = 2131887166;

  public static int mic_ban_state = 2131887167;

  public static int mic_enhance = 2131887168;

  public static int mic_index_format = 2131887169;

  public static int mic_sit_is_not_empty = 2131887170;

  public static int mic_sit_locked = 2131887171;

  public static int mingan = 2131887173;

  public static int mini_game_together = 2131887174;

  public static int mix_voice = 2131887175;

  public static int modify_complete = 2131887176;

  public static int modifying = 2131887177;

  public static int moment = 2131887178;

  public static int moment_check_out_detail = 2131887179;

  public static int moment_detail_comment_btn = 2131887180;

  public static int moment_item_like = 2131887181;

  public static int month = 2131887182;

  public static int month_income = 2131887183;

  public static int more_than_words = 2131887184;

  public static int mount = 2131887185;

  public static int music_box_setting = 2131887221;

  public static int my_diamond = 2131887222;

  public static int my_dress_up = 2131887223;

  public static int my_family = 2131887224;

  public static int my_ranking_tips = 2131887225;

  public static int my_skill_detail_game_server = 2131887226;

  public static int my_skill_detail_title = 2131887227;

  public static int my_skill_game_skill_sound = 2131887228;

  public static int my_skill_img = 2131887229;

  public static int my_skill_price = 2131887230;

  public static int next_level_gap_desc = 2131887231;

  public static int nickname_limit_toast = 2131887232;

  public static int no_content = 2131887233;

  public static int no_contract_data_retry = 2131887234;

  public static int no_more_than_words = 2131887235;

  public static int no_sit_for_now = 2131887236;

  public static int not_condition_apply_sign_tips = 2131887237;

  public static int not_enough_game_coin = 2131887238;

  public static int not_in_rank = 2131887239;

  public static int not_my_family = 2131887240;

  public static int notification_tap = 2131887241;

  public static int obtain_pendant_content = 2131887242;

  public static int occupation = 2131887243;

  public static int occupation_title = 2131887244;

  public static int official = 2131887245;

  public static int offline = 2131887246;

  public static int old_phone_number = 2131887247;

  public static int on_mic_index_format = 2131887248;

  public static int one_pk_one = 2131887249;

  public static int online_number = 2131887250;

  public static int open_float_window_tip = 2131887251;

  public static int open_float_window_tip1 = 2131887252;

  public static int open_personal_info = 2131887254;

  public static int operation_fail = 2131887268;

  public static int operation_success = 2131887269;

  public static int operation_wait_toast = 2131887270;

  public static int order_message_list_title = 2131887271;

  public static int order_notice = 2131887272;

  public static int party = 2131887273;

  public static int patriarch = 2131887279;

  public static int pay_balance_detail = 2131887280;

  public static int pay_help = 2131887281;

  public static int pay_item_title_select_diamond = 2131887282;

  public static int pay_item_title_select_pay_way = 2131887283;

  public static int pay_submit = 2131887284;

  public static int pay_wechat = 2131887285;

  public static int payment_success_tips_format = 2131887286;

  public static int people = 2131887287;

  public static int permanent = 2131887288;

  public static int personal_setting_base_info = 2131887294;

  public static int personal_setting_birthday = 2131887295;

  public static int personal_setting_dialog_left_title = 2131887296;

  public static int personal_setting_dialog_right_title = 2131887297;

  public static int personal_setting_gender = 2131887298;

  public static int personal_setting_head = 2131887299;

  public static int personal_setting_job = 2131887300;

  public static int personal_setting_location = 2131887301;

  public static int personal_setting_nick_name = 2131887302;

  public static int personal_setting_sign = 2131887303;

  public static int personal_signature = 2131887304;

  public static int pic_type_error_toast = 2131887305;

  public static int pk_history = 2131887306;

  public static int pk_input_max_duration_time_format = 2131887307;

  public static int pk_invite_channel_name_tips_format = 2131887308;

  public static int pk_invite_duration_time_tips_format = 2131887309;

  public static int pk_result_draw = 2131887310;

  public static int pk_result_heart_value = 2131887311;

  public static int pk_result_lose = 2131887312;

  public static int pk_result_win = 2131887313;

  public static int pk_search_room_hint = 2131887314;

  public static int pk_select_room = 2131887315;

  public static int pk_title = 2131887316;

  public static int placeholder_feedback = 2131887317;

  public static int play_together_game = 2131887318;

  public static int plus_format = 2131887319;

  public static int present_notify_font_color_format = 2131887320;

  public static int present_send_to = 2131887321;

  public static int private_chat_in_room_status = 2131887322;

  public static int private_chat_offline_status = 2131887323;

  public static int private_chat_online_status = 2131887324;

  public static int privilege_available_use_count = 2131887325;

  public static int privilege_card = 2131887326;

  public static int privilege_card_daily_today_count_format = 2131887327;

  public static int privilege_card_empty_tips = 2131887328;

  public static int privilege_card_limit_date_format = 2131887329;

  public static int privilege_channel_card = 2131887330;

  public static int privilege_family_card = 2131887331;

  public static int privilege_unavailable_this_room = 2131887332;

  public static int profile_in_room = 2131887333;

  public static int profile_info = 2131887334;

  public static int project_id = 2131887335;

  public static int public_chat_fragment_new_message = 2131887412;

  public static int public_chat_msg_game = 2131887413;

  public static int public_chat_msg_give = 2131887414;

  public static int public_chat_msg_privilege = 2131887415;

  public static int quick_input = 2131887416;

  public static int quick_input_edit = 2131887417;

  public static int quick_input_edit_success = 2131887418;

  public static int quick_input_finish_tips = 2131887419;

  public static int quick_input_not_empty = 2131887420;

  public static int quick_input_reset_tips = 2131887421;

  public static int quick_input_tips = 2131887422;

  public static int quick_match = 2131887423;

  public static int quit_family_confirm = 2131887424;

  public static int rank_first_text = 2131887425;

  public static int rank_name = 2131887426;

  public static int ranking = 2131887427;

  /**
   * ranking_daily (2131887428), ranking_monthly (2131887433) and ranking_weekly (2131887434)
   * follow name order, not period length. The ranking_item_* entries sit between daily and
   * monthly, so related names do not form one unbroken block of IDs.
   */
  public static int ranking_daily = 2131887428;

  public static int ranking_item_charm_count_title = 2131887429;

  public static int ranking_item_count_title = 2131887430;

  public static int ranking_item_count_title_format = 2131887431;

  public static int ranking_item_riches_count_title = 2131887432;

  public static int ranking_monthly = 2131887433;

  public static int ranking_weekly = 2131887434;

  public static int recall_renew_sign_apply_tips = 2131887435;

  public static int recall_renew_sign_invite_tips = 2131887436;

  public static int recall_sign_apply_tips = 2131887437;

  public static int recall_sign_invite_tips = 2131887438;

  public static int red = 2131887439;

  public static int red_light_text_template = 2131887440;

  public static int refresh_fail = 2131887441;

  public static int refresh_success = 2131887442;

  public static int refreshing = 2131887443;

  public static int refuse_countdown_time_format = 2131887444;

  public static int refuse_renew_sign_apply = 2131887445;

  public static int refuse_renew_sign_invite = 2131887446;

  public static int refuse_sign_apply = 2131887447;

  public static int refuse_sign_invite = 2131887448;

  public static int reject = 2131887449;

  public static int reject_confirm = 2131887450;

  public static int reject_confirm_tail = 2131887451;

  public static int rejected = 2131887452;

  public static int reload = 2131887453;

  public static int renew_confirm_tail = 2131887454;

  public static int renew_sign_apply = 2131887455;

  public static int renew_sign_date_input_limit_tips = 2131887456;

  public static int renew_sign_invite = 2131887457;

  public static int renew_sign_to = 2131887458;

  public static int renew_success_toast = 2131887459;

  public static int reply = 2131887460;

  public static int reply_my_comment = 2131887461;

  public static int report = 2131887462;

  public static int revoke_deputy_chief = 2131887463;

  public static int revoke_deputy_chief_confirm = 2131887464;

  public static int rich_level = 2131887465;

  public static int rich_ranking = 2131887466;

  /**
   * The ban lengths follow name order, not duration: forever, one_day, one_hour, seven_day,
   * ten_min, thirty_day, numbered 2131887467 to 2131887472. A picker that lists these by ID shows
   * "forever" first and ten minutes fifth, so choose the display order explicitly.
   */
  public static int room_ban_forever = 2131887467;

  public static int room_ban_one_day = 2131887468;

  public static int room_ban_one_hour = 2131887469;

  public static int room_ban_seven_day = 2131887470;

  public static int room_ban_ten_min = 2131887471;

  public static int room_ban_thirty_day = 2131887472;

  public static int room_chat = 2131887473;

  public static int room_controller_empty_lovenum = 2131887474;

  public static int room_controller_enter_room = 2131887475;

  public static int room_controller_into_black_list = 2131887476;

  public static int room_controller_kick_out_room = 2131887477;

  public static int room_controller_move_out_black_list = 2131887478;

  public static int room_controller_public_message_close = 2131887479;

  public static int room_controller_public_message_open = 2131887480;

  public static int room_controller_remove_room_admin = 2131887481;

  public static int room_controller_remove_super_admin = 2131887482;

  public static int room_controller_remove_vip = 2131887483;

  public static int room_controller_set_to_room_admin = 2131887484;

  public static int room_controller_set_to_super_admin = 2131887485;

  public static int room_controller_set_to_vip = 2131887486;

  public static int room_controller_tarot_check_cards = 2131887487;

  public static int room_controller_tarot_end_terns = 2131887488;

  public static int room_controller_tarot_get = 2131887489;

  public static int room_controller_tarot_give_up = 2131887490;

  public static int room_controller_tarot_restart = 2131887491;

  public static int room_controller_warm = 2131887492;

  public static int room_controller_welcome_text = 2131887493;

  public static int room_flow_record = 2131887494;

  public static int room_id_format = 2131887495;

  public static int room_id_format_long = 2131887496;

  public static int room_invite_on_seat = 2131887497;

  public static int room_manager = 2131887498;

  public static int room_menu_effects_disable_switch_tips = 2131887499;

  public static int room_menu_effects_normal_switch_tips = 2131887500;

  public static int room_missing_toast = 2131887501;

  public static int room_mode_setting_enter_name = 2131887502;

  public static int room_mode_setting_invalid_name = 2131887503;

  public static int room_mode_setting_mode = 2131887504;

  public static int room_mode_setting_ranks = 2131887505;

  public static int room_mode_setting_server = 2131887506;

  public static int room_music_box_dialog_list_empty = 2131887507;

  public static int room_music_box_dialog_search_local = 2131887508;

  public static int room_music_box_dialog_search_num_music = 2131887509;

  public static int room_music_box_dialog_state_none = 2131887510;

  public static int room_music_box_dialog_upload = 2131887511;

  public static int room_music_box_dialog_upload_music = 2131887512;

  public static int room_name = 2131887513;

  public static int room_name_limit = 2131887514;

  public static int room_pk = 2131887515;

  public static int room_ranking_distance_on_list_value_format = 2131887516;

  public static int room_ranking_status_info_format = 2131887517;

  public static int room_send = 2131887518;

  public static int room_together = 2131887519;

  public static int room_topic = 2131887520;

  public static int rule_desc = 2131887521;

  public static int rule_title = 2131887522;

  public static int save_pic_fail = 2131887523;

  public static int save_pic_success = 2131887524;

  public static int search = 2131887525;

  public static int search_contract_name = 2131887526;

  public static int search_result = 2131887531;

  public static int search_room_fragment_no_room_result = 2131887532;

  public static int search_tip = 2131887533;

  public static int select_2 = 2131887534;

  public static int select_contract = 2131887535;

  public static int select_contract_date_toast = 2131887536;

  public static int select_contract_sign_time = 2131887537;

  public static int select_contract_type_toast = 2131887538;

  public static int select_family_head = 2131887539;

  public static int select_game = 2131887541;

  public static int select_game_server = 2131887542;

  public static int select_mode = 2131887543;

  public static int select_operate = 2131887544;

  public static int select_ranks = 2131887545;

  public static int select_styles = 2131887546;

  public static int send_hold_mic_toast = 2131887551;

  public static int service_time = 2131887552;

  public static int set_deputy_chief = 2131887553;

  public static int set_deputy_chief_confirm = 2131887554;

  public static int setting_privacy = 2131887557;

  public static int shake_hundred = 2131887558;

  public static int shake_once = 2131887559;

  public static int shake_ten = 2131887560;

  public static int show = 2131887561;

  public static int show_card = 2131887562;

  public static int show_card_confirm_title = 2131887563;

  public static int sign_to_broad_caster_success_toast = 2131887564;

  public static int sign_to_family_success_toast = 2131887565;

  public static int skill_pick_table = 2131887566;

  public static int splash_agreement = 2131887567;

  public static int string_balance_insufficient_tips = 2131887617;

  public static int string_level_full_tips = 2131887618;

  public static int string_level_update_tips = 2131887619;

  public static int string_lose_motivation = 2131887620;

  public static int string_small_rocket_full_broadcast_format = 2131887621;

  public static int system_message_list_title = 2131887622;

  public static int system_notice = 2131887623;

  public static int taillight = 2131887624;

  public static int tarot_check_card_toast = 2131887626;

  public static int team_war = 2131887627;

  public static int teenmode_be_forced = 2131887628;

  public static int teenmode_instruction_title = 2131887629;

  public static int teenmode_not_forced = 2131887630;

  public static int text_caifu_level = 2131887631;

  public static int text_check_in_finish = 2131887633;

  public static int text_check_in_unfinish = 2131887634;

  public static int text_close_caifu_tips = 2131887635;

  public static int text_close_meili_tips = 2131887636;

  public static int text_current_city = 2131887637;

  public static int text_go_check = 2131887639;

  public static int text_hot = 2131887640;

  public static int text_hot_city = 2131887641;

  public static int text_location = 2131887642;

  public static int text_meili_level = 2131887643;

  public static int text_no_bubble = 2131887644;

  public static int text_no_decoration = 2131887645;

  public static int text_no_syvinex = 2131887646;

  public static int text_no_syvinex_tips = 2131887647;

  public static int text_no_taillight = 2131887648;

  public static int text_related_room = 2131887649;

  public static int text_room_blacklist_search_hint = 2131887650;

  public static int text_search_room = 2131887651;

  public static int text_sign_in_gift_title = 2131887652;

  public static int times = 2131887653;

  public static int tips = 2131887654;

  public static int tips_memory_last_login_methond = 2131887655;

  public static int title_logoff_step1 = 2131887656;

  public static int title_logoff_step2 = 2131887657;

  public static int title_logout_confirm = 2131887658;

  public static int toast_gift_give_success = 2131887659;

  public static int toast_gift_number_not_enough = 2131887660;

  public static int toast_giveup_logoff = 2131887661;

  public static int toast_login_agree_before = 2131887662;

  public static int toast_recovery_logoff = 2131887664;

  public static int toast_select_gift_first = 2131887665;

  public static int toast_select_gift_number_first = 2131887666;

  public static int toast_select_gift_user_first = 2131887667;

  public static int toast_you_are_not_vip = 2131887668;

  public static int today_income = 2131887670;

  public static int total_ranking = 2131887671;

  public static int total_this_month = 2131887672;

  public static int total_this_week = 2131887673;

  public static int tourist_title = 2131887674;

  public static int trans_mic = 2131887675;

  public static int trans_mic_success = 2131887676;

  public static int treasure_already_get = 2131887677;

  public static int treasure_empty = 2131887678;

  public static int treasure_empty_2 = 2131887679;

  public static int treasure_next_one = 2131887680;

  public static int treasure_next_time = 2131887681;

  public static int treasure_wait_toast = 2131887682;

  public static int tv_upload_warn = 2131887683;

  public static int ugc_feed_footer_loader_tips = 2131887694;

  public static int ugc_moment_divider_loader_tips = 2131887695;

  public static int ugc_moment_footer_middle_no_more_tips = 2131887696;

  public static int ugc_moment_footer_no_more_tips = 2131887697;

  public static int ugc_moment_loading_tips = 2131887698;

  public static int un_follow = 2131887699;

  public static int un_set_group = 2131887700;

  public static int unbind_sign = 2131887701;

  public static int unbind_sign_tips_format = 2131887702;

  public static int unbind_success = 2131887703;

  public static int under_16_toast = 2131887704;

  public static int unlock_after_vip = 2131887705;

  public static int up_mic = 2131887706;

  public static int update = 2131887707;

  public static int update_signature_tips = 2131887708;

  public static int update_version_background = 2131887709;

  public static int update_version_complete = 2131887710;

  public static int update_version_downloading = 2131887711;

  public static int update_version_downloading_package = 2131887712;

  public static int update_version_install = 2131887713;

  public static int update_version_now = 2131887714;

  public static int update_version_quit = 2131887715;

  public static int update_version_title = 2131887716;

  public static int update_version_wait = 2131887717;

  public static int use = 2131887718;

  public static int useless_skill_id = 2131887719;

  public static int user_agreement = 2131887720;

  public static int user_already_in_room = 2131887721;

  public static int user_data = 2131887722;

  public static int user_detail_title_format = 2131887723;

  public static int user_dialog_cancel_ban = 2131887724;

  public static int user_follow_me = 2131887725;

  public static int user_game_card_add_tips = 2131887726;

  public static int user_have_not_join_family = 2131887727;

  public static int user_identify_already_sign_tips = 2131887728;

  public static int user_like_my_comment = 2131887729;

  public static int user_like_my_moment = 2131887730;

  public static int user_moment = 2131887731;

  public static int user_search_empty = 2131887732;

  public static int user_send_apply_2_family = 2131887733;

  public static int user_signature_tips_default = 2131887734;

  public static int user_skill = 2131887735;

  public static int using = 2131887736;

  public static int valid_date_text1 = 2131887737;

  public static int valid_date_text2 = 2131887738;

  public static int video_status_auditing = 2131887739;

  public static int video_status_lose = 2131887740;

  public static int video_status_rejection = 2131887741;

  public static int video_upload_list_hint = 2131887742;

  public static int video_upload_name = 2131887743;

  public static int video_upload_title = 2131887744;

  public static int vip = 2131887745;

  public static int volume = 2131887746;

  public static int watch_together = 2131887747;

  public static int watch_tv_together = 2131887748;

  public static int wealth_value = 2131887749;

  public static int weekly_ranking = 2131887750;

  public static int whether_change_phone = 2131887751;

  public static int whether_unbind_facebook = 2131887752;

  public static int whether_unbind_google = 2131887753;

  public static int whether_unbind_line = 2131887754;

  public static int winner_way = 2131887755;

  public static int withdraw = 2131887756;

  public static int withdraw_cash = 2131887757;

  public static int withdraw_success = 2131887758;

  public static int words_limit = 2131887759;

  public static int year = 2131887764;

  /**
   * This is the highest value in the class, 2131887766 (0x7f120696). It is 1686 above I_got_it,
   * although far fewer fields lie between them. The count of fields therefore says nothing about
   * the span of IDs, and a new entry can take a number anywhere inside this range.
   */
  public static int your_identify_already_sign_tips = 2131887766;
}
