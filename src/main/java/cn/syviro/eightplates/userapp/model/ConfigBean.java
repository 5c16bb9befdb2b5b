/*
 * Gson model for configuration values. Every value, prices and limits included, is kept as a
 * String, so callers must parse numbers themselves and handle null when a key is missing.
 */
package cn.syviro.eightplates.userapp.model;

import com.google.gson.annotations.Expose;

/**
 * 获取配置信息
 */
public class ConfigBean {
@Expose
public
String tableDefaultNumber;
@Expose
public
String minSinglePrice;
@Expose
public
String serverMoney;

@Expose
public
String noCouponServerMoney;
@Expose
public
String noVipServerMoney;


@Expose
public
String cookAdditionFee;
@Expose
public
String driverFoodCost;
@Expose
public
String mileageCost;
@Expose
public
String isCouponServerMoney;
@Expose
public
String teaMoney;
@Expose
public
String sommMoney;
@Expose
public
String stampPrice;

@Expose
public
String minWithdraw;

@Expose
public
String banquetDefaultPrice;
@Expose
public
String banquetTimeList;
@Expose
public
String minPartyTimeToStartTime;
@Expose
public
String maxPartyTimeToStartTime;
@Expose
public
String minOrderTimeToStartTime;
@Expose
public
String maxOrderTimeToStartTime;

@Expose
public
String phone400;
//宴会家数上浮比例
@Expose
public
String partyUpRate;




}
