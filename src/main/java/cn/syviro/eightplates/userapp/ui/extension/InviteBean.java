/*
 * A greenDAO entity holding only a name and a phone. greenDAO builds rows through the no-argument
 * constructor, while the second constructor sets both fields at once.
 */
package cn.syviro.eightplates.userapp.ui.extension;

import org.greenrobot.greendao.annotation.Entity;

/**
 * An invited person (name and phone) kept locally; the table has no key.
 */
@Entity
public class InviteBean {
    private String name;
    private String phone;

    public InviteBean() {
    }

    public InviteBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
