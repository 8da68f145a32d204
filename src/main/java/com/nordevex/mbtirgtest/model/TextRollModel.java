/*
 * Pairs a text string with an int sort value; these start as null and zero and change only through
 * the setters.
 */
package com.nordevex.mbtirgtest.model;

public class TextRollModel {
    private int sort;
    private String text;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
