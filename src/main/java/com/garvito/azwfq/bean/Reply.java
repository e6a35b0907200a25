/*
 * Represents one reply under a comment: the sending and receiving User, the text, a timestamp, and
 * a flag that starts false.
 */
package com.garvito.azwfq.bean;

/**
 * 功能描述:回复评论
 */
public class Reply {
    //id
    private String id;
    //评论id
    private String commentId;
    //发起人(信息)
    private User fromUser;
    //接受人（信息）
    private User toUser;
    //发起内容
    private String content;
    //发起时间
    private long createDate;
    //是否是来信息
    private boolean isComeMsg = false;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public User getFromUser() {
        return fromUser;
    }

    public String getId() {
        return id;
    }

    public User getToUser() {
        return toUser;
    }

    /**
     * Follows the boolean getter convention, so the property seen through the accessors is named
     * comeMsg, not isComeMsg.
     */
    public boolean isComeMsg() {
        return isComeMsg;
    }

    /**
     * The parameter is named comeMsg while the field is isComeMsg, so the bare assignment needs no
     * this qualifier.
     */
    public void setComeMsg(boolean comeMsg) {
        isComeMsg = comeMsg;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * Stores the User reference as given, so the reply shares that object with the caller; null is
     * accepted.
     */
    public void setFromUser(User fromUser) {
        this.fromUser = fromUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }
}
