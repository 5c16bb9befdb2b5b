/*
 * The guest-list reply: respcode and msg give the outcome, and data holds the guests. Each guest
 * carries the server id that a delete request uses, plus a name and a phone; every field is
 * exposed through getters only.
 */
package cn.syviro.eightplates.userapp.ui.extension.bean;

import java.util.List;

/**
 * People invited to a promotion activity (/enterprise/inviteList).
 */
public class InviteBeanList {
    private String respcode;
    private String msg;
    private List<DataBean> data;

    public String getRespcode() {
        return respcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String phone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
