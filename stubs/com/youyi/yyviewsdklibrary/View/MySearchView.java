package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the view library's search box, built in code: one text field that reports every
 * change.
 */
public class MySearchView extends LinearLayout {
    private OnTextChangeListener mListener;

    public interface OnTextChangeListener {
        void change(String text);

        void onclick(String id);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint("搜索");
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mListener != null) mListener.change(s.toString());
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mListener = listener;
    }
}
