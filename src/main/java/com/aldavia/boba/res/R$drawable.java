package com.aldavia.boba.res;

/**
 * Drawable ids. Each charm and rich range is followed directly by its _disabled entry; for
 * example, charm_1_10 is 0x7f080113 and charm_1_10_disabled is 0x7f080114. Reference each field by
 * name and do not derive one id from the other.
 */
public final class R$drawable {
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

	private R$drawable() {}
}
