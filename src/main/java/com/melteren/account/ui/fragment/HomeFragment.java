/*
 * Home screen listing the user's groups, either as a three-column grid or a one-column list chosen
 * by the listShow preference, with dialogs to add, edit and delete groups. The groups list is
 * created in onCreateView and handed to whichever adapter setupListView builds, and it is passed
 * with this fragment to the loader callbacks. An AppBase event, which SettingFragment posts when
 * the layout toggle changes, rebuilds the list view; a RefreshGroupEvent reloads the groups.
 * EventBus registration runs from onViewCreated until onDestroyView.
 */
package com.melteren.account.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.account.App;
import com.melteren.account.R;
import com.melteren.account.bean.Group;
import com.melteren.account.ui.view.TopBar;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import app.base.AppBase;
import app.base.RefreshGroupEvent;
import app.sync.AccountRepository;
import app.sync.VipUtils;
import app.ui.listener.AddGroupDialogCallback;
import app.ui.listener.AddGroupDialogInit;
import app.ui.listener.DeleteGroupDialogCallback;
import app.ui.listener.EditGroupDialogCallback;
import app.ui.listener.EditGroupDialogInit;
import app.ui.listener.GridGroupEditClickListener;
import app.ui.listener.GroupEditClickListener;
import app.ui.listener.GroupListLoadCallback;
import app.ui.listener.ListGroupDeleteClickListener;
import app.ui.listener.GridGroupDeleteClickListener;
import app.ui.listener.ListShowToggleListener;
import app.ui.listener.SearchEditorActionListener;
import app.ui.adapter.GroupAdapter;
import app.ui.adapter.GroupListAdapter;
import app.dialog.DialogBuilder;
import app.prefs.PrefsUtil;
import app.anim.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecycleView;
    @BindView(R.id.add_group)
    public View addGroup;
    @BindView(R.id.search_edit)
    public EditText searchEdit;
    @BindView(R.id.top_bar)
    public TopBar mTopBar;
    /**
     * Shared with the adapter, so it must be created before setupListView runs; its size also
     * drives the free-user group limit.
     */
    public List<Group> groups;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_group) {
            // Users without membership may hold at most 7 groups: with 6 the add dialog opens,
            // with 7 or more the membership dialog is shown instead.
            if (groups.size() >= 7 && !VipUtils.checkVip()) {
                VipUtils.showVipDialog(getActivity(), getString(R.string.only_can_add_7_groups));
            } else {
                // AddGroupDialogInit prepares the editor view when the dialog shows, and
                // AddGroupDialogCallback handles the confirm button.
                DialogBuilder dialog = new DialogBuilder(getActivity());
                dialog.title = getString(R.string.add_new_group);
                dialog.setCustomView(R.layout.dialog_editor);
                dialog.positiveCallback = new AddGroupDialogCallback(this);
                dialog.show(new AddGroupDialogInit(this));
            }
        }
    }

    /**
     * 设置列表的呈现方式，筛选按钮图标和列表的项目布局
     */
    public final void setupListView() {
        // True gives the single-column list with the white menu icon; false or unset gives the
        // three-column grid.
        if (PrefsUtil.getBoolean2(App.appInstance, "listShow", false)) {
            mTopBar.setMenu(R.drawable.ic_group_white);
            // Dragging starts only on a long press, so ordinary scrolling does not pick up an
            // item.
            RecyclerViewDragDropManager animator = new RecyclerViewDragDropManager();
            animator.setInitiateOnMove(false);
            animator.setInitiateOnLongPress(true);
            mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            GroupListAdapter groupAdapter = new GroupListAdapter(getActivity(), groups);
            // The adapter must be wrapped by the drag manager before the manager is attached to
            // the RecyclerView.
            mRecycleView.setAdapter(animator.createWrappedAdapter(groupAdapter));
            animator.attachRecyclerView(mRecycleView);
            // Rebinds only the first item after the new adapter is set.
            groupAdapter.notifyItemRangeChanged(0, 1);
            // List and grid adapters get different listener classes, and they are assigned after
            // the adapter is installed.
            groupAdapter.editListener = new GroupEditClickListener(this);
            groupAdapter.deleteListener = new ListGroupDeleteClickListener(this);
        } else {
            mTopBar.setMenu(R.drawable.ic_group);
            RecyclerViewDragDropManager animator = new RecyclerViewDragDropManager();
            animator.setInitiateOnMove(false);
            animator.setInitiateOnLongPress(true);
            mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            GroupAdapter groupAdapter = new GroupAdapter(getActivity(), groups);
            mRecycleView.setAdapter(animator.createWrappedAdapter(groupAdapter));
            animator.attachRecyclerView(mRecycleView);
            groupAdapter.notifyItemRangeChanged(0, 1);
            groupAdapter.editListener = new GridGroupEditClickListener(this);
            groupAdapter.deleteListener = new GridGroupDeleteClickListener(this);
        }
    }

    /**
     * The confirm dialog has no custom view, so show receives null for its initializer.
     */
    public final void showDeleteGroupDialog(Group group) {
        DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.title = getString(R.string.delete);
        dialog.message = getString(R.string.really_delete);
        dialog.positiveCallback = new DeleteGroupDialogCallback(this, group);
        dialog.show(null);
    }

    public final void showEditGroupDialog(Group group) {
        DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.title = getString(R.string.edit_group);
        dialog.setCustomView(R.layout.dialog_editor);
        dialog.positiveCallback = new EditGroupDialogCallback(this, group);
        dialog.show(new EditGroupDialogInit(this, group));
    }

    /**
     * Rebuilds the layout manager, adapter and menu icon when the layout preference changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleGroupLayoutChanged(AppBase event) {
        setupListView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshGroup(RefreshGroupEvent event) {
        refreshGroups();
    }

    @Override
    public View onCreateView() {
        // Inflates without a parent and binds, so the fields below are set before use.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, content);
        addGroup.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        // A new empty list is created on each view creation, before setupListView hands it to an
        // adapter.
        groups = new ArrayList<>();
        mTopBar.setMenuClickListener(new ListShowToggleListener(this));
        setupListView();
        return content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so a recreated view registers again
        // without a duplicate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view) {
        // Starts loading the groups, then registers for layout and refresh events.
        refreshGroups();
        EventBus.getDefault().register(this);
    }

    public final void refreshGroups() {
        // Loading is delegated to the repository, and its result is handled by
        // GroupListLoadCallback, which holds this fragment.
        AccountRepository.INSTANCE.loadGroups(new GroupListLoadCallback(this));
    }
}
