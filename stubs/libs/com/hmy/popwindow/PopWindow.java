package com.hmy.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Stand-in for the PopWindow library: shows the given view as a pop-up at the bottom of the screen. */
public class PopWindow {
    public enum PopWindowStyle {
        PopUp
    }

    public static class Builder {
        private final Activity activity;
        private View view;
        private PopupWindow popup;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** PopUp, the only style, rises from the bottom. */
        public Builder setStyle(PopWindowStyle style) {
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public void show() {
            if (popup == null) {
                popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        /** Closes the pop-up. */
        public void setDismissLister() {
            if (popup != null) {
                popup.dismiss();
            }
        }
    }
}
