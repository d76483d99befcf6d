/*
 * Binds a list of Account rows into a RecyclerView and lets the user reorder them by dragging.
 * onCreateViewHolder inflates a row, and AccountViewHolder looks up its four text views once.
 * onBindViewHolder fills those views from the account at that position and tags the row with it. A
 * drop is handled in onMoveItem, which reorders the accounts list held by the listener's activity
 * and posts an AccountSortTask to the main thread. The listener field must hold an AdapterCallback
 * before any drag ends, or the cast there throws.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.account.R;
import com.melteren.account.bean.Account;
import com.melteren.account.ui.activity.AccountListActivity.AdapterCallback;

import app.ui.callback.AccountSortTask;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter implements DraggableItemAdapter {
    public AccountAdapter.AccountItemListener listener;
    public List<Account> accounts;
    public View.OnClickListener clickListener;
    public Context context;

    /**
     * The drag library calls this when a row moves to a new position. Removing and then inserting
     * shifts every entry in between by one: moving 0 to 2 in [A,B,C] gives [B,C,A]. The sort task
     * is posted rather than run inline, so it runs after this callback returns.
     */
    @Override public void onMoveItem(int fromPosition, int toPosition) {
        AdapterCallback adapterCallback = (AdapterCallback) this.listener;
        Account remove = adapterCallback.activity.accounts.remove(fromPosition);
        adapterCallback.activity.accounts.add(toPosition, remove);
        new Handler(Looper.getMainLooper()).post(new AccountSortTask(adapterCallback));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountAdapter.AccountViewHolder viewHolder = (AccountAdapter.AccountViewHolder) holder;
        Account account = this.accounts.get(position);
        viewHolder.titleView.setText(String.format(this.context.getString(R.string.account_title), account.getTitle()));
        viewHolder.nameView.setText(String.format(this.context.getString(R.string.user_name), account.getName()));
        // Holders are recycled, so empty fields are hidden and cleared rather than left with
        // an earlier row's text.
        if (TextUtils.isEmpty(account.getRemark())) {
            viewHolder.remarkView.setVisibility(View.GONE);
            viewHolder.remarkView.setText("");
        } else {
            viewHolder.remarkView.setVisibility(View.VISIBLE);
            viewHolder.remarkView.setText(String.format(this.context.getString(R.string.remark), account.getRemark()));
        }
        // Tagging the row with its account lets the shared clickListener read back which account
        // was tapped.
        viewHolder.itemView.setTag(account);
        // The password line is hidden when there is nothing to show. Otherwise isShow chooses
        // between the formatted password and a fixed hint string.
        if (TextUtils.isEmpty(account.getShowPassword())) {
            viewHolder.passwordView.setVisibility(View.GONE);
            viewHolder.passwordView.setText("");
        } else {
            viewHolder.passwordView.setVisibility(View.VISIBLE);
            if (account.isShow()) {
                viewHolder.passwordView.setText(String.format(this.context.getString(R.string.account_password), account.getShowPassword()));
            } else {
                viewHolder.passwordView.setText(R.string.password_hint);
            }
        }
        viewHolder.itemView.setOnClickListener(this.clickListener);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_layout, parent, false);
        return new AccountAdapter.AccountViewHolder(inflate);
    }

    public AccountAdapter(Context context, List<Account> list) {
        // Stable ids must be enabled before an observer is attached, so this is done in the
        // constructor. getItemId takes them from the account id, so ids should be unique in the
        // list.
        this.setHasStableIds(true);
        this.context = context;
        this.accounts = list;
    }

    /**
     * Returning null sets no range limit. Because onCheckCanStartDrag and onCheckCanDrop both
     * return true, any row can be dragged to any position.
     */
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
        return this.accounts.size();
    }

    @Override public long getItemId(int position) {
        return this.accounts.get(position).getId();
    }

    public interface AccountItemListener {
    }

    public static class AccountViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {
        public TextView nameView;
        public TextView passwordView;
        public TextView remarkView;
        public TextView titleView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.account_title);
            this.nameView = itemView.findViewById(R.id.account_name);
            this.passwordView = itemView.findViewById(R.id.account_password);
            this.remarkView = itemView.findViewById(R.id.account_remark);
        }
    }
}
