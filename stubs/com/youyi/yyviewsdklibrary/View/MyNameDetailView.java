package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Stand-in for the view library's settings row, built in code: a name, a detail line and, when
 * the layout says switch="true", a switch. The layout gives name and detail as plain attributes.
 * Only a tap on the switch reports onChecked; setChecked from code does not.
 */
public class MyNameDetailView extends LinearLayout {
    private final TextView mDetail;
    private final Switch mSwitch;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean isChecked);
    }

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        TextView name = new TextView(context);
        name.setTextSize(16);
        name.setTextColor(Color.parseColor("#212121"));
        name.setText(attrs == null ? "" : attrs.getAttributeValue(null, "name"));
        mDetail = new TextView(context);
        mDetail.setTextSize(12);
        mDetail.setTextColor(Color.parseColor("#757575"));
        texts.addView(name);
        texts.addView(mDetail);
        setDetail(attrs == null ? null : attrs.getAttributeValue(null, "detail"));
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSwitch = new Switch(context);
        mSwitch.setVisibility(attrs != null && "true".equals(attrs.getAttributeValue(null, "switch")) ? VISIBLE : GONE);
        addView(mSwitch);
        mSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onChecked(mSwitch.isChecked());
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(v);
            }
        });
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
        mDetail.setVisibility(TextUtils.isEmpty(detail) ? GONE : VISIBLE);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
