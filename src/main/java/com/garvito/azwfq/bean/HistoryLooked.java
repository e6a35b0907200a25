/*
 * Holds one browsing-history entry as six mutable fields with a getter and setter each, and has no
 * logic of its own. The five-argument constructor fills everything except id. Objects built that
 * way keep a null id until setId is called. The no-argument constructor leaves all six fields null
 * for callers that fill them through setters.
 */
package com.garvito.azwfq.bean;

/**
 * 浏览历史对象
 */
public class HistoryLooked {
    //id
    private String id;
    //工作id
    private String workid;
    //图片路径
    private String imageUrl;
    //话题
    private String topic;
    //设计师名称
    private String designerName;
    //设计师头像
    private String designerImage;

    /**
     * Needed alongside the other constructor, because declaring any constructor removes Java's
     * implicit no-argument one.
     */
    public HistoryLooked(){

    }

    /**
     * Takes no id, so a record built here has a null id until setId assigns one.
     */
    public HistoryLooked(String workid, String imageUrl, String topic, String designerName, String designerImage) {
        this.workid = workid;
        this.imageUrl = imageUrl;
        this.topic = topic;
        this.designerName = designerName;
        this.designerImage = designerImage;
    }

    public String getDesignerImage() {
        return designerImage;
    }

    public String getDesignerName() {
        return designerName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTopic() {
        return topic;
    }

    public String getWorkid() {
        return workid;
    }

    public void setDesignerImage(String designerImage) {
        this.designerImage = designerImage;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }
}
