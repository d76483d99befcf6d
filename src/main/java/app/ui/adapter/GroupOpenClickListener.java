/*
 * Starts AccountListActivity from the adapter's context when a group row in GroupListAdapter is
 * tapped. It sends the group's id under "groupId" and its localized name under "groupName". Each
 * listener is tied to the one group it was given at bind time.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melteren.account.bean.Group;
import com.melteren.account.ui.activity.AccountListActivity;

public final class GroupOpenClickListener implements View.OnClickListener {
    public final GroupListAdapter adapter;
    public final Group group;

    @Override public final void onClick(View view) {
        GroupListAdapter adapter = this.adapter;
        Group group = this.group;
        Context context = adapter.context;
        int groupId = group.getId();
        String groupName = group.getCurrentLocalName();
        Intent intent = new Intent(context, AccountListActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        context.startActivity(intent);
    }

    public GroupOpenClickListener(GroupListAdapter adapter, Group group) {
        this.adapter = adapter;
        this.group = group;
    }
}
