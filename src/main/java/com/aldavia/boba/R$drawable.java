package com.aldavia.boba;

/**
 * Holds the drawable resource IDs as int fields, one per drawable. Every value here starts with
 * 0x7f08, following the Android resource ID layout 0xPPTTEEEE. The 0x7f byte is the application
 * package, 0x08 is the drawable type shared by the whole class, and the low 16 bits are the entry
 * index. For example, 0x7f080055 has entry 0x0055, which is 85. The fields hold IDs, not images;
 * the drawable itself is resolved through the platform's Resources at runtime.
 */
public final class R$drawable {
  /**
   * These fields are public static but not final, so Java does not treat them as constant
   * expressions. None of them can be a switch case label or an annotation element value; compare
   * with if/else or use a map instead. Each read happens at runtime, and an assignment anywhere in
   * the process changes the value for every later reader.
   */
  public static int accountrank_0 = 0x7f080055;

  /**
   * Entries are ordered by name as strings, not by the number in the name, and the IDs follow that
   * order. So accountrank_1 (0x7f080056) is followed by accountrank_10 (0x7f080057), and
   * accountrank_2 only comes at 0x7f080062. Adding a rank number to accountrank_0 therefore gives
   * the wrong drawable: accountrank_0 + 2 is 0x7f080057, which is accountrank_10.
   */
  public static int accountrank_1 = 0x7f080056;

  public static int accountrank_10 = 0x7f080057;

  /**
   * The accountrank names cover 0 through 100 with no holes, 101 entries filling 0x7f080055 to
   * 0x7f0800b9 (0xb9 - 0x55 = 100). Rank 100 sorts third as a string, right after 10. To map a
   * rank number to one of these, look it up by name or build an explicit array in numeric order. A
   * value outside 0..100 has no entry here.
   */
  public static int accountrank_100 = 0x7f080058;

  public static int accountrank_11 = 0x7f080059;

  public static int accountrank_12 = 0x7f08005a;

  public static int accountrank_13 = 0x7f08005b;

  public static int accountrank_14 = 0x7f08005c;

  public static int accountrank_15 = 0x7f08005d;

  public static int accountrank_16 = 0x7f08005e;

  public static int accountrank_17 = 0x7f08005f;

  public static int accountrank_18 = 0x7f080060;

  public static int accountrank_19 = 0x7f080061;

  /**
   * accountrank_2 sits after all the 1x names, 13 slots past accountrank_0, which again shows that
   * the ID order is the string order.
   */
  public static int accountrank_2 = 0x7f080062;

  public static int accountrank_20 = 0x7f080063;

  public static int accountrank_21 = 0x7f080064;

  public static int accountrank_22 = 0x7f080065;

  public static int accountrank_23 = 0x7f080066;

  public static int accountrank_24 = 0x7f080067;

  public static int accountrank_25 = 0x7f080068;

  public static int accountrank_26 = 0x7f080069;

  public static int accountrank_27 = 0x7f08006a;

  public static int accountrank_28 = 0x7f08006b;

  public static int accountrank_29 = 0x7f08006c;

  public static int accountrank_3 = 0x7f08006d;

  public static int accountrank_30 = 0x7f08006e;

  public static int accountrank_31 = 0x7f08006f;

  public static int accountrank_32 = 0x7f080070;

  public static int accountrank_33 = 0x7f080071;

  public static int accountrank_34 = 0x7f080072;

  public static int accountrank_35 = 0x7f080073;

  public static int accountrank_36 = 0x7f080074;

  public static int accountrank_37 = 0x7f080075;

  public static int accountrank_38 = 0x7f080076;

  public static int accountrank_39 = 0x7f080077;

  public static int accountrank_4 = 0x7f080078;

  public static int accountrank_40 = 0x7f080079;

  public static int accountrank_41 = 0x7f08007a;

  public static int accountrank_42 = 0x7f08007b;

  public static int accountrank_43 = 0x7f08007c;

  public static int accountrank_44 = 0x7f08007d;

  public static int accountrank_45 = 0x7f08007e;

  public static int accountrank_46 = 0x7f08007f;

  public static int accountrank_47 = 0x7f080080;

  public static int accountrank_48 = 0x7f080081;

  public static int accountrank_49 = 0x7f080082;

  public static int accountrank_5 = 0x7f080083;

  public static int accountrank_50 = 0x7f080084;

  public static int accountrank_51 = 0x7f080085;

  public static int accountrank_52 = 0x7f080086;

  public static int accountrank_53 = 0x7f080087;

  public static int accountrank_54 = 0x7f080088;

  public static int accountrank_55 = 0x7f080089;

  public static int accountrank_56 = 0x7f08008a;

  public static int accountrank_57 = 0x7f08008b;

  public static int accountrank_58 = 0x7f08008c;

  public static int accountrank_59 = 0x7f08008d;

  public static int accountrank_6 = 0x7f08008e;

  public static int accountrank_60 = 0x7f08008f;

  public static int accountrank_61 = 0x7f080090;

  public static int accountrank_62 = 0x7f080091;

  public static int accountrank_63 = 0x7f080092;

  public static int accountrank_64 = 0x7f080093;

  public static int accountrank_65 = 0x7f080094;

  public static int accountrank_66 = 0x7f080095;

  public static int accountrank_67 = 0x7f080096;

  public static int accountrank_68 = 0x7f080097;

  public static int accountrank_69 = 0x7f080098;

  public static int accountrank_7 = 0x7f080099;

  public static int accountrank_70 = 0x7f08009a;

  public static int accountrank_71 = 0x7f08009b;

  public static int accountrank_72 = 0x7f08009c;

  public static int accountrank_73 = 0x7f08009d;

  public static int accountrank_74 = 0x7f08009e;

  public static int accountrank_75 = 0x7f08009f;

  public static int accountrank_76 = 0x7f0800a0;

  public static int accountrank_77 = 0x7f0800a1;

  public static int accountrank_78 = 0x7f0800a2;

  public static int accountrank_79 = 0x7f0800a3;

  public static int accountrank_8 = 0x7f0800a4;

  public static int accountrank_80 = 0x7f0800a5;

  public static int accountrank_81 = 0x7f0800a6;

  public static int accountrank_82 = 0x7f0800a7;

  public static int accountrank_83 = 0x7f0800a8;

  public static int accountrank_84 = 0x7f0800a9;

  public static int accountrank_85 = 0x7f0800aa;

  public static int accountrank_86 = 0x7f0800ab;

  public static int accountrank_87 = 0x7f0800ac;

  public static int accountrank_88 = 0x7f0800ad;

  public static int accountrank_89 = 0x7f0800ae;

  /**
   * accountrank_9 is the last single-digit name and sorts after accountrank_89. It is followed by
   * 90 through 99, which are the highest-numbered rank names apart from 100.
   */
  public static int accountrank_9 = 0x7f0800af;

  public static int accountrank_90 = 0x7f0800b0;

  public static int accountrank_91 = 0x7f0800b1;

  public static int accountrank_92 = 0x7f0800b2;

  public static int accountrank_93 = 0x7f0800b3;

  public static int accountrank_94 = 0x7f0800b4;

  public static int accountrank_95 = 0x7f0800b5;

  public static int accountrank_96 = 0x7f0800b6;

  public static int accountrank_97 = 0x7f0800b7;

  public static int accountrank_98 = 0x7f0800b8;

  public static int accountrank_99 = 0x7f0800b9;

  public static int alipay_icon = 0x7f0800ba;

  public static int anchor_glory_ranks = 0x7f0800bb;

  public static int anchor_glory_ranks_nosel = 0x7f0800bc;

  public static int anchor_glory_ranks_sel = 0x7f0800bd;

  public static int anim_ic_loading = 0x7f0800be;

  public static int anim_ic_loading2 = 0x7f0800bf;

  public static int anim_new_online_state_white = 0x7f0800c0;

  public static int anim_online_white = 0x7f0800c1;

  /**
   * The IDs are not contiguous across the class: 0x7f0800c1 is followed here by 0x7f0800c3.
   * Further jumps include 0x7f080162 to 0x7f08018e and 0x7f080482 to 0x7f0804c3. A check of the
   * form first <= id <= last therefore does not prove that an int is one of these fields.
   */
  public static int area_select_num_bg = 0x7f0800c3;

  public static int avatar_placeholder = 0x7f0800c4;

  public static int b7b7cb_25 = 0x7f0800c7;

  public static int backpack_gift_have_not_icon = 0x7f0800c9;

  public static int banned_no_sel = 0x7f0800ca;

  public static int banned_sel = 0x7f0800cb;

  public static int bd4254_to_dd6342_20dp = 0x7f0800ce;

  public static int bg0012161e_to_12161e = 0x7f0800cf;

  public static int bg_00f9f9_to_00b1e8_radius_8dp = 0x7f0800d0;

  public static int bg_0eff51_radius_16dp = 0x7f0800d1;

  public static int bg_1f96ff_to_00c8eb_radius_8dp = 0x7f0800d2;

  public static int bg_5a6edf_to_813adf_20dp = 0x7f0800d3;

  public static int bg_697eff_to_ad6bff_20dp = 0x7f0800d4;

  public static int bg_6a7eff_to_914aff_20dp = 0x7f0800d5;

  public static int bg_932df1_to_8b60ef = 0x7f0800d6;

  public static int bg_94c9fe_to_8448fd_2dp = 0x7f0800d7;

  public static int bg_a157ff_to_8443e6_12dp = 0x7f0800d8;

  public static int bg_a283f7_to_c980f8_20dp = 0x7f0800d9;

  public static int bg_a283f7_to_c980f8_20dp_angle_90 = 0x7f0800da;

  public static int bg_card_shadow = 0x7f0800db;

  public static int bg_card_vip = 0x7f0800dc;

  public static int bg_charm_home = 0x7f0800dd;

  public static int bg_code_edit_cursor = 0x7f0800de;

  public static int bg_code_edit_square = 0x7f0800df;

  public static int bg_ea0909_to_ff3595_radius_8dp = 0x7f0800e0;

  public static int bg_f7f7f7_radius_10dp = 0x7f0800e1;

  public static int bg_fb8bc0_to_ff6def_3dp = 0x7f0800e2;

  public static int bg_fb8bc0_to_ff6def_6dp = 0x7f0800e3;

  public static int bg_ffac0a_radius_10dp = 0x7f0800e4;

  public static int bg_fff6e5_radius_11dp = 0x7f0800e5;

  public static int bg_gender_female = 0x7f0800e6;

  public static int bg_gender_male = 0x7f0800e7;

  public static int bg_index_header = 0x7f0800e9;

  public static int bg_rocket_down_time_shape = 0x7f0800eb;

  public static int bg_user_detail_info_id_bg = 0x7f0800f1;

  public static int bg_user_live_state = 0x7f0800f2;

  public static int bg_wealth_home = 0x7f0800f3;

  public static int bg_white_circle_shape = 0x7f0800f4;

  public static int black = 0x7f0800f5;

  public static int blue_user_icon_frame = 0x7f0800f6;

  public static int bottom_arrowhead_white = 0x7f0800f7;

  public static int btn_color_accent = 0x7f0800fe;

  public static int cancel_f5f6f9_radius_25dp = 0x7f080109;

  public static int channel_fire_icon = 0x7f08010a;

  public static int channel_game_icon = 0x7f08010b;

  public static int channel_pk_icon = 0x7f08010c;

  public static int channel_tab_item_bg = 0x7f08010d;

  public static int channel_tag_bg_default = 0x7f08010e;

  public static int channel_tag_bg_default2 = 0x7f08010f;

  public static int channel_video_icon = 0x7f080110;

  /**
   * The charm_medal names are 00 plus every two-digit XY with X from 1 to 7 and Y from 1 to 5,
   * giving 36 contiguous IDs from 0x7f08011b to 0x7f08013e. No other combination exists, such as
   * 01, 10, 16 or 80. A name built as "charm_medal_" + X + Y must stay inside that grid or use 00.
   */
  public static int charm_medal_00 = 0x7f08011b;

  /**
   * Within this block the offset from charm_medal_00 is (X - 1) * 5 + Y. For example, 23 gives 1 *
   * 5 + 3 = 8, and 0x7f08011b + 8 = 0x7f080123, which matches charm_medal_23. This holds only for
   * the IDs as they stand here, so lookup by name is the form that keeps working when entries are
   * added.
   */
  public static int charm_medal_11 = 0x7f08011c;

  public static int charm_medal_12 = 0x7f08011d;

  public static int charm_medal_13 = 0x7f08011e;

  public static int charm_medal_14 = 0x7f08011f;

  public static int charm_medal_15 = 0x7f080120;

  public static int charm_medal_21 = 0x7f080121;

  public static int charm_medal_22 = 0x7f080122;

  public static int charm_medal_23 = 0x7f080123;

  public static int charm_medal_24 = 0x7f080124;

  public static int charm_medal_25 = 0x7f080125;

  public static int charm_medal_31 = 0x7f080126;

  public static int charm_medal_32 = 0x7f080127;

  public static int charm_medal_33 = 0x7f080128;

  public static int charm_medal_34 = 0x7f080129;

  public static int charm_medal_35 = 0x7f08012a;

  public static int charm_medal_41 = 0x7f08012b;

  public static int charm_medal_42 = 0x7f08012c;

  public static int charm_medal_43 = 0x7f08012d;

  public static int charm_medal_44 = 0x7f08012e;

  public static int charm_medal_45 = 0x7f08012f;

  public static int charm_medal_51 = 0x7f080130;

  public static int charm_medal_52 = 0x7f080131;

  public static int charm_medal_53 = 0x7f080132;

  public static int charm_medal_54 = 0x7f080133;

  public static int charm_medal_55 = 0x7f080134;

  public static int charm_medal_61 = 0x7f080135;

  public static int charm_medal_62 = 0x7f080136;

  public static int charm_medal_63 = 0x7f080137;

  public static int charm_medal_64 = 0x7f080138;

  public static int charm_medal_65 = 0x7f080139;

  public static int charm_medal_71 = 0x7f08013a;

  public static int charm_medal_72 = 0x7f08013b;

  public static int charm_medal_73 = 0x7f08013c;

  public static int charm_medal_74 = 0x7f08013d;

  /**
   * charm_medal_75 closes the grid at 0x7f08013e, offset 35 from charm_medal_00.
   */
  public static int charm_medal_75 = 0x7f08013e;

  public static int chat_is_read = 0x7f08013f;

  public static int chat_read_status_selector = 0x7f080140;

  public static int chat_unread = 0x7f080141;

  public static int chatting_icon = 0x7f080142;

  public static int check_box = 0x7f080143;

  public static int check_box_login = 0x7f080144;

  public static int check_in_close_icon = 0x7f080145;

  public static int check_in_deep = 0x7f080146;

  public static int check_in_finish = 0x7f080147;

  public static int check_in_finish_bg = 0x7f080148;

  public static int check_in_finish_new = 0x7f080149;

  public static int check_in_icon = 0x7f08014a;

  public static int check_in_light = 0x7f08014b;

  public static int check_in_page_bg = 0x7f08014c;

  public static int check_in_total_bg = 0x7f08014d;

  public static int check_in_unfinish = 0x7f08014e;

  public static int check_in_unfinish_bg = 0x7f08014f;

  public static int check_in_unfinish_new = 0x7f080150;

  public static int checkbox_mini = 0x7f080151;

  public static int ciema_video_add_icon = 0x7f080152;

  public static int ciema_video_menu_icon = 0x7f080153;

  public static int cinema_add_icon = 0x7f080154;

  public static int cinema_brightness_icon = 0x7f080155;

  public static int cinema_cover_bg = 0x7f080156;

  public static int cinema_menu_icon = 0x7f080157;

  public static int cinema_progressbar_style = 0x7f080158;

  public static int cinema_seek_bar_slider = 0x7f080159;

  public static int cinema_volume_icon = 0x7f08015a;

  public static int clean_data = 0x7f08015b;

  public static int close_black = 0x7f08015c;

  public static int close_gray = 0x7f08015d;

  public static int close_icon = 0x7f08015e;

  public static int close_test = 0x7f08015f;

  public static int close_white = 0x7f080160;

  public static int color_222332_25 = 0x7f080161;

  public static int color_53ceac_25 = 0x7f080162;

  public static int common_progress_style = 0x7f08018e;

  public static int compose_emotion_delete = 0x7f08018f;

  public static int container_fold = 0x7f080190;

  public static int container_unfold = 0x7f080191;

  public static int contract_send_bg = 0x7f080192;

  public static int create_room = 0x7f080193;

  public static int custom_confession_close_icon = 0x7f080194;

  public static int d_aini = 0x7f080195;

  public static int d_aixin = 0x7f080196;

  public static int d_buxie = 0x7f080197;

  public static int d_dabian = 0x7f080198;

  public static int d_dai = 0x7f080199;

  public static int d_faguang = 0x7f08019a;

  public static int d_haha = 0x7f08019b;

  public static int d_han = 0x7f08019c;

  public static int d_huaxin = 0x7f08019d;

  public static int d_jiaqin = 0x7f08019e;

  public static int d_jiaxiao = 0x7f08019f;

  public static int d_jingdai = 0x7f0801a0;

  public static int d_kaixin = 0x7f0801a1;

  public static int d_keai = 0x7f0801a2;

  public static int d_ku = 0x7f0801a3;

  public static int d_kulou = 0x7f0801a4;

  public static int d_lei = 0x7f0801a5;

  public static int d_lvle = 0x7f0801a6;

  public static int d_meigui = 0x7f0801a7;

  public static int d_meiyan = 0x7f0801a8;

  public static int d_nu = 0x7f0801a9;

  public static int d_qian = 0x7f0801aa;

  public static int d_shenai = 0x7f0801ab;

  public static int d_shengridangao = 0x7f0801ac;

  public static int d_shuijiao = 0x7f0801ad;

  public static int d_tianshi = 0x7f0801ae;

  public static int d_tianzui = 0x7f0801af;

  public static int d_tushetou = 0x7f0801b0;

  public static int d_weiqu = 0x7f0801b1;

  public static int d_weixiao = 0x7f0801b2;

  public static int d_wen = 0x7f0801b3;

  public static int d_xiaoku = 0x7f0801b4;

  public static int d_xieyan = 0x7f0801b5;

  public static int d_xixi = 0x7f0801b6;

  public static int d_yongbao = 0x7f0801b7;

  public static int dafault_indexBar_background = 0x7f0801b8;

  public static int date_picker_down_icon = 0x7f0801b9;

  public static int default_dialog_text_background = 0x7f0801bb;

  public static int default_side_background = 0x7f0801bc;

  public static int delete_icon = 0x7f0801bd;

  public static int delete_icon_gray = 0x7f0801be;

  public static int delete_icon_gray_solid = 0x7f0801bf;

  public static int delete_icon_white = 0x7f0801c0;

  public static int dialog_check_in_bg = 0x7f0801c7;

  public static int dialog_check_in_reward_bg = 0x7f0801c8;

  public static int dialog_check_in_reward_head_icon = 0x7f0801c9;

  public static int dialog_close_icon = 0x7f0801ca;

  public static int dialog_family_create_button = 0x7f0801cb;

  public static int dialog_recharge_gamecoin_close = 0x7f0801cc;

  public static int dialog_recharge_gamecoin_time_sure_button = 0x7f0801cd;

  public static int dialog_room_report_select_false = 0x7f0801ce;

  public static int dialog_room_report_select_true = 0x7f0801cf;

  public static int dialog_room_report_selector = 0x7f0801d0;

  public static int dialog_room_report_time_add = 0x7f0801d1;

  public static int dialog_room_report_time_sub = 0x7f0801d2;

  public static int dialog_room_user_gift_icon = 0x7f0801d3;

  public static int dialog_text_bg = 0x7f0801d4;

  public static int dialog_user_metal_info_bg = 0x7f0801d5;

  public static int dialog_user_metal_info_bg_icon = 0x7f0801d6;

  public static int diamond_egg_machine = 0x7f0801d7;

  public static int diamonds_add_icon = 0x7f0801d8;

  public static int diamonds_icon = 0x7f0801d9;

  public static int divider_horizontal_40dp = 0x7f0801da;

  public static int drawable_float_ball_bg = 0x7f0801db;

  public static int dress_dressing_bg = 0x7f0801dc;

  public static int dress_limit_time_bg = 0x7f0801dd;

  public static int dress_up_bg = 0x7f0801de;

  public static int dress_up_diamond = 0x7f0801df;

  public static int dress_up_head_bg = 0x7f0801e0;

  public static int dress_up_icon = 0x7f0801e1;

  public static int dress_up_icon_light = 0x7f0801e2;

  /**
   * dress_up_item_bg runs from 0 to 3, with four contiguous IDs from 0x7f0801e3 to 0x7f0801e6. Any
   * other index has no entry.
   */
  public static int dress_up_item_bg_0 = 0x7f0801e3;

  public static int dress_up_item_bg_1 = 0x7f0801e4;

  public static int dress_up_item_bg_2 = 0x7f0801e5;

  public static int dress_up_item_bg_3 = 0x7f0801e6;

  public static int dress_up_item_check = 0x7f0801e7;

  public static int e2e2eb_ffffff_stroke_12 = 0x7f0801e8;

  public static int edit_icon_gray = 0x7f0801e9;

  public static int edit_operation_move_icon = 0x7f0801ea;

  public static int edit_quick_input = 0x7f0801eb;

  public static int ef4254_to_ff6342_20dp = 0x7f0801ec;

  public static int egg_machine = 0x7f0801ed;

  /**
   * The emogi_ spelling carries only the even indices 0, 2, 4 and 6 for both b and w. The odd
   * indices, plus 8 and 9 for b, are under the emoji_ spelling. Code that builds these names must
   * use the prefix that actually exists for each index.
   */
  public static int emogi_b_0 = 0x7f0801ee;

  public static int emogi_b_2 = 0x7f0801ef;

  public static int emogi_b_4 = 0x7f0801f0;

  public static int emogi_b_6 = 0x7f0801f1;

  public static int emogi_w_0 = 0x7f0801f2;

  public static int emogi_w_2 = 0x7f0801f3;

  public static int emogi_w_4 = 0x7f0801f4;

  public static int emogi_w_6 = 0x7f0801f5;

  /**
   * emoji_b has 1, 3, 5, 7, 8 and 9. Together with emogi_b (0, 2, 4, 6) this covers 0 through 9
   * split across two prefixes.
   */
  public static int emoji_b_1 = 0x7f0801f6;

  public static int emoji_b_3 = 0x7f0801f7;

  public static int emoji_b_5 = 0x7f0801f8;

  public static int emoji_b_7 = 0x7f0801f9;

  public static int emoji_b_8 = 0x7f0801fa;

  public static int emoji_b_9 = 0x7f0801fb;

  public static int emoji_list = 0x7f0801fc;

  /**
   * emoji_r runs from 0 to 9 under one prefix, as ten contiguous IDs from 0x7f0801fd to
   * 0x7f080206.
   */
  public static int emoji_r_0 = 0x7f0801fd;

  public static int emoji_r_1 = 0x7f0801fe;

  public static int emoji_r_2 = 0x7f0801ff;

  public static int emoji_r_3 = 0x7f080200;

  public static int emoji_r_4 = 0x7f080201;

  public static int emoji_r_5 = 0x7f080202;

  public static int emoji_r_6 = 0x7f080203;

  public static int emoji_r_7 = 0x7f080204;

  public static int emoji_r_8 = 0x7f080205;

  public static int emoji_r_9 = 0x7f080206;

  public static int emoji_seat_one_bg = 0x7f080207;

  public static int emoji_seat_three_bg = 0x7f080208;

  /**
   * emoji_w has 1, 3, 5, 7 and 8. With emogi_w (0, 2, 4, 6) it reaches 8, and there is no
   * emoji_w_9 or emogi_w_9 here.
   */
  public static int emoji_w_1 = 0x7f080209;

  public static int emoji_w_3 = 0x7f08020a;

  public static int emoji_w_5 = 0x7f08020b;

  public static int emoji_w_7 = 0x7f08020c;

  public static int emoji_w_8 = 0x7f08020d;

  /**
   * emoji_y runs from 0 to 9 under one prefix, as ten contiguous IDs from 0x7f08020e to
   * 0x7f080217.
   */
  public static int emoji_y_0 = 0x7f08020e;

  public static int emoji_y_1 = 0x7f08020f;

  public static int emoji_y_2 = 0x7f080210;

  public static int emoji_y_3 = 0x7f080211;

  public static int emoji_y_4 = 0x7f080212;

  public static int emoji_y_5 = 0x7f080213;

  public static int emoji_y_6 = 0x7f080214;

  public static int emoji_y_7 = 0x7f080215;

  public static int emoji_y_8 = 0x7f080216;

  public static int emoji_y_9 = 0x7f080217;

  public static int empty_dress_up_icon = 0x7f080218;

  public static int en_egg_bg = 0x7f080219;

  public static int en_egg_get_bg = 0x7f08021a;

  public static int f5f6f9_12 = 0x7f08026a;

  public static int f5f6f9_16 = 0x7f08026b;

  public static int f5f6f9_16_top_left_5 = 0x7f08026c;

  public static int f5f6f9_25 = 0x7f08026d;

  public static int famale = 0x7f08026e;

  public static int family_add_icon = 0x7f08026f;

  public static int family_admin_boss = 0x7f080270;

  public static int family_admin_boss1 = 0x7f080271;

  public static int family_admin_manager = 0x7f080272;

  public static int family_admin_manager1 = 0x7f080273;

  /**
   * family_bulletin_bg has only indices 0 and 1.
   */
  public static int family_bulletin_bg_0 = 0x7f080274;

  public static int family_bulletin_bg_1 = 0x7f080275;

  public static int family_bulletin_date_icon = 0x7f080276;

  public static int family_bulletin_empty = 0x7f080277;

  public static int family_controller_bg = 0x7f080278;

  public static int family_controller_bg1 = 0x7f080279;

  public static int family_controller_icon_bg = 0x7f08027a;

  public static int family_head_bg = 0x7f08027b;

  public static int family_icon_sel = 0x7f08027c;

  public static int family_member_bg = 0x7f08027d;

  public static int family_member_bg1 = 0x7f08027e;

  public static int family_member_icon_bg = 0x7f08027f;

  public static int family_member_more = 0x7f080280;

  public static int family_message_icon = 0x7f080281;

  public static int family_patriarch_bg = 0x7f080282;

  public static int family_patriarch_bg1 = 0x7f080283;

  public static int family_patriarch_icon_bg = 0x7f080284;

  public static int family_ranking_bg = 0x7f080285;

  public static int family_ranking_one = 0x7f080286;

  public static int family_ranking_second = 0x7f080287;

  public static int family_ranking_thrid = 0x7f080288;

  public static int family_remove_not_sel = 0x7f080289;

  public static int family_remove_sel = 0x7f08028a;

  public static int family_room_bill_record_filter_icon = 0x7f08028b;

  public static int family_room_bill_record_head_bg = 0x7f08028c;

  public static int family_room_bill_record_income_bg = 0x7f08028d;

  public static int family_room_bill_record_title_bar_bg = 0x7f08028e;

  public static int ffa777_66ffa777_bg_selector = 0x7f08028f;

  public static int ffa777_ffffff_stroke_25 = 0x7f080290;

  public static int ffeee4_16_top_right_5 = 0x7f080291;

  public static int ffffff_15 = 0x7f080292;

  public static int game_bg_loding1 = 0x7f080294;

  public static int game_bg_loding2 = 0x7f080295;

  public static int game_bg_loding3 = 0x7f080296;

  public static int game_card_copy_icon = 0x7f080297;

  public static int game_card_edit_icon = 0x7f080298;

  public static int game_load_progressbar = 0x7f080299;

  public static int game_seat_playing = 0x7f08029a;

  public static int gender_male_icon = 0x7f08029b;

  public static int gif_1_mumber = 0x7f08029c;

  public static int gif_3_mumbers = 0x7f08029d;

  /**
   * The gif_dice names are zero-padded from 01 to 06, so their string order matches the numeric
   * order. The IDs run from 0x7f08029e to 0x7f0802a3, and a name built from a face number needs
   * the leading zero.
   */
  public static int gif_dice_01 = 0x7f08029e;

  public static int gif_dice_02 = 0x7f08029f;

  public static int gif_dice_03 = 0x7f0802a0;

  public static int gif_dice_04 = 0x7f0802a1;

  public static int gif_dice_05 = 0x7f0802a2;

  public static int gif_dice_06 = 0x7f0802a3;

  public static int gift_drop_popup_detail_bg = 0x7f0802a4;

  public static int gift_drop_progressbar_fg = 0x7f0802a5;

  public static int gift_drop_progressbar_style = 0x7f0802a6;

  public static int gift_icon_bg = 0x7f0802a7;

  public static int gift_list_close = 0x7f0802a8;

  public static int gift_list_icon = 0x7f0802a9;

  public static int gift_tab_indicator = 0x7f0802aa;

  public static int gift_tab_indicator_transparent = 0x7f0802ab;

  public static int gift_tag_limit_time = 0x7f0802ac;

  public static int glide_default = 0x7f0802ad;

  public static int gradient_edit_phrase_dark = 0x7f0802b0;

  public static int gradient_home_hd = 0x7f0802b1;

  public static int gradient_white_to_transparent = 0x7f0802b2;

  public static int guide_first_icon = 0x7f0802b4;

  public static int guide_four_icon = 0x7f0802b5;

  public static int guide_jump_over_icon = 0x7f0802b6;

  public static int guide_second_icon = 0x7f0802b7;

  public static int guide_thirst_icon = 0x7f0802b8;

  public static int half_srceen_private_chat_quick_input = 0x7f0802b9;

  public static int home_tab_indicator = 0x7f0802ba;

  public static int ic_arrow_msg_down = 0x7f0802bc;

  public static int ic_back = 0x7f0802bd;

  public static int ic_baseline_radio_button_checked_24 = 0x7f0802be;

  public static int ic_baseline_radio_button_unchecked_24 = 0x7f0802bf;

  public static int ic_boba_arr = 0x7f0802c0;

  public static int ic_boba_arrange = 0x7f0802c1;

  public static int ic_boba_flame_bg = 0x7f0802c2;

  public static int ic_boba_logo = 0x7f0802c3;

  public static int ic_boba_new_logo = 0x7f0802c4;

  public static int ic_boba_search = 0x7f0802c5;

  public static int ic_boba_txt = 0x7f0802c6;

  public static int ic_chat_bubble = 0x7f0802d3;

  public static int ic_clear = 0x7f0802d5;

  public static int ic_contact = 0x7f0802d7;

  public static int ic_create_room = 0x7f0802d8;

  public static int ic_del_conversation = 0x7f0802d9;

  public static int ic_down_indicator = 0x7f0802da;

  public static int ic_empty_in_seat = 0x7f0802db;

  public static int ic_exit_float = 0x7f0802dd;

  public static int ic_facebook_logo = 0x7f0802de;

  public static int ic_feedback = 0x7f0802df;

  public static int ic_head_selected = 0x7f0802e0;

  public static int ic_home_game = 0x7f0802e1;

  public static int ic_home_room_lock = 0x7f0802e2;

  public static int ic_hot = 0x7f0802e3;

  public static int ic_login_facebook = 0x7f0802e6;

  public static int ic_login_google = 0x7f0802e7;

  public static int ic_login_line = 0x7f0802e8;

  public static int ic_login_phone = 0x7f0802e9;

  public static int ic_login_twitter = 0x7f0802ea;

  public static int ic_message_packup = 0x7f0802eb;

  public static int ic_more = 0x7f0802ec;

  public static int ic_next_btn = 0x7f0802f1;

  public static int ic_pay_google = 0x7f0802f3;

  public static int ic_pay_wechat = 0x7f0802f4;

  public static int ic_pb_loading = 0x7f0802f5;

  public static int ic_placeholder_banner = 0x7f0802f6;

  public static int ic_placeholder_card = 0x7f0802f7;

  public static int ic_placeholder_head = 0x7f0802f8;

  public static int ic_sex_boy = 0x7f0802ff;

  public static int ic_sex_boy2 = 0x7f080300;

  public static int ic_sex_girl = 0x7f080301;

  public static int ic_sex_girl2 = 0x7f080302;

  public static int ic_state_empty = 0x7f080303;

  public static int ic_take_green = 0x7f080304;

  public static int icon_arrow_down = 0x7f080305;

  public static int icon_arrow_up = 0x7f080306;

  public static int icon_autograph = 0x7f080307;

  public static int icon_boba_search = 0x7f080308;

  public static int icon_bottom_cup = 0x7f080309;

  public static int icon_cannot_send = 0x7f08030a;

  public static int icon_cannot_send_dark = 0x7f08030b;

  public static int icon_chat_edit = 0x7f08030c;

  public static int icon_check = 0x7f08030d;

  public static int icon_copy = 0x7f08030e;

  public static int icon_create_room = 0x7f08030f;

  public static int icon_delete = 0x7f080310;

  public static int icon_diamonds = 0x7f080311;

  public static int icon_edit = 0x7f080312;

  public static int icon_edit_dark = 0x7f080313;

  public static int icon_egg_dialog_close = 0x7f080314;

  public static int icon_emoji = 0x7f080315;

  public static int icon_emoji_dark = 0x7f080316;

  public static int icon_filter_down = 0x7f080317;

  public static int icon_home_ranking = 0x7f080318;

  public static int icon_index_ranking = 0x7f080319;

  public static int icon_jump = 0x7f08031a;

  public static int icon_kefu = 0x7f08031b;

  public static int icon_keyboard = 0x7f08031c;

  public static int icon_keyboard_dark = 0x7f08031d;

  public static int icon_loading = 0x7f08031e;

  public static int icon_loading2 = 0x7f08031f;

  public static int icon_logo_splash = 0x7f080320;

  public static int icon_msg_n_l = 0x7f080321;

  public static int icon_msg_n_l_b = 0x7f080322;

  public static int icon_msg_n_r = 0x7f080323;

  public static int icon_new_round = 0x7f080324;

  public static int icon_prohibit = 0x7f080325;

  public static int icon_rank_mini = 0x7f080326;

  public static int icon_reset = 0x7f080327;

  public static int icon_right_arrow = 0x7f080328;

  public static int icon_room_egg_en = 0x7f080329;

  public static int icon_room_egg_tw = 0x7f08032a;

  public static int icon_room_egg_zh = 0x7f08032b;

  public static int icon_room_menu_effects_disable = 0x7f08032c;

  public static int icon_room_menu_effects_normal = 0x7f08032d;

  public static int icon_search = 0x7f08032e;

  public static int icon_send_out = 0x7f08032f;

  public static int icon_send_out_dark = 0x7f080330;

  public static int icon_small_rocket_1 = 0x7f080331;

  public static int icon_small_rocket_2 = 0x7f080332;

  public static int icon_small_rocket_3 = 0x7f080333;

  public static int icon_small_rocket_4 = 0x7f080334;

  public static int icon_small_rocket_user = 0x7f080335;

  public static int icon_tran = 0x7f080338;

  public static int icon_unchecked = 0x7f080339;

  public static int icon_video_set_fold = 0x7f08033a;

  public static int icon_vip = 0x7f08033b;

  public static int icon_warning = 0x7f08033c;

  public static int icon_white_right_mini = 0x7f08033d;

  public static int icon_withdraw = 0x7f08033e;

  public static int id_card_back_icon = 0x7f08033f;

  public static int id_card_front_icon = 0x7f080340;

  public static int identify_verified_avatar = 0x7f080341;

  public static int income_icon = 0x7f080343;

  public static int indexable_bg_center_overlay = 0x7f080344;

  public static int indexable_bg_md_overlay = 0x7f080345;

  public static int indicator_icon = 0x7f080346;

  public static int invite_bg = 0x7f080347;

  public static int invite_data_filter_icon = 0x7f080348;

  public static int invite_detail_top_bg = 0x7f080349;

  public static int invite_empty_tips_icon = 0x7f08034a;

  public static int invite_info_shadow_bg = 0x7f08034b;

  public static int invite_recharge_empty_tips_icon = 0x7f08034c;

  public static int item_arrow_right_gray = 0x7f08034d;

  public static int item_calendar = 0x7f08034e;

  public static int item_camera = 0x7f08034f;

  public static int item_coin = 0x7f080350;

  public static int item_diamond = 0x7f080351;

  public static int item_gift = 0x7f080352;

  public static int item_invite_friends = 0x7f080353;

  public static int item_send_diamonds = 0x7f080354;

  public static int item_setting = 0x7f080355;

  public static int item_shopping_car = 0x7f080356;

  public static int item_vector = 0x7f080357;

  public static int iv_heartbeat = 0x7f080358;

  public static int join_room_warn_icon = 0x7f080359;

  public static int journal_account_ranks = 0x7f08035a;

  public static int journal_account_ranks_nosel = 0x7f08035b;

  public static int journal_account_ranks_sel = 0x7f08035c;

  public static int keyboard_list = 0x7f08035d;

  public static int layer_splash = 0x7f08035e;

  public static int layout_underline = 0x7f08035f;

  public static int ld_dialog_back_icon = 0x7f080360;

  public static int ld_dialog_base_bg = 0x7f080361;

  public static int ld_loading_black = 0x7f080362;

  public static int ld_login_dialog_btn_enabled = 0x7f080363;

  public static int ld_login_dialog_btn_pressed_shape = 0x7f080364;

  public static int ld_login_dialog_btn_selector = 0x7f080365;

  public static int ld_login_dialog_btn_shape = 0x7f080366;

  public static int ld_login_dialog_edittext_bg = 0x7f080367;

  public static int ld_logo = 0x7f080368;

  public static int ld_qq_login_bg = 0x7f080369;

  /**
   * ld_user_data_loading runs from 1 to 8 with single digits, so the names sort numerically and
   * the IDs 0x7f08036a to 0x7f080371 are in frame order. Adding a ninth frame would keep that
   * order, but a tenth (10) would sort between 1 and 2.
   */
  public static int ld_user_data_loading_1 = 0x7f08036a;

  public static int ld_user_data_loading_2 = 0x7f08036b;

  public static int ld_user_data_loading_3 = 0x7f08036c;

  public static int ld_user_data_loading_4 = 0x7f08036d;

  public static int ld_user_data_loading_5 = 0x7f08036e;

  public static int ld_user_data_loading_6 = 0x7f08036f;

  public static int ld_user_data_loading_7 = 0x7f080370;

  public static int ld_user_data_loading_8 = 0x7f080371;

  public static int left_back = 0x7f080372;

  public static int left_back_1 = 0x7f080373;

  public static int left_back_new = 0x7f080374;

  public static int left_back_white = 0x7f080375;

  public static int line_icon = 0x7f080378;

  public static int loading = 0x7f08037d;

  public static int login_logo = 0x7f08037e;

  public static int login_qq = 0x7f08037f;

  public static int login_wechat = 0x7f080380;

  public static int main_home_not_select = 0x7f080381;

  public static int main_home_select = 0x7f080382;

  public static int main_message_not_select = 0x7f080383;

  public static int main_message_select = 0x7f080384;

  public static int main_my_not_select = 0x7f080385;

  public static int main_my_select = 0x7f080386;

  public static int main_ugc_not_select = 0x7f080387;

  public static int main_ugc_select = 0x7f080388;

  public static int male = 0x7f080389;

  public static int match_activity_bottom_bg = 0x7f08038a;

  public static int match_activity_top_bg = 0x7f08038b;

  public static int match_more_icon = 0x7f08038c;

  public static int match_title_icon = 0x7f08038d;

  public static int menu_more_icon = 0x7f080395;

  public static int menu_more_icon_light = 0x7f080396;

  public static int message_send_fail = 0x7f080397;

  public static int message_send_loading = 0x7f080398;

  public static int moment_message_float_icon = 0x7f0803a2;

  public static int moment_publish_icon = 0x7f0803a3;

  public static int moment_reply = 0x7f0803a4;

  public static int moment_tag_not_sel = 0x7f0803a5;

  public static int moment_tag_sel = 0x7f0803a6;

  public static int moment_topic_title_bar_bg = 0x7f0803a7;

  public static int more_list_not_gift = 0x7f0803a8;

  public static int music_add = 0x7f0803b2;

  public static int music_added = 0x7f0803b3;

  public static int music_close = 0x7f0803b4;

  public static int music_download = 0x7f0803b5;

  public static int music_last = 0x7f0803b6;

  public static int music_list = 0x7f0803b7;

  public static int music_list_circulation = 0x7f0803b8;

  public static int music_list_loading = 0x7f0803b9;

  public static int music_list_pause = 0x7f0803ba;

  public static int music_list_play = 0x7f0803bb;

  public static int music_next = 0x7f0803bc;

  public static int music_not_voice = 0x7f0803bd;

  public static int music_pause = 0x7f0803be;

  public static int music_play = 0x7f0803bf;

  public static int music_random_play = 0x7f0803c0;

  public static int music_record = 0x7f0803c1;

  public static int music_seek_bar_slider = 0x7f0803c2;

  public static int music_single_circulation = 0x7f0803c3;

  public static int music_stop = 0x7f0803c4;

  public static int music_upload = 0x7f0803c5;

  public static int music_voice = 0x7f0803c6;

  public static int my_ranking_bg = 0x7f0803c7;

  public static int new_dialog_image_layer = 0x7f0803c9;

  public static int new_message_to_bottom = 0x7f0803ca;

  public static int no_fans = 0x7f0803cb;

  public static int no_friend = 0x7f0803cc;

  public static int none_moment_data = 0x7f0803cd;

  public static int note_icon = 0x7f0803ce;

  /**
   * online_num_anim_item runs from 0 to 6 and online_state_anim_item below runs from 0 to 5, so
   * the two sets differ in length by one. An index valid for the first can be out of range for the
   * second.
   */
  public static int online_num_anim_item0 = 0x7f0803dc;

  public static int online_num_anim_item1 = 0x7f0803dd;

  public static int online_num_anim_item2 = 0x7f0803de;

  public static int online_num_anim_item3 = 0x7f0803df;

  public static int online_num_anim_item4 = 0x7f0803e0;

  public static int online_num_anim_item5 = 0x7f0803e1;

  public static int online_num_anim_item6 = 0x7f0803e2;

  /**
   * online_state_anim_item runs from 0 to 5, with six contiguous IDs from 0x7f0803e3 to
   * 0x7f0803e8.
   */
  public static int online_state_anim_item0 = 0x7f0803e3;

  public static int online_state_anim_item1 = 0x7f0803e4;

  public static int online_state_anim_item2 = 0x7f0803e5;

  public static int online_state_anim_item3 = 0x7f0803e6;

  public static int online_state_anim_item4 = 0x7f0803e7;

  public static int online_state_anim_item5 = 0x7f0803e8;

  public static int order_message_icon = 0x7f0803e9;

  public static int overscan_icon = 0x7f0803ea;

  public static int overscan_icon_bg = 0x7f0803eb;

  public static int pay_way_selected = 0x7f0803ec;

  public static int pay_way_slecte = 0x7f0803ed;

  public static int payment_diamond_balance_bg = 0x7f0803ee;

  public static int payment_selected_icon = 0x7f0803ef;

  public static int payment_success_icon = 0x7f0803f0;

  public static int pb_loading1_drawable = 0x7f0803f1;

  public static int personalized_signature_bg = 0x7f0803f2;

  public static int personalized_signature_set = 0x7f0803f3;

  public static int pic_rocket_notice_bg = 0x7f0803f4;

  public static int pic_small_rocket_card_bg = 0x7f0803f5;

  public static int pic_small_rocket_card_right_bg = 0x7f0803f6;

  public static int picture_album_cover_default = 0x7f0803f7;

  public static int pk_avatar_icon = 0x7f0803f8;

  public static int pk_bg = 0x7f0803f9;

  public static int pk_channel_scordboard_bg = 0x7f0803fa;

  public static int pk_choose_icon = 0x7f0803fb;

  public static int pk_countdown_bg = 0x7f0803fc;

  public static int pk_create_add_icon = 0x7f0803fd;

  public static int pk_create_add_room_bg = 0x7f0803fe;

  public static int pk_create_pk_icon = 0x7f0803ff;

  public static int pk_crown_left = 0x7f080400;

  public static int pk_crown_right = 0x7f080401;

  public static int pk_history_head_bg = 0x7f080402;

  public static int pk_icon = 0x7f080403;

  public static int pk_icon_default = 0x7f080404;

  public static int pk_invite_avatar_animate_icon = 0x7f080405;

  public static int pk_invite_head_icon = 0x7f080406;

  public static int pk_progress_bar_bg = 0x7f080407;

  public static int pk_progress_bg = 0x7f080408;

  public static int pk_result_bg_dogfall_icon = 0x7f080409;

  public static int pk_result_bg_light = 0x7f08040a;

  public static int pk_result_bg_lost_icon = 0x7f08040b;

  public static int pk_result_bg_win_icon = 0x7f08040c;

  public static int pk_result_close = 0x7f08040d;

  public static int pk_room_blue_bg = 0x7f08040e;

  public static int pk_room_rank_first = 0x7f08040f;

  public static int pk_room_rank_second = 0x7f080410;

  public static int pk_room_rank_third = 0x7f080411;

  public static int pk_room_red_bg = 0x7f080412;

  public static int pk_room_rich_charm_line = 0x7f080413;

  public static int pk_room_seat_bg = 0x7f080414;

  public static int pk_scordboard_bg = 0x7f080415;

  public static int pk_team_blue = 0x7f080416;

  public static int pk_team_countdown_bg = 0x7f080417;

  public static int pk_team_red = 0x7f080418;

  public static int pk_team_scordboard_bg = 0x7f080419;

  public static int pk_thumbnail_bg = 0x7f08041a;

  public static int pk_topic_refresh_icon = 0x7f08041b;

  /**
   * The pk_vs names cover 1 through 60, with 60 entries from 0x7f08041c to 0x7f080457. They follow
   * the same string ordering as accountrank: 1, 10 to 19, 2, 20 and so on. pk_vs_1 + 1 is
   * therefore pk_vs_10, not pk_vs_2. There is no pk_vs_0; index 0 or anything above 60 has only
   * pk_vs_default to fall back on.
   */
  public static int pk_vs_1 = 0x7f08041c;

  public static int pk_vs_10 = 0x7f08041d;

  public static int pk_vs_11 = 0x7f08041e;

  public static int pk_vs_12 = 0x7f08041f;

  public static int pk_vs_13 = 0x7f080420;

  public static int pk_vs_14 = 0x7f080421;

  public static int pk_vs_15 = 0x7f080422;

  public static int pk_vs_16 = 0x7f080423;

  public static int pk_vs_17 = 0x7f080424;

  public static int pk_vs_18 = 0x7f080425;

  public static int pk_vs_19 = 0x7f080426;

  /**
   * pk_vs_2 is at 0x7f080427, 11 slots past pk_vs_1, because 10 through 19 sort between them.
   */
  public static int pk_vs_2 = 0x7f080427;

  public static int pk_vs_20 = 0x7f080428;

  public static int pk_vs_21 = 0x7f080429;

  public static int pk_vs_22 = 0x7f08042a;

  public static int pk_vs_23 = 0x7f08042b;

  public static int pk_vs_24 = 0x7f08042c;

  public static int pk_vs_25 = 0x7f08042d;

  public static int pk_vs_26 = 0x7f08042e;

  public static int pk_vs_27 = 0x7f08042f;

  public static int pk_vs_28 = 0x7f080430;

  public static int pk_vs_29 = 0x7f080431;

  public static int pk_vs_3 = 0x7f080432;

  public static int pk_vs_30 = 0x7f080433;

  public static int pk_vs_31 = 0x7f080434;

  public static int pk_vs_32 = 0x7f080435;

  public static int pk_vs_33 = 0x7f080436;

  public static int pk_vs_34 = 0x7f080437;

  public static int pk_vs_35 = 0x7f080438;

  public static int pk_vs_36 = 0x7f080439;

  public static int pk_vs_37 = 0x7f08043a;

  public static int pk_vs_38 = 0x7f08043b;

  public static int pk_vs_39 = 0x7f08043c;

  public static int pk_vs_4 = 0x7f08043d;

  public static int pk_vs_40 = 0x7f08043e;

  public static int pk_vs_41 = 0x7f08043f;

  public static int pk_vs_42 = 0x7f080440;

  public static int pk_vs_43 = 0x7f080441;

  public static int pk_vs_44 = 0x7f080442;

  public static int pk_vs_45 = 0x7f080443;

  public static int pk_vs_46 = 0x7f080444;

  public static int pk_vs_47 = 0x7f080445;

  public static int pk_vs_48 = 0x7f080446;

  public static int pk_vs_49 = 0x7f080447;

  public static int pk_vs_5 = 0x7f080448;

  public static int pk_vs_50 = 0x7f080449;

  public static int pk_vs_51 = 0x7f08044a;

  public static int pk_vs_52 = 0x7f08044b;

  public static int pk_vs_53 = 0x7f08044c;

  public static int pk_vs_54 = 0x7f08044d;

  public static int pk_vs_55 = 0x7f08044e;

  public static int pk_vs_56 = 0x7f08044f;

  public static int pk_vs_57 = 0x7f080450;

  public static int pk_vs_58 = 0x7f080451;

  public static int pk_vs_59 = 0x7f080452;

  public static int pk_vs_6 = 0x7f080453;

  public static int pk_vs_60 = 0x7f080454;

  public static int pk_vs_7 = 0x7f080455;

  public static int pk_vs_8 = 0x7f080456;

  /**
   * pk_vs_9 is the last numbered pk_vs name in string order, although 60 is the highest number.
   */
  public static int pk_vs_9 = 0x7f080457;

  /**
   * pk_vs_default sorts after every numbered pk_vs name and takes the next ID, 0x7f080458.
   */
  public static int pk_vs_default = 0x7f080458;

  public static int play_illustrate_close = 0x7f080459;

  public static int play_illustrate_icon = 0x7f08045a;

  public static int play_with_had_certificate = 0x7f08045b;

  public static int play_with_more_not_unread = 0x7f08045c;

  public static int play_with_more_unread = 0x7f08045d;

  public static int play_with_order_count_add = 0x7f08045e;

  public static int play_with_order_count_sub = 0x7f08045f;

  public static int play_with_order_count_sub_unable = 0x7f080460;

  public static int play_with_order_diamond_icon = 0x7f080461;

  public static int play_with_order_list = 0x7f080462;

  public static int play_with_play_voice = 0x7f080463;

  public static int play_with_play_voice_playing = 0x7f080464;

  public static int play_with_print_screen = 0x7f080465;

  public static int play_with_skill_apply_fail = 0x7f080466;

  public static int play_with_skill_apply_none = 0x7f080467;

  public static int play_with_skill_apply_pass = 0x7f080468;

  public static int play_with_skill_audit = 0x7f080469;

  public static int play_with_skill_list = 0x7f08046a;

  public static int play_with_sound_record = 0x7f08046b;

  public static int play_with_sound_record_result = 0x7f08046c;

  public static int play_with_sound_recording = 0x7f08046d;

  public static int play_with_warning_close = 0x7f08046e;

  public static int play_with_warning_icon = 0x7f08046f;

  public static int playwith_order_pay_success_icon = 0x7f080470;

  public static int plutocrat_glory_ranks = 0x7f080471;

  public static int plutocrat_glory_ranks_nosel = 0x7f080472;

  public static int plutocrat_glory_ranks_sel = 0x7f080473;

  public static int position_close_icon = 0x7f080474;

  public static int position_icon = 0x7f080475;

  public static int private_chat_menu_bg = 0x7f080476;

  public static int private_chat_more = 0x7f080477;

  public static int private_chat_more_light = 0x7f080478;

  public static int private_chat_send_btn_selector = 0x7f080479;

  public static int private_chat_send_btn_selector_dark = 0x7f08047a;

  public static int private_system_warn_icon = 0x7f08047b;

  public static int privatechat_contacts = 0x7f08047c;

  public static int privatechat_contacts_white = 0x7f08047d;

  public static int privilege_card_not_available = 0x7f08047e;

  public static int progress_metal_level = 0x7f08047f;

  public static int progressbar_style = 0x7f080480;

  public static int progressbar_style_20dp = 0x7f080481;

  public static int prohibit_microphone = 0x7f080482;

  public static int public_chat_message_copy = 0x7f0804c3;

  public static int public_chat_on_and_off = 0x7f0804c4;

  public static int publish_add_picture = 0x7f0804c5;

  public static int radar_float_decorate = 0x7f0804c7;

  public static int radius_close = 0x7f0804c8;

  public static int rank_avatar_icon_bg = 0x7f0804c9;

  public static int rank_first_icon_bg = 0x7f0804ca;

  public static int rank_second_icon_bg = 0x7f0804cb;

  public static int rank_thirdly_icon_bg = 0x7f0804cc;

  public static int ranking_activity_rule_entrance_icon = 0x7f0804cd;

  public static int ranking_back_icon = 0x7f0804ce;

  public static int ranking_head_bg = 0x7f0804cf;

  public static int ranking_head_new_bg = 0x7f0804d0;

  public static int ranking_list_entrance_icon = 0x7f0804d1;

  public static int ranking_tab_layout_bg_icon = 0x7f0804d2;

  public static int ranking_type_tab_layout_bg_icon = 0x7f0804d3;

  public static int ranklist_item_corner_mark = 0x7f0804d4;

  public static int recommend_channel_join_bg = 0x7f0804d5;

  public static int red_user_icon_frame = 0x7f0804d6;

  /**
   * The riches_medal names use exactly the same 36-name grid as charm_medal: 00, then 11 to 75
   * with the second digit from 1 to 5. They span 0x7f0804e1 to 0x7f080504, the same 35-slot
   * offset, but from a different base. Map between the two sets by matching names, not by adding
   * the distance between the blocks.
   */
  public static int riches_medal_00 = 0x7f0804e1;

  public static int riches_medal_11 = 0x7f0804e2;

  public static int riches_medal_12 = 0x7f0804e3;

  public static int riches_medal_13 = 0x7f0804e4;

  public static int riches_medal_14 = 0x7f0804e5;

  public static int riches_medal_15 = 0x7f0804e6;

  public static int riches_medal_21 = 0x7f0804e7;

  public static int riches_medal_22 = 0x7f0804e8;

  public static int riches_medal_23 = 0x7f0804e9;

  public static int riches_medal_24 = 0x7f0804ea;

  public static int riches_medal_25 = 0x7f0804eb;

  public static int riches_medal_31 = 0x7f0804ec;

  public static int riches_medal_32 = 0x7f0804ed;

  public static int riches_medal_33 = 0x7f0804ee;

  public static int riches_medal_34 = 0x7f0804ef;

  public static int riches_medal_35 = 0x7f0804f0;

  public static int riches_medal_41 = 0x7f0804f1;

  public static int riches_medal_42 = 0x7f0804f2;

  public static int riches_medal_43 = 0x7f0804f3;

  public static int riches_medal_44 = 0x7f0804f4;

  public static int riches_medal_45 = 0x7f0804f5;

  public static int riches_medal_51 = 0x7f0804f6;

  public static int riches_medal_52 = 0x7f0804f7;

  public static int riches_medal_53 = 0x7f0804f8;

  public static int riches_medal_54 = 0x7f0804f9;

  public static int riches_medal_55 = 0x7f0804fa;

  public static int riches_medal_61 = 0x7f0804fb;

  public static int riches_medal_62 = 0x7f0804fc;

  public static int riches_medal_63 = 0x7f0804fd;

  public static int riches_medal_64 = 0x7f0804fe;

  public static int riches_medal_65 = 0x7f0804ff;

  public static int riches_medal_71 = 0x7f080500;

  public static int riches_medal_72 = 0x7f080501;

  public static int riches_medal_73 = 0x7f080502;

  public static int riches_medal_74 = 0x7f080503;

  public static int riches_medal_75 = 0x7f080504;

  /**
   * riches_rank runs from 1 to 7, while riches_rank_bg below runs from 0 to 7. The same index
   * therefore exists in both only for 1 through 7; index 0 has a background but no riches_rank
   * entry.
   */
  public static int riches_rank_1 = 0x7f080505;

  public static int riches_rank_2 = 0x7f080506;

  public static int riches_rank_3 = 0x7f080507;

  public static int riches_rank_4 = 0x7f080508;

  public static int riches_rank_5 = 0x7f080509;

  public static int riches_rank_6 = 0x7f08050a;

  public static int riches_rank_7 = 0x7f08050b;

  /**
   * riches_rank_bg_0 through riches_rank_bg_7 are eight contiguous IDs, 0x7f08050c to 0x7f080513.
   * Because every index is a single digit, the string order and the numeric order agree here.
   */
  public static int riches_rank_bg_0 = 0x7f08050c;

  public static int riches_rank_bg_1 = 0x7f08050d;

  public static int riches_rank_bg_2 = 0x7f08050e;

  public static int riches_rank_bg_3 = 0x7f08050f;

  public static int riches_rank_bg_4 = 0x7f080510;

  public static int riches_rank_bg_5 = 0x7f080511;

  public static int riches_rank_bg_6 = 0x7f080512;

  public static int riches_rank_bg_7 = 0x7f080513;

  public static int right_back_gray = 0x7f080514;

  public static int right_back_gray_new = 0x7f080515;

  public static int right_back_white = 0x7f080516;

  public static int room_back_icon = 0x7f080517;

  public static int room_background = 0x7f080518;

  public static int room_bg_selected_tag = 0x7f080519;

  public static int room_channel_refresh_icon = 0x7f08051a;

  public static int room_chat = 0x7f08051b;

  public static int room_clear_lovenum = 0x7f08051c;

  public static int room_create_pk_icon = 0x7f08051d;

  public static int room_detail_share_icon = 0x7f08051e;

  public static int room_details_icon = 0x7f08051f;

  public static int room_disabled_pk_icon = 0x7f080520;

  public static int room_expression = 0x7f080521;

  public static int room_family_dialog_bg = 0x7f080522;

  public static int room_family_icon = 0x7f080523;

  public static int room_family_member_icon = 0x7f080524;

  public static int room_gift = 0x7f080525;

  public static int room_gift_message_bg = 0x7f080526;

  public static int room_illustrate_edit = 0x7f080527;

  public static int room_illustrate_look = 0x7f080528;

  public static int room_lock = 0x7f080529;

  public static int room_lock_icon = 0x7f08052a;

  public static int room_lock_icon_locked = 0x7f08052b;

  public static int room_menu_icon = 0x7f08052c;

  public static int room_menu_voice_off = 0x7f08052d;

  public static int room_menu_voice_on = 0x7f08052e;

  public static int room_microphone = 0x7f08052f;

  public static int room_microphone_game = 0x7f080530;

  public static int room_microphone_icon = 0x7f080531;

  public static int room_microphone_lock = 0x7f080532;

  public static int room_model_icon = 0x7f080533;

  public static int room_more = 0x7f080534;

  public static int room_music_box_icon = 0x7f080535;

  public static int room_music_icon = 0x7f080536;

  public static int room_not_microphone_icon = 0x7f080537;

  public static int room_online_num_icon = 0x7f080538;

  public static int room_ping_blue = 0x7f080539;

  public static int room_ping_red = 0x7f08053a;

  public static int room_ping_yellow = 0x7f08053b;

  public static int room_present_notify_bg = 0x7f08053c;

  public static int room_quit_icon = 0x7f08053d;

  public static int room_ranking_bg = 0x7f08053e;

  public static int room_ranking_bottom_bg = 0x7f08053f;

  public static int room_ranking_first = 0x7f080540;

  public static int room_ranking_present_icon = 0x7f080541;

  public static int room_ranking_second = 0x7f080542;

  public static int room_ranking_tab_layout_bg = 0x7f080543;

  public static int room_ranking_tab_layout_indicator = 0x7f080544;

  public static int room_ranking_third = 0x7f080545;

  public static int room_rectify_icon = 0x7f080546;

  public static int room_report_icon = 0x7f080547;

  /**
   * The room_seat_cap names are in string order as well: 10w, 1k, 1w, 3k, 3w, 66, then the minus_
   * names. Their position says nothing about the size of the suffix.
   */
  public static int room_seat_cap_10w = 0x7f080548;

  public static int room_seat_cap_1k = 0x7f080549;

  public static int room_seat_cap_1w = 0x7f08054a;

  public static int room_seat_cap_3k = 0x7f08054b;

  public static int room_seat_cap_3w = 0x7f08054c;

  public static int room_seat_cap_66 = 0x7f08054d;

  public static int room_seat_cap_minus_10w = 0x7f08054e;

  public static int room_seat_cap_minus_1w = 0x7f08054f;

  public static int room_seat_cap_minus_660 = 0x7f080550;

  public static int room_set_icon = 0x7f080551;

  public static int room_share_icon = 0x7f080552;

  public static int room_tarot_icon = 0x7f080553;

  public static int room_tuneup_icon = 0x7f080554;

  public static int rule_icon = 0x7f080555;

  public static int rule_icon_gray = 0x7f080556;

  public static int rule_icon_light = 0x7f080557;

  public static int search_channel_empty_icon = 0x7f080558;

  public static int search_gray = 0x7f080559;

  public static int search_refresh_gray_icon = 0x7f08055a;

  public static int search_white = 0x7f08055b;

  public static int seat_8_icon = 0x7f08055c;

  public static int seek_bar_slider_bg = 0x7f08055d;

  public static int select_color_accent = 0x7f08055e;

  public static int selector_main_tab_text_color = 0x7f08055f;

  public static int selector_ripple_white = 0x7f080560;

  public static int seletor_off = 0x7f080561;

  public static int seletor_on = 0x7f080562;

  public static int seletor_on_green = 0x7f080563;

  public static int set_info_icon = 0x7f080564;

  public static int set_info_man_no = 0x7f080565;

  public static int set_info_man_yes = 0x7f080566;

  public static int set_info_woman_no = 0x7f080567;

  public static int set_info_woman_yes = 0x7f080568;

  public static int setting_icon_deep = 0x7f080569;

  public static int setting_icon_light = 0x7f08056a;

  public static int sex_man = 0x7f08056b;

  public static int sex_woman = 0x7f08056c;

  public static int shape_00000000_stroke_ffffff_1_radius_5dp = 0x7f08056d;

  public static int shape_000000_radius_10dp = 0x7f08056e;

  public static int shape_0000_stroke_8390a8_1dp_radius_10dp = 0x7f08056f;

  public static int shape_0000_stroke_8390a8_1dp_radius_20dp = 0x7f080570;

  public static int shape_0000_stroke_ad7dff_1dp_radius_10dp = 0x7f080571;

  public static int shape_0000_stroke_ad7dff_1dp_radius_20dp = 0x7f080572;

  public static int shape_0affffff_radius_3dp = 0x7f080573;

  public static int shape_13161e_radius_5 = 0x7f080574;

  public static int shape_141a22_radius_10dp = 0x7f080575;

  public static int shape_1877f2_radius_24dp = 0x7f080576;

  public static int shape_19000000_left_radius_11dp = 0x7f080577;

  public static int shape_19000000_radius_11dp = 0x7f080578;

  public static int shape_212934_top_radius_10dp = 0x7f080579;

  public static int shape_22000000_stroke_ffdc61_2_radius_10dp = 0x7f08057a;

  public static int shape_29000000_stroke_8390a8_1_radius_3dp = 0x7f08057b;

  public static int shape_301e3b_radius_10dp = 0x7f08057c;

  public static int shape_323d4b_radius_10dp = 0x7f08057d;

  public static int shape_323d4b_radius_4dp = 0x7f08057e;

  public static int shape_32afff_radius_20dp = 0x7f08057f;

  public static int shape_33000000_radius_20dp = 0x7f080580;

  public static int shape_33333333_radius_8dp = 0x7f080581;

  public static int shape_33ffffff_radius_4dp = 0x7f080582;

  public static int shape_379aff_radius_20dp = 0x7f080583;

  public static int shape_3a1014_radius_10dp = 0x7f080584;

  public static int shape_3a486b_stroke_000000_2_radius_5dp = 0x7f080585;

  public static int shape_43536f_radius_5dp = 0x7f080586;

  public static int shape_43afd7_radius_5dp = 0x7f080587;

  public static int shape_4c4c4b_radius_6dp = 0x7f080588;

  public static int shape_4dffffff_radius_20dp = 0x7f080589;

  public static int shape_596ddd_radius_20dp = 0x7f08058a;

  public static int shape_596ddd_radius_30dp = 0x7f08058b;

  public static int shape_596ddd_radius_5 = 0x7f08058c;

  public static int shape_786aec_radius_5dp = 0x7f08058d;

  public static int shape_88000000_radius_10dp = 0x7f08058e;

  public static int shape_88000000_radius_16dp = 0x7f08058f;

  public static int shape_88000000_radius_3dp = 0x7f080590;

  public static int shape_999999_radius_10dp = 0x7f080591;

  public static int shape_9d59dd_radius_20dp = 0x7f080592;

  public static int shape_a799fb_lr_stroke_050508_1dp = 0x7f080593;

  public static int shape_a881ff_radius_20dp = 0x7f080594;

  public static int shape_a881ff_radius_5 = 0x7f080595;

  public static int shape_ad7dff_radius_20dp = 0x7f080596;

  public static int shape_b36f7c84_radius_6dp = 0x7f080597;

  public static int shape_b3845226_radius_6dp = 0x7f080598;

  public static int shape_b3ae9424_radius_6dp = 0x7f080599;

  public static int shape_banner_indicator_nomal = 0x7f08059a;

  public static int shape_banner_indicator_select = 0x7f08059b;

  public static int shape_bd26b1_radius_5dp = 0x7f08059c;

  public static int shape_bg_indicator_point_nomal = 0x7f08059d;

  public static int shape_bg_indicator_point_select = 0x7f08059e;

  public static int shape_c6000000_radius_10dp = 0x7f0805a0;

  public static int shape_channel_item_cover = 0x7f0805a1;

  public static int shape_channel_item_cover_icon = 0x7f0805a2;

  public static int shape_chat_input_dark = 0x7f0805a3;

  public static int shape_chat_item_left_dark = 0x7f0805a4;

  public static int shape_chat_item_right_dark = 0x7f0805a5;

  public static int shape_cinema_setting_bg = 0x7f0805a6;

  public static int shape_conversation_del_bg = 0x7f0805a7;

  public static int shape_custom_confession_input_bg = 0x7f0805a8;

  public static int shape_d1d4dd_radius_85dp = 0x7f0805a9;

  public static int shape_d4d4d4_radius_6dp = 0x7f0805aa;

  public static int shape_dddddd_radius_20dp = 0x7f0805ab;

  public static int shape_dialog_bg = 0x7f0805ac;

  public static int shape_dialog_edit_input_bg = 0x7f0805ad;

  public static int shape_e4501e_radius_20dp = 0x7f0805ae;

  public static int shape_e8ebf0_diagonal_radius_10dp = 0x7f0805af;

  public static int shape_ea44bd_radius_20dp = 0x7f0805b0;

  public static int shape_eae1ff_diagonal_radius_10dp = 0x7f0805b1;

  public static int shape_eb1f1f2c_radius_10dp = 0x7f0805b2;

  public static int shape_ededed_radius_10dp = 0x7f0805b3;

  public static int shape_ededed_radius_20dp = 0x7f0805b4;

  public static int shape_ededed_radius_30dp = 0x7f0805b5;

  public static int shape_ededed_radius_3dp = 0x7f0805b6;

  public static int shape_ededed_radius_5 = 0x7f0805b7;

  public static int shape_ededed_stroke_596ddd_2_radius_10dp = 0x7f0805b8;

  public static int shape_ededed_stroke_596ddd_2_radius_35dp = 0x7f0805b9;

  public static int shape_edit_cursor = 0x7f0805ba;

  public static int shape_ef1b1529_radius_10dp = 0x7f0805bb;

  public static int shape_ef4254_radius_16dp = 0x7f0805bc;

  public static int shape_eff3fb_stroke_596ddd_2_radius_10dp = 0x7f0805bd;

  public static int shape_egg_tab_bg = 0x7f0805be;

  public static int shape_f0f4fc_stroke_596ddd_2_radius_10dp = 0x7f0805bf;

  public static int shape_f0f4fc_stroke_596ddd_2_radius_20dp = 0x7f0805c0;

  public static int shape_f1f1f1_stroke_b4b2b2_1px_radius_6dp = 0x7f0805c1;

  public static int shape_f3f1f9_radius_8dp = 0x7f0805c2;

  public static int shape_f4f3f5_radius_20dp = 0x7f0805c3;

  public static int shape_f512161e_top_radius_10dp = 0x7f0805c4;

  public static int shape_f5f5f5_radius_10dp = 0x7f0805c5;

  public static int shape_f5f5f6_radius_10dp = 0x7f0805c6;

  public static int shape_f5f5f6_radius_20dp = 0x7f0805c7;

  public static int shape_f6f6f6_bottom_radius_10dp = 0x7f0805c8;

  public static int shape_f6f7fa_radius_7dp = 0x7f0805c9;

  public static int shape_f8262b37_top_radius_10dp = 0x7f0805ca;

  public static int shape_family_bulletin_bg = 0x7f0805cb;

  public static int shape_family_bulletin_divider_line = 0x7f0805cc;

  public static int shape_fe2c55_radius_10dp = 0x7f0805cd;

  public static int shape_ff469c_radius_24dp = 0x7f0805ce;

  public static int shape_ff544e_radius_7dp = 0x7f0805cf;

  public static int shape_ff5680_radius_5dp = 0x7f0805d0;

  public static int shape_ff5f76_radius_20dp = 0x7f0805d1;

  public static int shape_ff6594_radius_20dp = 0x7f0805d2;

  public static int shape_ff711b_radius_20dp = 0x7f0805d3;

  public static int shape_ff9421_radius_20dp = 0x7f0805d4;

  public static int shape_ffac0a_radius_5dp = 0x7f0805d5;

  public static int shape_ffdc61_radius_15dp = 0x7f0805d6;

  public static int shape_ffdc61_radius_2 = 0x7f0805d7;

  public static int shape_ffdc61_radius_7dp = 0x7f0805d8;

  public static int shape_fff3f5fa_radius_10dp = 0x7f0805d9;

  public static int shape_fff5e1_radius_40dp = 0x7f0805da;

  public static int shape_ffffff_l_stroke_62de59_1dp = 0x7f0805db;

  public static int shape_ffffff_radius_10dp = 0x7f0805dc;

  public static int shape_ffffff_radius_10px = 0x7f0805dd;

  public static int shape_ffffff_radius_15dp = 0x7f0805de;

  public static int shape_ffffff_radius_1dp = 0x7f0805df;

  public static int shape_ffffff_radius_4dp = 0x7f0805e0;

  public static int shape_ffffff_radius_50dp = 0x7f0805e1;

  public static int shape_ffffff_radius_8dp = 0x7f0805e2;

  public static int shape_ffffff_radius_bottom_8dp = 0x7f0805e3;

  public static int shape_ffffff_radius_top_8dp = 0x7f0805e4;

  public static int shape_ffffff_stroke_40000000_2_radius_3dp = 0x7f0805e5;

  public static int shape_ffffff_stroke_596ddd_1dp_radius_10dp = 0x7f0805e6;

  public static int shape_ffffff_stroke_666666_2_radius_20dp = 0x7f0805e7;

  public static int shape_ffffff_stroke_999999_2_radius_4dp = 0x7f0805e8;

  public static int shape_ffffff_stroke_a881ff_2_radius_3dp = 0x7f0805e9;

  public static int shape_ffffff_stroke_dedede_2_radius_20dp = 0x7f0805ea;

  public static int shape_ffffff_stroke_fb8bc0_2px_radius_3 = 0x7f0805eb;

  public static int shape_ffffff_stroke_fddd55_1dp_radius_10dp = 0x7f0805ec;

  public static int shape_ffffff_top_radius_10dp = 0x7f0805ed;

  public static int shape_ffffff_top_radius_12dp = 0x7f0805ee;

  public static int shape_ffffff_top_radius_20dp = 0x7f0805ef;

  public static int shape_ffffff_top_radius_30 = 0x7f0805f0;

  public static int shape_gift_panel = 0x7f0805f1;

  public static int shape_gift_panel_titlebar = 0x7f0805f2;

  public static int shape_gift_send_bg = 0x7f0805f3;

  public static int shape_gift_send_number_bg = 0x7f0805f4;

  public static int shape_gift_tag_limit = 0x7f0805f5;

  public static int shape_gift_tag_new = 0x7f0805f6;

  public static int shape_gift_tag_spoof = 0x7f0805f7;

  public static int shape_guid_indicator_normal = 0x7f0805f8;

  public static int shape_guid_indicator_selected = 0x7f0805f9;

  public static int shape_half_message_bg = 0x7f0805fa;

  public static int shape_im_tag = 0x7f0805fb;

  public static int shape_income_bg = 0x7f0805fc;

  public static int shape_input_edit_bg = 0x7f0805fd;

  public static int shape_invitecode_edit_disabled = 0x7f0805fe;

  public static int shape_menu_popup_bg = 0x7f0805ff;

  public static int shape_message_card = 0x7f080600;

  public static int shape_mode_select_bg = 0x7f080601;

  public static int shape_msg_online_dot = 0x7f080602;

  public static int shape_msg_online_dot_dark = 0x7f080603;

  public static int shape_pink_tag_background = 0x7f080604;

  public static int shape_quick_input_edit_radius_8dp = 0x7f080605;

  public static int shape_report_input_bg = 0x7f080606;

  /**
   * shape_room_tag runs from 0 to 5, followed by shape_room_tag_lock. The lock variant is a
   * separate name, not index 6.
   */
  public static int shape_room_tag0 = 0x7f080607;

  public static int shape_room_tag1 = 0x7f080608;

  public static int shape_room_tag2 = 0x7f080609;

  public static int shape_room_tag3 = 0x7f08060a;

  public static int shape_room_tag4 = 0x7f08060b;

  public static int shape_room_tag5 = 0x7f08060c;

  public static int shape_room_tag_lock = 0x7f08060d;

  public static int shape_search_bar_bg_radius_15dp = 0x7f08060e;

  public static int shape_send_button = 0x7f08060f;

  public static int shape_simple_message = 0x7f080610;

  public static int shape_stroke_3292f6_1_radius_10dp = 0x7f080611;

  public static int shape_title_bar_right_text_button_bg = 0x7f080612;

  public static int shape_user_detail_chat_bg = 0x7f080613;

  public static int shape_user_detail_follow_ta_bg = 0x7f080614;

  public static int shape_user_detail_followed_bg = 0x7f080615;

  public static int shape_user_detail_in_room_status_bg = 0x7f080616;

  public static int shape_user_picture_wall_bt_bg = 0x7f080617;

  public static int shape_verify_edittext_default_bg2 = 0x7f080618;

  public static int shape_video_resolution_menu_bg = 0x7f080619;

  public static int shape_white_corners_medium = 0x7f08061a;

  public static int shape_yellow_egg_tab_selected_bg = 0x7f08061b;

  public static int shape_yezi = 0x7f08061c;

  public static int show_more_arrow_black = 0x7f08061d;

  public static int show_more_arrow_gray = 0x7f08061e;

  public static int small_rocket_progress_style = 0x7f08061f;

  public static int solid_triangle_down = 0x7f080620;

  public static int solid_triangle_up = 0x7f080621;

  public static int sound_playing = 0x7f080622;

  public static int sound_playing_icon0 = 0x7f080623;

  public static int sound_playing_icon1 = 0x7f080624;

  public static int sound_playing_icon2 = 0x7f080625;

  public static int splash_icon_text = 0x7f080626;

  public static int sure_66ffa777_25dp = 0x7f080627;

  public static int sure_ffa777_25dp = 0x7f080628;

  public static int switch_custom_thumb_on = 0x7f080629;

  public static int switch_custom_thumb_selector = 0x7f08062a;

  public static int switch_custom_track_off = 0x7f08062b;

  public static int switch_custom_track_on = 0x7f08062c;

  public static int switch_custom_track_selector = 0x7f08062d;

  public static int system_message_icon = 0x7f08062e;

  public static int tab_divider_vertical = 0x7f080630;

  public static int tab_indicator = 0x7f080631;

  public static int tag_cg = 0x7f080632;

  public static int tag_cg1 = 0x7f080633;

  public static int tag_fg = 0x7f080634;

  public static int tag_fg1 = 0x7f080635;

  public static int tag_fz = 0x7f080636;

  public static int tag_fz1 = 0x7f080637;

  public static int taillight_bg = 0x7f080645;

  public static int tarot_cart_small_icon = 0x7f080647;

  /**
   * The tarot_open names cover 1 through 13 as 13 contiguous IDs, 0x7f080648 to 0x7f080654, in
   * string order: 1, 10, 11, 12, 13, 2 through 9. There is no tarot_open_0. tarot_unopen is a
   * separate name and not a fourteenth index.
   */
  public static int tarot_open_1 = 0x7f080648;

  /**
   * tarot_open_10 directly follows tarot_open_1, so tarot_open_1 + 1 is tarot_open_10.
   */
  public static int tarot_open_10 = 0x7f080649;

  public static int tarot_open_11 = 0x7f08064a;

  public static int tarot_open_12 = 0x7f08064b;

  public static int tarot_open_13 = 0x7f08064c;

  public static int tarot_open_2 = 0x7f08064d;

  public static int tarot_open_3 = 0x7f08064e;

  public static int tarot_open_4 = 0x7f08064f;

  public static int tarot_open_5 = 0x7f080650;

  public static int tarot_open_6 = 0x7f080651;

  public static int tarot_open_7 = 0x7f080652;

  public static int tarot_open_8 = 0x7f080653;

  public static int tarot_open_9 = 0x7f080654;

  /**
   * tarot_unopen sorts after all the tarot_open names and takes 0x7f080655.
   */
  public static int tarot_unopen = 0x7f080655;

  public static int teen_mode_remind_icon = 0x7f080656;

  public static int teenmode_in_icon = 0x7f080657;

  public static int teenmode_out_icon = 0x7f080658;

  public static int title_bar_back_white_icon = 0x7f08065a;

  public static int title_bar_clock_icon = 0x7f08065b;

  public static int title_bar_refresh_icon = 0x7f08065c;

  public static int title_bar_tab_indicator = 0x7f08065d;

  public static int tk_banner_dot = 0x7f08065e;

  public static int tk_banner_gray_dot = 0x7f08065f;

  public static int tk_banner_white_dot = 0x7f080660;

  public static int top_arrowhead_white = 0x7f080664;

  public static int top_bg = 0x7f080665;

  public static int touch_bg = 0x7f080666;

  public static int touch_press = 0x7f080667;

  public static int touch_transparent = 0x7f080668;

  public static int tran_to_white_bg = 0x7f080669;

  public static int treasure_confirm_icon = 0x7f08066a;

  public static int treasure_dialog_bg = 0x7f08066b;

  public static int treasure_reward_dialog_bg = 0x7f08066c;

  public static int treasure_time_bg = 0x7f08066d;

  public static int tv_room_input_icon = 0x7f08066e;

  public static int tw_egg_bg = 0x7f08066f;

  public static int tw_egg_get_bg = 0x7f080670;

  public static int ugc_like_icon = 0x7f080686;

  public static int ugc_liked_icon = 0x7f080687;

  public static int ugc_operation_more_icon = 0x7f080688;

  public static int upload_video_append = 0x7f080689;

  public static int user_detail_id_icon = 0x7f08068a;

  public static int user_detail_tab_indicator = 0x7f08068b;

  public static int user_game_card_add_icon = 0x7f08068c;

  public static int user_gender_female = 0x7f08068d;

  public static int user_gender_male = 0x7f08068e;

  public static int user_icon_first_bg = 0x7f08068f;

  public static int user_icon_link = 0x7f080690;

  public static int user_icon_second_bg = 0x7f080691;

  public static int user_info_more = 0x7f080692;

  public static int user_location_show_icon = 0x7f080693;

  public static int verify_phone_binded_icon = 0x7f080695;

  public static int verify_phone_remind_icon = 0x7f080696;

  public static int video_back_icon = 0x7f080697;

  public static int video_center_play_icon = 0x7f080698;

  public static int video_collect_icon = 0x7f080699;

  public static int video_edit_select_off = 0x7f08069a;

  public static int video_edit_select_on = 0x7f08069b;

  public static int video_exist_my_upload = 0x7f08069c;

  public static int video_fullscreen_icon = 0x7f08069d;

  public static int video_in_play_list = 0x7f08069e;

  public static int video_list_fold_icon = 0x7f08069f;

  public static int video_list_icon = 0x7f0806a0;

  public static int video_list_loading = 0x7f0806a1;

  public static int video_list_play_icon = 0x7f0806a2;

  public static int video_list_unfold_icon = 0x7f0806a3;

  public static int video_lock_icon = 0x7f0806a4;

  public static int video_play_icon = 0x7f0806a5;

  public static int video_refresh_icon = 0x7f0806a6;

  public static int video_set_in_play_list = 0x7f0806a7;

  public static int video_star_state = 0x7f0806a8;

  public static int video_stop_icon = 0x7f0806a9;

  public static int video_uncollect_icon = 0x7f0806aa;

  public static int video_unlock_icon = 0x7f0806ab;

  public static int video_unstar_state = 0x7f0806ac;

  public static int video_upload_finish = 0x7f0806ad;

  public static int video_upload_icon = 0x7f0806ae;

  public static int video_upload_select = 0x7f0806af;

  public static int video_upload_unup = 0x7f0806b0;

  public static int video_watermark_icon = 0x7f0806b1;

  public static int vip = 0x7f0806b2;

  public static int vip_progress_style = 0x7f0806b3;

  public static int wechat_icon = 0x7f0806b4;

  public static int weixin_pay_icon = 0x7f0806b5;

  public static int zh_egg_bg = 0x7f0806b6;

  public static int zh_egg_get_bg = 0x7f0806b7;

  /**
   * The private constructor stops instances from being made; the class is used only through its
   * static fields.
   */
  private R$drawable() {}
}
