/*
 * Holds one named price item of a designer, with a current amount, an original price and a
 * creation time, through plain accessors.
 */
package com.garvito.azwfq.bean;

/**
 * 关于发型价格相关参数
 */
public class Price {

    /**
     * A boxed Double, so a price never set reads as null. Auto-unboxing that null into a primitive
     * double throws NullPointerException.
     */
    private Double amount;
    private long createDate;
    private String designerId;
    private String id;
    private String name;
    /**
     * Same boxing rule as amount; nothing ties it to amount, so it may be lower, equal, higher or
     * null.
     */
    private Double originalPrice;

    public Double getAmount() {
        return amount;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getDesignerId() {
        return designerId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }
}
