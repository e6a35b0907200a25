/*
 * Holds one payment record tied to an order. It stores the pay type and amount, merchant and app
 * identifiers, a generated payment number, prepay and code-URL values, and buyer and seller
 * accounts. It also stores a signature and nonce, trade and refund status, timestamps both as
 * strings and as longs, a callback address and coupon use. Each field has a plain getter and
 * setter with no checks or derived values. The fields appid and appId differ only by one capital
 * letter but are separate, each with its own accessor pair. Writing one therefore never changes
 * the other.
 */
package com.garvito.azwfq.bean;

public class Pay  {
    //id
    private String payId;
    //订单id
    private String orderId;
    //支付方式
    private int payType;
    //商户号
    private String mch_id;
    //生成订单号
    private String payNum;
    //生成订单时间
    private long createDate;
    //预付单号
    private String code_url;
    /**
     * Like mch_id, code_url, nonce_str and trade_type, this keeps its underscore in the accessor
     * names (getPrepay_id), so under JavaBeans naming the property is prepay_id.
     */
    private String prepay_id;
    //支付商户应用ID
    private String appid;
    private String buyerEmail;//买家账号
    private String buyerId;// 支付宝账号对应的支付宝唯一用户号
    /**
     * Distinct from appid above; only getAppId and setAppId touch this field, and getAppid and
     * setAppid touch the other.
     */
    private String appId;
    private String nonce_str;//随机字符串
    private String sign;//签名
    private String sellerEmail;// 卖家支付宝账号
    private String sellerId;// 卖家支付宝账号对应的支付宝唯一用户号
    /**
     * The gmt times are Strings, while createDate and updateDate are longs; nothing in this class
     * converts between them or keeps them consistent.
     */
    private String gmtCreate;//交易创建时间
    private String gmtPayment;// 交易付款时间
    private String gmtRefund;// 交易退款时间
    private String paymentType;// 支付类型
    private String secret;// 密钥
    private String tradeStatus;//交易状态
    private String callbackUrl;//回调地址
    private String refundStatus;//退款状态
    /**
     * A primitive double, so an amount never set reads as 0.0 rather than null.
     */
    private double payAmount;//支付金额
    private String trade_type;//交易类型
    private String useCoupon;//使用优惠券
    /**
     * A long held separately from the String useCoupon; the class does not tie the quantity to
     * whether a coupon is set.
     */
    private long useQuantity;//使用数量
    //更新时间
    private long updateDate;

    /**
     * Reads the account field declared just below; Java allows a field to be declared after the
     * methods that use it, so the order has no effect.
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Starts null like the other String fields; its only accessors are the pair declared above it.
     */
    private String account;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getBuyerEmail() {
        return buyerEmail;
    }

    public void setBuyerEmail(String buyerEmail) {
        this.buyerEmail = buyerEmail;
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getSellerEmail() {
        return sellerEmail;
    }

    public void setSellerEmail(String sellerEmail) {
        this.sellerEmail = sellerEmail;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }


    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }


    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtPayment() {
        return gmtPayment;
    }

    public void setGmtPayment(String gmtPayment) {
        this.gmtPayment = gmtPayment;
    }

    public String getGmtRefund() {
        return gmtRefund;
    }

    public void setGmtRefund(String gmtRefund) {
        this.gmtRefund = gmtRefund;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }
    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }


    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public long getUseQuantity() {
        return useQuantity;
    }

    public void setUseQuantity(long useQuantity) {
        this.useQuantity = useQuantity;
    }

    public String getUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(String useCoupon) {
        this.useCoupon = useCoupon;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
