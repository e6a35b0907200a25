package com.garvito.azwfq.bean;

import java.util.List;

/**
 * Feedback thread: the replies exchanged with the service side.
 */
public class FeedBack {
    private List<Reply> replys;

    public List<Reply> getReplys() {
        return replys;
    }
}
