/*
 * Plain holder of public string fields for one country and network record; @Keep stops code
 * shrinkers from removing or renaming it.
 */
package com.aldavia.boba.bean;

import androidx.annotation.Keep;

@Keep
public class ISOModel
{
  public String country;
  public String countryEnName;
  public String countryZhCnName;
  public String countryZhTwName;
  public String country_code;
  public String iso;
  public String mcc;
  public String mnc;
  public String network;
}
