/*
 * A RelativeLayout whose height is measured under the width's constraint, so it lays out as a
 * square.
 */
package com.ixbenex.xiaglobaltool.Action;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    /**
     * Passing widthMeasureSpec for both axes means an exact width of 300 px also yields a height
     * of 300 px; the incoming height spec is ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
