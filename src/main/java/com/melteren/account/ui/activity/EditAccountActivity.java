/*
 * Edits an existing account or creates a new one in a group, chosen from the intent. onCreate
 * reads group_id and account; a negative group_id, including the -1 default, selects edit mode and
 * pre-fills the fields from the account. saveAccount, run from the submit button, requires a title
 * and a name and passes the password through CommonUtils.encrypt. It then runs an update or insert
 * on the io scheduler, with completion observed on the main thread.
 */
package com.melteren.account.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.account.App;
import com.melteren.account.R;
import com.melteren.account.bean.Account;
import com.melteren.account.db.AppDatabase;
import com.melteren.account.ui.view.TopBar;

import common.util.CommonUtils;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.db.dao.AccountDaoImpl;
import app.db.dao.InsertAccountCallable;
import app.db.dao.UpdateAccountCallable;
import app.sync.InsertDoneAction;
import app.sync.UpdateDoneAction;
import app.ui.callback.EditDoneActionListener;
import app.ui.callback.FinishAfterAddCallback;
import app.ui.callback.FinishAfterEditCallback;
import app.ui.callback.LockScreenActivity;

public class EditAccountActivity extends LockScreenActivity implements View.OnClickListener {

    @BindView(R.id.top_bar)
    public TopBar mTopBar;

    @BindView(R.id.title)
    public EditText mTitle;

    @BindView(R.id.username)
    public EditText mName;

    @BindView(R.id.password)
    public EditText mPassword;

    @BindView(R.id.remark)
    public EditText mRemark;
    @BindView(R.id.submit)
    public View mSubmit;
    /**
     * The account passed in for editing; saveAccount writes the new values into this same object
     * before updating it.
     */
    public Account account;


    /**
     * Target group for a new account, or -1 when no group_id extra was sent, which means edit
     * mode.
     */
    public int groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_edit_account, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        groupId = getIntent().getIntExtra("group_id", -1);
        account = (Account) getIntent().getSerializableExtra("account");

        // Edit mode requires the account extra; the password field is filled from
        // getShowPassword(), not from the stored password.
        if (groupId < 0) {
            mTopBar.setTitle(getString(R.string.activity_edit_title));

            mTitle.setText(account.getTitle());
            mName.setText(account.getName());
            mPassword.setText(account.getShowPassword());
            mRemark.setText(account.getRemark());
        }

        mSubmit.setOnClickListener(this);
        mRemark.setOnEditorActionListener(new EditDoneActionListener(this));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            saveAccount();
        }
    }

    public void saveAccount() {
        // Title and name are required while password and remark may be empty. Each failed check
        // shows a toast and returns before any database work.
        if (TextUtils.isEmpty(mTitle.getText().toString())) {
            CommonUtils.showToast(getString(R.string.empty_account_title));
            return;
        }
        if (TextUtils.isEmpty(mName.getText().toString())) {
            CommonUtils.showToast(getString(R.string.empty_account_name));
            return;
        }

        AccountDaoImpl dao = (AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao();
        // This is the same negative-groupId test as onCreate, so a screen opened for editing
        // always updates and one opened with a group always inserts.
        if (groupId < 0) {
            Account account = this.account;
            account.setTitle(this.mTitle.getText().toString());
            account.setName(this.mName.getText().toString());
            // Only the password goes through CommonUtils.encrypt; title, name and remark are saved
            // as typed.
            account.setPassword(CommonUtils.encrypt(this.mPassword.getText().toString()));
            account.setRemark(this.mRemark.getText().toString());

            FinishAfterEditCallback callback = new FinishAfterEditCallback(this);

            // The update runs off the main thread; UpdateDoneAction receives completion on the
            // main thread, holding FinishAfterEditCallback.
            Completable.fromCallable(new UpdateAccountCallable(dao, account)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UpdateDoneAction(callback));

        } else {
            Account account = new Account();
            account.setTitle(mTitle.getText().toString());
            account.setName(mName.getText().toString());
            account.setPassword(CommonUtils.encrypt(mPassword.getText().toString()));
            account.setRemark(mRemark.getText().toString());
            account.setGroupId(groupId);
            // Order -1 puts the new account ahead of rows with order 0 or more, since the group
            // list sorts by order ascending.
            account.setOrder(-1);

            FinishAfterAddCallback callback = new FinishAfterAddCallback(this);
            Completable.fromCallable(new InsertAccountCallable(dao, account)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new InsertDoneAction(callback));
        }
    }
}
