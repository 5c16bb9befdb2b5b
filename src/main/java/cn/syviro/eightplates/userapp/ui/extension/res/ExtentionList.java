/*
 * A reply holder with a respcode, a message and a list of entries, each an id, an event name and a
 * timestamp. All of these are kept as strings and can only be read through getters; there are no
 * setters.
 */
package cn.syviro.eightplates.userapp.ui.extension.res;

import java.util.List;

/**
 * Promotion activities or withdrawal records: id, event name and time of each.
 */
public class ExtentionList {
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
        private String event_name;
        private String timestamp;

        public String getId() {
            return id;
        }

        public String getEvent_name() {
            return event_name;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
