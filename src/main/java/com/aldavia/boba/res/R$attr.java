package com.aldavia.boba.res;

/**
 * Attribute ids. The same values appear inside the R$styleable arrays, so the two must stay in
 * step.
 */
public final class R$attr {
	public static int civ_border_color = 0x7f04020d;
	public static int civ_border_overlay = 0x7f04020e;
	public static int civ_border_width = 0x7f04020f;
	public static int civ_circle_background_color = 0x7f040210;
	public static int ios = 0x7f040360;
	public static int leftSwipe = 0x7f0403e8;
	public static int swipeEnable = 0x7f0405c8;

	private R$attr() {}
}
