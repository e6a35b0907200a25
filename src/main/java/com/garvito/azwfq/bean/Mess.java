package com.garvito.azwfq.bean;

/**
 * Notice shown in the message list and above the beauty list.
 */
public class Mess {
    private String title;
    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
