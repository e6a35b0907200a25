/*
 * Carries one honour record: the designer id, a title, a description, an update timestamp and a
 * list of Image objects. It exposes them through plain getters and setters with no validation.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class Honour {
    private String desc;
    private String designerId;
    private String id;
    private String title;
    /**
     * Primitive long, so an update time that was never set reads as 0 rather than null.
     */
    private long updateDate;
    /**
     * setWorkImages stores the caller's list itself, and getWorkImages hands that same list back,
     * so changes made through either side are shared.
     */
    private List<Image> workImages;

    public String getDesc() {
        return desc;
    }

    public String getDesignerId() {
        return designerId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public List<Image> getWorkImages() {
        return workImages;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setWorkImages(List<Image> workImages) {
        this.workImages = workImages;
    }
}
