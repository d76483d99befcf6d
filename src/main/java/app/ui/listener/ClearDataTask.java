/*
 * Runs on a worker thread to delete every account row through the account DAO. It then posts a
 * ToastRunnable to the main looper, so the confirmation toast is shown from the UI thread.
 */
package app.ui.listener;

import android.os.Handler;
import android.os.Looper;

import app.db.dao.AccountDaoImpl;

import com.melteren.account.App;
import com.melteren.account.db.AppDatabase;
import com.melteren.account.ui.fragment.SettingFragment;

import java.util.Objects;

public final class ClearDataTask implements Runnable {
    public final SettingFragment fragment;

    public ClearDataTask(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SettingFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        ((AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao()).deleteAll();
        // Show the result toast on the main thread
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ToastRunnable(fragment));
    }
}
