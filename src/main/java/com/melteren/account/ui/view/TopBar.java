/*
 * Horizontal bar built in code with a back ImageView, a title TextView and a menu ImageView, in
 * that order. All three are 48dp tall, and the back and menu slots are 48dp square. The title
 * takes the remaining width. The back and menu views start GONE, and setTitle and setMenu each
 * reveal one of them. setMenuClickListener only sets the handler, so the menu stays hidden until
 * setMenu runs.
 */
package com.melteren.account.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melteren.account.R;

import app.dialog.FinishClickListener;

/**
 * Top bar of a screen: a back button, a title and a menu icon on the right. Screens that set a
 * title are sub-screens, so setTitle also shows the back button; the menu shows once setMenu is
 * called.
 */
public class TopBar extends LinearLayout {

    public final ImageView back;
    public final TextView title;
    public final ImageView menu;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.topbar_bg);
        // Converts 48dp to pixels with truncation; at density 2.0 this gives 96px, and at 1.5 it
        // gives 72px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        back = new ImageView(context);
        back.setScaleType(ImageView.ScaleType.CENTER);
        back.setImageResource(R.drawable.qmui_icon_topbar_back);
        // FinishClickListener is given the view's context, so that context is what the back button
        // acts on.
        back.setOnClickListener(new FinishClickListener(context));
        back.setVisibility(GONE);
        addView(back, new LayoutParams(size, size));
        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.WHITE);
        title.setSingleLine();
        // Left padding is a third of the bar height; 96px gives 32px.
        title.setPadding(size / 3, 0, 0, 0);
        // Width 0 with weight 1 lets the title fill whatever the two 48dp icons leave.
        addView(title, new LayoutParams(0, size, 1));
        title.setGravity(Gravity.CENTER_VERTICAL);
        menu = new ImageView(context);
        menu.setScaleType(ImageView.ScaleType.CENTER);
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(size, size));
    }

    public void setTitle(String text) {
        title.setText(text);
        // A titled screen always gets a back button, even if setTitle is called with an empty
        // string.
        back.setVisibility(VISIBLE);
    }

    public void setMenu(int drawableRes) {
        menu.setImageResource(drawableRes);
        menu.setVisibility(VISIBLE);
    }

    /**
     * Can be called before or after setMenu; the click still needs setMenu to make the menu
     * visible.
     */
    public void setMenuClickListener(View.OnClickListener listener) {
        menu.setOnClickListener(listener);
    }
}
