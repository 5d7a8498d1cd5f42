package com.aldavia.boba.res;

public final class R$styleable {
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

	private R$styleable() {}
}
