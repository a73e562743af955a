package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the floating-view library: a real overlay view added through WindowManager and
 * kept by tag. Move type 0 follows the finger, 1 stays put, 2 follows and then sticks to the
 * nearer side edge. A touch that does not move is a click.
 */
public class YYFloatViewSDK {
    private static final YYFloatViewSDK ourInstance = new YYFloatViewSDK();
    private final Map<String, View> mViews = new HashMap<>();

    public interface OnFloatListener {
        void onClick(View view);

        void onMoved(int x, int y);
    }

    public static YYFloatViewSDK getInstance() {
        return ourInstance;
    }

    /**
     * Adds the view under the tag, replacing the one shown there before.
     */
    public void showView(Context context, String tag, final View view, int x, int y, final int size, final int moveType, final OnFloatListener listener) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View old = mViews.remove(tag);
        if (old != null) {
            wm.removeView(old);
        }
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = y;
        final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;
            private boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = lp.x;
                        startY = lp.y;
                        dragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (moveType != 1 && (dragged || Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                            dragged = true;
                            lp.x = startX + (int) dx;
                            lp.y = startY + (int) dy;
                            wm.updateViewLayout(view, lp);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!dragged) {
                            listener.onClick(view);
                        } else {
                            if (moveType == 2) {
                                lp.x = lp.x + size / 2 <= screenWidth / 2 ? 0 : screenWidth - size;
                                wm.updateViewLayout(view, lp);
                            }
                            listener.onMoved(lp.x, lp.y);
                        }
                        break;
                }
                return true;
            }
        });
        wm.addView(view, lp);
        mViews.put(tag, view);
    }

    public void show(String tag) {
        setVisibility(tag, View.VISIBLE);
    }

    public void hide(String tag) {
        setVisibility(tag, View.GONE);
    }

    private void setVisibility(String tag, int visibility) {
        View view = mViews.get(tag);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
