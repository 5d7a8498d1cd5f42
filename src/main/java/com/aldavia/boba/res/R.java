package com.aldavia.boba.res;

public final class R {
    private R() {}

/**
 * Attribute ids. The same values appear inside the R$styleable arrays, so the two must stay in
 * step.
 */
public static final class attr {
	public static int civ_border_color = 0x7f04020d;
	public static int civ_border_overlay = 0x7f04020e;
	public static int civ_border_width = 0x7f04020f;
	public static int civ_circle_background_color = 0x7f040210;
	public static int ios = 0x7f040360;
	public static int leftSwipe = 0x7f0403e8;
	public static int swipeEnable = 0x7f0405c8;

	private attr() {}
}

/**
 * Color resource ids, resolved at runtime through the platform resource lookup. A field holds an
 * id, not an ARGB color, so it cannot be drawn with directly.
 */
public static final class color {
	/**
	 * black_10 to black_90 take consecutive ids 0x7f060029 to 0x7f060031. Refer to each field by
	 * name rather than computing one id from another.
	 */
	public static int black_10 = 0x7f060029;
	public static int black_20 = 0x7f06002a;
	public static int black_30 = 0x7f06002b;
	public static int black_40 = 0x7f06002c;
	public static int black_50 = 0x7f06002d;
	public static int black_60 = 0x7f06002e;
	public static int black_70 = 0x7f06002f;
	public static int black_80 = 0x7f060030;
	public static int black_90 = 0x7f060031;
	public static int colorAccent = 0x7f06004c;
	public static int colorAccentDark = 0x7f06004d;
	public static int colorAccentDisable = 0x7f06004e;
	public static int colorAccent_20 = 0x7f06004f;
	public static int colorPrimary = 0x7f060051;
	public static int level1 = 0x7f0600bb;
	public static int level2 = 0x7f0600bc;
	public static int level3 = 0x7f0600bd;
	public static int level4 = 0x7f0600be;
	public static int level5 = 0x7f0600bf;
	public static int mainBlue = 0x7f0600c0;
	public static int mainBlue2 = 0x7f0600c1;
	public static int mainGray = 0x7f0600c2;
	public static int mainGray2 = 0x7f0600c3;
	public static int mainGreen = 0x7f0600c4;
	public static int mainGreen_55 = 0x7f0600c5;
	public static int mainRed = 0x7f0600c6;
	public static int mainRed2 = 0x7f0600c7;
	public static int mainYellow = 0x7f0600c8;
	public static int messageCardColor = 0x7f0600e7;
	public static int subTextColor = 0x7f06017d;
	public static int subtextColorDark = 0x7f06017e;
	public static int superVip = 0x7f060180;
	public static int textColor = 0x7f060193;
	public static int textColorDark = 0x7f060194;
	public static int textColor_40 = 0x7f060195;
	public static int white = 0x7f0601c1;
	public static int white_10 = 0x7f0601c2;
	public static int white_20 = 0x7f0601c3;
	public static int white_30 = 0x7f0601c4;
	public static int white_40 = 0x7f0601c5;
	public static int white_50 = 0x7f0601c6;
	public static int white_60 = 0x7f0601c7;
	public static int white_70 = 0x7f0601c8;
	public static int white_80 = 0x7f0601c9;
	public static int white_90 = 0x7f0601ca;

	private color() {}
}

/**
 * Drawable ids. Each charm and rich range is followed directly by its _disabled entry; for
 * example, charm_1_10 is 0x7f080113 and charm_1_10_disabled is 0x7f080114. Reference each field by
 * name and do not derive one id from the other.
 */
public static final class drawable {
	public static int bg_img_dark = 0x7f0800e8;
	public static int bg_public_chat = 0x7f0800ea;
	public static int bg_room_default = 0x7f0800ec;
	public static int charm_11_20 = 0x7f080111;
	public static int charm_11_20_disabled = 0x7f080112;
	public static int charm_1_10 = 0x7f080113;
	public static int charm_1_10_disabled = 0x7f080114;
	public static int charm_21_30 = 0x7f080115;
	public static int charm_21_30_disabled = 0x7f080116;
	public static int charm_31_40 = 0x7f080117;
	public static int charm_31_40_disabled = 0x7f080118;
	public static int charm_41_50 = 0x7f080119;
	public static int charm_41_50_disabled = 0x7f08011a;
	/**
	 * There are six charm icons and six rich icons, each numbered 0 to 5. Any level mapped onto
	 * them has to stay within that range.
	 */
	public static int ic_charm_0 = 0x7f0802cd;
	public static int ic_charm_1 = 0x7f0802ce;
	public static int ic_charm_2 = 0x7f0802cf;
	public static int ic_charm_3 = 0x7f0802d0;
	public static int ic_charm_4 = 0x7f0802d1;
	public static int ic_charm_5 = 0x7f0802d2;
	public static int ic_rich_0 = 0x7f0802f9;
	public static int ic_rich_1 = 0x7f0802fa;
	public static int ic_rich_2 = 0x7f0802fb;
	public static int ic_rich_3 = 0x7f0802fc;
	public static int ic_rich_4 = 0x7f0802fd;
	public static int ic_rich_5 = 0x7f0802fe;
	public static int level_charm = 0x7f080376;
	public static int level_rich = 0x7f080377;
	public static int rich_11_20 = 0x7f0804d7;
	public static int rich_11_20_disabled = 0x7f0804d8;
	public static int rich_1_10 = 0x7f0804d9;
	public static int rich_1_10_disabled = 0x7f0804da;
	public static int rich_21_30 = 0x7f0804db;
	public static int rich_21_30_disabled = 0x7f0804dc;
	public static int rich_31_40 = 0x7f0804dd;
	public static int rich_31_40_disabled = 0x7f0804de;
	public static int rich_41_50 = 0x7f0804df;
	public static int rich_41_50_disabled = 0x7f0804e0;
	public static int tag_id_couples = 0x7f080638;
	public static int tag_id_ordinary = 0x7f080639;
	public static int tag_id_pretty = 0x7f08063a;
	public static int tag_id_super = 0x7f08063b;
	public static int tag_month = 0x7f08063c;
	public static int tag_official = 0x7f08063d;
	public static int tag_vip_1 = 0x7f08063e;
	public static int tag_vip_2 = 0x7f08063f;
	public static int tag_vip_3 = 0x7f080640;
	public static int tag_vip_4 = 0x7f080641;
	public static int tag_vip_5 = 0x7f080642;
	public static int tag_week = 0x7f080643;
	public static int tag_year = 0x7f080644;

	private drawable() {}
}

/**
 * View ids. A lookup by one of these finds nothing unless the inflated layout declares a view with
 * that id.
 */
public static final class id {
	public static int anim = 0x7f0a00b5;
	public static int ivTag = 0x7f0a0557;
	public static int tvJoinContent = 0x7f0a0b66;
	public static int tvJoinRoomCharm = 0x7f0a0b67;
	public static int tvJoinRoomRich = 0x7f0a0b68;
	public static int tvTag = 0x7f0a0b90;

	private id() {}
}

/**
 * Layout ids, each naming one layout resource to inflate.
 */
public static final class layout {
	public static int item_chat_tag = 0x7f0d017c;
	public static int item_chat_tag_beauty_id = 0x7f0d017d;
	public static int item_chat_tag_vip = 0x7f0d017e;
	public static int view_join_room_tag = 0x7f0d02ca;

	private layout() {}
}

public static final class styleable {
	/**
	 * Each element equals an R$attr value, from civ_border_color through
	 * civ_circle_background_color in that order.
	 */
	public static int[] CircleImageView = { 0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f040210 };
	/**
	 * Index into the CircleImageView array: 0 is 0x7f04020d, civ_border_color.
	 */
	public static int CircleImageView_civ_border_color = 0;
	public static int CircleImageView_civ_border_overlay = 1;
	public static int CircleImageView_civ_border_width = 2;
	public static int CircleImageView_civ_circle_background_color = 3;
	/**
	 * The same scheme applies here: 0 is ios, 1 is leftSwipe, 2 is swipeEnable. Reordering the
	 * array without updating these index fields would read the wrong attribute.
	 */
	public static int[] SwipeMenuLayout = { 0x7f040360, 0x7f0403e8, 0x7f0405c8 };
	public static int SwipeMenuLayout_ios = 0;
	public static int SwipeMenuLayout_leftSwipe = 1;
	public static int SwipeMenuLayout_swipeEnable = 2;

	private styleable() {}
}
}
