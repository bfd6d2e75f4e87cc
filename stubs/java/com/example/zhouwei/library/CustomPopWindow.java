// Stand-in for CustomPopWindow (com.example.zhouwei.library, not served): a builder over android.widget.PopupWindow.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final PopupWindow window;

    private CustomPopWindow(PopupWindow window) {
        this.window = window;
    }

    /** Shows the popup at a location of the parent's window. */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /** Dismisses the popup; PopupWindow then calls the OnDismissListener. */
    public void dissmiss() {
        window.dismiss();
    }

    public static class PopupWindowBuilder {
        private PopupWindow.OnDismissListener dismissListener;
        private int animationStyle = -1;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener l) {
            dismissListener = l;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int w, int h) {
            width = w;
            height = h;
            return this;
        }

        public CustomPopWindow create() {
            PopupWindow w = new PopupWindow(contentView, width, height, true);
            // A background lets a touch outside or the back key dismiss the popup.
            w.setBackgroundDrawable(new ColorDrawable(0));
            w.setOutsideTouchable(true);
            if (animationStyle != -1) {
                w.setAnimationStyle(animationStyle);
            }
            if (dismissListener != null) {
                w.setOnDismissListener(dismissListener);
            }
            return new CustomPopWindow(w);
        }
    }
}
