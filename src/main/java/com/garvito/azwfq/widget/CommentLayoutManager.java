package com.garvito.azwfq.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list manager for a comment list inside a scrolling page: the list measures to the
 * height of all its rows and leaves vertical scrolling to the page.
 */
public class CommentLayoutManager extends LinearLayoutManager {

    public CommentLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
