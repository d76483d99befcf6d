/*
 * Shows each Group as a row with an icon, its localized name, its account count, edit and delete
 * buttons, and drag-to-reorder. Binding looks up the icon drawable by name and attaches a
 * GroupClickListener that opens the group. It also tags both buttons with the group, so the shared
 * editListener and deleteListener can find it. After a drag, onMoveItem renumbers the order of
 * every group and saves the whole list on a background thread.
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

public class GroupAdapter extends RecyclerView.Adapter implements DraggableItemAdapter {
    public View.OnClickListener deleteListener;
    public View.OnClickListener editListener;
    public List<Group> groups;
    public Context context;

    /**
     * Moves the dragged group, then sets each group's order to its list index so the stored order
     * matches the screen. Moving 0 to 2 in [A,B,C,D] gives [B,C,A,D], with orders 0,1,2,3 for B,
     * C, A and D. Every group is renumbered because all entries between the two positions shift.
     */
    @Override public void onMoveItem(int fromPosition, int toPosition) {
        Group group = this.groups.remove(fromPosition);
        this.groups.add(toPosition, group);
        for (int i = 0; i < this.groups.size(); i++) {
            this.groups.get(i).setOrder(i);
        }
        List<Group> groups = this.groups;
        NoopCallback callback = NoopCallback.INSTANCE;
        App app = App.appInstance;
        AppDatabase database = AppDatabase.getInstance(app);
        GroupDaoImpl groupDaoImpl = (GroupDaoImpl) database.getGroupDao();
        Objects.requireNonNull(groupDaoImpl);
        UpdateGroupListCallable callable = new UpdateGroupListCallable(groupDaoImpl, groups);
        // The update runs on the io scheduler, so the database is not touched on the UI thread.
        // Completion is delivered on the main thread to a CallbackObserver whose NoopCallback
        // discards the result.
        Completable.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(callback));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupAdapter.GroupViewHolder viewHolder = (GroupAdapter.GroupViewHolder) holder;
        Group group = this.groups.get(position);
        viewHolder.nameView.setText(group.getCurrentLocalName());
        viewHolder.countView.setText("(" + group.getCount() + ")");
        // getIdentifier returns 0 when no drawable has the name stored in the group's icon field.
        int resId = this.context.getResources().getIdentifier(group.getIcon(), "drawable", this.context.getPackageName());
        viewHolder.iconView.setImageResource(resId);
        viewHolder.rowView.setOnClickListener(new GroupClickListener(this, group));
        // Tags are reset on every bind because holders are recycled. Without this, the shared
        // listeners would act on a group from an earlier row.
        viewHolder.editButton.setOnClickListener(this.editListener);
        viewHolder.editButton.setTag(group);
        viewHolder.deleteButton.setOnClickListener(this.deleteListener);
        viewHolder.deleteButton.setTag(group);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_layout, parent, false);
        return new GroupAdapter.GroupViewHolder(inflate);
    }

    public GroupAdapter(Context context, List<Group> list) {
        // Stable ids come from the group id and must be enabled before the adapter has an
        // observer.
        this.setHasStableIds(true);
        this.context = context;
        this.groups = list;
    }

    @Override public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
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

    public static class GroupViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {
        public ImageView deleteButton;
        public ImageView editButton;
        public ImageView iconView;
        public TextView nameView;
        public TextView countView;
        public View rowView;

        public GroupViewHolder(View itemView) {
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
