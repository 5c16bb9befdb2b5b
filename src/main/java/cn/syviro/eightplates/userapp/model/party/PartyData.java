/*
 * Holds a list of parties and turns each one into the other forms the app needs. Gson fills a
 * Party from its exposed fields. getPartyInfo then copies part of it into a new PartyInfo, and
 * getOrderBean builds an OrderBean from it. getStatusText and getActionText both branch on the
 * pair of status and partyInStatus to pick label text. They share the same branch shape but return
 * different labels.
 */
package cn.syviro.eightplates.userapp.model.party;

import cn.syviro.eightplates.userapp.model.user.order.OrderBean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class PartyData {

    @Expose
    public List<Party> list;

    /**
     * Serializable, so when a Party is serialized, whatever value videoContent holds must be
     * serializable too.
     */
    public static class Party implements Serializable {

        @Expose
        public Integer id;

        @Expose
        public String theme;

        @Expose
        public String ownerName;

        @Expose
        public String ownerAvatar;

        @Expose
        public String cost;

        @Expose
        public String costPer;

        /**
         * This is a string here, while PartyInfo.hasNumber is an int, and getPartyInfo does not
         * copy it.
         */
        @Expose
        public String hasNumber;

        @Expose
        public int partyNumber;

        @Expose
        public long closingTime;

        @Expose
        public long partyTime;

        @Expose
        public String partyAddress;

        @Expose
        public int status;

        @Expose
        public int partyInStatus;

        @Expose
        public String url;

        @Expose
        public String linkPhone;

        @Expose
        public long createTime;

        @Expose
        public int myNumber;

        @Expose
        public int myAllMoney;

        @Expose
        public long publishTime;

        @Expose
        public String ownerIdentity;

        @Expose
        public String picTheme;

        /**
         * Declared as Object, so Gson fills it with whatever shape the JSON has, such as a map, a
         * list, a string or a number.
         */
        @Expose
        public Object videoContent;

        /**
         * Builds a fresh PartyInfo from six fields and maps linkPhone to ownerPhone. Every other
         * PartyInfo field, id included, stays at its default of null or 0.
         */
        public PartyInfo getPartyInfo() {
            PartyInfo partyInfo = new PartyInfo();
            partyInfo.theme = theme;
            partyInfo.ownerAvatar = ownerAvatar;
            partyInfo.partyTime = partyTime;
            partyInfo.partyAddress = partyAddress;
            partyInfo.partyNumber = partyNumber;
            partyInfo.ownerPhone = linkPhone;
            return partyInfo;
        }

        /**
         * Builds an OrderBean with type fixed at 4, this party's id, the owner avatar and
         * myAllMoney as the price. All other OrderBean fields keep their defaults.
         */
        public OrderBean getOrderBean() {
            OrderBean orderBean = new OrderBean();
            orderBean.orderAvatar = ownerAvatar;
            orderBean.type = 4;
            orderBean.price = myAllMoney;
            orderBean.partyId = id;
            return orderBean;
        }

        /**
         * Returns an empty string for any pair not listed, such as status 1 with partyInStatus 2.
         * Status 3 gives the same label for partyInStatus 1 and 2. Status -1 gives its label
         * whatever partyInStatus is.
         */
        public String getStatusText() {
            String statusText = "";
            if (status == 1) {
                if (partyInStatus == 0) {
                    statusText = "待付款";
                } else if (partyInStatus == 1) {
                    statusText = "报名中";
                }
            } else if (status == 2) {
                if (partyInStatus == 0) {
                    statusText = "报名失败";
                } else if (partyInStatus == 1) {
                    statusText = "进行中";
                }
            } else if (status == 3) {
                if (partyInStatus == 0) {
                    statusText = "报名失败";
                } else if (partyInStatus == 1) {
                    statusText = "已结束";
                } else if (partyInStatus == 2) {
                    statusText = "已结束";
                }
            } else if (status == -1) {
                statusText = "未达成";
            }
            return statusText;
        }

        /**
         * Follows getStatusText's branches, with two differences. Status -1 has no case here, so
         * it returns an empty string. Status 3 gives different actions for partyInStatus 1 and 2.
         * With partyInStatus 0 under status 2 or 3, both methods return the same text.
         */
        public String getActionText() {
            String actionText = "";
            if (status == 1) {
                if (partyInStatus == 0) {
                    actionText = "去付款";
                } else if (partyInStatus == 1) {
                    actionText = "联系聚主";
                }
            } else if (status == 2) {
                if (partyInStatus == 0) {
                    actionText = "报名失败";
                } else if (partyInStatus == 1) {
                    actionText = "联系聚主";
                }
            } else if (status == 3) {
                if (partyInStatus == 0) {
                    actionText = "报名失败";
                } else if (partyInStatus == 1) {
                    actionText = "去评价";
                } else if (partyInStatus == 2) {
                    actionText = "已评价";
                }
            }
            return actionText;
        }
    }

}
