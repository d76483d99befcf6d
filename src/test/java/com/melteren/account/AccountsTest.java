/*
 * Robolectric tests that drive the group, account list and editor screens through their views and
 * also read the database behind them. The helpers open an AccountListActivity for a group, seed
 * accounts straight into the database, add an account through the add button and editor, and open
 * a row's options dialog. The tests check row text, encrypted storage, the VIP limit, the copy,
 * share, show and delete options, saved ordering, and whether the rows shown after a search match
 * what the database holds. waitFor, next and idle come from TestSupport.
 */
package com.melteren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.account.bean.Account;
import com.melteren.account.db.AppDatabase;
import com.melteren.account.ui.activity.AccountListActivity;
import com.melteren.account.ui.activity.EditAccountActivity;
import com.melteren.account.ui.activity.MainActivity;
import com.melteren.account.ui.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.db.dao.AccountDaoImpl;
import app.db.dao.InsertAccountListCallable;
import common.util.CommonUtils;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends TestSupport {

    @Before
    public void consent() {
        // Stores agree=true in the "sp" preferences before every test. commit() is synchronous, so
        // the value is written before any activity in the test starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).edit().putBoolean("agree", true).commit();
    }

    /** Lays the list out and returns the row at the position. */
    static View row(RecyclerView rv, int position) {
        // Measures and lays out at a fixed 1080x1920 so the RecyclerView creates holders. A
        // position that is not laid out has no holder, and the .itemView call then throws
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Launches the list for groupId with the fixed group name "Web"; setup() takes the activity
     * through create, start and resume.
     */
    static AccountListActivity open(int groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountListActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", "Web");
        return Robolectric.buildActivity(AccountListActivity.class, intent).setup().get();
    }

    /**
     * Seeds rows through the DAO instead of the UI, blocking until the io-thread insert completes.
     * Each name is the lowercased title, so "Bank" gets "bank", and each password is encrypt(""),
     * which decrypts back to "".
     */
    static void insert(int groupId, String... titles) throws Exception {
        List<Account> accounts = new ArrayList<>();
        for (String title : titles) {
            Account account = new Account();
            account.setGroupId(groupId);
            account.setTitle(title);
            account.setName(title.toLowerCase());
            account.setPassword(CommonUtils.encrypt(""));
            accounts.add(account);
        }
        Completable.fromCallable(new InsertAccountListCallable((AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao(), accounts))
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** Adds an account through the list's add button and the editor. */
    static void add(AccountListActivity list, String title, String name, String password, String remark) throws Exception {
        // Records the row count first, then waits until the editor is finishing and the list has
        // exactly one more row.
        int before = list.accounts.size();
        list.mAddAccount.performClick();
        EditAccountActivity edit = next(list, EditAccountActivity.class);
        edit.mTitle.setText(title);
        edit.mName.setText(name);
        edit.mPassword.setText(password);
        edit.mRemark.setText(remark);
        edit.mSubmit.performClick();
        waitFor(() -> edit.isFinishing() && list.accounts.size() == before + 1);
    }

    /**
     * Clicking a row opens its options dialog, which the activity keeps in its dialog field.
     */
    static Dialog options(AccountListActivity list, int position) {
        row(list.mRecycleView, position).performClick();
        return list.dialog;
    }

    @Test
    public void groupListAddsEditsAccountsAndHomeCountFollows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Home shows six groups once its load finishes; the test then opens the first one.
        waitFor(() -> home.groups.size() == 6);
        row(home.mRecycleView, 0).findViewById(R.id.group_row).performClick();
        AccountListActivity list = next(main, AccountListActivity.class);
        waitFor(() -> list.mEmptyView.getVisibility() == View.VISIBLE);
        // The list's top bar title must equal the group's current local name.
        assertEquals(home.groups.get(0).getCurrentLocalName(), list.mTopBar.title.getText().toString());

        add(list, "Mail", "bob", "s3cret", "work");
        add(list, "Bank", "ann", "", "");
        assertEquals(View.GONE, list.mEmptyView.getVisibility());
        View first = row(list.mRecycleView, 0), second = row(list.mRecycleView, 1);
        // Bank, added second, is row 0: with equal order, the higher id sorts first.
        assertEquals("Bank", text(first, R.id.account_title));
        // Bank's password is empty, so its password line is hidden, while Mail's line is masked.
        assertEquals(View.GONE, first.findViewById(R.id.account_password).getVisibility());
        assertEquals("Mail", text(second, R.id.account_title));
        assertEquals("Username: bob", text(second, R.id.account_name));
        assertEquals("Password: ******", text(second, R.id.account_password));
        assertEquals("Remark: work", text(second, R.id.account_remark));
        // Reads the raw column to prove that the clear password never reaches storage and that the
        // stored value decrypts back to it.
        Cursor cursor = AppDatabase.getInstance(App.appInstance).getOpenHelper().getReadableDatabase().query("SELECT password FROM account WHERE title = 'Mail'");
        cursor.moveToFirst();
        assertFalse(cursor.getString(0).contains("s3cret"));
        assertEquals("s3cret", CommonUtils.decrypt(cursor.getString(0)));
        cursor.close();
        // The home group row follows the new count, shown as "(2)".
        waitFor(() -> home.groups.get(0).getCount() == 2);
        assertEquals("(2)", text(row(home.mRecycleView, 0), R.id.account_sum));

        // Row 1 is Mail; the editor opens with its decrypted password and name filled in.
        options(list, 1).findViewById(R.id.shopping_options_edit).performClick();
        EditAccountActivity edit = next(list, EditAccountActivity.class);
        assertEquals("s3cret", edit.mPassword.getText().toString());
        assertEquals("bob", edit.mName.getText().toString());
        edit.mTitle.setText("Mail 2");
        edit.mSubmit.performClick();
        // Waits until the editor has closed and the renamed title has reached the list row.
        waitFor(() -> edit.isFinishing() && "Mail 2".equals(text(row(list.mRecycleView, 1), R.id.account_title)));
    }

    @Test
    public void editorRequiresTitleAndUserName() throws Exception {
        AccountListActivity list = open(1);
        list.mAddAccount.performClick();
        EditAccountActivity edit = next(list, EditAccountActivity.class);
        edit.mName.setText("bob");
        edit.mSubmit.performClick();
        // With only a user name set, submit is refused with the empty-title toast.
        assertEquals(edit.getString(R.string.empty_account_title), ShadowToast.getTextOfLatestToast());
        edit.mTitle.setText("Mail");
        edit.mName.setText("");
        // The Done action on the remark field also submits, and here it is refused for the empty
        // user name.
        edit.mRemark.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(edit.getString(R.string.empty_account_name), ShadowToast.getTextOfLatestToast());
        // Gives any background save time to land before checking that the editor stayed open and
        // nothing was stored.
        Thread.sleep(200);
        idle();
        assertFalse(edit.isFinishing());
        assertTrue(list.accounts.isEmpty());
    }

    @Test
    public void fifthAccountNeedsVipOnceTheTrialIsOver() throws Exception {
        // Five seeded accounts put the group at the limit the test name describes.
        insert(1, "A", "B", "C", "D", "E");
        AccountListActivity list = open(1);
        waitFor(() -> list.accounts.size() == 5);
        list.mAddAccount.performClick();
        next(list, EditAccountActivity.class); // the first check grants the trial
        RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).edit()
                .putString("vip_expire_time", CommonUtils.encrypt("1")).commit();
        list.mAddAccount.performClick();
        // No editor starts; a dialog shows the vip_unavailable message instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(list.getString(R.string.vip_unavailable), message.getText().toString());
    }

    @Test
    public void optionsShowCopyShareAndDelete() throws Exception {
        insert(1, "Bank");
        AccountListActivity list = open(1);
        add(list, "Mail", "bob", "s3cret", "work");
        // Mail, the newest row, is at 0. The eye option toggles between the clear password and the
        // mask, and a second click masks it again.
        options(list, 0).findViewById(R.id.shopping_options_eye).performClick();
        assertEquals("Password: s3cret", text(row(list.mRecycleView, 0), R.id.account_password));
        options(list, 0).findViewById(R.id.shopping_options_eye).performClick();
        assertEquals("Password: ******", text(row(list.mRecycleView, 0), R.id.account_password));

        ClipboardManager clip = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        options(list, 0).findViewById(R.id.shopping_options_copy).performClick();
        assertEquals("s3cret", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(list.getString(R.string.copy_tips), ShadowToast.getTextOfLatestToast());
        // Bank's password is empty, and the copy option puts its user name "bank" on the clipboard
        // instead.
        options(list, 1).findViewById(R.id.shopping_options_copy).performClick();
        assertEquals("bank", clip.getPrimaryClip().getItemAt(0).getText().toString());

        options(list, 0).findViewById(R.id.shopping_options_share).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // Share wraps a text/plain send in a chooser, one "Label: value" line per field with a
        // newline after each.
        assertEquals("Title: Mail\nUsername: bob\nPassword: s3cret\nRemark: work\n", send.getStringExtra(Intent.EXTRA_TEXT));

        Dialog sheet = options(list, 0);
        sheet.findViewById(R.id.shopping_options_delete).performClick();
        // Delete closes the options sheet first; only the confirm dialog's positive button removes
        // the row.
        assertFalse(sheet.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        waitFor(() -> list.accounts.size() == 1);
        assertEquals("Bank", list.accounts.get(0).getTitle());
    }

    @Test
    public void movingARowSavesTheOrder() throws Exception {
        insert(1, "A", "B", "C");
        AccountListActivity list = open(1);
        waitFor(() -> list.accounts.size() == 3);
        // Seeded at equal order, the rows come back C, B, A.
        assertEquals("C", list.accounts.get(0).getTitle());
        // Moving row 0 to 2 gives B, A, C; reopening the list proves the order was saved, not just
        // shown.
        list.adapter.onMoveItem(0, 2);
        AccountListActivity again = open(1);
        waitFor(() -> again.accounts.size() == 3 && "B".equals(again.accounts.get(0).getTitle()));
        assertEquals("C", again.accounts.get(2).getTitle());
    }

    @Test
    public void savesAfterASearchInTheGroupShowWhatItHolds() throws Exception {
        insert(1, "Mail", "Mailbox", "Bank");
        AccountListActivity list = open(1);
        waitFor(() -> list.accounts.size() == 3);
        // Searching "box" narrows the list to Mailbox; clearing the search brings back all three
        // rows.
        list.searchEdit.setText("box");
        list.searchEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> list.accounts.size() == 1);
        list.searchEdit.setText("");
        list.searchEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> list.accounts.size() == 3);
        List<List<String>> shown = new ArrayList<>(); // the rows of every refill of the list
        // Records the titles at every full refill, so a refill that briefly showed the one-row
        // search result or an older set is caught.
        list.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(titles(list));
            }
        });
        // Rounds 0 and 1 add an account; rounds 2 and 3 edit the title of row 0.
        for (int i = 0; i < 4; i++) {
            shown.clear();
            if (i < 2) {
                add(list, "New " + i, "n", "", "");
            } else {
                options(list, 0).findViewById(R.id.shopping_options_edit).performClick();
                EditAccountActivity edit = next(list, EditAccountActivity.class);
                edit.mTitle.setText("Edited " + i);
                edit.mSubmit.performClick();
                waitFor(edit::isFinishing);
            }
            List<String> held = new ArrayList<>();
            // Reads the group's titles in the list's sort order as the expected rows for this
            // round.
            Cursor cursor = AppDatabase.getInstance(App.appInstance).getOpenHelper().getReadableDatabase()
                    .query("SELECT title FROM account WHERE groupId = 1 ORDER BY `order`, id DESC");
            while (cursor.moveToNext()) held.add(cursor.getString(0));
            cursor.close();
            waitFor(() -> held.equals(titles(list)));
            Thread.sleep(300); // every live query's late result lands by now
            idle();
            // Every refill recorded during the round must equal the database contents, not only
            // the last one.
            for (List<String> rows : shown) assertEquals("save " + i, held, rows);
        }
    }

    /**
     * Titles of the list's current accounts, in display order.
     */
    static List<String> titles(AccountListActivity list) {
        List<String> titles = new ArrayList<>();
        for (Account account : list.accounts) titles.add(account.getTitle());
        return titles;
    }
}
