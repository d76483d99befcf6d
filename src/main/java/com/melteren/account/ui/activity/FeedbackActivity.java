/*
 * Collects free-text feedback and posts it to the API. onCreate binds the views and keeps a
 * character counter in step with the text field. A submit click refuses empty text with a toast,
 * then sends the text through ApiService.get().feedback on the io scheduler, observed on the main
 * thread. On success the BaseObserver subclass shows a toast and closes the screen. The callbacks
 * for server error codes and request failures are empty, so the screen then stays open with no
 * message.
 */
package com.melteren.account.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.account.R;
import com.melteren.account.net.ApiService;
import com.melteren.account.net.BaseObserver;
import com.melteren.account.net.BaseResponse;

import common.util.CommonUtils;

import app.ui.callback.LockScreenActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends LockScreenActivity implements View.OnClickListener {

    @BindView(R.id.content)
    public EditText mContent;

    @BindView(R.id.word_count)
    public TextView mWordCount;

    @BindView(R.id.submit)
    public TextView mSubmit;


    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.activity_feedback, null);

        ButterKnife.bind(this, view);
        setContentView(view);

        mSubmit.setOnClickListener(this);

        mContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 200 after every edit; for example, 37 characters
                // display 37/200.
                mWordCount.setText(String.format("%d/200", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // Only a completely empty field is refused; text of spaces alone is still sent.
            if (TextUtils.isEmpty(mContent.getText().toString())) {
                CommonUtils.showToast(getString(R.string.empty_feedback));
                return;
            }

            // The text travels as the content query parameter of the POST declared in IApiService.
            ApiService.get().feedback(mContent.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Void>() {

                        @Override
                        public void onCodeError(int tBaseResponse, String message) {

                        }

                        @Override
                        public void onSuccess(BaseResponse<Void> baseResponse) {
                            // Reached only when BaseObserver.onNext found isSuccess() true.
                            CommonUtils.showToast("反馈成功");
                            finish();
                        }

                        @Override
                        public void onFailure(Throwable e, boolean isNetWorkError) {

                        }
                    });

        }
    }
}
