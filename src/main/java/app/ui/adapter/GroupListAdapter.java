/*
 * Gives the same row binding and drag-to-reorder as GroupAdapter, with three differences: it
 * inflates item_group_list_layout, opens groups through GroupOpenClickListener, and discards save
 * results through NoopLogCallback. Each bind fills in the icon, localized name and bracketed
 * account count, and tags the edit and delete buttons with the group for the shared listeners. A
 * drop reorders the list, renumbers the order of every group from its index, and hands the full
 * list to UpdateGroupListCallable on a background thread.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.account.App;
import com.melteren.account.R;
import com.melteren.account.bean.Group;
import com.melteren.account.db.AppDatabase;

import app.db.dao.GroupDaoImpl;
import app.db.dao.UpdateGroupListCallable;
import app.sync.CallbackObserver;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.util.List;
import java.util.Objects;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupListAdapter extends RecyclerView.Adapter implements DraggableItemAdapter {
    public View.OnClickListener deleteListener;
    public View.OnClickListener editListener;
    public List<Group> groups;
    public Context context;

    /**
     * Removing and then inserting shifts the groups between the two positions. For example, moving
     * 3 to 1 in [A,B,C,D] gives [A,D,B,C]. The loop then sets orders 0,1,2,3, so D, B and C all
     * get new values that must be saved.
     */
    @Override public void onMoveItem(int fromPosition, int toPosition) {
        Group group = this.groups.remove(fromPosition);
        this.groups.add(toPosition, group);
        for (int i = 0; i < this.groups.size(); i++) {
            this.groups.get(i).setOrder(i);
        }
        List<Group> groups = this.groups;
        NoopLogCallback callback = NoopLogCallback.INSTANCE;
        App app = App.appInstance;
        AppDatabase database = AppDatabase.getInstance(app);
        GroupDaoImpl groupDaoImpl = (GroupDaoImpl) database.getGroupDao();
        Objects.requireNonNull(groupDaoImpl);
        UpdateGroupListCallable callable = new UpdateGroupListCallable(groupDaoImpl, groups);
        // subscribeOn(io) keeps the database write off the UI thread, and observeOn(mainThread)
        // delivers completion there. NoopLogCallback ignores the result code and message.
        Completable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(callback));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupListAdapter.GroupListViewHolder viewHolder = (GroupListAdapter.GroupListViewHolder) holder;
        Group group = this.groups.get(position);
        viewHolder.nameView.setText(group.getCurrentLocalName());
        // The count is shown in brackets; for example, 5 becomes "(5)".
        viewHolder.countView.setText("(" + group.getCount() + ")");
        // An icon name with no matching drawable gives a resource id of 0.
        int resId = this.context.getResources().getIdentifier(group.getIcon(), "drawable", this.context.getPackageName());
        viewHolder.iconView.setImageResource(resId);
        viewHolder.rowView.setOnClickListener(new GroupOpenClickListener(this, group));
        viewHolder.editButton.setOnClickListener(this.editListener);
        // The button tags are set on every bind because holders are reused, and the shared
        // listeners read the group from the tag.
        viewHolder.editButton.setTag(group);
        viewHolder.deleteButton.setOnClickListener(this.deleteListener);
        viewHolder.deleteButton.setTag(group);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_list_layout, parent, false);
        return new GroupListAdapter.GroupListViewHolder(inflate);
    }

    public GroupListAdapter(Context context, List<Group> list) {
        // getItemId returns the group id, so ids must be unique. Stable ids have to be enabled
        // before any observer is registered.
        this.setHasStableIds(true);
        this.context = context;
        this.groups = list;
    }

    @Override public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        // Returning null sets no range limit. With both drag checks returning true, any row may
        // move to any position.
        return null;
    }

    @Override public boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override public void onItemDragFinished(int fromPosition, int toPosition, boolean result) { }
    @Override public void onItemDragStarted(int position) { }
    @Override public boolean onCheckCanDrop(int draggingPosition, int dropPosition) { return true; }

    @Override public int getItemCount() {
        return this.groups.size();
    }

    @Override public long getItemId(int position) {
        return this.groups.get(position).getId();
    }

    public static class GroupListViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {
        public ImageView deleteButton;
        public ImageView editButton;
        public ImageView iconView;
        public TextView nameView;
        public TextView countView;
        public View rowView;

        public GroupListViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.icon);
            this.nameView = itemView.findViewById(R.id.account_name);
            this.countView = itemView.findViewById(R.id.account_sum);
            this.deleteButton = itemView.findViewById(R.id.delete_button);
            this.editButton = itemView.findViewById(R.id.edit_button);
            this.rowView = itemView.findViewById(R.id.group_row);
        }
    }
}
