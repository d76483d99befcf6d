/*
 * Reads and replaces the local group and account tables for data sync, and loads the group list
 * with per-group account counts. loadGroups watches the tables through a Room Flowable and hands
 * each emission to GroupInitializer on the main thread. loadSyncData builds a SyncData snapshot
 * synchronously, with decrypted passwords and, for paid members, the VIP expiry. saveSyncData
 * clears both tables, stores any VIP expiry, and inserts the groups; once that completes,
 * SyncUploader re-encrypts and inserts the accounts.
 */
package app.sync;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melteren.account.App;
import com.melteren.account.bean.Account;
import com.melteren.account.bean.Group;
import com.melteren.account.bean.SyncData;
import com.melteren.account.db.AppDatabase;

import app.callback.ResultCallback;
import app.callback.SimpleCallback;
import app.db.dao.AccountDaoImpl;
import app.db.dao.GroupDao;
import app.db.dao.GroupDaoImpl;
import app.db.dao.GroupWithCountQuery;
import app.db.dao.InsertGroupListCallable;
import app.prefs.PrefsUtil;

import common.util.CommonUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class AccountRepository {
   /**
    * Shared instance with no state of its own; GroupInitializer and RefreshCallback receive it so
    * they can call loadGroups again.
    */
   public static final AccountRepository INSTANCE = new AccountRepository();

   /**
    * Does nothing when callback is null. Otherwise the query runs on the io scheduler, and because
    * the Flowable watches both the group and account tables, it emits again after writes to either
    * one. Each emission is delivered on the main thread.
    */
   public void loadGroups(ResultCallback<List<Group>> callback) {
      if (callback != null) {
         GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance(App.appInstance).getGroupDao();
         Objects.requireNonNull(groupDao);
         // Each group row is joined with the number of accounts whose groupId matches it. A group
         // with no accounts still appears, with a null count. Rows sort by order, then by id.
         RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `group` g LEFT JOIN (SELECT groupId,COUNT(*) count FROM account GROUP BY groupId) a ON g.id = a.groupId order by `order`,id", 0);
         RxRoom.createFlowable(groupDao.__db, false, new String[]{"group", "account"}, new GroupWithCountQuery(groupDao, query)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new GroupInitializer(this, callback));
      }
   }

   /**
    * Runs both queries synchronously on the calling thread: groups first, then accounts, then
    * password decryption, then the VIP expiry.
    */
   public SyncData loadSyncData() {
      SyncData syncData = new SyncData();
      GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance(App.appInstance).getGroupDao();
      Objects.requireNonNull(groupDao);
      RoomSQLiteQuery groupQuery = RoomSQLiteQuery.acquire("SELECT * FROM `group`", 0);
      groupDao.__db.assertNotSuspendingTransaction();
      Cursor groupCursor = DBUtil.query(groupDao.__db, groupQuery, false, null);
      ArrayList<Group> groups;

      try {
         // getColumnIndexOrThrow throws if a column is missing, which aborts the export; the
         // finally block still closes the cursor and releases the query.
         int idIndex = CursorUtil.getColumnIndexOrThrow(groupCursor, "id");
         int enNameIndex = CursorUtil.getColumnIndexOrThrow(groupCursor, "enName");
         int zhNameIndex = CursorUtil.getColumnIndexOrThrow(groupCursor, "zhName");
         int iconIndex = CursorUtil.getColumnIndexOrThrow(groupCursor, "icon");
         int createTimeIndex = CursorUtil.getColumnIndexOrThrow(groupCursor, "createTime");
         int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(groupCursor, "updateTime");
         int orderIndex = CursorUtil.getColumnIndexOrThrow(groupCursor, "order");
         // Presized to the row count; an empty table yields an empty list, not null.
         groups = new ArrayList<>(groupCursor.getCount());

         while (groupCursor.moveToNext()) {
            // The constructor takes names, icon and times; id and order are set separately after
            // it.
            Group group = new Group(groupCursor.getString(enNameIndex), groupCursor.getString(zhNameIndex), groupCursor.getString(iconIndex), groupCursor.getLong(createTimeIndex), groupCursor.getLong(updateTimeIndex));
            group.setId(groupCursor.getInt(idIndex));
            group.setOrder(groupCursor.getInt(orderIndex));
            groups.add(group);
         }
      } finally {
         groupCursor.close();
         // Returns the acquired RoomSQLiteQuery to Room's pool, so it must not be used after this
         // line.
         groupQuery.release();
      }

      syncData.setGroupList(groups);
      AccountDaoImpl accountDao = (AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao();
      Objects.requireNonNull(accountDao);
      RoomSQLiteQuery accountQuery = RoomSQLiteQuery.acquire("SELECT * FROM account", 0);
      accountDao.__db.assertNotSuspendingTransaction();
      Cursor accountCursor = DBUtil.query(accountDao.__db, accountQuery, false, null);
      ArrayList<Account> accounts;

      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(accountCursor, "id");
         int groupIdIndex = CursorUtil.getColumnIndexOrThrow(accountCursor, "groupId");
         int titleIndex = CursorUtil.getColumnIndexOrThrow(accountCursor, "title");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(accountCursor, "name");
         int passwordIndex = CursorUtil.getColumnIndexOrThrow(accountCursor, "password");
         int remarkIndex = CursorUtil.getColumnIndexOrThrow(accountCursor, "remark");
         int extraData1Index = CursorUtil.getColumnIndexOrThrow(accountCursor, "extraData1");
         int extraData2Index = CursorUtil.getColumnIndexOrThrow(accountCursor, "extraData2");
         int extraData3Index = CursorUtil.getColumnIndexOrThrow(accountCursor, "extraData3");
         int createTimeIndex = CursorUtil.getColumnIndexOrThrow(accountCursor, "createTime");
         int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(accountCursor, "updateTime");
         int orderIndex = CursorUtil.getColumnIndexOrThrow(accountCursor, "order");
         accounts = new ArrayList<>(accountCursor.getCount());

         while (accountCursor.moveToNext()) {
            Account account = new Account();
            account.setId(accountCursor.getInt(idIndex));
            account.setGroupId(accountCursor.getInt(groupIdIndex));
            account.setTitle(accountCursor.getString(titleIndex));
            account.setName(accountCursor.getString(nameIndex));
            account.setPassword(accountCursor.getString(passwordIndex));
            account.setRemark(accountCursor.getString(remarkIndex));
            account.setExtraData1(accountCursor.getString(extraData1Index));
            account.setExtraData2(accountCursor.getString(extraData2Index));
            account.setExtraData3(accountCursor.getString(extraData3Index));
            account.setCreateTime(accountCursor.getLong(createTimeIndex));
            account.setUpdateTime(accountCursor.getLong(updateTimeIndex));
            account.setOrder(accountCursor.getInt(orderIndex));
            accounts.add(account);
         }
      } finally {
         accountCursor.close();
         accountQuery.release();
      }

      // Stored passwords are encrypted, and the snapshot carries plain text, which SyncUploader
      // encrypts again before inserting. These Account objects were built from the cursor, so the
      // table rows stay as they are.
      Iterator<Account> iterator = accounts.iterator();

      while (iterator.hasNext()) {
         Account account = iterator.next();
         account.setPassword(CommonUtils.decrypt(account.getPassword()));
      }

      syncData.setAccountList(accounts);
      // checkVip may grant a trial as a side effect of this call. The expiry is exported only when
      // membership is active and vip_type is not try.
      if (VipUtils.checkVip() && !VipUtils.isTrialVip()) {
         // The pref holds an encrypted decimal millisecond string, which is decrypted and parsed
         // back to a long.
         String expireTime = CommonUtils.decrypt(PrefsUtil.getString2(App.appInstance, "vip_expire_time", ""));
         syncData.setVipExpireTime(CommonUtils.toTimestamp(expireTime));
      }

      return syncData;
   }

   /**
    * Replaces all local data with syncData. The deletes run synchronously on the calling thread,
    * the inserts run asynchronously, and callback is only handed on to SyncUploader, which runs
    * after the group insert completes.
    */
   public void saveSyncData(SyncData syncData, SimpleCallback callback) {
      GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance(App.appInstance).getGroupDao();
      groupDao.__db.assertNotSuspendingTransaction();
      // The prepared delete statement is borrowed from the DAO and released on both paths: in the
      // catch and after the try.
      SupportSQLiteStatement clearStatement = groupDao.__preparedStmtOfDeleteAll.acquire();
      groupDao.__db.beginTransaction();

      // Clear the group table in a transaction
      try {
         clearStatement.executeUpdateDelete();
         groupDao.__db.setTransactionSuccessful();
      } catch (Throwable e) {
         groupDao.__db.endTransaction();
         groupDao.__preparedStmtOfDeleteAll.release(clearStatement);
         throw e;
      }

      groupDao.__db.endTransaction();
      groupDao.__preparedStmtOfDeleteAll.release(clearStatement);

      ((AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao()).deleteAll();
      // A zero or negative expiry leaves the stored VIP prefs unchanged. Otherwise a value such as
      // 12345 becomes the string "12345", is encrypted and stored, and vip_type becomes normal, so
      // isTrialVip then returns false.
      if (syncData.getVipExpireTime() > 0L) {
         long vipExpireTime = syncData.getVipExpireTime();
         StringBuilder builder = new StringBuilder();
         builder.append(vipExpireTime);
         PrefsUtil.putString(App.appInstance, "vip_expire_time", CommonUtils.encrypt(builder.toString()));
         PrefsUtil.putString(App.appInstance, "vip_type", "normal");
      }

      GroupDao dao = AppDatabase.getInstance(App.appInstance).getGroupDao();
      List groupList = syncData.getGroupList();
      GroupDaoImpl groupDaoImpl = (GroupDaoImpl) dao;
      Objects.requireNonNull(groupDaoImpl);
      // Groups are inserted on the io scheduler. Only on completion, on the main thread, does
      // SyncUploader insert the accounts, so a failed group insert never reaches SyncUploader.
      Completable.fromCallable(new InsertGroupListCallable(groupDaoImpl, groupList)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SyncUploader(syncData, callback));
   }
}
