/*
 * Switches the group display between list and grid. It inverts the stored listShow flag, saves it,
 * then asks the home fragment to rebuild its list view.
 */
package app.ui.listener;

import android.view.View;

import app.prefs.PrefsUtil;

import com.melteren.account.App;
import com.melteren.account.ui.fragment.HomeFragment;

import java.util.Objects;

public final class ListShowToggleListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ListShowToggleListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        // Flip the stored list/grid display preference
        boolean listShow = !PrefsUtil.getBoolean(App.appInstance, "listShow", false);
        PrefsUtil.putBoolean(App.appInstance, "listShow", listShow);
        fragment.setupListView();
    }
}
