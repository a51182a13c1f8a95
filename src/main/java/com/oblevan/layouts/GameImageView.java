/*
 * An ImageView whose height comes from its measured width, so the view keeps one landscape shape
 * at any layout width.
 */
package com.oblevan.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GameImageView extends ImageView {

    public GameImageView(Context context) {
        super(context);
    }

    public GameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure runs first so getMeasuredWidth holds the final width. For example,
        // 320 px wide gives round(200.0) = 200 px tall, whatever height spec was passed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height follows the width at a 1.6 : 1 aspect ratio
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredWidth() / 1.6f));

    }
}
