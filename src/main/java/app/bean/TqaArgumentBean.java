/*
 * Immutable, serializable value object holding a fixed set of arguments. Its only constructor
 * takes a version, a person count and a title, and fills every other field with a fixed default.
 * equals, hashCode and toString each cover all thirteen fields, so two beans built from the same
 * three arguments are equal and hash alike.
 */
package app.bean;

import java.io.Serializable;
import java.util.Objects;

public final class TqaArgumentBean implements Serializable {

    public final int mode;
    public final String version;
    public final int recordId;
    public final String record;
    public final int spendId;
    public final int spendGold;
    public final float spendMoney;
    public final float spendFirstMoney;

    public final int payPersonCount;
    public final String title;
    public final String mbtiType;
    public final int gender;
    public final int age;

    /**
     * Both strings must be non-null, or NullPointerException is thrown naming "version" or
     * "title". Mode is always 5, gender always 1, the other numbers zero, and record and mbtiType
     * empty, so only version, payPersonCount and title differ between instances.
     */
    public TqaArgumentBean(String str, int i, String str2) {
        Objects.requireNonNull(str, "version");
        Objects.requireNonNull(str2, "title");
        mode = 5;
        this.version = str;
        recordId = 0;
        record = "";
        spendId = 0;
        spendGold = 0;
        spendMoney = 0.0f;
        spendFirstMoney = 0.0f;
        payPersonCount = i;
        this.title = str2;
        mbtiType = "";
        gender = 1;
        age = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once. Null or any non-TqaArgumentBean fails
        // instanceof and returns false. Otherwise fields are compared in declaration order, and
        // the first mismatch returns false.
        if (this != obj) {
            if (!(obj instanceof TqaArgumentBean)) {
                return false;
            }
            TqaArgumentBean tqaArgumentBean = (TqaArgumentBean) obj;
            if (mode != tqaArgumentBean.mode) {
                return false;
            }
            if (!Objects.equals(version, tqaArgumentBean.version)) {
                return false;
            }
            if (recordId != tqaArgumentBean.recordId) {
                return false;
            }
            if (!Objects.equals(record, tqaArgumentBean.record)) {
                return false;
            }
            if (spendId != tqaArgumentBean.spendId) {
                return false;
            }
            if (spendGold != tqaArgumentBean.spendGold) {
                return false;
            }
            // Float.compare rather than != makes NaN equal to NaN and 0.0f unequal to -0.0f, which
            // agrees with how the boxed Float values hash in hashCode.
            if (Float.compare(spendMoney, tqaArgumentBean.spendMoney) != 0) {
                return false;
            }
            if (Float.compare(spendFirstMoney, tqaArgumentBean.spendFirstMoney) != 0) {
                return false;
            }
            if (payPersonCount != tqaArgumentBean.payPersonCount) {
                return false;
            }
            if (!Objects.equals(title, tqaArgumentBean.title)) {
                return false;
            }
            if (!Objects.equals(mbtiType, tqaArgumentBean.mbtiType)) {
                return false;
            }
            if (gender != tqaArgumentBean.gender) {
                return false;
            }
            if (age != tqaArgumentBean.age) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same thirteen fields that equals checks, so equal beans always hash alike;
        // the two float fields are boxed to Float here.
        return Objects.hash(mode, version, recordId, record, spendId, spendGold, spendMoney, spendFirstMoney, payPersonCount, title, mbtiType, gender, age);
    }

    @Override
    public final String toString() {
        // Output starts with the label TQAArgumentBean(, spelled with a capital QA, followed by a
        // name=value pair for every field in declaration order.
        StringBuilder builder = new StringBuilder("TQAArgumentBean(mode=");
        builder.append(mode);
        builder.append(", version=");
        builder.append(version);
        builder.append(", recordId=");
        builder.append(recordId);
        builder.append(", record=");
        builder.append(record);
        builder.append(", spendId=");
        builder.append(spendId);
        builder.append(", spendGold=");
        builder.append(spendGold);
        builder.append(", spendMoney=");
        builder.append(spendMoney);
        builder.append(", spendFirstMoney=");
        builder.append(spendFirstMoney);
        builder.append(", payPersonCount=");
        builder.append(payPersonCount);
        builder.append(", title=");
        builder.append(title);
        builder.append(", mbtiType=");
        builder.append(mbtiType);
        builder.append(", gender=");
        builder.append(gender);
        builder.append(", age=");
        return builder.append(age).append(")").toString();
    }
}
