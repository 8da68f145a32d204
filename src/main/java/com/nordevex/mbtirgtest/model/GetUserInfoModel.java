/*
 * Holder for the user-info reply: the answer's code and msg, plus one DataBean with the id,
 * nickname, avatar and two gold counts. It has getters only.
 */
package com.nordevex.mbtirgtest.model;

/**
 * Reply of /api/token/getUserInfoByToken: the device user's profile and gold.
 */
public class GetUserInfoModel {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String userNick;
        private String avatar;
        /**
         * Both gold counts are primitive ints, so a field missing from the reply reads as 0, not
         * null.
         */
        private int gold;
        private int accumulativeGold;

        public int getId() {
            return id;
        }

        public String getUserNick() {
            return userNick;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getGold() {
            return gold;
        }

        public int getAccumulativeGold() {
            return accumulativeGold;
        }
    }
}
