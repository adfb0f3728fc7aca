package ai.tick.www.etfzhb.pay.entity;

/**
 * A payment order as sent to the pay service: who pays, for what, the amounts, and the pay
 * channel / notify URL that PayApi fills in.
 */
public class Order {

    private String uid;
    private String subject;
    private String body;
    private String itemId;
    private float totalFee;
    private String balanceFee;
    private int action;
    private String detail;
    private String voucherId;
    private String productId;
    private String channel;
    private String priceType;
    private String leftDeduct;
    private String vipDeduct;
    private String nofityUrl;
    private String deviceInfo;
    private String paraTradeNo;

    /** Membership purchase: item, amount paid by channel, amount paid from balance. */
    public Order(String uid, String subject, String itemId, float totalFee, String balanceFee, int action, String detail) {
        this(uid, subject, itemId, totalFee, balanceFee, action, detail, null);
    }

    /** Membership purchase with a voucher. */
    public Order(String uid, String subject, String itemId, float totalFee, String balanceFee, int action, String detail,
                 String voucherId) {
        this.uid = uid;
        this.subject = subject;
        this.itemId = itemId;
        this.totalFee = totalFee;
        this.balanceFee = balanceFee;
        this.action = action;
        this.detail = detail;
        this.voucherId = voucherId;
    }

    /** Circle join / reward: target, price, product, channel and the deductions from balance and VIP. */
    public Order(String uid, String subject, String body, String itemId, float totalFee, String productId,
                 String channel, String priceType, String leftDeduct, String vipDeduct, int action, String detail) {
        this.uid = uid;
        this.subject = subject;
        this.body = body;
        this.itemId = itemId;
        this.totalFee = totalFee;
        this.productId = productId;
        this.channel = channel;
        this.priceType = priceType;
        this.leftDeduct = leftDeduct;
        this.vipDeduct = vipDeduct;
        this.action = action;
        this.detail = detail;
    }

    public void setNofityUrl(String nofityUrl) {
        this.nofityUrl = nofityUrl;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setParaTradeNo(String paraTradeNo) {
        this.paraTradeNo = paraTradeNo;
    }
}
