package com.aldavia.boba.res;

/**
 * Color resource ids, resolved at runtime through the platform resource lookup. A field holds an
 * id, not an ARGB color, so it cannot be drawn with directly.
 */
public final class R$color {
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

	private R$color() {}
}
