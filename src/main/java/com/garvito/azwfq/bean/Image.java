package com.garvito.azwfq.bean;

/**
 * Picture of a work, comment or profile. url is a full URL or an upload key; path is the local file
 * to upload.
 */
public class Image {
    private String index;
    private String name;
    private String url;
    private String path;
    private String type;

    public Image() {
    }

    public Image(String index, String name, String url, String path) {
        this.index = index;
        this.name = name;
        this.url = url;
        this.path = path;
    }

    public String getIndex() {
        return index;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
