package com.garvito.azwfq.bean;

/**
 * Tag of a work, resume or model call. Work and resume tags carry name, model-call tags carry
 * tagName.
 */
public class Tag {
    private String id;
    private String name;
    private String tagName;

    public Tag() {
    }

    public Tag(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTagName() {
        return tagName;
    }

    public void setName(String name) {
        this.name = name;
    }
}
