package com.aldavia.boba;

/**
 * Instances of static final classes representing the resources of an
 * Android application package. There is a separate static final class for
 * each type of resource included in the package containing definitions
 * of the individual resources in the package.
 */
public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int activity_alpha_in = 0x7f01000c;
        public static int activity_alpha_out = 0x7f01000d;
        public static int anim_view_enter_alpha = 0x7f01000e;
        public static int anim_view_exit_alpha = 0x7f01000f;
        public static int draw_number_in = 0x7f010022;
        public static int draw_number_out = 0x7f010023;
        public static int floatball_rotate = 0x7f010024;
        public static int loading = 0x7f010026;
        public static int loading_progressbar = 0x7f010027;
        public static int push_bottom_in = 0x7f01003b;
        public static int push_bottom_out = 0x7f01003c;
        public static int push_top_in = 0x7f01003d;
        public static int push_top_out = 0x7f01003e;
        public static int scale_gift_selected = 0x7f01003f;
    }

    public static final class array {
        private array() {}

        public static int dl_side_bar_def_list = 0x7f030000;
        public static int feedback_types = 0x7f030002;
        public static int guide_content = 0x7f030003;
        public static int guide_sub_content = 0x7f030004;
        public static int indexable_letter = 0x7f030005;
        public static int pk_group_desc_list = 0x7f030006;
        public static int pk_room_desc_list = 0x7f030007;
        public static int pk_single_desc_list = 0x7f030008;
        public static int video_resolution_menu_list = 0x7f030009;
    }

    public static final class attr {
        private attr() {}

        public static int ImageBorderColor = 0x7f040000;
        public static int IndicatorColor = 0x7f040001;
        public static int IndicatorHeight = 0x7f040002;
        public static int IndicatorMargin = 0x7f040003;
        public static int IndicatorSelectedColor = 0x7f040004;
        public static int IndicatorSelectedWidth = 0x7f040005;
        public static int IndicatorShowAnimation = 0x7f040006;
        public static int IndicatorWidth = 0x7f040007;
        public static int LineIndicator_Color = 0x7f040008;
        public static int LineIndicator_Height = 0x7f040009;
        public static int LineIndicator_SelectedColor = 0x7f04000a;
        public static int LineIndicator_Width = 0x7f04000b;
        public static int Radius = 0x7f04000c;
        public static int RippleCircleRadiust = 0x7f04000d;
        public static int banner_autoPlayAble = 0x7f04006c;
        public static int banner_autoPlayInterval = 0x7f04006d;
        public static int banner_indicatorGravity = 0x7f04006e;
        public static int banner_isNumberIndicator = 0x7f04006f;
        public static int banner_numberIndicatorBackground = 0x7f040070;
        public static int banner_numberIndicatorTextColor = 0x7f040071;
        public static int banner_numberIndicatorTextSize = 0x7f040072;
        public static int banner_pointContainerLeftRightPadding = 0x7f040073;
        public static int banner_pointContainerTopBottomPadding = 0x7f040074;
        public static int banner_pointDrawable = 0x7f040075;
        public static int banner_pointLeftRightMargin = 0x7f040076;
        public static int banner_pointTopBottomMargin = 0x7f040077;
        public static int banner_showIndicator = 0x7f040078;
        public static int bar_bigTextColor = 0x7f04007b;
        public static int bar_bigTextSize = 0x7f04007c;
        public static int bar_circularColor = 0x7f04007d;
        public static int bar_circularRadiu = 0x7f04007e;
        public static int bar_space = 0x7f040081;
        public static int bar_textColor = 0x7f040082;
        public static int bar_textSelColor = 0x7f040083;
        public static int bar_textSize = 0x7f040084;
        public static int border_color = 0x7f040193;
        public static int border_width = 0x7f04019b;
        public static int ci_IndicatorColor = 0x7f0401ff;
        public static int ci_IndicatorHeight = 0x7f040200;
        public static int ci_IndicatorMargin = 0x7f040201;
        public static int ci_IndicatorSelectedColor = 0x7f040202;
        public static int ci_IndicatorShowAnimation = 0x7f040203;
        public static int ci_IndicatorWidth = 0x7f040204;
        public static int circle_stroke = 0x7f040207;
        public static int codeBackground = 0x7f04021d;
        public static int codeCursorDrawable = 0x7f04021e;
        public static int codeCursorVisible = 0x7f04021f;
        public static int codeLength = 0x7f040220;
        public static int codeMargin = 0x7f040221;
        public static int codeWidth = 0x7f040222;
        public static int color = 0x7f040227;
        public static int dialogTextBackground = 0x7f040297;
        public static int dialogTextBackgroundHeight = 0x7f040298;
        public static int dialogTextBackgroundWidth = 0x7f040299;
        public static int dialogTextColor = 0x7f04029a;
        public static int dialogTextSize = 0x7f04029b;
        public static int dsv_orientation = 0x7f0402b5;
        public static int game_mode = 0x7f04030d;
        public static int gender_height = 0x7f04030f;
        public static int gender_text_size = 0x7f040310;
        public static int icon_size = 0x7f04033a;
        public static int indexBar_background = 0x7f04034d;
        public static int indexBar_layout_width = 0x7f04034e;
        public static int indexBar_selectedTextColor = 0x7f04034f;
        public static int indexBar_textColor = 0x7f040350;
        public static int indexBar_textSize = 0x7f040351;
        public static int indexBar_textSpace = 0x7f040352;
        public static int indicator_height = 0x7f040356;
        public static int indicator_width = 0x7f040357;
        public static int innerCircleBackground = 0x7f040359;
        public static int inner_civ_border_color = 0x7f04035a;
        public static int inner_civ_border_overlay = 0x7f04035b;
        public static int inner_civ_border_width = 0x7f04035c;
        public static int inner_civ_circle_background_color = 0x7f04035d;
        public static int inner_civ_src = 0x7f04035e;
        public static int lab_border_color = 0x7f040385;
        public static int lab_border_color_end = 0x7f040386;
        public static int lab_border_orientation = 0x7f040387;
        public static int lab_border_radius = 0x7f040388;
        public static int lab_border_solid = 0x7f040389;
        public static int lab_border_width = 0x7f04038a;
        public static int leftBottomRadius = 0x7f0403e4;
        public static int leftTopRadius = 0x7f0403eb;
        public static int marginSize = 0x7f04041a;
        public static int max = 0x7f04042f;
        public static int music_button_circle_stroke = 0x7f04045d;
        public static int music_button_color = 0x7f04045e;
        public static int music_button_progress_stroke = 0x7f04045f;
        public static int music_button_status_added_icon = 0x7f040460;
        public static int music_button_status_load_icon = 0x7f040461;
        public static int music_button_status_loading_icon = 0x7f040462;
        public static int music_button_status_pause_icon = 0x7f040463;
        public static int music_button_status_playing_icon = 0x7f040464;
        public static int music_button_status_unadd_icon = 0x7f040465;
        public static int outerStrokeColor = 0x7f040475;
        public static int outerStrokeWidth = 0x7f040476;
        public static int progress = 0x7f0404a2;
        public static int progressDirection = 0x7f0404a5;
        public static int progressStrokeColor = 0x7f0404a6;
        public static int progressStrokeWidth = 0x7f0404a7;
        public static int progress_bar_height = 0x7f0404a8;
        public static int progress_bar_width = 0x7f0404a9;
        public static int progress_stroke = 0x7f0404aa;
        public static int radius = 0x7f0404b6;
        public static int rectRoundRadius = 0x7f0404bf;
        public static int rightBottomRadius = 0x7f0404c9;
        public static int rightTopRadius = 0x7f0404cf;
        public static int ripple_count = 0x7f0404d3;
        public static int ripple_delay_milliseconds = 0x7f0404d4;
        public static int rlClipBackground = 0x7f0404d7;
        public static int rlRadius = 0x7f0404d8;
        public static int rl_radius = 0x7f0404d9;
        public static int roundedCorners = 0x7f0404dd;
        public static int seatIndex = 0x7f0404ec;
        public static int select_text_size = 0x7f0404ee;
        public static int sideBackground = 0x7f040547;
        public static int sideTextArray = 0x7f040548;
        public static int sideTextColor = 0x7f040549;
        public static int sideTextSelectColor = 0x7f04054a;
        public static int sideTextSize = 0x7f04054b;
        public static int sliding_block_height = 0x7f040551;
        public static int sliding_block_width = 0x7f040552;
        public static int startAngle = 0x7f0405a3;
        public static int status_added_icon = 0x7f0405b3;
        public static int status_cancel_icon = 0x7f0405b4;
        public static int status_load_icon = 0x7f0405b5;
        public static int status_loading_icon = 0x7f0405b6;
        public static int status_pause_icon = 0x7f0405b7;
        public static int status_playing_icon = 0x7f0405b8;
        public static int status_unadd_icon = 0x7f0405b9;
        public static int text = 0x7f0405ec;
        public static int textColor = 0x7f040609;
        public static int textDisplay = 0x7f04060c;
        public static int textSize = 0x7f040617;
        public static int verify_background_normal = 0x7f040678;
        public static int verify_background_selected = 0x7f040679;
        public static int verify_count = 0x7f04067a;
        public static int verify_height = 0x7f04067b;
        public static int verify_inputType = 0x7f04067c;
        public static int verify_isinput = 0x7f04067d;
        public static int verify_margin = 0x7f04067e;
        public static int verify_password = 0x7f04067f;
        public static int verify_password_visible_time = 0x7f040680;
        public static int verify_textColor = 0x7f040681;
        public static int verify_textSize = 0x7f040682;
        public static int verify_width = 0x7f040683;
    }

    public static final class color {
        private color() {}

        public static int admin_color = 0x7f06001b;
        public static int alpha_black_66 = 0x7f06001c;
        public static int alto = 0x7f06001d;
        public static int amethyst_smoke_alpha_100 = 0x7f06001e;
        public static int anchor_glory_ranks_color = 0x7f06001f;
        public static int b7b7cb_222332_color = 0x7f060022;
        public static int black = 0x7f060028;
        public static int black_text_desc_color = 0x7f060032;
        public static int blaze_orange = 0x7f060033;
        public static int bright_sun = 0x7f06003a;
        public static int brink_pink = 0x7f06003b;
        public static int bunker = 0x7f060040;
        public static int button_blue = 0x7f060041;
        public static int channel_cover_set_disable = 0x7f06004a;
        public static int colorF0F4FC = 0x7f060050;
        public static int color_text_enable = 0x7f060052;
        public static int color_white = 0x7f060053;
        public static int default_dialog_text_color = 0x7f060074;
        public static int default_indexBar_selectedTextColor = 0x7f060075;
        public static int default_indexBar_textColor = 0x7f060076;
        public static int default_side_text_color = 0x7f060077;
        public static int default_side_text_select_color = 0x7f060078;
        public static int divider_line_color = 0x7f0600a3;
        public static int dodger_blue = 0x7f0600a4;
        public static int dull_lavender = 0x7f0600a5;
        public static int gray = 0x7f0600b3;
        public static int gray_f5 = 0x7f0600b4;
        public static int grey_nickname_text_color = 0x7f0600b5;
        public static int manatee = 0x7f0600c9;
        public static int martini = 0x7f0600ca;
        public static int message_span_color = 0x7f0600e8;
        public static int metal_level_indicator_color_yellow = 0x7f0600e9;
        public static int metal_level_progress_background_color = 0x7f0600ea;
        public static int mulled_wine = 0x7f06011e;
        public static int oxford_blue = 0x7f060127;
        public static int picture_color_grey = 0x7f060128;
        public static int picture_color_transparent = 0x7f060129;
        public static int pink_background_color = 0x7f06012a;
        public static int pink_border_color = 0x7f06012b;
        public static int pizazz = 0x7f06012c;
        public static int portage = 0x7f06012d;
        public static int purple_tips_text_color = 0x7f060162;
        public static int quick_input_color = 0x7f060163;
        public static int quick_input_empty_color = 0x7f060164;
        public static int radical_red = 0x7f060165;
        public static int ranking_bg_color = 0x7f060167;
        public static int red_checked_color = 0x7f060168;
        public static int red_normal_color = 0x7f060169;
        public static int regent_gray = 0x7f06016a;
        public static int rippleColor = 0x7f06016b;
        public static int room_owner_color = 0x7f06016e;
        public static int search_view_bg_color = 0x7f06016f;
        public static int shark = 0x7f060176;
        public static int sidebar_default_dialog_text_bg_color = 0x7f060177;
        public static int sidebar_default_dialog_text_color = 0x7f060178;
        public static int sidebar_default_side_background = 0x7f060179;
        public static int sidebar_default_side_text_color = 0x7f06017a;
        public static int sidebar_default_side_text_select_color = 0x7f06017b;
        public static int small_rocket_down_time_color = 0x7f06017c;
        public static int super_admin_color = 0x7f060181;
        public static int tab_colorPrimaryDark = 0x7f060189;
        public static int textcolor_enabled = 0x7f060199;
        public static int title_bar_divider_line = 0x7f06019a;
        public static int title_bar_right_text_button = 0x7f06019b;
        public static int title_bar_title_color_black = 0x7f06019c;
        public static int transparent = 0x7f06019f;
        public static int user_game_card_sub_color = 0x7f0601bc;
        public static int wavel_first = 0x7f0601be;
        public static int wavel_second = 0x7f0601bf;
        public static int whisper_alpha_100 = 0x7f0601c0;
    }

    public static final class dimen {
        private dimen() {}

        public static int banner_indicator_h = 0x7f07005a;
        public static int banner_indicator_w = 0x7f07005b;
        public static int broad_caster_filter_width = 0x7f07005c;
        public static int card_elevation = 0x7f07005f;
        public static int common_padding_left_right = 0x7f070073;
        public static int contract_interval_1 = 0x7f07007b;
        public static int contract_interval_2 = 0x7f07007c;
        public static int contract_interval_3 = 0x7f07007d;
        public static int default_dialog_text_background_height = 0x7f070081;
        public static int default_dialog_text_background_width = 0x7f070082;
        public static int default_dialog_text_size = 0x7f070083;
        public static int default_indexBar_layout_width = 0x7f070085;
        public static int default_indexBar_textSize = 0x7f070086;
        public static int default_indexBar_textSpace = 0x7f070087;
        public static int default_side_text_size = 0x7f070088;
        public static int divider_line_small = 0x7f0700b9;
        public static int dp_12 = 0x7f0700bb;
        public static int dp_20 = 0x7f0700bc;
        public static int dp_24 = 0x7f0700bd;
        public static int dp_36 = 0x7f0700be;
        public static int dp_48 = 0x7f0700c1;
        public static int dp_6 = 0x7f0700c2;
        public static int dp_70 = 0x7f0700c3;
        public static int dp_8 = 0x7f0700c4;
        public static int dp_m_10 = 0x7f0700c5;
        public static int experience_progress_bar_radius = 0x7f0700e9;
        public static int family_card_corner_radius = 0x7f0700eb;
        public static int menu_list_max_height = 0x7f0700fe;
        public static int normal_space = 0x7f0701a2;
        public static int picture_album_cover_height = 0x7f0701b2;
        public static int pk_avatar_border_width = 0x7f0701b3;
        public static int pk_avatar_size = 0x7f0701b4;
        public static int pk_create_desc_margin_top = 0x7f0701b5;
        public static int pk_create_desc_type_group_margin_bottom = 0x7f0701b6;
        public static int pk_create_desc_type_room_margin_bottom = 0x7f0701b7;
        public static int pk_create_desc_type_single_margin_bottom = 0x7f0701b8;
        public static int pk_history_channel_id_margin_top = 0x7f0701b9;
        public static int recreation_channel_icon_radius = 0x7f0701ba;
        public static int room_admin_min_width = 0x7f0701bb;
        public static int room_detail_admin_name_height = 0x7f0701bc;
        public static int room_detail_admin_name_padding = 0x7f0701bd;
        public static int search_input_height = 0x7f0701be;
        public static int search_input_margin_top_bottom = 0x7f0701bf;
        public static int sidebar_default_dialog_text_background_height = 0x7f0701c0;
        public static int sidebar_default_dialog_text_background_width = 0x7f0701c1;
        public static int sidebar_default_dialog_text_bg_radius = 0x7f0701c2;
        public static int sidebar_default_dialog_text_size = 0x7f0701c3;
        public static int sidebar_default_side_text_size = 0x7f0701c4;
        public static int status_bar_height = 0x7f0701c6;
        public static int title_bar_height = 0x7f0701c8;
        public static int title_bar_right_text_button_item_view_text_size = 0x7f0701c9;
        public static int title_bar_right_text_item_view_text_size = 0x7f0701ca;
        public static int title_bar_tab_layout_margin_bottom = 0x7f0701cb;
        public static int title_bar_title_drawable_padding = 0x7f0701cc;
        public static int title_bar_title_text_size = 0x7f0701cd;
        public static int title_bar_view_padding_horizontal = 0x7f0701ce;
        public static int title_bar_view_padding_vertical = 0x7f0701cf;
        public static int title_bar_view_right_menu_margin_end = 0x7f0701d0;
        public static int unread_num_text_size = 0x7f0701ef;
        public static int user_game_card_item_center_padding = 0x7f0701f0;
        public static int user_item_padding = 0x7f0701f1;
        public static int user_metal_item_size = 0x7f0701f2;
    }

    public static final class font {
        private font() {}

        public static int quicksand_bold = 0x7f090000;
    }

    public static final class menu {
        private menu() {}

        public static int ugc_moment_operation_delete = 0x7f0e0003;
        public static int ugc_moment_operation_follow = 0x7f0e0004;
        public static int ugc_moment_operation_report = 0x7f0e0005;
        public static int ugc_moment_operation_unfollow = 0x7f0e0006;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int anchor_glory_ranks_nosel2 = 0x7f0f0000;
        public static int anchor_glory_ranks_sel2 = 0x7f0f0001;
        public static int clean = 0x7f0f0002;
        public static int comm_head = 0x7f0f0003;
        public static int ic_boba_bai_shape = 0x7f0f0004;
        public static int ic_boba_check_select = 0x7f0f0005;
        public static int ic_boba_code_down = 0x7f0f0006;
        public static int ic_boba_flame = 0x7f0f0007;
        public static int ic_boba_no_select = 0x7f0f0008;
        public static int ic_boba_shade_t = 0x7f0f0009;
        public static int ic_boba_zi_shape = 0x7f0f000a;
        public static int ic_defu_head = 0x7f0f000b;
        public static int ic_launcher = 0x7f0f000c;
        public static int ic_lucky_bag_tag = 0x7f0f000d;
        public static int icon_level = 0x7f0f000e;
        public static int left = 0x7f0f000f;
        public static int place_holder_avatar = 0x7f0f0010;
        public static int place_holder_pic = 0x7f0f0011;
        public static int present_explain_arrow = 0x7f0f0012;
        public static int ranking_activity_rule_entrance_icon2 = 0x7f0f0013;
        public static int search = 0x7f0f0014;
        public static int testiamge = 0x7f0f0015;
    }

    public static final class raw {
        private raw() {}

        public static int start = 0x7f110003;
    }

    public static final class style {
        private style() {}

        public static int AnimBottom = 0x7f130004;
        public static int AppTheme = 0x7f13000a;
        public static int BannedActivityStyle = 0x7f13000e;
        public static int BoBaChannelTabLayoutStyle = 0x7f1300e8;
        public static int BobaTabTextAppearance = 0x7f1300e9;
        public static int ChannelTabLayoutStyle = 0x7f1300ed;
        public static int CommonDialog = 0x7f1300ef;
        public static int CommonDialogWithoutDim = 0x7f1300f0;
        public static int CommonFullDialog = 0x7f1300f1;
        public static int Common_Progress = 0x7f1300ee;
        public static int DialogStyle = 0x7f1300f5;
        public static int DialogTheme = 0x7f1300f6;
        public static int FamilyTabLayoutStyle = 0x7f130118;
        public static int FamilyTabTextAppearance = 0x7f130119;
        public static int FullscreenStyle = 0x7f13011a;
        public static int HomeTabTvStyle = 0x7f13011b;
        public static int Loading = 0x7f13011e;
        public static int LoadingBtnProgressBar = 0x7f13011f;
        public static int MyDressTabLayoutStyle = 0x7f130138;
        public static int MyDressTabTextAppearance = 0x7f130139;
        public static int PkCreateTabLayoutStyle = 0x7f130142;
        public static int PkCreateTabTextAppearance = 0x7f130143;
        public static int RankingTabLayoutStyle = 0x7f130152;
        public static int RankingTabTextAppearance = 0x7f130153;
        public static int RecycleView = 0x7f130154;
        public static int RoomAdvertView = 0x7f130155;
        public static int RoomRankingTabLayoutStyle = 0x7f130156;
        public static int RoomRoleStyle = 0x7f130157;
        public static int SelectStyle = 0x7f130169;
        public static int ShapeAppearance_Family_Card = 0x7f13016a;
        public static int SplashTheme = 0x7f130181;
        public static int TabLayoutStyle = 0x7f130182;
        public static int TabTextAppearance = 0x7f130183;
        public static int Text = 0x7f130190;
        public static int Text_Large = 0x7f130191;
        public static int Text_Large_Bold = 0x7f130192;
        public static int Text_Large_Bold_Light = 0x7f130193;
        public static int Text_Large_Light = 0x7f130194;
        public static int Text_Light = 0x7f130195;
        public static int Text_Sub = 0x7f130196;
        public static int Theme_Light_NoTitleBar_NoBackground = 0x7f13020b;
        public static int ThirdLoginDialog = 0x7f13026d;
        public static int TitleBarRightButtonAppearance = 0x7f13026e;
        public static int TitleBarTabLayoutStyle = 0x7f13026f;
        public static int TitleBarTextAppearance = 0x7f130270;
        public static int TitleBarTitleText = 0x7f130271;
        public static int UGCProgressBar = 0x7f130272;
        public static int UserDetailTabTextAppearance = 0x7f130273;
        public static int UserTabLayoutStyle = 0x7f130274;
        public static int VideoAppendTitleBarStyle = 0x7f130275;
        public static int VideoAppendTitleBarText = 0x7f130276;
        public static int VideoItemShape = 0x7f130277;
        public static int VideoRecommendTabLayoutStyle = 0x7f130278;
        public static int VideoRecommendTextAppearance = 0x7f130279;
        public static int VideoWaterMark = 0x7f13027a;
        public static int bobadialog = 0x7f130332;
        public static int button_1 = 0x7f130333;
        public static int button_2 = 0x7f130334;
        public static int circle10Style = 0x7f130335;
        public static int dialog = 0x7f13033e;
        public static int image_transparent = 0x7f13033f;
        public static int mProgressBarStyle = 0x7f130341;
        public static int rounded12Style = 0x7f130342;
        public static int rounded8Style = 0x7f130343;
        public static int roundedStyle = 0x7f130344;
        public static int shapeRoundStyle = 0x7f130345;
        public static int title_1 = 0x7f130346;
    }

/**
 * Holds the drawable resource IDs as int fields, one per drawable. Every value here starts with
 * 0x7f08, following the Android resource ID layout 0xPPTTEEEE. The 0x7f byte is the application
 * package, 0x08 is the drawable type shared by the whole class, and the low 16 bits are the entry
 * index. For example, 0x7f080055 has entry 0x0055, which is 85. The fields hold IDs, not images;
 * the drawable itself is resolved through the platform's Resources at runtime.
 */
public static final class drawable {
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

  public static int push_icon = 0x7f0804c6;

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
  private drawable() {}
}

public static final class id {

    /**
     * Private so the class cannot be instantiated. It has only static members, so an instance
     * would hold no state. Together with the final modifier, this also keeps other classes from
     * subclassing it.
     */
    private id() {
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

    public static int button_layout = 2131362142;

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

    public static int dialog_desc = 2131362441;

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

    public static int download_status_desc = 2131362502;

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

    public static int progress_desc = 2131363885;

    public static int progress_layout = 2131363887;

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

    public static int reboot = 2131363973;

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

/**
 * Holds one int per layout resource, and each field is named after its layout. The fields are
 * static but not final, so they are not compile-time constants. javac does not inline them into
 * callers, and they cannot be used as case labels in a switch statement. Code that branches on a
 * layout ID has to use if/else or a map.
 */
public static final class layout {

	/**
	 * Private, so the class is never instantiated. All members are static and are read through the
	 * class name.
	 */
	private layout() {}

	/**
	 * Each value uses the Android resource ID layout 0xPPTTEEEE: a package byte, then a type byte,
	 * then a 16-bit entry index. In 0x7f0d001c the package is 0x7f, the type is 0x0d and the entry
	 * index is 0x001c, which is 28. Every field in this class shares the type byte 0x0d. The
	 * number must equal the ID that the packaged resource table gives this layout. With any other
	 * value, inflation looks up a different layout or finds none.
	 */
	public static int activity_agreement          = 0x7f0d001c;
	public static int activity_banned             = 0x7f0d001d;
	public static int activity_base_general_search = 0x7f0d001e;
	public static int activity_base_layout        = 0x7f0d001f;
	public static int activity_boba_init          = 0x7f0d0020;
	public static int activity_boba_profile       = 0x7f0d0021;
	public static int activity_check_in           = 0x7f0d0022;
	public static int activity_check_in_item      = 0x7f0d0023;
	public static int activity_check_in_reward_item = 0x7f0d0024;
	public static int activity_contract_details   = 0x7f0d0025;
	public static int activity_contract_edit      = 0x7f0d0026;
	public static int activity_contract_management = 0x7f0d0027;
	public static int activity_contract_operation_of_request = 0x7f0d0028;
	public static int activity_contract_search    = 0x7f0d0029;
	public static int activity_contract_verify_send = 0x7f0d002a;
	public static int activity_country_selected   = 0x7f0d002b;
	/**
	 * Entry indices are not contiguous: 0x002b is followed by 0x002d. A field's position in this
	 * list is therefore not its entry index. Do not close gaps by renumbering, because each value
	 * has to stay exactly what the resource table says.
	 */
	public static int activity_delete_account     = 0x7f0d002d;
	public static int activity_edit_chat_quick_input = 0x7f0d002e;
	public static int activity_feedback           = 0x7f0d002f;
	public static int activity_google_pay         = 0x7f0d0030;
	public static int activity_income             = 0x7f0d0031;
	public static int activity_init               = 0x7f0d0032;
	public static int activity_logoff             = 0x7f0d0033;
	public static int activity_main               = 0x7f0d0034;
	public static int activity_match_channel      = 0x7f0d0035;
	public static int activity_message_charobjectlist = 0x7f0d0036;
	public static int activity_my_gift            = 0x7f0d0037;
	public static int activity_my_order_detail    = 0x7f0d0038;
	public static int activity_my_orders          = 0x7f0d0039;
	public static int activity_my_relationship    = 0x7f0d003a;
	public static int activity_my_skill_detail    = 0x7f0d003b;
	public static int activity_my_skills          = 0x7f0d003c;
	public static int activity_payment_v2         = 0x7f0d003d;
	public static int activity_play_with_authentication = 0x7f0d003e;
	public static int activity_privacy_setting    = 0x7f0d003f;
	public static int activity_recharge           = 0x7f0d0040;
	public static int activity_remind_verify_phone = 0x7f0d0041;
	public static int activity_room               = 0x7f0d0042;
	public static int activity_select_country     = 0x7f0d0043;
	public static int activity_select_country2    = 0x7f0d0044;
	public static int activity_select_occupation  = 0x7f0d0045;
	public static int activity_setting            = 0x7f0d0046;
	public static int activity_splash             = 0x7f0d0047;
	public static int activity_teen_mode          = 0x7f0d0048;
	public static int activity_unsupported_error  = 0x7f0d0049;
	public static int activity_user_detail        = 0x7f0d004a;
	public static int activity_user_detail_new    = 0x7f0d004b;
	public static int activity_user_picture_wall  = 0x7f0d004c;
	public static int activity_verify_phone       = 0x7f0d004d;
	/**
	 * Each field name matches its layout resource name exactly, so this spelling is the resource's
	 * own name. Renaming the field does not rename the layout. Only the int value ties the field
	 * to the resource, so renaming the field just means every reference must change with it.
	 */
	public static int actvity_verify_sms_code     = 0x7f0d004e;
	public static int adapter_boba_item_brand     = 0x7f0d004f;
	public static int adapter_boba_item_live_room = 0x7f0d0050;
	public static int adapter_boba_item_text      = 0x7f0d0051;
	public static int adapter_fans_list           = 0x7f0d0052;
	public static int adapter_friend_list         = 0x7f0d0053;
	public static int adapter_game_card_change_item = 0x7f0d0054;
	public static int adapter_item_boba_area      = 0x7f0d0055;
	public static int app_update_dialog_layout    = 0x7f0d0056;
	public static int banner_image                = 0x7f0d0057;
	public static int banner_view                 = 0x7f0d0058;
	public static int boba_adapter_item_country   = 0x7f0d0059;
	public static int boba_adapter_item_country_index = 0x7f0d005a;
	public static int boba_dl_dialog              = 0x7f0d005b;
	public static int chat_quick_input_item       = 0x7f0d0060;
	public static int contract_list_item          = 0x7f0d0066;
	public static int contract_selector_list_item = 0x7f0d0067;
	public static int dialog_agreement            = 0x7f0d0078;
	public static int dialog_banned               = 0x7f0d0079;
	public static int dialog_broad_caster_group   = 0x7f0d007a;
	public static int dialog_channel_scord_board  = 0x7f0d007b;
	public static int dialog_channel_vip          = 0x7f0d007c;
	public static int dialog_channel_vip_distance = 0x7f0d007d;
	public static int dialog_confirm              = 0x7f0d007e;
	public static int dialog_create_room          = 0x7f0d007f;
	public static int dialog_emotion_seletor      = 0x7f0d0081;
	public static int dialog_fragment_birth_data_picker = 0x7f0d0082;
	public static int dialog_fragment_chat_list   = 0x7f0d0083;
	public static int dialog_fragment_chatting    = 0x7f0d0084;
	public static int dialog_fragment_check_in    = 0x7f0d0085;
	public static int dialog_fragment_check_in_reward = 0x7f0d0086;
	public static int dialog_fragment_confirt_tips = 0x7f0d0087;
	public static int dialog_fragment_confirt_tips_new = 0x7f0d0088;
	public static int dialog_fragment_custom_confession = 0x7f0d0089;
	public static int dialog_fragment_edit_quick_input = 0x7f0d008a;
	public static int dialog_fragment_edit_remarks = 0x7f0d008b;
	public static int dialog_fragment_example     = 0x7f0d008c;
	public static int dialog_fragment_family_create = 0x7f0d008d;
	public static int dialog_fragment_family_set_info = 0x7f0d008e;
	public static int dialog_fragment_family_set_input = 0x7f0d008f;
	public static int dialog_fragment_first_recharge = 0x7f0d0090;
	public static int dialog_fragment_h5         = 0x7f0d0091;
	public static int dialog_fragment_input       = 0x7f0d0092;
	public static int dialog_fragment_moment_attitude = 0x7f0d0093;
	public static int dialog_fragment_personal_setting = 0x7f0d0094;
	public static int dialog_fragment_personal_setting_new = 0x7f0d0095;
	public static int dialog_fragment_picker      = 0x7f0d0096;
	public static int dialog_fragment_pk_history_fragment = 0x7f0d0097;
	public static int dialog_fragment_room_bg_image = 0x7f0d0098;
	public static int dialog_fragment_room_bg_setting = 0x7f0d0099;
	public static int dialog_fragment_room_create_pk = 0x7f0d009a;
	public static int dialog_fragment_room_detail = 0x7f0d009b;
	public static int dialog_fragment_room_family = 0x7f0d009c;
	public static int dialog_fragment_room_flow_record = 0x7f0d009d;
	public static int dialog_fragment_room_follow_record_data_picker = 0x7f0d009e;
	public static int dialog_fragment_room_ranking = 0x7f0d009f;
	public static int dialog_fragment_search_pk_room = 0x7f0d00a0;
	public static int dialog_fragment_sent_dress  = 0x7f0d00a1;
	public static int dialog_game_card_style_sel_item = 0x7f0d00a2;
	public static int dialog_game_other_info_select_list_adapter = 0x7f0d00a3;
	public static int dialog_game_select_adapter_item = 0x7f0d00a4;
	public static int dialog_gift_level           = 0x7f0d00a5;
	public static int dialog_guide_page           = 0x7f0d00a6;
	public static int dialog_input_password       = 0x7f0d00a7;
	public static int dialog_input_pk_duration    = 0x7f0d00a8;
	public static int dialog_input_text           = 0x7f0d00a9;
	public static int dialog_inquiry_text         = 0x7f0d00aa;
	public static int dialog_invite_data_filter   = 0x7f0d00ab;
	public static int dialog_language             = 0x7f0d00ac;
	public static int dialog_match_success        = 0x7f0d00ad;
	public static int dialog_menu_list            = 0x7f0d00ae;
	public static int dialog_moment_details       = 0x7f0d00af;
	public static int dialog_my_skill_detail_allege_edit = 0x7f0d00b0;
	public static int dialog_pendant_obtain       = 0x7f0d00b1;
	public static int dialog_pk_result            = 0x7f0d00b2;
	public static int dialog_play_with_more       = 0x7f0d00b3;
	public static int dialog_play_with_skill_spec_selector = 0x7f0d00b4;
	public static int dialog_private_chat_menu    = 0x7f0d00b5;
	public static int dialog_publish_moment       = 0x7f0d00b6;
	public static int dialog_qq_login_layout      = 0x7f0d00b7;
	public static int dialog_recharge             = 0x7f0d00b8;
	public static int dialog_renewal_sign_input   = 0x7f0d00b9;
	public static int dialog_replace_photo        = 0x7f0d00ba;
	public static int dialog_report               = 0x7f0d00bb;
	public static int dialog_room_gift_list       = 0x7f0d00bc;
	public static int dialog_room_mode_select     = 0x7f0d00bd;
	public static int dialog_room_pk_invite       = 0x7f0d00be;
	public static int dialog_room_play_explain    = 0x7f0d00bf;
	public static int dialog_room_play_illustrate = 0x7f0d00c0;
	public static int dialog_room_report          = 0x7f0d00c1;
	public static int dialog_room_title_menu      = 0x7f0d00c2;
	public static int dialog_room_user_info       = 0x7f0d00c3;
	public static int dialog_room_user_info_new   = 0x7f0d00c4;
	public static int dialog_select2              = 0x7f0d00c5;
	public static int dialog_select_list          = 0x7f0d00c6;
	public static int dialog_select_moment_tag    = 0x7f0d00c7;
	public static int dialog_set_info_gender      = 0x7f0d00ca;
	public static int dialog_sign_konw_text       = 0x7f0d00cb;
	public static int dialog_solo_scord_board     = 0x7f0d00cc;
	public static int dialog_splash_agreement     = 0x7f0d00cd;
	public static int dialog_taillight            = 0x7f0d00ce;
	public static int dialog_team_scord_board     = 0x7f0d00cf;
	public static int dialog_teen_mode_remind     = 0x7f0d00d0;
	public static int dialog_teenmode_password    = 0x7f0d00d1;
	public static int dialog_teenmode_setting     = 0x7f0d00d2;
	public static int dialog_thumbnail_scord_board = 0x7f0d00d3;
	public static int dialog_user_check_order     = 0x7f0d00d4;
	public static int dialog_user_detail_setting  = 0x7f0d00d5;
	public static int dialog_user_icon            = 0x7f0d00d6;
	public static int dialog_user_metal_info      = 0x7f0d00d7;
	public static int dialog_user_pay_order       = 0x7f0d00d8;
	public static int dialog_user_pay_order_success = 0x7f0d00d9;
	public static int dialog_video_edit_name      = 0x7f0d00da;
	public static int dialog_wx_login_layout      = 0x7f0d00db;
	public static int edit_quick_input_item       = 0x7f0d00dc;
	public static int emoji_fragment              = 0x7f0d00dd;
	public static int empty_view                  = 0x7f0d00de;
	public static int family_member_item          = 0x7f0d00e9;
	public static int family_member_layout_item   = 0x7f0d00ea;
	public static int family_pop_window           = 0x7f0d00eb;
	public static int float_ball_layout           = 0x7f0d00ec;
	public static int foolt_exit_room             = 0x7f0d00ed;
	public static int fragement_web               = 0x7f0d00ee;
	public static int fragmengt_public_chat       = 0x7f0d00ef;
	public static int fragment_admin_list         = 0x7f0d00f0;
	public static int fragment_bind_phone         = 0x7f0d00f1;
	public static int fragment_boba_hall          = 0x7f0d00f2;
	public static int fragment_boba_index         = 0x7f0d00f3;
	public static int fragment_bobahall_item      = 0x7f0d00f4;
	public static int fragment_broad_caster       = 0x7f0d00f5;
	public static int fragment_broad_caster_search = 0x7f0d00f6;
	public static int fragment_broad_caster_sign_detail = 0x7f0d00f7;
	public static int fragment_channel_list       = 0x7f0d00f8;
	public static int fragment_chat               = 0x7f0d00f9;
	public static int fragment_chat_dark          = 0x7f0d00fa;
	public static int fragment_chat_seats         = 0x7f0d00fb;
	public static int fragment_dress_up_list      = 0x7f0d00fc;
	public static int fragment_dress_up_mall      = 0x7f0d00fd;
	public static int fragment_edit_favorites_videos_item = 0x7f0d00fe;
	public static int fragment_extra_emotion      = 0x7f0d00ff;
	public static int fragment_family_detail      = 0x7f0d0100;
	public static int fragment_family_edit_info   = 0x7f0d0101;
	public static int fragment_family_feature_info = 0x7f0d0102;
	public static int fragment_family_list        = 0x7f0d0103;
	public static int fragment_family_manager_setting = 0x7f0d0104;
	public static int fragment_family_manager_setting_item = 0x7f0d0105;
	public static int fragment_family_manager_setting_title = 0x7f0d0106;
	public static int fragment_family_member      = 0x7f0d0107;
	public static int fragment_family_message     = 0x7f0d0108;
	public static int fragment_family_message_op  = 0x7f0d0109;
	public static int fragment_family_new_list    = 0x7f0d010a;
	public static int fragment_family_petition_op = 0x7f0d010b;
	public static int fragment_family_ranking_list = 0x7f0d010c;
	public static int fragment_family_room_bill_record = 0x7f0d010d;
	public static int fragment_family_room_bill_record_month = 0x7f0d010e;
	public static int fragment_family_search      = 0x7f0d010f;
	public static int fragment_family_tab         = 0x7f0d0110;
	public static int fragment_fanslist_item      = 0x7f0d0111;
	public static int fragment_friendlist_item    = 0x7f0d0112;
	public static int fragment_game_room          = 0x7f0d0113;
	public static int fragment_gamecard_change    = 0x7f0d0114;
	public static int fragment_gift_drop          = 0x7f0d0115;
	public static int fragment_h5                 = 0x7f0d0116;
	public static int fragment_home_channel_tab   = 0x7f0d0117;
	public static int fragment_home_game          = 0x7f0d0118;
	public static int fragment_home_hot           = 0x7f0d0119;
	public static int fragment_home_party         = 0x7f0d011a;
	public static int fragment_identify_card_verify = 0x7f0d011b;
	public static int fragment_identity_finish    = 0x7f0d011c;
	public static int fragment_identity_number_verify = 0x7f0d011d;
	public static int fragment_image_detail       = 0x7f0d011e;
	public static int fragment_image_show         = 0x7f0d011f;
	public static int fragment_invite             = 0x7f0d0120;
	public static int fragment_invited_recharge_list = 0x7f0d0121;
	public static int fragment_invited_user_list  = 0x7f0d0122;
	public static int fragment_local_video        = 0x7f0d0123;
	public static int fragment_main_messagelist   = 0x7f0d0124;
	public static int fragment_message_item_in_room = 0x7f0d0125;
	public static int fragment_message_list       = 0x7f0d0126;
	public static int fragment_mian_moment_tab    = 0x7f0d0127;
	public static int fragment_more_match_select  = 0x7f0d0128;
	public static int fragment_my_detail_tab      = 0x7f0d0129;
	public static int fragment_my_dress_up        = 0x7f0d012a;
	public static int fragment_my_family          = 0x7f0d012b;
	public static int fragment_my_follow_moment   = 0x7f0d012c;
	public static int fragment_my_moment_tab      = 0x7f0d012d;
	public static int fragment_my_orders          = 0x7f0d012e;
	public static int fragment_my_skill_detail    = 0x7f0d012f;
	public static int fragment_my_skill_detail_save = 0x7f0d0130;
	public static int fragment_my_video_favorites = 0x7f0d0131;
	public static int fragment_my_video_uploaded  = 0x7f0d0132;
	public static int fragment_my_videos_item     = 0x7f0d0133;
	public static int fragment_myself_item        = 0x7f0d0134;
	public static int fragment_news_moment        = 0x7f0d0135;
	public static int fragment_operation_content  = 0x7f0d0136;
	public static int fragment_payment            = 0x7f0d0137;
	public static int fragment_payment_success    = 0x7f0d0138;
	public static int fragment_play_list_videos_item = 0x7f0d0139;
	public static int fragment_play_with_list     = 0x7f0d013a;
	public static int fragment_play_with_tab      = 0x7f0d013b;
	public static int fragment_ranking            = 0x7f0d013c;
	public static int fragment_ranking_item_common = 0x7f0d013d;
	public static int fragment_ranking_item_forefront = 0x7f0d013e;
	public static int fragment_ranking_list       = 0x7f0d013f;
	public static int fragment_recommend_content  = 0x7f0d0140;
	public static int fragment_recommend_video    = 0x7f0d0141;
	public static int fragment_room_black         = 0x7f0d0142;
	public static int fragment_room_bottom_bar    = 0x7f0d0143;
	public static int fragment_room_emotion_v2    = 0x7f0d0144;
	public static int fragment_room_game_set_info = 0x7f0d0145;
	public static int fragment_room_gift          = 0x7f0d0146;
	public static int fragment_room_gift_v2       = 0x7f0d0147;
	public static int fragment_room_input         = 0x7f0d0148;
	public static int fragment_room_mixer         = 0x7f0d0149;
	public static int fragment_room_mode_select   = 0x7f0d014a;
	public static int fragment_room_musicbox      = 0x7f0d014b;
	public static int fragment_room_online_list   = 0x7f0d014c;
	public static int fragment_room_other_operate = 0x7f0d014d;
	public static int fragment_room_private_chat  = 0x7f0d014e;
	public static int fragment_room_ranking       = 0x7f0d014f;
	public static int fragment_room_ranking_recycler_view = 0x7f0d0150;
	public static int fragment_room_setting       = 0x7f0d0151;
	public static int fragment_room_shield        = 0x7f0d0152;
	public static int fragment_room_tarot         = 0x7f0d0153;
	public static int fragment_rvlist_noswiperefresh_item = 0x7f0d0154;
	public static int fragment_search_city        = 0x7f0d0155;
	public static int fragment_search_room        = 0x7f0d0156;
	public static int fragment_seats_pk_team      = 0x7f0d0157;
	public static int fragment_security           = 0x7f0d0158;
	public static int fragment_set_select_item    = 0x7f0d0159;
	public static int fragment_single_pk          = 0x7f0d015a;
	public static int fragment_topic_moment       = 0x7f0d015b;
	public static int fragment_tv_room            = 0x7f0d015c;
	public static int fragment_user_detail_tab    = 0x7f0d015d;
	public static int fragment_user_moment_tab    = 0x7f0d015e;
	public static int fragment_user_profile_gift_tab = 0x7f0d015f;
	public static int fragment_user_skill_tab     = 0x7f0d0160;
	public static int fragment_verify_phone_binding = 0x7f0d0161;
	public static int fragment_verify_phone_change = 0x7f0d0162;
	public static int fragment_verify_phone_recertify = 0x7f0d0163;
	public static int fragment_video_append       = 0x7f0d0164;
	public static int fragment_video_favorites_edit = 0x7f0d0165;
	public static int fragment_video_play_list    = 0x7f0d0166;
	public static int fragment_video_set_detail_select = 0x7f0d0167;
	public static int fragment_video_upload       = 0x7f0d0168;
	public static int fragment_videos_upload_oss_item = 0x7f0d0169;
	public static int frame_image_view            = 0x7f0d016a;
	public static int gift_dialog_toast           = 0x7f0d016b;
	public static int gift_num_selector_item      = 0x7f0d016c;
	public static int half_screen_chat_quick_input_item = 0x7f0d016d;
	public static int include_my_family_info_view = 0x7f0d0170;
	public static int international_item          = 0x7f0d0171;
	public static int invite_invited_user_item    = 0x7f0d0172;
	public static int invite_user_recharge_item   = 0x7f0d0173;
	public static int item_avatar                 = 0x7f0d0174;
	public static int item_avatar_plus            = 0x7f0d0175;
	public static int item_banner_in_channels     = 0x7f0d0176;
	public static int item_broad_caster           = 0x7f0d0177;
	public static int item_broad_caster_channel   = 0x7f0d0178;
	public static int item_broad_caster_head      = 0x7f0d0179;
	public static int item_channel                = 0x7f0d017a;
	public static int item_channel_empty_seat     = 0x7f0d017b;
	public static int item_country_select         = 0x7f0d017f;
	public static int item_custom_view            = 0x7f0d0180;
	public static int item_dialog_music_list      = 0x7f0d0181;
	public static int item_dialog_room_gift_list  = 0x7f0d0182;
	public static int item_dress_up_bubble        = 0x7f0d0183;
	public static int item_dress_up_empty         = 0x7f0d0184;
	public static int item_dress_up_mount         = 0x7f0d0185;
	public static int item_emotion_tab_indicator  = 0x7f0d0186;
	public static int item_extra_emotion          = 0x7f0d0187;
	public static int item_extra_emotion_face     = 0x7f0d0188;
	public static int item_family                 = 0x7f0d0189;
	public static int item_family_binder          = 0x7f0d018a;
	public static int item_family_channel         = 0x7f0d018b;
	public static int item_family_contract_message = 0x7f0d018c;
	public static int item_family_info_view       = 0x7f0d018d;
	public static int item_family_member          = 0x7f0d018e;
	public static int item_family_member_list     = 0x7f0d018f;
	public static int item_family_message         = 0x7f0d0190;
	public static int item_family_op_message      = 0x7f0d0191;
	public static int item_family_room_bill_record = 0x7f0d0192;
	public static int item_family_room_bill_record_filter = 0x7f0d0193;
	public static int item_family_room_bill_record_income = 0x7f0d0194;
	public static int item_family_room_record_simple = 0x7f0d0195;
	public static int item_family_search_item     = 0x7f0d0196;
	public static int item_feedback_pic           = 0x7f0d0197;
	public static int item_feedback_type          = 0x7f0d0198;
	public static int item_fragment_admin_setmanager = 0x7f0d0199;
	public static int item_fragment_adminlist      = 0x7f0d019a;
	public static int item_fragment_main_roomlist_load = 0x7f0d019b;
	public static int item_fragment_more_backpack_giftlist = 0x7f0d019c;
	public static int item_fragment_more_giftlist  = 0x7f0d019d;
	public static int item_fragment_roominfo_black = 0x7f0d019e;
	public static int item_fragment_roominfo_shield = 0x7f0d019f;
	public static int item_game_card               = 0x7f0d01a0;
	public static int item_game_card_add            = 0x7f0d01a1;
	public static int item_game_room_mode_setting  = 0x7f0d01a2;
	public static int item_gift_drop_result        = 0x7f0d01a3;
	public static int item_gift_drop_result_big    = 0x7f0d01a4;
	public static int item_gift_level              = 0x7f0d01a5;
	public static int item_gift_list               = 0x7f0d01a6;
	public static int item_gift_recyclerview       = 0x7f0d01a7;
	public static int item_guide_page              = 0x7f0d01a8;
	public static int item_home_game_type          = 0x7f0d01a9;
	public static int item_home_hot_ranking        = 0x7f0d01aa;
	public static int item_home_hot_title          = 0x7f0d01ab;
	public static int item_home_room               = 0x7f0d01ac;
	public static int item_interaction_comment     = 0x7f0d01ad;
	public static int item_interaction_follow      = 0x7f0d01ae;
	public static int item_interaction_like        = 0x7f0d01af;
	public static int item_interaction_unknown     = 0x7f0d01b0;
	public static int item_main_match_list         = 0x7f0d01b1;
	public static int item_member_layout            = 0x7f0d01b2;
	public static int item_menu                    = 0x7f0d01b3;
	public static int item_message                 = 0x7f0d01b4;
	public static int item_message_empty           = 0x7f0d01b5;
	public static int item_message_empty_dark      = 0x7f0d01b6;
	public static int item_mode_input_room_name    = 0x7f0d01b7;
	public static int item_mode_setting_title      = 0x7f0d01b8;
	public static int item_mode_type_title         = 0x7f0d01b9;
	public static int item_moment                   = 0x7f0d01ba;
	public static int item_moment_load_more         = 0x7f0d01bb;
	public static int item_more_match_info          = 0x7f0d01bc;
	public static int item_more_match_title         = 0x7f0d01bd;
	public static int item_my_dress_up              = 0x7f0d01be;
	public static int item_my_skill                 = 0x7f0d01bf;
	public static int item_my_skill_list            = 0x7f0d01c0;
	public static int item_my_skill_title           = 0x7f0d01c1;
	public static int item_myself                   = 0x7f0d01c2;
	public static int item_new_message              = 0x7f0d01c3;
	public static int item_occupation               = 0x7f0d01c4;
	public static int item_occupation_content       = 0x7f0d01c5;
	public static int item_order_message            = 0x7f0d01c6;
	public static int item_pay_away                 = 0x7f0d01c7;
	public static int item_pay_away2                = 0x7f0d01c8;
	public static int item_pay_sku                  = 0x7f0d01c9;
	public static int item_payment_diamond          = 0x7f0d01ca;
	public static int item_payment_diamond_balance  = 0x7f0d01cb;
	public static int item_payment_submit           = 0x7f0d01cc;
	public static int item_payment_title            = 0x7f0d01cd;
	public static int item_personalized_signature   = 0x7f0d01ce;
	public static int item_pk_avatar_view           = 0x7f0d01cf;
	public static int item_pk_create_button         = 0x7f0d01d0;
	public static int item_pk_create_desc           = 0x7f0d01d1;
	public static int item_pk_create_item           = 0x7f0d01d2;
	public static int item_pk_create_mic_user       = 0x7f0d01d3;
	public static int item_pk_create_room           = 0x7f0d01d4;
	public static int item_pk_create_time           = 0x7f0d01d5;
	public static int item_pk_create_topic          = 0x7f0d01d6;
	public static int item_pk_history_channel_info_view = 0x7f0d01d7;
	public static int item_pk_result                = 0x7f0d01d8;
	public static int item_play_with_authentication_allege = 0x7f0d01d9;
	public static int item_play_with_authentication_game_media_spec = 0x7f0d01da;
	public static int item_play_with_authentication_game_spec = 0x7f0d01db;
	public static int item_play_with_authentication_idcard_image = 0x7f0d01dc;
	public static int item_play_with_authentication_idcard_info = 0x7f0d01dd;
	public static int item_play_with_authentication_item_title = 0x7f0d01de;
	public static int item_play_with_authentication_next_phase = 0x7f0d01df;
	public static int item_play_with_authentication_skill_item = 0x7f0d01e0;
	public static int item_play_with_filter         = 0x7f0d01e1;
	public static int item_play_with_list           = 0x7f0d01e2;
	public static int item_play_with_menu           = 0x7f0d01e3;
	public static int item_play_with_menu_bottom    = 0x7f0d01e4;
	public static int item_play_with_order_center   = 0x7f0d01e5;
	public static int item_play_with_skill_spec_selector = 0x7f0d01e6;
	public static int item_privilege_card           = 0x7f0d01e7;
	public static int item_privilege_card1          = 0x7f0d01e8;
	public static int item_recommend_content        = 0x7f0d01e9;
	public static int item_room_advert              = 0x7f0d01ea;
	public static int item_room_bg                  = 0x7f0d01eb;
	public static int item_room_detail_admin        = 0x7f0d01ec;
	public static int item_room_detail_admin_name_view = 0x7f0d01ed;
	public static int item_room_detail_family       = 0x7f0d01ee;
	public static int item_room_detail_flow_record  = 0x7f0d01ef;
	public static int item_room_detail_info         = 0x7f0d01f0;
	public static int item_room_detail_present      = 0x7f0d01f1;
	public static int item_room_detail_title        = 0x7f0d01f2;
	public static int item_room_double_span         = 0x7f0d01f3;
	public static int item_room_follow_record       = 0x7f0d01f4;
	public static int item_room_follow_record_filter_time = 0x7f0d01f5;
	public static int item_room_mode                = 0x7f0d01f6;
	public static int item_room_mode_select         = 0x7f0d01f7;
	public static int item_room_mode_select_title   = 0x7f0d01f8;
	public static int item_room_name                = 0x7f0d01f9;
	public static int item_room_online_user         = 0x7f0d01fa;
	public static int item_room_other_operate       = 0x7f0d01fb;
	public static int item_room_present_empty       = 0x7f0d01fc;
	public static int item_room_ranking_view        = 0x7f0d01fd;
	public static int item_room_single_span         = 0x7f0d01fe;
	public static int item_search_chanel_empty      = 0x7f0d01ff;
	public static int item_search_empty             = 0x7f0d0200;
	public static int item_search_history           = 0x7f0d0201;
	public static int item_search_result            = 0x7f0d0202;
	public static int item_select_list              = 0x7f0d0203;
	public static int item_selected_channel_view    = 0x7f0d0204;
	public static int item_title_bar_bottom_menu_popup = 0x7f0d0205;
	public static int item_title_bar_drop_down_menu_popup = 0x7f0d0206;
	public static int item_title_item_view          = 0x7f0d0207;
	public static int item_user_card_momen          = 0x7f0d0208;
	public static int item_user_card_momen_header   = 0x7f0d0209;
	public static int item_user_detail_present      = 0x7f0d020a;
	public static int item_user_detail_present_empty = 0x7f0d020b;
	public static int item_user_detail_user_medal   = 0x7f0d020c;
	public static int item_user_game_card_list      = 0x7f0d020d;
	public static int item_user_metal_item_view     = 0x7f0d020e;
	public static int item_user_picture_wall        = 0x7f0d020f;
	public static int item_user_profile_gift        = 0x7f0d0210;
	public static int item_user_skill_list          = 0x7f0d0211;
	public static int item_userinfo_basic           = 0x7f0d0212;
	public static int item_video_category_sel       = 0x7f0d0213;
	public static int item_video_upload_bottom      = 0x7f0d0214;
	public static int item_video_upload_edit_set_info = 0x7f0d0215;
	public static int item_video_upload_edit_set_title = 0x7f0d0216;
	public static int item_video_upload_edit_set_video_info = 0x7f0d0217;
	public static int item_video_upload_single_info_edit = 0x7f0d0218;
	public static int layout_search_title_bar       = 0x7f0d021a;
	public static int layout_small_rocket          = 0x7f0d021c;
	public static int layout_small_rocket_card_pop_window = 0x7f0d021d;
	public static int layout_title_bar_bottom_menu_popup = 0x7f0d0220;
	public static int layout_title_bar_drop_down_menu_popup = 0x7f0d0221;
	public static int message_room_simple           = 0x7f0d0223;
	/**
	 * Entry indices rise in the same order as the field names sorted by character code. Digits
	 * sort below '_', so message_type10_draw_number (0x0224) and message_type11_privilege_card
	 * (0x0226) come before message_type1_common (0x0228). A field added by hand in the wrong place
	 * here will not match the index the resource table assigns.
	 */
	public static int message_type10_draw_number    = 0x7f0d0224;
	public static int message_type10_draw_number_new = 0x7f0d0225;
	public static int message_type11_privilege_card = 0x7f0d0226;
	public static int message_type11_privilege_card_new = 0x7f0d0227;
	/**
	 * message_type1_common, message_type1_common_new and message_type1_common_small are separate
	 * layouts with consecutive IDs 0x0228, 0x0229 and 0x022a. To use another variant, pass its ID;
	 * changing this value would point the field at the neighbouring layout.
	 */
	public static int message_type1_common          = 0x7f0d0228;
	public static int message_type1_common_new      = 0x7f0d0229;
	public static int message_type1_common_small    = 0x7f0d022a;
	public static int message_type2_clues           = 0x7f0d022b;
	public static int message_type2_clues_new       = 0x7f0d022c;
	public static int message_type3_room_operation  = 0x7f0d022d;
	public static int message_type3_room_operation_new = 0x7f0d022e;
	public static int message_type4_gift            = 0x7f0d022f;
	public static int message_type4_gift_new        = 0x7f0d0230;
	public static int message_type5_gif             = 0x7f0d0231;
	public static int message_type5_gif_new         = 0x7f0d0232;
	public static int message_type7_tarot           = 0x7f0d0233;
	public static int message_type7_tarot_new       = 0x7f0d0234;
	public static int message_type8_game_card       = 0x7f0d0235;
	public static int message_type8_game_card_new   = 0x7f0d0236;
	public static int message_type9_pk              = 0x7f0d0237;
	public static int message_type9_pk_new          = 0x7f0d0238;
	public static int moment_details_noreply_holder = 0x7f0d023f;
	public static int moment_details_reply_holder   = 0x7f0d0240;
	public static int moment_details_sender_holder  = 0x7f0d0241;
	public static int moment_picture_selector_item  = 0x7f0d0242;
	public static int moment_tag_selector_item      = 0x7f0d0243;
	public static int msg_item_layout               = 0x7f0d0244;
	public static int msg_item_layout_dark          = 0x7f0d0245;
	public static int person_item_head_layout       = 0x7f0d0274;
	public static int pk_progress_bar               = 0x7f0d0275;
	public static int pk_targets_adapter_item       = 0x7f0d0276;
	public static int pop_chat_operation            = 0x7f0d0277;
	public static int popup_present_count_down      = 0x7f0d0278;
	public static int popup_window_adapter_item     = 0x7f0d0279;
	public static int private_system_text_layout    = 0x7f0d027a;
	public static int private_system_warn_layout    = 0x7f0d027b;
	public static int public_chat_game_card_style_item = 0x7f0d0293;
	public static int ripple_view                   = 0x7f0d0294;
	public static int room_family_item              = 0x7f0d0295;
	public static int room_gift_dialog_receiver_list_item = 0x7f0d0296;
	public static int room_home_list_banner_pager_item = 0x7f0d0297;
	public static int room_title_layout             = 0x7f0d0298;
	public static int search_room_adapter_item      = 0x7f0d0299;
	public static int search_user_adapter_item      = 0x7f0d029a;
	public static int tab_user_info_detail          = 0x7f0d029f;
	public static int title_bar_tab_layout_view     = 0x7f0d02af;
	public static int tk_banner_item                = 0x7f0d02b0;
	public static int treasure_prompt_dialog        = 0x7f0d02b2;
	public static int treasure_reward_dialog        = 0x7f0d02b3;
	public static int user_rich_charm_level_view    = 0x7f0d02bd;
	public static int view_activity_msg_notify      = 0x7f0d02bf;
	public static int view_custom_metal             = 0x7f0d02c0;
	public static int view_detail_user_info         = 0x7f0d02c1;
	public static int view_full_broadcast           = 0x7f0d02c2;
	public static int view_gift_effect              = 0x7f0d02c3;
	public static int view_gift_list                = 0x7f0d02c4;
	public static int view_gift_message             = 0x7f0d02c5;
	public static int view_group_tv_videoplayer_full = 0x7f0d02c6;
	public static int view_group_tv_videoplayer_small = 0x7f0d02c7;
	public static int view_im_tag                   = 0x7f0d02c8;
	public static int view_invite_empty             = 0x7f0d02c9;
	public static int view_loading                  = 0x7f0d02cb;
	public static int view_loading_button           = 0x7f0d02cc;
	public static int view_message_card             = 0x7f0d02cd;
	public static int view_present_msg_notify       = 0x7f0d02ce;
	public static int view_unread_red_point         = 0x7f0d02cf;
	public static int view_user_gender              = 0x7f0d02d0;
	/**
	 * The highest entry index here is 0x02d1, which is 721. The package byte 0x7f is below 0x80,
	 * so every ID in the class is a positive Java int. All values lie between 0x7f0d001c and
	 * 0x7f0d02d1.
	 */
	public static int view_vip_step                 = 0x7f0d02d1;
}

/**
 * Each field holds a numeric ID for one string resource, not the text itself. Pass the ID to
 * Context.getString or Resources.getString to get the text for the current locale. A number that
 * names no string resource makes those calls throw Resources.NotFoundException. Every value here
 * lies between 2131886080 and 2131887766. In hex that is 0x7f120000 to 0x7f120696, the form
 * Android uses when it prints a resource ID in an error. A logged ID outside that range is
 * therefore none of these fields.
 */
public static final class string {
  /**
   * Blocks instantiation. Every member is static, so an instance would carry no state and could
   * only be used to reach the same fields.
   */
  private string() {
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

/**
 * Attribute tables for custom views. Each int[] lists attribute resource ids. Each Name_attr
 * constant is the position of that attribute in the matching array, counting from 0. Callers pass
 * the array to obtainStyledAttributes and read the returned TypedArray with the index constant, so
 * the constants and the arrays must stay aligned.
 */
public static final class styleable {
    private styleable() {}

    /**
     * Indexes follow array order. For example, ci_IndicatorColor is 0 and reads the value for
     * 2130969087, and ci_IndicatorWidth is 5 and reads 2130969092.
     */
    public static int CircleIndicator_ci_IndicatorColor = 0;
    public static int CircleIndicator_ci_IndicatorHeight = 1;
    public static int CircleIndicator_ci_IndicatorMargin = 2;
    public static int CircleIndicator_ci_IndicatorSelectedColor = 3;
    public static int CircleIndicator_ci_IndicatorShowAnimation = 4;
    public static int CircleIndicator_ci_IndicatorWidth = 5;
    /**
     * Ids stay in ascending order, as obtainStyledAttributes expects. Inserting an id in the
     * middle shifts every later index by one, so the constants above must be renumbered with it.
     */
    public static int[] CircleIndicator = new int[]{
            2130969087,
            2130969088,
            2130969089,
            2130969090,
            2130969091,
            2130969092
    };
    /**
     * The fourteen indexes 0 to 13 cover the fourteen ids below. For example,
     * CircularProgress_textColor is 11, so ta.getColor(11, ...) returns the value bound to
     * 2130970121.
     */
    public static int CircularProgress_innerCircleBackground = 0;
    public static int CircularProgress_max = 1;
    public static int CircularProgress_outerStrokeColor = 2;
    public static int CircularProgress_outerStrokeWidth = 3;
    public static int CircularProgress_progress = 4;
    public static int CircularProgress_progressDirection = 5;
    public static int CircularProgress_progressStrokeColor = 6;
    public static int CircularProgress_progressStrokeWidth = 7;
    public static int CircularProgress_roundedCorners = 8;
    public static int CircularProgress_startAngle = 9;
    public static int CircularProgress_text = 10;
    public static int CircularProgress_textColor = 11;
    public static int CircularProgress_textDisplay = 12;
    public static int CircularProgress_textSize = 13;
    /**
     * The entry at index 10, 2130970092, is the same id as the single entry of loadingBtn, so both
     * styleables read one shared attribute.
     */
    public static int[] CircularProgress = new int[]{
            2130969433,
            2130969647,
            2130969717,
            2130969718,
            2130969762,
            2130969765,
            2130969766,
            2130969767,
            2130969821,
            2130970019,
            2130970092,
            2130970121,
            2130970124,
            2130970135
    };
    public static int CuteIndicator_IndicatorColor = 0;
    public static int CuteIndicator_IndicatorHeight = 1;
    public static int CuteIndicator_IndicatorMargin = 2;
    public static int CuteIndicator_IndicatorSelectedColor = 3;
    public static int CuteIndicator_IndicatorSelectedWidth = 4;
    public static int CuteIndicator_IndicatorShowAnimation = 5;
    public static int CuteIndicator_IndicatorWidth = 6;
    /**
     * These ids fall between SeatView's first id and its last two. Ids from different arrays
     * interleave; ordering only matters within each array.
     */
    public static int[] CuteIndicator = new int[]{
            2130968577,
            2130968578,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583
    };
    public static int DLSideBar_dialogTextBackground = 0;
    public static int DLSideBar_dialogTextBackgroundHeight = 1;
    public static int DLSideBar_dialogTextBackgroundWidth = 2;
    public static int DLSideBar_dialogTextColor = 3;
    public static int DLSideBar_dialogTextSize = 4;
    public static int DLSideBar_sideBackground = 5;
    public static int DLSideBar_sideTextArray = 6;
    public static int DLSideBar_sideTextColor = 7;
    public static int DLSideBar_sideTextSelectColor = 8;
    public static int DLSideBar_sideTextSize = 9;
    public static int[] DLSideBar = new int[]{
            2130969239,
            2130969240,
            2130969241,
            2130969242,
            2130969243,
            2130969927,
            2130969928,
            2130969929,
            2130969930,
            2130969931
    };
    /**
     * A single-entry array still gets its index constant, which is 0.
     */
    public static int DiscreteScrollView_dsv_orientation = 0;
    public static int[] DiscreteScrollView = new int[]{
            2130969269
    };
    public static int EmojiIndicatorView_indicator_height = 0;
    public static int EmojiIndicatorView_indicator_width = 1;
    public static int EmojiIndicatorView_marginSize = 2;
    public static int[] EmojiIndicatorView = new int[]{
            2130969430,
            2130969431,
            2130969626
    };
    public static int FrameImageView_inner_civ_border_color = 0;
    public static int FrameImageView_inner_civ_border_overlay = 1;
    public static int FrameImageView_inner_civ_border_width = 2;
    public static int FrameImageView_inner_civ_circle_background_color = 3;
    public static int FrameImageView_inner_civ_src = 4;
    public static int[] FrameImageView = new int[]{
            2130969434,
            2130969435,
            2130969436,
            2130969437,
            2130969438
    };
    public static int IndexableRecyclerView_indexBar_background = 0;
    public static int IndexableRecyclerView_indexBar_layout_width = 1;
    public static int IndexableRecyclerView_indexBar_selectedTextColor = 2;
    public static int IndexableRecyclerView_indexBar_textColor = 3;
    public static int IndexableRecyclerView_indexBar_textSize = 4;
    public static int IndexableRecyclerView_indexBar_textSpace = 5;
    public static int[] IndexableRecyclerView = new int[]{
            2130969421,
            2130969422,
            2130969423,
            2130969424,
            2130969425,
            2130969426
    };
    public static int LabTextView_lab_border_color = 0;
    public static int LabTextView_lab_border_color_end = 1;
    public static int LabTextView_lab_border_orientation = 2;
    public static int LabTextView_lab_border_radius = 3;
    public static int LabTextView_lab_border_solid = 4;
    public static int LabTextView_lab_border_width = 5;
    public static int[] LabTextView = new int[]{
            2130969477,
            2130969478,
            2130969479,
            2130969480,
            2130969481,
            2130969482
    };
    /**
     * The prefix repeats in the attribute names, so each constant carries LineIndicator twice; the
     * indexes still run 0 to 3 in array order.
     */
    public static int LineIndicator_LineIndicator_Color = 0;
    public static int LineIndicator_LineIndicator_Height = 1;
    public static int LineIndicator_LineIndicator_SelectedColor = 2;
    public static int LineIndicator_LineIndicator_Width = 3;
    public static int[] LineIndicator = new int[]{
            2130968584,
            2130968585,
            2130968586,
            2130968587
    };
    public static int MatchRandomImageView_icon_size = 0;
    public static int[] MatchRandomImageView = new int[]{
            2130969402
    };
    public static int MusicButton_music_button_circle_stroke = 0;
    public static int MusicButton_music_button_color = 1;
    public static int MusicButton_music_button_progress_stroke = 2;
    public static int MusicButton_music_button_status_added_icon = 3;
    public static int MusicButton_music_button_status_load_icon = 4;
    public static int MusicButton_music_button_status_loading_icon = 5;
    public static int MusicButton_music_button_status_pause_icon = 6;
    public static int MusicButton_music_button_status_playing_icon = 7;
    public static int MusicButton_music_button_status_unadd_icon = 8;
    public static int[] MusicButton = new int[]{
            2130969693,
            2130969694,
            2130969695,
            2130969696,
            2130969697,
            2130969698,
            2130969699,
            2130969700,
            2130969701
    };
    public static int PkProgressBar_progress_bar_height = 0;
    public static int PkProgressBar_progress_bar_width = 1;
    public static int PkProgressBar_sliding_block_height = 2;
    public static int PkProgressBar_sliding_block_width = 3;
    public static int[] PkProgressBar = new int[]{
            2130969768,
            2130969769,
            2130969937,
            2130969938
    };
    public static int RadarRadiusView_ripple_count = 0;
    public static int RadarRadiusView_ripple_delay_milliseconds = 1;
    public static int[] RadarRadiusView = new int[]{
            2130969811,
            2130969812
    };
    public static int RoundImageView_border_color = 0;
    public static int RoundImageView_border_width = 1;
    public static int RoundImageView_rectRoundRadius = 2;
    public static int[] RoundImageView = new int[]{
            2130968979,
            2130968987,
            2130969791
    };
    public static int RoundLayout_rl_radius = 0;
    public static int[] RoundLayout = new int[]{
            2130969817
    };
    public static int RoundRelativeLayout_rlClipBackground = 0;
    public static int RoundRelativeLayout_rlRadius = 1;
    public static int[] RoundRelativeLayout = new int[]{
            2130969815,
            2130969816
    };
    public static int RoundWebView_leftBottomRadius = 0;
    public static int RoundWebView_leftTopRadius = 1;
    public static int RoundWebView_radius = 2;
    public static int RoundWebView_rightBottomRadius = 3;
    public static int RoundWebView_rightTopRadius = 4;
    public static int[] RoundWebView = new int[]{
            2130969572,
            2130969579,
            2130969782,
            2130969801,
            2130969807
    };
    /**
     * Names sort with uppercase before lowercase, so ImageBorderColor, Radius and
     * RippleCircleRadiust take 0 to 2, and game_mode and seatIndex take 3 and 4. The ids follow
     * the same order.
     */
    public static int SeatView_ImageBorderColor = 0;
    public static int SeatView_Radius = 1;
    public static int SeatView_RippleCircleRadiust = 2;
    public static int SeatView_game_mode = 3;
    public static int SeatView_seatIndex = 4;
    public static int[] SeatView = new int[]{
            2130968576,
            2130968588,
            2130968589,
            2130969357,
            2130969836
    };
    /**
     * The ids skip 2130968703 and 2130968704, yet the indexes stay contiguous from 0 to 7, because
     * an index counts positions, not ids.
     */
    public static int SideBar_bar_bigTextColor = 0;
    public static int SideBar_bar_bigTextSize = 1;
    public static int SideBar_bar_circularColor = 2;
    public static int SideBar_bar_circularRadiu = 3;
    public static int SideBar_bar_space = 4;
    public static int SideBar_bar_textColor = 5;
    public static int SideBar_bar_textSelColor = 6;
    public static int SideBar_bar_textSize = 7;
    public static int[] SideBar = new int[]{
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968705,
            2130968706,
            2130968707,
            2130968708
    };
    public static int TKBanner_banner_autoPlayAble = 0;
    public static int TKBanner_banner_autoPlayInterval = 1;
    public static int TKBanner_banner_indicatorGravity = 2;
    public static int TKBanner_banner_isNumberIndicator = 3;
    public static int TKBanner_banner_numberIndicatorBackground = 4;
    public static int TKBanner_banner_numberIndicatorTextColor = 5;
    public static int TKBanner_banner_numberIndicatorTextSize = 6;
    public static int TKBanner_banner_pointContainerLeftRightPadding = 7;
    public static int TKBanner_banner_pointContainerTopBottomPadding = 8;
    public static int TKBanner_banner_pointDrawable = 9;
    public static int TKBanner_banner_pointLeftRightMargin = 10;
    public static int TKBanner_banner_pointTopBottomMargin = 11;
    public static int TKBanner_banner_showIndicator = 12;
    /**
     * Thirteen contiguous ids from 2130968684 to 2130968696 map to indexes 0 to 12. Here, index
     * equals id minus 2130968684, but only while the block stays unbroken.
     */
    public static int[] TKBanner = new int[]{
            2130968684,
            2130968685,
            2130968686,
            2130968687,
            2130968688,
            2130968689,
            2130968690,
            2130968691,
            2130968692,
            2130968693,
            2130968694,
            2130968695,
            2130968696
    };
    public static int UserGenderView_gender_height = 0;
    public static int UserGenderView_gender_text_size = 1;
    public static int[] UserGenderView = new int[]{
            2130969359,
            2130969360
    };
    public static int VerificationCodeEditText_codeBackground = 0;
    public static int VerificationCodeEditText_codeCursorDrawable = 1;
    public static int VerificationCodeEditText_codeCursorVisible = 2;
    public static int VerificationCodeEditText_codeLength = 3;
    public static int VerificationCodeEditText_codeMargin = 4;
    public static int VerificationCodeEditText_codeWidth = 5;
    public static int[] VerificationCodeEditText = new int[]{
            2130969117,
            2130969118,
            2130969119,
            2130969120,
            2130969121,
            2130969122
    };
    /**
     * The ids are not contiguous, so each index has to be looked up by position. For example,
     * VideoButton_status_cancel_icon is 5 and reads 2130970036.
     */
    public static int VideoButton_circle_stroke = 0;
    public static int VideoButton_color = 1;
    public static int VideoButton_progress_stroke = 2;
    public static int VideoButton_select_text_size = 3;
    public static int VideoButton_status_added_icon = 4;
    public static int VideoButton_status_cancel_icon = 5;
    public static int VideoButton_status_load_icon = 6;
    public static int VideoButton_status_loading_icon = 7;
    public static int VideoButton_status_pause_icon = 8;
    public static int VideoButton_status_playing_icon = 9;
    public static int VideoButton_status_unadd_icon = 10;
    public static int[] VideoButton = new int[]{
            2130969095,
            2130969127,
            2130969770,
            2130969838,
            2130970035,
            2130970036,
            2130970037,
            2130970038,
            2130970039,
            2130970040,
            2130970041
    };
    /**
     * loadingBtn reads one attribute, at index 0; CircularProgress reads the same id at index 10.
     */
    public static int loadingBtn_text = 0;
    public static int[] loadingBtn = new int[]{
            2130970092
    };
    /**
     * The twelve indexes 0 to 11 match the twelve ids, so verify_password_visible_time reads the
     * entry at index 8, 2130970240.
     */
    public static int verify_EditText_verify_background_normal = 0;
    public static int verify_EditText_verify_background_selected = 1;
    public static int verify_EditText_verify_count = 2;
    public static int verify_EditText_verify_height = 3;
    public static int verify_EditText_verify_inputType = 4;
    public static int verify_EditText_verify_isinput = 5;
    public static int verify_EditText_verify_margin = 6;
    public static int verify_EditText_verify_password = 7;
    public static int verify_EditText_verify_password_visible_time = 8;
    public static int verify_EditText_verify_textColor = 9;
    public static int verify_EditText_verify_textSize = 10;
    public static int verify_EditText_verify_width = 11;
    public static int[] verify_EditText = new int[]{
            2130970232,
            2130970233,
            2130970234,
            2130970235,
            2130970236,
            2130970237,
            2130970238,
            2130970239,
            2130970240,
            2130970241,
            2130970242,
            2130970243
    };
}

/**
 * Resource ids for files under the xml resource type.
 */
public static final class xml {
    private xml() {}

    public static int activity_check_in_scene = 2132082688;
    public static int network_security_config = 2132082693;
}
}
