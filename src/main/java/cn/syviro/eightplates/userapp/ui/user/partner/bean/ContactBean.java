/*
 * Plain holder for one picker row: a mobile, a real name, its pinyin, the pinyin's first letter
 * and an int type. All fields are read and written only through getters and setters.
 */
package cn.syviro.eightplates.userapp.ui.user.partner.bean;

/**
 * A row of the bank picker: name, its pinyin and the pinyin's first letter (the index header).
 */
public class ContactBean {
    private String mobile;
    private String realName;
    private String pinyin;
    private String firstPinyin;
    /**
     * This class gives type no meaning of its own; callers set and read its values.
     */
    private int type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstPinyin() {
        return firstPinyin;
    }

    /**
     * Sets the value that getFirstPinyin returns; callers must use this exact method name.
     */
    public void setFirstPinying(String firstPinyin) {
        this.firstPinyin = firstPinyin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
