/*
 * One row of the indexable country list, made of public fields, accessors and the IndexableEntity
 * hooks. The index reads its key from name through getFieldIndexBy. setFieldIndexBy writes back
 * into name, so a value stored by the index replaces the display name. setFieldPinyinIndexBy fills
 * the private pinyin field, which getPinyin returns.
 */
package com.aldavia.boba.user.country.bean;

import com.aldavia.boba.common.indexablerv.IndexableEntity;

public class CountryEntity implements IndexableEntity {
    public String  name;
    /**
     * id stays 0 unless setId is called, because neither constructor sets it.
     */
    private long   id;
    public String  name_py;
    public String  code;
    public String  country_code;
    public String  en_name;
    public String  fisrtSpell;
    public String  country;
    public String  locale;
    public String  iso;
    public String  mcc;
    public String  mnc;
    public String  network;
    private String pinyin;

    public CountryEntity(String name) {
        this.name = name;
    }

    public CountryEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String data) {
        this.name = data;
    }

    public String getName_py() {
        return name_py;
    }

    public void setName_py(String name_py) {
        this.name_py = name_py;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEn_name() {
        return en_name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getFisrtSpell() {
        return fisrtSpell;
    }

    public void setFisrtSpell(String fisrtSpell) {
        this.fisrtSpell = fisrtSpell;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }


    @Override
    public String getFieldIndexBy() {


        // This returns null for an entity made with the no-argument constructor until a name is
        // set.
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // The display name and the index key share this one field, so writing either changes both.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
