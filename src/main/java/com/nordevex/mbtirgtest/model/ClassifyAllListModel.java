/*
 * Holds one list entry as a plain mutable bean. Each setter stores its argument without any check,
 * and each getter returns the stored value unchanged. No method derives one field from another.
 */
package com.nordevex.mbtirgtest.model;

/**
 * A new instance has zero in every number field and null in every text field until the setters
 * fill them.
 */
public class ClassifyAllListModel {
    private int haveSeen;
    private String img;
    private String introduceInfo;
    private int listType;
    /**
     * money is the only fractional field here; the other number fields are ints.
     */
    private double money;
    /**
     * sort is only stored; nothing in this class orders instances by it.
     */
    private int sort;
    private String tag;
    private String title;
    private String version;

    public int getHaveSeen() {
        return haveSeen;
    }

    public void setHaveSeen(int haveSeen) {
        this.haveSeen = haveSeen;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduceInfo() {
        return introduceInfo;
    }

    public void setIntroduceInfo(String introduceInfo) {
        this.introduceInfo = introduceInfo;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
