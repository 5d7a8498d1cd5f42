package com.aldavia.boba.base;

/**
 * Resource ID constants; the values must match the compiled resource table.
 */
public final class R$id
{
  public static int statusbarutil_fake_status_bar_view = 2131364413;
  public static int statusbarutil_translucent_view = 2131364414;

  private R$id() {}
}
