/*
 * Stores the app's server-supplied configuration values in shared preferences and reads them back
 * one key at a time. setConfigBean copies each non-null ConfigBean field under its own key. On the
 * way it multiplies the two order-time limits by 1000. Each getter returns the stored string for
 * one key, or the caller's default if that key was never written. Values stay strings, so callers
 * parse them themselves.
 */
package cn.syviro.eightplates.userapp.data.local;

import cn.syviro.eightplates.userapp.UserApp;
import cn.syviro.eightplates.userapp.model.ConfigBean;
import cn.syviro.eightplates.userapp.utils.StringUtils;

import com.code19.library.SPUtils;

public class ConfigManager {

    private static final String FILENAME = "config_preference";

    /**
     * Preference keys; each is written in setConfigBean and read by exactly one getter in this
     * class. Changing a key's value makes data already saved under the old key unreachable.
     */
    private static final String TABLEDEFAULTNUMBER = "tableDefaultNumber";
    private static final String BANQUETDEFAULTPRICE = "banquetDefaultPrice";
    private static final String ISCOUPONSERVERMONEY = "isCouponServerMoney";
    private static final String NOCOUPONSERVERMONEY = "noCouponServerMoney";
    private static final String SERVERMONEY = "serverMoney";
    private static final String NOVIPSERVERMONEY = "noVipServerMoney";
    private static final String TEAMONEY = "teaMoney";
    private static final String PHONE400 = "phone400";
    private static final String MINORDERTIMETOSTARTTIME = "minOrderTimeToStartTime";
    private static final String MAXORDERTIMETOSTARTTIME = "maxOrderTimeToStartTime";
    private static final String PARTYUPRATE = "partyUpRate";
    private static final String COOKADDITIONFEE = "cookAdditionFee";
    private static final String STAMPPRICE = "stampPrice";
    private static final String MINWITHDRAW = "minWithdraw";
    private static final String BANQUETTIMELIST = "banquetTimeList";
    private static final String MINSINGLEPRICE = "minSinglePrice";
    private static final String SOMMMONEY = "sommMoney";
    private static final String DRIVERFOODCOST = "driverFoodCost";
    private static final String MILEAGECOST = "mileageCost";

    /**
     * A null bean writes nothing. A null field leaves that key's earlier value in place, so a
     * partial config merges over the stored one rather than replacing it.
     */
    public static void setConfigBean(ConfigBean configBean){
        if (configBean == null) {
            return;
        }
        if (configBean.tableDefaultNumber != null) {
            saveData(TABLEDEFAULTNUMBER, configBean.tableDefaultNumber);
        }
        if (configBean.banquetDefaultPrice != null) {
            saveData(BANQUETDEFAULTPRICE, configBean.banquetDefaultPrice);
        }
        if (configBean.isCouponServerMoney != null) {
            saveData(ISCOUPONSERVERMONEY, configBean.isCouponServerMoney);
        }
        if (configBean.noCouponServerMoney != null) {
            saveData(NOCOUPONSERVERMONEY, configBean.noCouponServerMoney);
        }
        if (configBean.serverMoney != null) {
            saveData(SERVERMONEY, configBean.serverMoney);
        }
        if (configBean.noVipServerMoney != null) {
            saveData(NOVIPSERVERMONEY, configBean.noVipServerMoney);
        }
        if (configBean.teaMoney != null) {
            saveData(TEAMONEY, configBean.teaMoney);
        }
        if (configBean.phone400 != null) {
            saveData(PHONE400, configBean.phone400);
        }
        if (configBean.minOrderTimeToStartTime != null) {
            // The value is parsed with StringUtils.toLong and multiplied by 1000 before storage,
            // so "30" is stored as "30000"; the matching getter returns the scaled value.
            saveData(MINORDERTIMETOSTARTTIME, "" + StringUtils.toLong(configBean.minOrderTimeToStartTime) * 1000);
        }
        if (configBean.maxOrderTimeToStartTime != null) {
            saveData(MAXORDERTIMETOSTARTTIME, "" + StringUtils.toLong(configBean.maxOrderTimeToStartTime) * 1000);
        }
        if (configBean.partyUpRate != null) {
            saveData(PARTYUPRATE, configBean.partyUpRate);
        }
        if (configBean.cookAdditionFee != null) {
            saveData(COOKADDITIONFEE, configBean.cookAdditionFee);
        }
        if (configBean.stampPrice != null) {
            saveData(STAMPPRICE, configBean.stampPrice);
        }
        if (configBean.minWithdraw != null) {
            saveData(MINWITHDRAW, configBean.minWithdraw);
        }
        if (configBean.banquetTimeList != null) {
            saveData(BANQUETTIMELIST, configBean.banquetTimeList);
        }
        if (configBean.minSinglePrice != null) {
            saveData(MINSINGLEPRICE, configBean.minSinglePrice);
        }
        if (configBean.sommMoney != null) {
            saveData(SOMMMONEY, configBean.sommMoney);
        }
        if (configBean.driverFoodCost != null) {
            saveData(DRIVERFOODCOST, configBean.driverFoodCost);
        }
        if (configBean.mileageCost != null) {
            saveData(MILEAGECOST, configBean.mileageCost);
        }
    }

    /**
     * Public so other code can write any key into the same SPUtils store the getters read.
     */
    public static void saveData(String key, String value){
        SPUtils.setSP(UserApp.getAppContext(), key, value);
    }

    /**
     * Each getter casts the stored value to String, so it relies on that key having been saved as
     * a string, as setConfigBean does.
     */
    public static String getDriverfoodCost(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), DRIVERFOODCOST, defaultVal);
    }

    public static String getMileageCost(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), MILEAGECOST, defaultVal);
    }

    public static String getSommMoney(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), SOMMMONEY, defaultVal);
    }

    public static String getTabledefaultnumber(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), TABLEDEFAULTNUMBER, defaultVal);
    }

    public static String getBanquetdefaultprice(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), BANQUETDEFAULTPRICE, defaultVal);
    }

    public static String getIscouponservermoney(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), ISCOUPONSERVERMONEY, defaultVal);
    }

    public static String getNocouponservermoney(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), NOCOUPONSERVERMONEY, defaultVal);
    }

    public static String getNoVipServerMoney(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), NOVIPSERVERMONEY, defaultVal);
    }

    public static String getServermoney(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), SERVERMONEY, defaultVal);
    }

    public static String getTeamoney(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), TEAMONEY, defaultVal);
    }

    public static String getPhone400(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), PHONE400, defaultVal);
    }

    /**
     * Returns the value already multiplied by 1000 in setConfigBean, still as a string.
     */
    public static String getMinordertimetostarttime(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), MINORDERTIMETOSTARTTIME, defaultVal);
    }

    public static String getMaxordertimetostarttime(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), MAXORDERTIMETOSTARTTIME, defaultVal);
    }

    public static String getPartyuprate(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), PARTYUPRATE, defaultVal);
    }

    public static String getCookadditionfee(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), COOKADDITIONFEE, defaultVal);
    }

    public static String getStampprice(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), STAMPPRICE, defaultVal);
    }

    public static String getMinwithdraw(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), MINWITHDRAW, defaultVal);
    }

    public static String getBanquettimelist(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), BANQUETTIMELIST, defaultVal);
    }

    public static String getMinsingleprice(String defaultVal) {
        return (String)  SPUtils.getSp(UserApp.getAppContext(), MINSINGLEPRICE, defaultVal);
    }
}
