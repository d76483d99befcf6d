/*
 * Handles each group list that loadGroups emits on the main thread. On the first launch it seeds
 * six default groups and, after they are inserted, reloads through CallbackRunnable and
 * RefreshCallback. On other runs it converts each row to a Group and delivers the list with code
 * 1.
 */
package app.sync;

import com.melteren.account.App;
import com.melteren.account.bean.Group;
import com.melteren.account.bean.GroupX;
import com.melteren.account.db.AppDatabase;

import app.callback.ResultCallback;
import app.db.dao.GroupDaoImpl;
import app.db.dao.InsertGroupListCallable;
import app.prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

public final class GroupInitializer implements Consumer {
   public final AccountRepository repository;
   public final ResultCallback callback;

   @Override
   public final void accept(Object value) {
      AccountRepository repository = this.repository;
      ResultCallback callback = this.callback;
      List groups = (List) value;
      Objects.requireNonNull(repository);
      // first_launcher defaults to true when unset. It is cleared before the insert is scheduled,
      // so every later emission takes the else branch, even if the insert is still running or has
      // failed.
      boolean firstLaunch = PrefsUtil.getBoolean2(App.appInstance, "first_launcher", true);
      boolean insertDefaults = false;
      if (firstLaunch) {
         PrefsUtil.putBoolean(App.appInstance, "first_launcher", false);
         insertDefaults = true;
      }

      if (insertDefaults) {
         // On first launch insert the default groups, then load the groups again
         RefreshCallback refreshCallback = new RefreshCallback(repository, callback);
         ArrayList defaultGroups = new ArrayList();
         // Each default group gets an English name, a Chinese name, an icon name, and the current
         // time as both create and update time.
         defaultGroups.add(new Group("App", "应用", "ic_app", System.currentTimeMillis(), System.currentTimeMillis()));
         defaultGroups.add(new Group("Website", "网站", "ic_website", System.currentTimeMillis(), System.currentTimeMillis()));
         defaultGroups.add(new Group("Email", "邮箱", "ic_email", System.currentTimeMillis(), System.currentTimeMillis()));
         defaultGroups.add(new Group("Game", "游戏", "ic_game", System.currentTimeMillis(), System.currentTimeMillis()));
         defaultGroups.add(new Group("Bank", "银行", "ic_bank", System.currentTimeMillis(), System.currentTimeMillis()));
         defaultGroups.add(new Group("Other", "其他", "ic_other", System.currentTimeMillis(), System.currentTimeMillis()));
         GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance(App.appInstance).getGroupDao();
         Objects.requireNonNull(groupDao);
         // When the insert completes, CallbackRunnable calls RefreshCallback, which calls
         // loadGroups again with the same callback.
         Completable.fromCallable(new InsertGroupListCallable(groupDao, defaultGroups)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackRunnable(refreshCallback));
      } else {
         ArrayList converted = new ArrayList();
         // Elements are cast to GroupX, and any other type throws ClassCastException. An empty
         // result delivers an empty list.
         Iterator iterator = groups.iterator();

         while (iterator.hasNext()) {
            converted.add(((GroupX) iterator.next()).convertGroup());
         }

         System.out.println(converted);
         callback.onResult(1, "", converted);
      }
   }

   public GroupInitializer(AccountRepository repository, ResultCallback callback) {
      this.repository = repository;
      this.callback = callback;
   }
}
