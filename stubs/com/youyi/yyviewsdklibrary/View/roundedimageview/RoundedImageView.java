package com.youyi.yyviewsdklibrary.View.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in: the view library's rounded image is makeramen's.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
