/*
 * Wraps a response made of a code, a message and a list of DataBean entries. Each entry describes
 * one task with a reward count, a title, an id, a done flag and two more int fields. All state
 * sits in fields that setters write and getters read back unchanged.
 */
package com.nordevex.mbtirgtest.model;

import java.util.List;

public class EveryDayTask {


    private int code;
    private String msg;
    /**
     * data stays null until setData runs, so code that iterates it must handle null. getData
     * returns the same list object that was stored, so edits to that list show through this
     * wrapper.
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
     * As a static nested class, entries can be created without an outer EveryDayTask instance.
     */
    public static class DataBean {

        private int awardGoldNumber;
        private String everydayTaskTitle;
        private int id;
        private boolean isAccomplish;
        private int norm;
        private int taskType;

        public int getAwardGoldNumber() {
            return awardGoldNumber;
        }

        public void setAwardGoldNumber(int awardGoldNumber) {
            this.awardGoldNumber = awardGoldNumber;
        }

        public String getEverydayTaskTitle() {
            return everydayTaskTitle;
        }

        public void setEverydayTaskTitle(String everydayTaskTitle) {
            this.everydayTaskTitle = everydayTaskTitle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The getter is named isIsAccomplish, so bean-style tools see the property as
         * isAccomplish.
         */
        public boolean isIsAccomplish() {
            return isAccomplish;
        }

        public void setIsAccomplish(boolean isAccomplish) {
            this.isAccomplish = isAccomplish;
        }

        public int getNorm() {
            return norm;
        }

        public void setNorm(int norm) {
            this.norm = norm;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }
    }
}
