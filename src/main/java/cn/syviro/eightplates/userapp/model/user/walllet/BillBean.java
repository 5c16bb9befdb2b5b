package cn.syviro.eightplates.userapp.model.user.walllet;

/**
 * One wallet movement; fields map to payload keys as spelled, including sence.
 */
public class BillBean  {
    /**
     * createTime : 1533696009000
     * currency : 1
     * title : 体验消费
     * after_funds : 9999.00
     * channel : 1
     * type : 1
     * number : -11
     * sence : 体验消费
     * note : 体验消费
     */


    public long createTime;
    public int currency;
    public String title;
    /**
     * Balance after the movement, kept as a string such as "9999.00".
     */
    public String after_funds;
    public int channel;
    public int type;
    /**
     * Signed amount: the sample -11 shows spending as negative.
     */
    public double number;
    public String sence;
    public String note;

}
