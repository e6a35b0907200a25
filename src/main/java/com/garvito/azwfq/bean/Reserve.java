/*
 * Describes one reservation as a large mutable bean. It records who booked (user id, mobile, real
 * name, avatar, sex) and with which designer, shop and work. It records when the booking was
 * created, reserved and processed. It also holds a status, source, tags, card, activity and order
 * references. Several relations appear twice: designerId and designer, shopId and shop, workId and
 * work, tagsName and tags. Each half has its own setter, so nothing keeps a pair in agreement.
 * Every getter and setter reads or writes its field directly with no checks.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class Reserve {
    private String accepted;
    private String activityId;
    private String cardId;
    private String cardNo;
    /**
     * Explicitly initialised to 0, the same value an int field gets by default, so the initializer
     * only makes the starting state visible.
     */
    private int commentStatus=0;
    /**
     * createDate, processDate and reserveDate are longs, so any of them that was never set reads
     * as 0.
     */
    private long createDate;
    private String customerId;
    /**
     * Held apart from designerId, designerName and designerRealName; setting one does not update
     * the others.
     */
    private Designer designer;
    private String designerId;
    private String designerName;
    private String designerRealName;
    private String empId;
    private String id;
    private String orderId;
    private String otherContent;
    private long processDate;
    private String reason;
    private long reserveDate;
    private String reserveImage;
    private String reserveNo;
    /**
     * Held apart from shopId and shopName, which are separate Strings; setShop does not fill them
     * in.
     */
    private Shop shop;
    private String shopId;
    private String shopName;
    /**
     * source and sourceText are stored separately; no mapping from one to the other happens here.
     */
    private String source;
    private String sourceText;
    /**
     * A numeric status with a separate statusName string. The class gives the number no meaning
     * and does not derive the name from it.
     */
    private int status;
    private String statusName;
    private String tagsName;
    private String userAvatar;
    private String userId;
    private String userMobile;
    private String userRealName;
    /**
     * A plain int; any value is accepted and no meaning is attached here.
     */
    private int userSex;
    /**
     * Held apart from workId, so a reservation may carry the id without the object or the reverse.
     */
    private Work work;
    private String workId;
    /**
     * setTags keeps the given list reference, and getTags returns it, so the caller's later
     * changes show through. tagsName is a separate String, not built from this list.
     */
    private List<Tag> tags;

    public String getAccepted() {
        return accepted;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Designer getDesigner() {
        return designer;
    }

    public String getDesignerId() {
        return designerId;
    }

    public String getDesignerName() {
        return designerName;
    }

    public String getDesignerRealName() {
        return designerRealName;
    }

    public String getEmpId() {
        return empId;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public long getProcessDate() {
        return processDate;
    }

    public String getReason() {
        return reason;
    }

    public long getReserveDate() {
        return reserveDate;
    }

    public String getReserveImage() {
        return reserveImage;
    }

    public String getReserveNo() {
        return reserveNo;
    }

    public Shop getShop() {
        return shop;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSource() {
        return source;
    }

    public String getSourceText() {
        return sourceText;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getTagsName() {
        return tagsName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public int getUserSex() {
        return userSex;
    }

    public Work getWork() {
        return work;
    }

    public String getWorkId() {
        return workId;
    }

    public void setAccepted(String accepted) {
        this.accepted = accepted;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    /**
     * Replaces the initial 0 with any int, unchecked.
     */
    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDesigner(Designer designer) {
        this.designer = designer;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public void setDesignerRealName(String designerRealName) {
        this.designerRealName = designerRealName;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }

    public void setProcessDate(long processDate) {
        this.processDate = processDate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReserveDate(long reserveDate) {
        this.reserveDate = reserveDate;
    }

    public void setReserveImage(String reserveImage) {
        this.reserveImage = reserveImage;
    }

    public void setReserveNo(String reserveNo) {
        this.reserveNo = reserveNo;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setTagsName(String tagsName) {
        this.tagsName = tagsName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setWork(Work work) {
        this.work = work;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }
}
