package com.aldavia.boba.res;

/**
 * View ids. A lookup by one of these finds nothing unless the inflated layout declares a view with
 * that id.
 */
public final class R$id {
	public static int anim = 0x7f0a00b5;
	public static int ivTag = 0x7f0a0557;
	public static int tvJoinContent = 0x7f0a0b66;
	public static int tvJoinRoomCharm = 0x7f0a0b67;
	public static int tvJoinRoomRich = 0x7f0a0b68;
	public static int tvTag = 0x7f0a0b90;

	private R$id() {}
}
