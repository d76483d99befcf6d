/*
 * Copies a loaded group list into the home fragment's groups list and has the recycler view's
 * adapter redraw everything. The code and msg arguments are ignored.
 */
package app.ui.listener;

import app.callback.ResultCallback;

import com.melteren.account.bean.Group;
import com.melteren.account.ui.fragment.HomeFragment;

import java.util.List;

public final class GroupListLoadCallback implements ResultCallback {
    public final HomeFragment fragment;

    public GroupListLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int code, String msg, Object obj) {
        HomeFragment fragment = this.fragment;
        List<Group> loadedGroups = (List<Group>)obj;
        // The list object is reused rather than replaced, so anything already holding
        // fragment.groups sees the new contents.
        fragment.groups.clear();
        fragment.groups.addAll(loadedGroups);
        fragment.mRecycleView.getAdapter().notifyDataSetChanged();
    }
}
