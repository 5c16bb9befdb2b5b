/*
 * Gson answer holding the coupon list under data, together with the counts and the fee.
 */
package cn.syviro.eightplates.userapp.model.user.coupon;

import cn.syviro.eightplates.library.BaseResp;

import java.io.Serializable;
import java.util.List;

/**
 * Chef-visit coupons: the list, the used/left counts and the chef fee one coupon covers.
 */
public class CookCoupon extends BaseResp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultBean> result;
        /**
         * The counts and the fee arrive as strings, so callers must parse them before doing
         * arithmetic.
         */
        private String total_use;
        private String total_num;
        private String chef_fee;

        public List<ResultBean> getResult() {
            return result;
        }

        public String getTotal_use() {
            return total_use;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getChef_fee() {
            return chef_fee;
        }

        /**
         * Serializable so a single coupon can go into an Intent or Bundle; it keeps only its
         * timestamp, as a string.
         */
        public static class ResultBean implements Serializable {
            private String timestamp;

            public String getTimestamp() {
                return timestamp;
            }
        }
    }
}
