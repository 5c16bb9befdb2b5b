/*
 * Holds process-wide static state and the fixed entries of the person tab. Each enum pairs a
 * string resource with a mipmap icon, in declaration order. Order and MyMenu also carry a mutable
 * count on the constant itself. That count is shared by every reader and lasts as long as the
 * process.
 */
package cn.syviro.eightplates.userapp;

import cn.syviro.eightplates.userapp.model.entity.Dish;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared app state and the fixed rows of the person tab; title and icon are resource ids.
 */
public class Const {

    /**
     * The à-la-carte dishes handed from the company menu to the reservation screen.
     */
    public static List<Dish> orderDish = new ArrayList<>();

    /**
     * Order statuses 1 to 4 in order; count is the badge (only the first one is filled).
     */
    public enum Order {
        /**
         * Declaration order is the status order, so inserting or reordering constants shifts every
         * later status.
         */
        WAIT_PAY(R.string.person_order_wait_pay, R.mipmap.person_order_wait_pay_icon),
        WAIT_SERVE(R.string.person_order_wait_serve, R.mipmap.person_order_wait_serve_icon),
        IN_SERVICE(R.string.person_order_in_service, R.mipmap.person_order_in_service_icon),
        WAIT_COMMENT(R.string.person_order_wait_comment, R.mipmap.person_order_wait_comment_icon);

        public final int title;
        public final int icon;
        /**
         * Because it lives on an enum constant, every reader sees the same value, and only an
         * explicit write changes it.
         */
        public int count;

        Order(int title, int icon) {
            this.title = title;
            this.icon = icon;
        }
    }

    /**
     * Two entries with title and icon only, no count.
     */
    public enum Party {
        APPLY(R.string.person_party_apply, R.mipmap.person_party_apply_icon),
        JOIN(R.string.person_party_join, R.mipmap.person_party_join_icon);

        public final int title;
        public final int icon;

        Party(int title, int icon) {
            this.title = title;
            this.icon = icon;
        }
    }

    public enum Others {
        WALLET(R.string.person_wallet, R.mipmap.person_wallet_icon),
        COUPON(R.string.person_coupon, R.mipmap.person_coupon_icon),
        PROMOTION(R.string.person_promotion, R.mipmap.person_promotion_icon),
        PROMOTION_CODE(R.string.person_promotion_code, R.mipmap.person_promotion_code_icon),
        FAVORITE(R.string.person_favorite, R.mipmap.person_favorite_icon),
        ADDRESS(R.string.person_address, R.mipmap.person_address_icon);

        public final int title;
        public final int icon;

        Others(int title, int icon) {
            this.title = title;
            this.icon = icon;
        }
    }

    public enum Account {
        ALIPAY(R.string.person_account_alipay, R.mipmap.person_account_alipay_icon);

        public final int title;
        public final int icon;

        Account(int title, int icon) {
            this.title = title;
            this.icon = icon;
        }
    }

    public enum MyMenu {
        WAIT_PAY(R.string.person_order_wait_pay, R.mipmap.person_order_wait_pay_icon),
        WAIT_COMMENT(R.string.person_order_wait_comment, R.mipmap.person_order_wait_comment_icon);

        public final int title;
        public final int icon;
        /**
         * This count is separate from Order.count even where the title and icon match, so the two
         * must be set separately to agree.
         */
        public int count;

        MyMenu(int title, int icon) {
            this.title = title;
            this.icon = icon;
        }
    }
}
