/*
 * A RelativeLayout that the user drags inside its parent and that snaps to an edge on release.
 * dispatchTouchEvent records the press time and down point, snaps the view on release and saves
 * the result; onTouchEvent moves the view on each MOVE through moveToward and reports a click on
 * UP. The drag limits come from updateBounds, which onLayout runs at the first layout, so dragging
 * and snapping depend on a layout having happened. horizontalMode and edgeMode, read from XML or
 * defaulted, decide which axes may move and which edges the view snaps to.
 */
package com.garvito.azwfq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.util.StringUtils;

import com.garvito.azwfq.R;

/**
 ******* 可拖动按钮 **********
 */

public class FloatMoveButton extends RelativeLayout {
    /**
     * These margins shrink the area the view may occupy inside the parent's padding.
     */
    private int marginTop, marginBottom, marginLeft, marginRight;
    private String mode;
    float edgeMargin = 10;
    int segmentCount = 3;
    /**
     * A value of -1 marks that the finger left the view or focus was lost.
     */
    float touchX = -1;
    float touchY = -1;
    float sectionHeight = -1;
    /**
     * These are view-local touch coordinates. Because the view moves with the finger, the finger
     * stays near this local point during a drag.
     */
    private int downX;
    private int downY;
    private int parentHeight, parentWidth;
    private int maxRight, minTop, maxBottom, minLeft;
    private int viewWidth, viewHeight;
    View.OnClickListener clickListener;
    boolean needsInit = true;
    private int backgroundColor;
    private long pressTime = 0;
    private boolean isPressing = true;
    private String horizontalMode = "1";
    private String edgeMode = "1";
    private boolean hasSavedBounds = false;
    private int savedRight, savedLeft, savedBottom, savedTop;

    public FloatMoveButton(Context context) {
        this(context, null);
    }

    public FloatMoveButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatMoveButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        edgeMargin = StringUtils.dpToPx(context, 7);
        // Both values are converted from dp to pixels here, replacing the field initialisers.
        segmentCount = StringUtils.dpToPx(context, 5);
        if (attrs == null) {
            resetDefaults();
        } else {
            // Attributes are read by index 0 to 7. String attributes 4 to 6 are null when absent,
            // and then fall back to the same defaults that resetDefaults uses.
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RelativeLayoutBg_circle);
            marginTop = (int) arr.getDimension(0, 0);
            marginBottom = (int) arr.getDimension(1, 0);
            marginLeft = (int) arr.getDimension(2, 0);
            marginRight = (int) arr.getDimension(3, 0);
            mode = arr.getString(4);
            horizontalMode = arr.getString(5);
            backgroundColor = arr.getColor(7, getResources().getColor(R.color.bg_system));
            edgeMode = arr.getString(6);
            arr.recycle();
            if (mode == null) mode = "";
            if (horizontalMode == null) horizontalMode = "1";
            if (edgeMode == null) edgeMode = "1";
        }
        setBackgroundColor(backgroundColor);


    }

    /**
     * update view's boundary Rink
     * 在父控件中的边界点
     */
    private void updateBounds() {
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The parent is cast to ViewGroup; this runs from onLayout, so the view is already
        // attached.
        ViewGroup parent = (ViewGroup) getParent();
        parentHeight = parent.getHeight();
        parentWidth = parent.getWidth();
        int paddingRight = parent.getPaddingRight();
        int paddingLeft = parent.getPaddingLeft();
        int paddingTop = parent.getPaddingTop();
        int paddingBottom = parent.getPaddingBottom();
        // Example: parent width 1080 with no padding and left and right margins of 20 give minLeft
        // 20 and maxRight 1060.
        minLeft = paddingLeft + marginLeft;
        maxRight = parentWidth - marginRight - paddingRight;
        minTop = paddingTop + marginTop;
        maxBottom = parentHeight - marginBottom - paddingBottom;
    }

    /**
     * @param nowx   现在视图x坐标
     * @param nowy   现在视图y坐标
     * @param downx  开始拖动时点击坐标
     * @param downy  开始拖动时点击坐标
     */
    private void moveToward(int nowx, int nowy, int downx, int downy) {
        // Example: with downx 40 and nowx 55, moveX is 15, so a view at left 1000 with width 80
        // gets r 1095. That exceeds 1060, so the horizontal position is kept and downX becomes 55.
        int moveX = nowx - downx;
        int moveY = nowy - downy;
        int l = getLeft() + moveX;
        int t = getTop() + moveY;
        int r = l + getWidth();
        int b = t + getHeight();
        // when move outside boundary, stop on boundary and change toward
        if (l < minLeft || r > maxRight) {
            // Rebasing the down point means the next move is measured from where the finger hit
            // the limit, so the view does not jump.
            downX = nowx;
            l = getLeft();
            r = getRight();
        }
        if (t < minTop || b > maxBottom) {
            downY = nowy;
            t = getTop();
            b = getBottom();
        }

        // when move inside boundary
        if (horizontalMode.equals("1")) {
            if (edgeMode.equals("1")) {
                // 水平模式+左右边界模式
                // horizontal toward keeps the same,vertical toward changes
                l = getLeft();
                r = getRight();
                if (t < minTop || b > maxBottom) {
                } else {
                    // nowy - moveY equals the downy argument, so the stored down point is set back
                    // to the value passed in.
                    downY = nowy - moveY;
                }
            } else {
                // 水平模式+上下边界模式
                // vertical toward keeps the same,horizontal toward changes
                t = getTop();
                b = getBottom();

                if (l < minLeft || r > maxRight) {
                } else {
                    downX = nowx - moveX;
                }
            }
        } else {
            // Here mode only decides whether the down points are reset; the position was already
            // clamped above.
            if (mode.equals("both") || mode.equals("disable")) {
                if ((l < minLeft || r > maxRight)
                        || (t < minTop || b > maxBottom)) {
                } else {
                    downX = nowx - moveX;
                    downY = nowy - moveY;
                }

            }
        }
        // layout places the view directly, outside the parent's layout pass, which is why onLayout
        // restores the saved bounds.
        layout(l, t, r, b);
    }

    private void resetDefaults() {
        marginTop = 0;
        marginBottom = 0;
        mode = "";
        horizontalMode = "1";
        backgroundColor = getResources().getColor(R.color.bg_system);
        marginLeft = 0;
        marginRight = 0;
        edgeMode = "1";
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressTime = System.nanoTime();
            downX = (int) event.getX();
            downY = (int) event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Clearing the flag stops onLayout from pulling the view back to its last snapped spot
            // while it is being dragged.
            hasSavedBounds = false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long oldPressTime = pressTime;
            long t = System.nanoTime();
            pressTime = System.nanoTime();
            // Nanoseconds are divided by 1,000,000 to give milliseconds, for example 200,000,000
            // ns gives 200 ms.
            long duration = (t - oldPressTime) / (1000 * 1000);
            // 贴边
            if (edgeMode.equals("1")) {
                // The view's centre x is compared with the midpoint of the allowed range. With
                // minLeft 20 and maxRight 1060 the threshold is 540, so a centre at 600 snaps the
                // view to the right edge.
                if (getRight() - viewWidth / 2 > (minLeft + maxRight) / 2) {
                    layout(maxRight - viewWidth, getTop(), maxRight,
                            getBottom());
                } else {
                    layout(minLeft, getTop(), minLeft + viewWidth,
                            getBottom());
                }
            } else {

                // This is the vertical form of the snap: the centre y is compared with the
                // midpoint of minTop and maxBottom.
                if (getBottom() - viewHeight / 2 > (minTop + maxBottom) / 2) {
                    layout(getLeft(), maxBottom - viewHeight, getRight(), maxBottom);
                } else {
                    layout(getLeft(), minTop, getRight(), minTop + viewHeight);
                }
            }
            // The snapped bounds are saved so that a later layout pass restores this position.
            savedLeft = getLeft();
            savedRight = getRight();
            savedBottom = getBottom();
            savedTop = getTop();
            hasSavedBounds = true;
            // A release more than 150 ms after the press arrives as ACTION_CANCEL, so
            // onTouchEvent's UP branch, and the click, only run for quick taps.
            if (duration > 150) {
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        return super.onDragEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus == false) {
            touchX = -1;
            touchY = -1;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Without this, a relayout would return the view to the position its parent assigns
        // instead of where it was dragged.
        if (hasSavedBounds) {
            setLeft(savedLeft);
            setRight(savedRight);
            setTop(savedTop);
            setBottom(savedBottom);
        }
        // The limits are computed only once; later layouts reuse them.
        if (needsInit) {//控件第一次布局
            updateBounds();
            needsInit = false;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isPressing = true;
            // Both operands are int, so the quotient is truncated before it is stored as a float.
            sectionHeight = getHeight() / segmentCount;
            touchX = event.getX();
            touchY = event.getY();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // downX and downY come from dispatchTouchEvent's DOWN handling and are updated inside
            // moveToward.
            moveToward((int) event.getX(), (int) event.getY(), downX, downY);
            sectionHeight = getHeight() / segmentCount;
            sectionHeight += 1;
            touchX = event.getX();
            touchY = event.getY();

            if (!(event.getX() <= getWidth() && event.getX() >= 0 && event.getY() <= getHeight() && event.getY() >= 0)) {
                touchX = -1;
                touchY = -1;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The listener is called on every UP that reaches here; long presses were already
            // turned into CANCEL.
            if (clickListener != null) {//up 执行的方法

                clickListener.onClick(this);
            }

            if (event.getX() <= getWidth() && event.getX() >= 0 && event.getY() <= getHeight() && event.getY() >= 0) {
                sectionHeight += 1;
                isPressing = false;
            } else {
                touchX = -1;
                touchY = -1;
            }
        }

        // Returning true keeps the view receiving the whole gesture after DOWN.
        return true;
    }


    @Override
    public void setBackgroundColor(int color) {
        // The color is only recorded in the field.
        backgroundColor = color;
        Drawable drawable = getBackground();
        if (drawable != null && drawable instanceof LayerDrawable) {
            LayerDrawable ldrawable = (LayerDrawable) getBackground();
        }

    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is stored here instead of being given to View, so clicks come only from
        // onTouchEvent's UP branch.
        clickListener = l;
    }
}
