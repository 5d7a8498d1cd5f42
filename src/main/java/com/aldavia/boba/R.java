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
}
