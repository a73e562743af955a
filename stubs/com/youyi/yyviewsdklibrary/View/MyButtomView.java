package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the view library's dialog header, built in code: cancel, title, confirm. The
 * layout gives the title as a plain attribute: title.
 */
public class MyButtomView extends LinearLayout {
    private final TextView mTitle;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onCancelClick(View view);

        void onSureClick(View view);
    }

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        TextView cancel = word("取消", Color.parseColor("#757575"), pad);
        mTitle = word(attrs == null ? "" : attrs.getAttributeValue(null, "title"), Color.parseColor("#212121"), pad);
        mTitle.setGravity(Gravity.CENTER);
        TextView sure = word("确定", Color.parseColor("#1E88E5"), pad);
        addView(cancel);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sure);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onCancelClick(v);
            }
        });
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onSureClick(v);
            }
        });
    }

    private TextView word(String text, int color, int pad) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
