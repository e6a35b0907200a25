/*
 * Describes an order as a flat mutable bean. It holds the amount and quantity, the ordered object
 * and its image, and the buyer's name, mobile and avatar. It also holds shop and designer details,
 * a payment status, a refund reason, a string-to-string payment configuration map, and create and
 * update timestamps. Each field has exactly one getter and one setter, and they read or write it
 * directly with no validation or derived values. Numeric fields are primitives, so unset values
 * read as 0 or 0.0 rather than null. The String fields and payConf default to null.
 */
package com.garvito.azwfq.bean;

import java.util.Map;

public class OrderTO {
    private double amount;
    private String avatar;
    private String content;
    /**
     * A long timestamp, whereas reserveDate is a String, so the two dates of an order need
     * different handling by whoever reads them.
     */
    private long createDate;
    private String designer;
    private String id;
    private String mobile;
    private String name;
    private String objectId;
    private String objectImage;
    /**
     * setPayConf keeps the given map itself, and getPayConf returns that same reference, so the
     * order and its caller share one map.
     */
    private Map<String,String> payConf;
    /**
     * A bare int code; this class gives its values no meaning and accepts any number.
     */
    private int payStatus;
    /**
     * No lower bound is enforced, so zero or negative quantities are stored as given.
     */
    private int quantity;
    private String refundReason;
    /**
     * Kept as a String, unlike the long createDate and updateDate, so no parsing or format check
     * happens when it is set.
     */
    private String reserveDate;
    private String shopAddress;
    private String shopName;
    private String source;
    private long updateDate;
    /**
     * Stored independently of name, mobile and avatar; nothing here checks that they describe the
     * same user.
     */
    private String userId;

    public double getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDesigner() {
        return designer;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getObjectImage() {
        return objectImage;
    }

    public Map<String, String> getPayConf() {
        return payConf;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSource() {
        return source;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDesigner(String designer) {
        this.designer = designer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectImage(String objectImage) {
        this.objectImage = objectImage;
    }

    public void setPayConf(Map<String, String> payConf) {
        this.payConf = payConf;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
