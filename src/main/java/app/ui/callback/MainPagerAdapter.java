/*
 * Supplies the main screen's two pages, with home at position 0 and settings at every other
 * position. Tab titles are read from the activity's string resources.
 */
package app.ui.callback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melteren.account.R;
import com.melteren.account.ui.activity.MainActivity;
import com.melteren.account.ui.fragment.HomeFragment;
import com.melteren.account.ui.fragment.SettingFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public final MainActivity activity;

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. FragmentPagerAdapter calls this only when the
        // manager does not already hold a fragment for that position.
        return position == 0 ? new HomeFragment() : new SettingFragment();
    }

    public MainPagerAdapter(MainActivity mainActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = mainActivity;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.activity.getString(position != 0 ? R.string.tab_setting : R.string.tab_home);
    }
}
