/*
 * Wraps a response of a code, a message and a list of DataBean entries. Each entry holds three
 * ints, awardGold, id and numberDays, which are set and read through plain accessors.
 */
package com.nordevex.mbtirgtest.model;

import java.util.List;

public class SignTaskModel {

    private int code;
    private String msg;
    /**
     * data is null until setData runs, and getData returns the very list that was passed in.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so no outer instance is needed, and every field starts at zero.
     */
    public static class DataBean {

        private int awardGold;
        private int id;
        private int numberDays;

        public int getAwardGold() {
            return awardGold;
        }

        public void setAwardGold(int awardGold) {
            this.awardGold = awardGold;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNumberDays() {
            return numberDays;
        }

        public void setNumberDays(int numberDays) {
            this.numberDays = numberDays;
        }
    }


}
