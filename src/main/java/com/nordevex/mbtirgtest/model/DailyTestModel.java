/*
 * Holder for the daily-test reply: the answer's code and msg, plus a list of DataBean with one
 * entry per test. Fields are read only through getters; the class has no setters.
 */
package com.nordevex.mbtirgtest.model;

import java.util.List;

/**
 * Reply of /api/getEverydayTest: the daily tests.
 */
public class DailyTestModel {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * haveSeen is a boxed Integer, so it reads null when the reply leaves it out, and unboxing
         * it then throws.
         */
        private Integer haveSeen;
        private String img;
        private String tag;
        private String version;

        public String getTitle() {
            return title;
        }

        public Integer getHaveSeen() {
            return haveSeen;
        }

        public String getImg() {
            return img;
        }

        public String getTag() {
            return tag;
        }

        public String getVersion() {
            return version;
        }
    }
}
