/*
 * Shows image URLs in an internal ViewPager, with a dot row laid over its bottom center. setData
 * rebuilds the dots and adapter and starts the timer. A posted Runnable advances one page every
 * CYCLE_DELAY ms, wrapping back to the first page, and reposts itself while there is more than one
 * image. pause and resume remove and repost that Runnable, and every page change recolors the
 * dots. The listener does all image loading and tap handling.
 */
package com.garvito.azwfq.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Image banner that moves to the next picture every few seconds, with a row of dots for the
 * current picture. The listener loads each picture and receives taps.
 */
public class ImageCycleView extends LinearLayout {

    /**
     * displayImage receives each page's URL and a fresh ImageView when that page is created, and
     * onImageClick receives the index of the tapped page.
     */
    public interface ImageCycleListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    /**
     * Milliseconds between automatic page changes, used for every post of cycleTask.
     */
    private static final long CYCLE_DELAY = 3000;

    private ViewPager pager;
    private LinearLayout dots;
    /**
     * Starts empty, so the adapter and the cycle task see zero pages before setData.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private ImageCycleListener listener;

    /**
     * With one image or none it returns without reposting, so a single image never cycles; with
     * three images the pages go 0, 1, 2, 0 every three seconds.
     */
    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                // The modulo turns the last page into 0, so the pager scrolls back to the first
                // page instead of looping onward.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % imageUrls.size());
                postDelayed(cycleTask, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FrameLayout frame = new FrameLayout(context);
        pager = new ViewPager(context);
        // The dots are added to the frame after the pager, so they are drawn on top of it.
        frame.addView(pager, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(HORIZONTAL);
        int pad = dp(8);
        dots.setPadding(pad, pad, pad, pad);
        frame.addView(dots, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This catches swipes and automatic advances alike, since setCurrentItem also reports the
        // selected page.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setData(ArrayList<String> imageUrls, ImageCycleListener listener) {
        // A null list becomes an empty one with no pages and no dots; a given list is kept by
        // reference, not copied.
        this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
        this.listener = listener;
        dots.removeAllViews();
        // The size check adds no dots for a single image, just as the cycle task stops at one
        // image.
        for (int i = 0; i < this.imageUrls.size() && this.imageUrls.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        // A new adapter each time drops the pages built for the old list.
        pager.setAdapter(new CycleAdapter());
        // Marks the first dot as selected for the new list.
        selectDot(0);
        // Restarts the timer with a full delay, so new data stays on its first page for
        // CYCLE_DELAY before advancing.
        resume();
    }

    /**
     * Stops the cycling.
     */
    public void pause() {
        // Only removes the pending advance; the current page stays shown.
        removeCallbacks(cycleTask);
    }

    /**
     * Starts the cycling again.
     */
    public void resume() {
        // Removing first keeps at most one pending task, so repeated resume calls do not speed up
        // the cycling.
        removeCallbacks(cycleTask);
        postDelayed(cycleTask, CYCLE_DELAY);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Builds a new oval for each dot on each call: white for the selected dot and a
            // translucent white for the rest.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : Color.parseColor("#80ffffff"));
            dots.getChildAt(i).setBackgroundDrawable(d);
        }
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel; for example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CycleAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its ImageView, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(position, imageView);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) {
                // Without a listener, the page stays blank.
                listener.displayImage(imageUrls.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A page dropped by the pager is rebuilt when it is revisited, so displayImage is
            // called again for it.
            container.removeView((View) object);
        }
    }
}
