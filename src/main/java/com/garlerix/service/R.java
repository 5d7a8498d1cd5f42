package com.garlerix.service;

public final class R {
    private R() {}

public static final class string {
  private string() {}

  /**
   * Numeric resource id; refer to it through this field rather than the literal.
   */
  public static int family_notice = 2131886971;
}
}
