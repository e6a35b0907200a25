/*
 * Draws a row of title tabs for a ViewPager, with an indicator bar under them that slides between
 * tabs as the pager scrolls. The page listener records the scroll position and offset, which
 * onDraw reads to place the bar. On selection the listener scrolls the strip to center the chosen
 * tab and notifies the OnPagerChangeListener. The caller binds a pager with setViewPager and then
 * calls notifyDataSetChanged to build the tabs, since binding alone adds none. Tab clicks drive
 * the pager, which feeds back through the same listener.
 */
package com.garvito.azwfq.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvito.azwfq.R;

import listener.OnTabReselectListener;

/**
 * Tab row bound to a ViewPager: one tab per page, titled with the adapter's page title, and a line
 * under the selected tab that follows the paging. Tapping a tab pages to it; tapping the selected
 * tab again tells a hosting OnTabReselectListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnPagerChangeListener {
        void onChanged(int position);
    }

    private LinearLayout tabsLayout;
    private ViewPager pager;
    private OnPagerChangeListener onPagerChange;
    /**
     * Page under the left edge of the indicator, and the fraction (0 to 1) scrolled toward the
     * next one. Both are written by onPageScrolled and read by onDraw.
     */
    private int currentPosition;
    private float currentOffset;
    private Paint indicatorPaint;
    private int indicatorHeight;
    private int tabTextColor = Color.DKGRAY;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            View tab = tabsLayout.getChildAt(position);
            if (tab != null) {
                // Centers the tab: with tab left 300, tab width 100 and strip width 400, the
                // scroll target is 300 - 150 = 150.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            if (onPagerChange != null) {
                onPagerChange.onChanged(position);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to the strip's width so the weighted tabs share it
        // equally.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(getResources().getColor(R.color.bg_system));
        // Two dp rounded to a whole pixel: density 1.5 gives 3 + 0.5 = 3.5, which truncates to 3.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The container of the tab views, in page order.
     */
    public LinearLayout getTabsLayout() {
        return tabsLayout;
    }

    /**
     * Empties the strip and puts the indicator back on the first tab.
     */
    public void initTabs() {
        removeAllTabs();
        currentPosition = 0;
        currentOffset = 0;
        scrollTo(0, 0);
    }

    public void removeAllTabs() {
        tabsLayout.removeAllViews();
        invalidate();
    }

    public void setOnPagerChange(OnPagerChangeListener onPagerChange) {
        this.onPagerChange = onPagerChange;
    }

    /**
     * Follows the given pager. Binding the same pager again does not add a second listener.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detaching from the previous pager first means rebinding, even to the same pager,
            // leaves exactly one registration of pageListener.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Places the indicator under the current page before any scroll event arrives; pager must
        // not be null here.
        currentPosition = pager.getCurrentItem();
    }

    public void setTabTextColor(int tabTextColor) {
        this.tabTextColor = tabTextColor;
    }

    /**
     * Rebuilds the tabs from the page titles of the pager's adapter: one TextView with the id
     * R.id.tab_title per page, sharing the width equally when they fit.
     */
    public void notifyDataSetChanged() {
        tabsLayout.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            // Every tab gets the same id, so find a tab by its index in getTabsLayout rather than
            // by id.
            tab.setId(R.id.tab_title);
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextColor(tabTextColor);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares with the pager's page at click time. A tap on the page already
                    // showing is a reselect, and it goes to the Context only if that implements
                    // OnTabReselectListener.
                    if (pager.getCurrentItem() == position) {
                        if (getContext() instanceof OnTabReselectListener) {
                            ((OnTabReselectListener) getContext()).onTabReselect();
                        }
                    } else {
                        pager.setCurrentItem(position);
                    }
                }
            });
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsLayout.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsLayout.getChildAt(currentPosition + 1);
        // Example: position 1, offset 0.25, tab 1 spanning 100-200 and tab 2 spanning 200-300
        // gives a bar from 125 to 225. On the last tab there is no next one, so the bar stays put.
        if (next != null && currentOffset > 0f) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
