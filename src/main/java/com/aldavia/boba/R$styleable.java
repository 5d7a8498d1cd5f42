package com.aldavia.boba;

/**
 * Attribute tables for custom views. Each int[] lists attribute resource ids. Each Name_attr
 * constant is the position of that attribute in the matching array, counting from 0. Callers pass
 * the array to obtainStyledAttributes and read the returned TypedArray with the index constant, so
 * the constants and the arrays must stay aligned.
 */
public final class R$styleable {
    private R$styleable() {}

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
