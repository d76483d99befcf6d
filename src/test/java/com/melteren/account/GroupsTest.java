/*
 * Robolectric tests that drive the home screen's group list from end to end: the default groups,
 * adding, editing, deleting, reordering, switching the layout, and searching accounts. Each test
 * calls start, which sets the consent flag in the "sp" preferences, builds MainActivity and waits
 * until its HomeFragment holds the expected number of groups. Accounts and groups are written
 * straight through the DAOs on the io scheduler, and the test then waits for the list to catch up.
 * Rows and dialogs are reached through row, layout and dialog, and each MainActivity controller
 * built by start is kept in started so that destroy can tear it down afterwards.
 */
package com.melteren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.account.bean.Account;
import com.melteren.account.bean.Group;
import com.melteren.account.db.AppDatabase;
import com.melteren.account.ui.activity.AccountListActivity;
import com.melteren.account.ui.activity.MainActivity;
import com.melteren.account.ui.fragment.HomeFragment;
import com.melteren.account.ui.fragment.SettingFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.db.dao.AccountDaoImpl;
import app.dialog.DialogBuilder;
import app.db.dao.GroupDaoImpl;
import app.db.dao.InsertAccountCallable;
import app.db.dao.InsertGroupCallable;
import app.ui.adapter.GroupAdapter;
import app.ui.adapter.GroupListAdapter;
import app.ui.adapter.IconAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends TestSupport {
    MainActivity main;
    HomeFragment home;
    /**
     * Holds every MainActivity controller built by start, including the extra ones that
     * layoutSwitchesAreKeptAndMovedOrderIsSaved builds. None of them is destroyed until the test
     * ends.
     */
    final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroy() {
        for (ActivityController<?> c : started) c.pause().stop().destroy(); // unregisters the fragments from EventBus
    }

    static SharedPreferences sp() {
        // Mode 0 is Context.MODE_PRIVATE. The same "sp" file is read by
        // sevenGroupsWithoutVipShowVipDialog before start runs.
        return RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0);
    }

    /** Starts MainActivity (consent given) and waits for the Home tab's groups. */
    void start(int groups) throws Exception {
        // commit writes synchronously, so the flag is stored before the activity reads it during
        // setup.
        sp().edit().putBoolean("agree", true).commit();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        main = c.get();
        // If no HomeFragment is found, home keeps its value from the previous call or stays null,
        // and the waitFor below then fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        waitFor(() -> home.groups.size() == groups);
    }

    /** Lays out the group list and returns the row at position. */
    View row(int position) {
        return layout(home.mRecycleView, position);
    }

    static View layout(RecyclerView rv, int position) {
        // Without an explicit measure and layout, the RecyclerView has no size in Robolectric and
        // creates no view holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, so a
        // position beyond what fits in 1080 x 4000 throws a NullPointerException here.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void addAccount(int groupId, String title, String name, String remark) {
        Account a = new Account();
        a.setGroupId(groupId);
        a.setTitle(title);
        a.setName(name);
        a.setRemark(remark);
        AccountDaoImpl dao = (AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao();
        // blockingAwait returns only after the insert has run on the io thread. The on-screen
        // count can still lag, which is why callers follow this with waitFor.
        Completable.fromCallable(new InsertAccountCallable(dao, a)).subscribeOn(Schedulers.io()).blockingAwait();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        // The dialog is created from queued main-looper work, so the looper is drained before the
        // latest dialog is taken.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static void ok(Dialog d) {
        d.findViewById(R.id.positive).performClick();
    }

    @Test
    public void firstLaunchShowsDefaultGroupsAndOpensOne() throws Exception {
        start(6);
        // The six defaults are expected in this order, each with its own icon resource and a count
        // of zero.
        String[] names = {"App", "Website", "Email", "Game", "Bank", "Other"};
        int[] icons = {R.drawable.ic_app, R.drawable.ic_website, R.drawable.ic_email, R.drawable.ic_game, R.drawable.ic_bank, R.drawable.ic_other};
        for (int i = 0; i < 6; i++) {
            View row = row(i);
            assertEquals(names[i], text(row, R.id.account_name));
            assertEquals("(0)", text(row, R.id.account_sum));
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        }
        // Index 4 is "Bank". Adding one account there should turn its sum label into "(1)".
        addAccount(home.groups.get(4).getId(), "Bank card", "me", "");
        waitFor(() -> home.groups.get(4).getCount() == 1);
        assertEquals("(1)", text(row(4), R.id.account_sum));
        row(4).findViewById(R.id.group_row).performClick();
        // next takes the activity that the row click started. Its title should be the group name,
        // and it should list the one account.
        AccountListActivity list = next(main, AccountListActivity.class);
        assertEquals("Bank", list.mTopBar.title.getText().toString());
        waitFor(() -> list.accounts.size() == 1);
        assertEquals("Bank card", list.accounts.get(0).getTitle());
    }

    @Test
    public void addGroupNeedsNameAndSavesChosenIcon() throws Exception {
        start(6);
        home.addGroup.performClick();
        Dialog d = dialog();
        RecyclerView icons = d.findViewById(R.id.icons_view);
        // The icon picker is a six-column grid, and the first icon is preselected.
        assertEquals(6, ((GridLayoutManager) icons.getLayoutManager()).getSpanCount());
        IconAdapter adapter = (IconAdapter) icons.getAdapter();
        assertEquals(0, adapter.selectedIndex);
        // Confirming with an empty name must show the toast and leave the dialog open.
        ok(d);
        assertEquals(main.getString(R.string.name_not_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.name_edit)).setText("Work");
        // Icon 9 of the grid is expected to be saved as "ic_factory". Clicking it moves the
        // selection away from index 0.
        layout(icons, 9).performClick();
        ok(d);
        assertFalse(d.isShowing());
        waitFor(() -> home.groups.size() == 7);
        // The new group is expected at position 0, ahead of the six defaults.
        Group work = home.groups.get(0);
        assertEquals("Work", work.getCurrentLocalName());
        assertEquals("ic_factory", work.getIcon());
        home.addGroup.performClick(); // 7 groups: the first VIP check grants the trial, which counts as VIP
        // The normal add-group title shows that the editor opened rather than the seven-group
        // limit dialog.
        assertEquals(main.getString(R.string.add_new_group), text(dialog().getWindow().getDecorView(), R.id.title));
        assertTrue(app.sync.VipUtils.isTrialVip());
    }

    @Test
    public void sevenGroupsWithoutVipShowVipDialog() throws Exception {
        // Setting first_try_vip to false before start means no trial is granted when a seventh
        // group is added.
        sp().edit().putBoolean("first_try_vip", false).commit(); // trial over, never bought
        start(6);
        GroupDaoImpl dao = (GroupDaoImpl) AppDatabase.getInstance(App.appInstance).getGroupDao();
        // The seventh group is inserted directly through the DAO, which skips the add dialog and
        // its limit check.
        Completable.fromCallable(new InsertGroupCallable(dao, new Group("Work", "Work", "ic_app", 0, 0)))
                .subscribeOn(Schedulers.io()).blockingAwait();
        waitFor(() -> home.groups.size() == 7);
        home.addGroup.performClick();
        Dialog d = dialog();
        assertEquals(main.getString(R.string.only_can_add_7_groups), text(d.getWindow().getDecorView(), R.id.message));
        // The limit dialog has no name field, so the editor layout was not shown.
        assertEquals(null, d.findViewById(R.id.name_edit));
    }

    @Test
    public void aBuilderShowsItsCustomViewAgain() throws Exception {
        start(6);
        DialogBuilder builder = new DialogBuilder(main).setCustomView(R.layout.dialog_editor);
        builder.show(null);
        builder.dialog.dismiss();
        builder.show(null); // the custom view still sat in the first dialog's layout
        assertTrue(builder.dialog.isShowing());
        // The name field of the second dialog sits directly inside the builder's customView, so
        // that same view is shown again.
        assertEquals(builder.customView, builder.dialog.findViewById(R.id.name_edit).getParent());
    }

    @Test
    public void editRenamesAndDeleteRefusesGroupWithAccounts() throws Exception {
        start(6);
        // Row 2 is "Email". The edit dialog should open with its name and its icon already
        // selected.
        row(2).findViewById(R.id.edit_button).performClick();
        Dialog d = dialog();
        EditText name = d.findViewById(R.id.name_edit);
        assertEquals("Email", name.getText().toString());
        IconAdapter icons = (IconAdapter) ((RecyclerView) d.findViewById(R.id.icons_view)).getAdapter();
        assertEquals("ic_email", icons.icons.get(icons.selectedIndex));
        name.setText("Mail");
        // Only the name changes, so the icon must stay "ic_email".
        ok(d);
        waitFor(() -> "Mail".equals(home.groups.get(2).getCurrentLocalName()));
        assertEquals("ic_email", home.groups.get(2).getIcon());

        addAccount(home.groups.get(4).getId(), "Bank card", "me", "");
        waitFor(() -> home.groups.get(4).getCount() == 1);
        row(4).findViewById(R.id.delete_button).performClick();
        d = dialog();
        assertEquals(main.getString(R.string.really_delete), text(d.getWindow().getDecorView(), R.id.message));
        // Row 4 ("Bank") holds an account, so confirming the delete only shows the group_not_empty
        // toast and the group stays.
        ok(d);
        assertEquals(main.getString(R.string.group_not_empty), ShadowToast.getTextOfLatestToast());
        // Row 5 ("Other") is empty, so it is removed. That leaves five groups with Bank still at
        // index 4.
        row(5).findViewById(R.id.delete_button).performClick();
        ok(dialog());
        waitFor(() -> home.groups.size() == 5);
        assertEquals("Bank", home.groups.get(4).getCurrentLocalName());
    }

    @Test
    public void layoutSwitchesAreKeptAndMovedOrderIsSaved() throws Exception {
        start(6);
        // Assumes the Settings tab's fragment is the second one registered in the fragment
        // manager.
        SettingFragment settings = (SettingFragment) main.getSupportFragmentManager().getFragments().get(1);
        // After the list-view switch, the Home grid uses one span, and the top bar menu then
        // toggles it back to three.
        settings.listShowPanel.performClick(); // Settings -> AppBase event -> Home
        assertTrue(settings.isListShow.isChecked());
        assertEquals(1, spans());
        home.mTopBar.menu.performClick();
        assertEquals(3, spans());
        // Moving position 0 to 2 turns "App Website Email" into "Website Email App", and this
        // order must be saved.
        WrapperAdapterUtils.findWrappedAdapter(home.mRecycleView.getAdapter(), GroupAdapter.class).onMoveItem(0, 2);
        // A fresh MainActivity reloads the groups, which shows that both the grid mode and the
        // moved order were stored.
        start(6); // the next load keeps the grid and the saved order
        assertEquals(3, spans());
        waitFor(() -> order().equals("Website Email App Game Bank Other "));
        home.mTopBar.menu.performClick();
        // In list mode the wrapped adapter is GroupListAdapter. Moving 5 to 0 brings "Other" to
        // the front.
        WrapperAdapterUtils.findWrappedAdapter(home.mRecycleView.getAdapter(), GroupListAdapter.class).onMoveItem(5, 0);
        start(6);
        assertEquals(1, spans());
        waitFor(() -> order().equals("Other Website Email App Game Bank "));
    }

    int spans() {
        return ((GridLayoutManager) home.mRecycleView.getLayoutManager()).getSpanCount();
    }

    String order() {
        String order = "";
        // Every name is followed by a space, so the strings compared above end with a trailing
        // space.
        for (Group g : home.groups) order += g.getCurrentLocalName() + " ";
        return order;
    }

    @Test
    public void searchFindsTitleNameOrRemarkAcrossGroupsAndInsideOne() throws Exception {
        start(6);
        // Only three accounts contain "book" in some field: the title "Mybook", the name
        // "bookworm" and the remark "note on BOOK". The "BOOK" match needs the search to ignore
        // case, and the second account matches nothing.
        addAccount(home.groups.get(0).getId(), "Mybook", "a", "");
        addAccount(home.groups.get(0).getId(), "z", "c", "other");
        addAccount(home.groups.get(1).getId(), "x", "bookworm", "");
        addAccount(home.groups.get(2).getId(), "y", "b", "note on BOOK");
        AccountListActivity all = search("book");
        waitFor(() -> all.accounts.size() == 3);
        assertFalse(all.mEmptyView.isShowing());
        assertEquals(main.getString(R.string.search_result), all.mTopBar.title.getText().toString());
        assertNoResult(search("nothing"));

        // Opening group 0 lists its two accounts. A search inside it should find only "Mybook"
        // there.
        row(0).findViewById(R.id.group_row).performClick();
        AccountListActivity app = next(main, AccountListActivity.class);
        waitFor(() -> app.accounts.size() == 2);
        app.searchEdit.setText("book");
        app.searchEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> app.accounts.size() == 1);
        assertEquals("Mybook", app.accounts.get(0).getTitle());
        // "worm" matches only the account in group 1, so the search inside group 0 must come back
        // empty.
        app.searchEdit.setText("worm"); // found in another group only
        app.searchEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertNoResult(app);
    }

    static void assertNoResult(AccountListActivity list) throws Exception {
        TextView title = list.mEmptyView.findViewById(R.id.empty_view_title);
        // The empty view's title is set after the query finishes, so it is waited for before the
        // visibility and the list are checked.
        waitFor(() -> list.getString(R.string.query_no_result).equals(title.getText().toString()));
        assertTrue(list.mEmptyView.isShowing() && list.accounts.isEmpty());
    }

    AccountListActivity search(String key) {
        home.searchEdit.setText(key);
        home.searchEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The home search box is cleared once the search is submitted, before the result screen is
        // opened.
        assertEquals("", home.searchEdit.getText().toString());
        return next(main, AccountListActivity.class);
    }
}
