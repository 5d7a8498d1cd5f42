package com.aldavia.boba.res;

/**
 * Layout ids, each naming one layout resource to inflate.
 */
public final class R$layout {
	public static int item_chat_tag = 0x7f0d017c;
	public static int item_chat_tag_beauty_id = 0x7f0d017d;
	public static int item_chat_tag_vip = 0x7f0d017e;
	public static int view_join_room_tag = 0x7f0d02ca;

	private R$layout() {}
}
