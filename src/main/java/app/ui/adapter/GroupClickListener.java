/*
 * Opens AccountListActivity for one group when its row is tapped. It passes the group's id as an
 * int extra "groupId" and its localized name as "groupName". The group is captured when the row is
 * bound, so a rebind replaces this listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melteren.account.bean.Group;
import com.melteren.account.ui.activity.AccountListActivity;

public final class GroupClickListener implements View.OnClickListener {
    public final GroupAdapter adapter;
    public final Group group;

    @Override public final void onClick(View view) {
        GroupAdapter adapter = this.adapter;
        Group group = this.group;
        Context context = adapter.context;
        int groupId = group.getId();
        String groupName = group.getCurrentLocalName();
        Intent intent = new Intent(context, AccountListActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        context.startActivity(intent);
    }

    public GroupClickListener(GroupAdapter adapter, Group group) {
        this.adapter = adapter;
        this.group = group;
    }
}
