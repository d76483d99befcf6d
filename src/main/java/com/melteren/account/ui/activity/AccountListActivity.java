/*
 * Lists the accounts of one group, or search matches, in a drag-sortable list and handles
 * per-account actions. onCreate reads groupId, groupName and searchKey from the intent, binds
 * views, wraps AccountAdapter in a drag-drop adapter and calls loadAccounts. loadAccounts picks
 * one of three Room queries and keeps a live Flowable that re-emits whenever the account table
 * changes. Rows pass through ShowPasswordMapper on the main thread before reaching a callback
 * object. The option buttons in onClick act on selectedAccount and then dismiss dialog, so both
 * must be set before those buttons can fire.
 */
package com.melteren.account.ui.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.melteren.account.App;
import com.melteren.account.R;
import com.melteren.account.bean.Account;
import com.melteren.account.db.AppDatabase;
import com.melteren.account.ui.view.TopBar;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import common.util.CommonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.db.dao.AccountDaoImpl;
import app.db.dao.AccountListQuery;
import app.sync.ListConsumer;
import app.sync.ListSubscriber;
import app.sync.ShowPasswordMapper;
import app.sync.VipUtils;
import app.ui.adapter.AccountAdapter;
import app.ui.callback.AccountListDebugCallback;
import app.ui.callback.AccountListEmptyCallback;
import app.ui.callback.AccountListUpdateCallback;
import app.ui.callback.AccountOptionsClickListener;
import app.ui.callback.DeleteAccountConfirm;
import app.ui.callback.LockScreenActivity;
import app.ui.callback.SearchActionListener;
import app.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class AccountListActivity extends LockScreenActivity implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Group being listed; -1 when the intent carries no groupId, and any value above 0 counts as a
     * real group.
     */
    public int groupId;
    /**
     * Text matched against title, remark and name; null or empty means the group is listed
     * unfiltered.
     */
    public String searchKey;

    @BindView(R.id.search_edit)
    public EditText searchEdit;

    @BindView(R.id.recycle_view)
    public RecyclerView mRecycleView;

    @BindView(R.id.emptyView)
    public QMUIEmptyView mEmptyView;

    @BindView(R.id.top_bar)
    public TopBar mTopBar;

    @BindView(R.id.add_account)
    public View mAddAccount;

    public AccountAdapter adapter;
    /**
     * The list given to the adapter in onCreate; onClick compares its size with the five-account
     * limit.
     */
    public List<Account> accounts;
    // The live query that fills the list; loadAccounts disposes it before it starts the next.
    public Disposable loadDisposable;
    /**
     * Item listener handed to the adapter in onCreate.
     */
    public AccountAdapter.AccountItemListener adapterCallback = new AdapterCallback(this);

    /**
     * Being a static nested class, it holds the activity only through the explicit field, not an
     * implicit outer reference.
     */
    public static class AdapterCallback implements AccountAdapter.AccountItemListener {
        public final AccountListActivity activity;

        public AdapterCallback(AccountListActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onClick(View v) {
        // Adding is refused with the VIP dialog when the list already holds five or more accounts
        // and VipUtils.checkVip() is false. For example, 5 accounts without VIP shows the dialog,
        // while 4 accounts opens the editor.
        if (v.getId() == R.id.add_account) {
            if (accounts.size() >= 5 && !VipUtils.checkVip()) {
                VipUtils.showVipDialog(this, getString(R.string.vip_unavailable));
            } else {
                int id = groupId;
                Intent intent = new Intent(AccountListActivity.this, EditAccountActivity.class);
                // A non-negative group_id makes EditAccountActivity create a new account in this
                // group instead of editing one.
                intent.putExtra("group_id", id);
                startActivity(intent);
            }
            // The add branch returns here and skips the dialog.dismiss() that the option branches
            // reach.
            return;
        } else if (v.getId() == R.id.shopping_options_eye) {
            // Flips whether the selected account's password is shown, then redraws every row.
            selectedAccount.setShow(!selectedAccount.isShow());
            adapter.notifyDataSetChanged();

        } else if (v.getId() == R.id.shopping_options_copy) {
            // Copies the shown password, or the account name when the shown password is empty.
            String data = TextUtils.isEmpty(selectedAccount.getShowPassword()) ? selectedAccount.getName() : selectedAccount.getShowPassword();

            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setPrimaryClip(ClipData.newPlainText("Label", data));

            CommonUtils.showToast(getString(R.string.copy_tips));
        } else if (v.getId() == R.id.shopping_options_share) {
            // The share text always has a title line and a name line; password and remark lines
            // are added only when non-empty, and each line ends with a newline.
            String content = new StringBuilder(String.format(getString(R.string.group_component_option), selectedAccount.getTitle()) + "\n")
                    .append(String.format(getString(R.string.account_sync_string), selectedAccount.getName())).append("\n").toString();
            if (!TextUtils.isEmpty(selectedAccount.getShowPassword())) {
                content = new StringBuilder(content).append(String.format(getString(R.string.share_account_content), selectedAccount.getShowPassword())).append("\n").toString();
            }
            if (!TextUtils.isEmpty(selectedAccount.getRemark())) {
                content = new StringBuilder(content).append(String.format(getString(R.string.share_account_remark), selectedAccount.getRemark())).append("\n").toString();
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(Intent.createChooser(intent, getString(R.string.activity_share)));

        } else if (v.getId() == R.id.shopping_options_delete) {
            DialogBuilder builder = new DialogBuilder(AccountListActivity.this);
            builder.title = getString(R.string.delete_account_title);
            builder.message = getString(R.string.delete_account_confirm);
            // The actual delete is left to DeleteAccountConfirm, which the dialog runs from its
            // positive button.
            builder.positiveCallback = new DeleteAccountConfirm(this);
            builder.show(null);
        } else if (v.getId() == R.id.shopping_options_edit) {
            Account account = selectedAccount;
            Intent intent = new Intent(AccountListActivity.this, EditAccountActivity.class);
            // No group_id extra is sent, so EditAccountActivity falls back to -1 and opens in edit
            // mode with this account.
            intent.putExtra("account", account);
            startActivity(intent);
        } else {
            // Clicks from any other view leave without dismissing the dialog.
            return;
        }
        // Each handled option ends by closing the options dialog.
        dialog.dismiss();
    }

    public Dialog dialog;
    public Account selectedAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        groupId = getIntent().getIntExtra("groupId", -1);
        String groupName = getIntent().getStringExtra("groupName");
        searchKey = getIntent().getStringExtra("searchKey");
        View view = LayoutInflater.from(this).inflate(R.layout.activity_account_list, null);

        ButterKnife.bind(this, view);
        setContentView(view);

        // A positive groupId shows the group name and keeps the add button. Otherwise the screen
        // is titled as search results and adding is hidden, because a new account needs a group.
        if (groupId > 0) {
            mTopBar.setTitle(groupName);
        } else {
            mAddAccount.setVisibility(View.GONE);
            mTopBar.setTitle(getString(R.string.search_result));
        }

        mAddAccount.setOnClickListener(this);

        RecyclerViewDragDropManager helper = new RecyclerViewDragDropManager();
        // Dragging to reorder starts only after a long press, not on plain movement.
        helper.setInitiateOnMove(false);
        helper.setInitiateOnLongPress(true);

        LinearLayoutManager linearLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecycleView.setLayoutManager(linearLayout);

        accounts = new ArrayList<>();

        adapter = new AccountAdapter(AccountListActivity.this, accounts);
        // The RecyclerView gets the drag manager's wrapping adapter rather than AccountAdapter
        // itself, so item moves pass through the manager.
        mRecycleView.setAdapter(helper.createWrappedAdapter(adapter));
        helper.attachRecyclerView(mRecycleView);

        searchEdit.setOnEditorActionListener(new SearchActionListener(AccountListActivity.this));

        adapter.clickListener = new AccountOptionsClickListener(AccountListActivity.this);
        adapter.listener = adapterCallback;

        // The first load runs last, after the adapter and both listeners are in place to receive
        // results.
        loadAccounts();
    }


    /**
     * Branches on searchKey and groupId: a group with no key, a group with a key, or a key with a
     * negative groupId. Each branch subscribes on the io scheduler, observes on the main thread
     * and maps through ShowPasswordMapper. Each branch then feeds a different callback. If groupId
     * is 0 or less with an empty key, or exactly 0 with a key, no branch matches and
     * loadDisposable keeps the old, disposed subscription.
     */
    public final void loadAccounts() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        // Rows are sorted by the order column, then by id descending. For example, (order 0, id 3)
        // and (order 0, id 7) list id 7 first, and an order of -1 comes before both.
        if (TextUtils.isEmpty(searchKey) && groupId > 0) {
            int groupId = this.groupId;
            AccountListEmptyCallback consumer = new AccountListEmptyCallback(this);
            AccountDaoImpl dao = (AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao();
            // acquire takes the placeholder count, 1 here, which must equal the number of bindings
            // that follow.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account where groupId = ? order by `order`,id desc", 1);
            query.bindLong(1, groupId);
            // Naming the account table makes RxRoom rerun the query whenever that table is
            // invalidated, so inserts and edits made elsewhere refresh this list with no further
            // call.
            loadDisposable = RxRoom.createFlowable(dao.__db, false, new String[]{"account"}, new AccountListQuery(dao, query)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .map(ShowPasswordMapper.INSTANCE).subscribe(new ListConsumer(consumer));

        } else if (!TextUtils.isEmpty(searchKey) && groupId > 0) {
            // Search inside one group: the group id fills placeholder 1 and the key fills
            // placeholders 2 to 4. No ORDER BY is given, and this branch alone subscribes with
            // ListSubscriber instead of ListConsumer.
            int groupId = this.groupId;
            String searchKey = this.searchKey;
            AccountListDebugCallback consumer = new AccountListDebugCallback(this);

            AccountDaoImpl dao = (AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao();
            // The '%' || ? || '%' pattern turns the key bank into %bank%, a substring match; any
            // percent or underscore in the key acts as a LIKE wildcard.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account where groupId = ? and (title like '%' || ? || '%'  or remark like '%' || ? || '%' or name like '%' || ? || '%')",
                    4);
            query.bindLong(1, groupId);
            // bind the search key to each of the three LIKE placeholders
            for (int index = 2; index <= 4; index++) {
                if (searchKey == null) {
                    query.bindNull(index);
                } else {
                    query.bindString(index, searchKey);
                }
            }
            loadDisposable = RxRoom.createFlowable(dao.__db, false, new String[]{"account"}, new AccountListQuery(dao, query)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).map(ShowPasswordMapper.INSTANCE)
                    .subscribe(new ListSubscriber(consumer));
        } else if (!TextUtils.isEmpty(searchKey) && groupId < 0) {
            // Search across all groups, used for a negative groupId such as the -1 default: with
            // no group parameter, the key fills placeholders 1 to 3.
            String searchKey = this.searchKey;
            AccountListUpdateCallback consumer = new AccountListUpdateCallback(this);
            AccountDaoImpl dao = (AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account where title like '%' || ? || '%'  or remark like '%' || ? || '%' or name like '%' || ? || '%'",
                    3);
            for (int index = 1; index <= 3; index++) {
                if (searchKey == null) {
                    query.bindNull(index);
                } else {
                    query.bindString(index, searchKey);
                }
            }
            loadDisposable = RxRoom.createFlowable(dao.__db, false, new String[]{"account"}, new AccountListQuery(dao, query)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(ShowPasswordMapper.INSTANCE)
                    .subscribe(new ListConsumer(consumer));
        }
    }
}
