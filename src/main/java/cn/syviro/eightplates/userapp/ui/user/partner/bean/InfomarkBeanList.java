/*
 * Response shape for a list of remarks: a respcode, a message, and a data list whose entries each
 * carry an id, the remark text and its timestamp string.
 */
package cn.syviro.eightplates.userapp.ui.user.partner.bean;

import java.util.List;

/**
 * Remarks (text and time) the server keeps for a promoter or agent.
 */
public class InfomarkBeanList {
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
        /**
         * id has no getter, so only remark and timestamp can be read from an entry.
         */
        private String id;
        private String remark;
        private String timestamp;

        public String getRemark() {
            return remark;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
