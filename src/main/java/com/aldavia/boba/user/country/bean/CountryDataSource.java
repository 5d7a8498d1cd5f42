/*
 * Plain holder of country fields. The two-argument constructor sets only code and zh, which leaves
 * all the other fields null.
 */
package com.aldavia.boba.user.country.bean;

public class CountryDataSource {
  public CountryDataSource(String code, String zh) {
    this.code = code;
    this.zh = zh;
  }

  public CountryDataSource() {}

  public String code;
  public String zh;
  public String tw;
  public String en;
  public String country;
  public String country_code;
  public String locale;
  public String iso;
  public String mcc;
  public String mnc;
  public String network;
}
