package com.aldavia.boba.base;

/**
 * String resource IDs for relative-time labels; the values must match the compiled resources.
 */
public final class R$string
{
  public static int hour_ago = 2131887111;
  public static int just_now = 2131887143;
  public static int min_ago = 2131887172;
  public static int today = 2131887669;
  public static int yesterday = 2131887765;

  private R$string() {}
}
