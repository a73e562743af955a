package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the view library's title bar, built in code: a back word, the title and an
 * optional menu word. Layouts give the words as plain attributes: title, back, menu.
 */
public class TitleBarView extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#1E88E5"));
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(pad * 4);
        mBack = word(attrs == null ? null : attrs.getAttributeValue(null, "back"), "返回", pad);
        mTitle = word(attrs == null ? null : attrs.getAttributeValue(null, "title"), "", pad);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(18);
        mMenu = word(attrs == null ? null : attrs.getAttributeValue(null, "menu"), null, pad);
        addView(mBack);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mMenu);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onBackClick(v);
            }
        });
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onTitleClick(v);
            }
        });
        mMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onMenuClick(v);
            }
        });
    }

    private TextView word(String text, String fallback, int pad) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        String shown = TextUtils.isEmpty(text) ? fallback : text;
        view.setText(shown);
        view.setVisibility(shown == null ? GONE : VISIBLE);
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
