// Stand-in for the over-scroll decor library (me.everything.android.ui.overscroll): gives a
// scrolling view an over-scroll effect. This stand-in switches on Android's own edge effect.
package me.everything.android.ui.overscroll;

import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;

    private static void alwaysOverScroll(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }

    public static void setUpOverScroll(RecyclerView view, int orientation) {
        alwaysOverScroll(view);
    }

    public static void setUpOverScroll(ScrollView view) {
        alwaysOverScroll(view);
    }

    public static void setUpOverScroll(HorizontalScrollView view) {
        alwaysOverScroll(view);
    }

    public static void setUpOverScroll(ListView view) {
        alwaysOverScroll(view);
    }

    public static void setUpOverScroll(GridView view) {
        alwaysOverScroll(view);
    }
}
