package app.ui.callback;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.melteren.account.ui.activity.MainActivity;

/**
 * Two-page adapter for the main screen.
 */
public class MainPagerAdapter extends e.i.a.d.g_2 {
    public final MainActivity activity;

    @Override
    public int getCount() {
        // Must stay in step with getPageTitle, which gives every position other than 0 the second
        // title.
        return 2;
    }

    public MainPagerAdapter(MainActivity mainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = mainActivity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Activity activity;
        int i2;
        if (position != 0) {
            activity = this.activity;
            i2 = 2131624134;
        } else {
            activity = this.activity;
            i2 = 2131624133;
        }
        return activity.getString(i2);
    }
}
