/*
 * Wraps a response of a code, a message and a list of DataBean records, each a flat set of text,
 * int and double fields. Nothing here computes or validates anything: every setter stores its
 * argument and every getter returns the stored value. Any meaning of the numbers therefore lives
 * in the code that fills and reads them. Number fields start at zero, and text and list fields
 * start at null.
 */
package com.nordevex.mbtirgtest.model;

import java.util.List;

public class GetTestModel {

    /**
     * code and msg are only carried; this class does not interpret either one.
     */
    private int code;
    private String msg;
    /**
     * The same list reference goes in through setData and comes out through getData, with no copy
     * made. Holders of that list therefore see each other's changes.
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
     * This is a static nested class, so instances need no outer GetTestModel and hold no reference
     * to one.
     */
    public static class DataBean {

        /**
         * description and descriptionExplain are independent strings, and either may be null when
         * unset.
         */
        private String description;
        private String descriptionExplain;
        /**
         * gold and goldDetainmentOne are ints, while every field below with money in its name is a
         * double.
         */
        private int gold;
        private int goldDetainmentOne;
        private int id;
        private String img;
        /**
         * From here to moneySix, declaration order is not numeric order: Eight comes before Five,
         * and Seven and Six come last. Find a field by its name, not by its position.
         */
        private double moneyDetainmentOne;
        private double moneyEight;
        private double moneyFive;
        private double moneyFour;
        private double moneyOne;
        /**
         * The five Repair amounts, numbered One to Five, are stored separately from moneyRepair
         * further down. None of them is computed from another.
         */
        private double moneyRepairFive;
        private double moneyRepairFour;
        private double moneyRepairOne;
        private double moneyRepairThree;
        private double moneyRepairTwo;
        private double moneyThree;
        private double moneyTwo;
        private double moneySeven;
        private double moneySix;
        /**
         * purchaseNumber is an int count that stays at zero until it is set.
         */
        private int purchaseNumber;
        private double moneyRepair;
        /**
         * stage has no range placed on it here, so any int is accepted, including negatives.
         */
        private int stage;
        /**
         * sign and version are strings kept exactly as given, or null if never set.
         */
        private String sign;
        private String version;
        /**
         * money is a single double that stands apart from the numbered amounts; nothing in this
         * class ties it to them.
         */
        private double money;
        /**
         * exchangeSwitch and haveSeen are plain ints. This class does not limit them to 0 or 1.
         */
        private int exchangeSwitch;
        private int haveSeen;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescriptionExplain() {
            return descriptionExplain;
        }

        public void setDescriptionExplain(String descriptionExplain) {
            this.descriptionExplain = descriptionExplain;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getGoldDetainmentOne() {
            return goldDetainmentOne;
        }

        public void setGoldDetainmentOne(int goldDetainmentOne) {
            this.goldDetainmentOne = goldDetainmentOne;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public double getMoneyDetainmentOne() {
            return moneyDetainmentOne;
        }

        public void setMoneyDetainmentOne(double moneyDetainmentOne) {
            this.moneyDetainmentOne = moneyDetainmentOne;
        }

        public double getMoneyEight() {
            return moneyEight;
        }

        public void setMoneyEight(double moneyEight) {
            this.moneyEight = moneyEight;
        }

        public double getMoneyFive() {
            return moneyFive;
        }

        public void setMoneyFive(double moneyFive) {
            this.moneyFive = moneyFive;
        }

        public double getMoneyFour() {
            return moneyFour;
        }

        public void setMoneyFour(double moneyFour) {
            this.moneyFour = moneyFour;
        }

        public double getMoneyOne() {
            return moneyOne;
        }

        public void setMoneyOne(double moneyOne) {
            this.moneyOne = moneyOne;
        }

        public double getMoneyRepairFive() {
            return moneyRepairFive;
        }

        public void setMoneyRepairFive(double moneyRepairFive) {
            this.moneyRepairFive = moneyRepairFive;
        }

        public double getMoneyRepairFour() {
            return moneyRepairFour;
        }

        public void setMoneyRepairFour(double moneyRepairFour) {
            this.moneyRepairFour = moneyRepairFour;
        }

        public double getMoneyRepairOne() {
            return moneyRepairOne;
        }

        public void setMoneyRepairOne(double moneyRepairOne) {
            this.moneyRepairOne = moneyRepairOne;
        }

        public double getMoneyRepairThree() {
            return moneyRepairThree;
        }

        public void setMoneyRepairThree(double moneyRepairThree) {
            this.moneyRepairThree = moneyRepairThree;
        }

        public double getMoneyRepairTwo() {
            return moneyRepairTwo;
        }

        public void setMoneyRepairTwo(double moneyRepairTwo) {
            this.moneyRepairTwo = moneyRepairTwo;
        }

        public double getMoneyThree() {
            return moneyThree;
        }

        public void setMoneyThree(double moneyThree) {
            this.moneyThree = moneyThree;
        }

        public double getMoneyTwo() {
            return moneyTwo;
        }

        public void setMoneyTwo(double moneyTwo) {
            this.moneyTwo = moneyTwo;
        }

        public double getMoneySeven() {
            return moneySeven;
        }

        public void setMoneySeven(double moneySeven) {
            this.moneySeven = moneySeven;
        }

        public double getMoneySix() {
            return moneySix;
        }

        public void setMoneySix(double moneySix) {
            this.moneySix = moneySix;
        }

        public int getPurchaseNumber() {
            return purchaseNumber;
        }

        public void setPurchaseNumber(int purchaseNumber) {
            this.purchaseNumber = purchaseNumber;
        }

        public double getMoneyRepair() {
            return moneyRepair;
        }

        public void setMoneyRepair(double moneyRepair) {
            this.moneyRepair = moneyRepair;
        }

        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        /**
         * The accessors for version come before those for sign, the reverse of the field order;
         * this ordering has no effect on behaviour.
         */
        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getExchangeSwitch() {
            return exchangeSwitch;
        }

        public void setExchangeSwitch(int exchangeSwitch) {
            this.exchangeSwitch = exchangeSwitch;
        }

        public int getHaveSeen() {
            return haveSeen;
        }

        public void setHaveSeen(int haveSeen) {
            this.haveSeen = haveSeen;
        }
    }
}
