package com.aldavia.boba.base;

public final class R {
    private R() {}

/**
 * Resource ID constants; the values must match the compiled resource table.
 */
public static final class id
{
  public static int statusbarutil_fake_status_bar_view = 2131364413;
  public static int statusbarutil_translucent_view = 2131364414;

  private id() {}
}

/**
 * String resource IDs for relative-time labels; the values must match the compiled resources.
 */
public static final class string
{
  public static int hour_ago = 2131887111;
  public static int just_now = 2131887143;
  public static int min_ago = 2131887172;
  public static int today = 2131887669;
  public static int yesterday = 2131887765;

  private string() {}
}
}
