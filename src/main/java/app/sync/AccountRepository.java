package app.sync;

import android.database.Cursor;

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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class AccountRepository {
   public static final AccountRepository INSTANCE = new AccountRepository();

   public void loadGroups(ResultCallback<List<Group>> callback) {
      if (callback != null) {
         GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance(App.appInstance).getGroupDao();
         Objects.requireNonNull(groupDao);
         c.q.i_2 query = c.q.i_2.d("SELECT * FROM `group` g LEFT JOIN (SELECT groupId,COUNT(*) count FROM account GROUP BY groupId) a ON g.id = a.groupId order by `order`,id", 0);
         c.q.k_2.a(groupDao.database, false, new String[]{"group", "account"}, new GroupWithCountQuery(groupDao, query)).f(f.a.t.a.c).b(f.a.n.a.a.a()).c(new GroupInitializer(this, callback));
      }
   }

   public SyncData loadSyncData() {
      SyncData syncData = new SyncData();
      GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance(App.appInstance).getGroupDao();
      Objects.requireNonNull(groupDao);
      c.q.i_2 groupQuery = c.q.i_2.d("SELECT * FROM `group`", 0);
      groupDao.database.b();
      Cursor groupCursor = c.q.p.b.a(groupDao.database, groupQuery, false, null);
      ArrayList<Group> groups;

      try {
         int idIndex = c.h.b.g_2.t(groupCursor, "id");
         int enNameIndex = c.h.b.g_2.t(groupCursor, "enName");
         int zhNameIndex = c.h.b.g_2.t(groupCursor, "zhName");
         int iconIndex = c.h.b.g_2.t(groupCursor, "icon");
         int createTimeIndex = c.h.b.g_2.t(groupCursor, "createTime");
         int updateTimeIndex = c.h.b.g_2.t(groupCursor, "updateTime");
         int orderIndex = c.h.b.g_2.t(groupCursor, "order");
         groups = new ArrayList<>(groupCursor.getCount());

         while (groupCursor.moveToNext()) {
            Group group = new Group(groupCursor.getString(enNameIndex), groupCursor.getString(zhNameIndex), groupCursor.getString(iconIndex), groupCursor.getLong(createTimeIndex), groupCursor.getLong(updateTimeIndex));
            group.setId(groupCursor.getInt(idIndex));
            group.setOrder(groupCursor.getInt(orderIndex));
            groups.add(group);
         }
      } finally {
         groupCursor.close();
         groupQuery.J();
      }

      syncData.setGroupList(groups);
      AccountDaoImpl accountDao = (AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao();
      Objects.requireNonNull(accountDao);
      c.q.i_2 accountQuery = c.q.i_2.d("SELECT * FROM account", 0);
      accountDao.database.b();
      Cursor accountCursor = c.q.p.b.a(accountDao.database, accountQuery, false, null);
      ArrayList<Account> accounts;

      try {
         int idIndex = c.h.b.g_2.t(accountCursor, "id");
         int groupIdIndex = c.h.b.g_2.t(accountCursor, "groupId");
         int titleIndex = c.h.b.g_2.t(accountCursor, "title");
         int nameIndex = c.h.b.g_2.t(accountCursor, "name");
         int passwordIndex = c.h.b.g_2.t(accountCursor, "password");
         int remarkIndex = c.h.b.g_2.t(accountCursor, "remark");
         int extraData1Index = c.h.b.g_2.t(accountCursor, "extraData1");
         int extraData2Index = c.h.b.g_2.t(accountCursor, "extraData2");
         int extraData3Index = c.h.b.g_2.t(accountCursor, "extraData3");
         int createTimeIndex = c.h.b.g_2.t(accountCursor, "createTime");
         int updateTimeIndex = c.h.b.g_2.t(accountCursor, "updateTime");
         int orderIndex = c.h.b.g_2.t(accountCursor, "order");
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
         accountQuery.J();
      }

      Iterator<Account> iterator = accounts.iterator();

      while (iterator.hasNext()) {
         Account account = iterator.next();
         account.setPassword(CommonUtils.decrypt(account.getPassword()));
      }

      syncData.setAccountList(accounts);
      if (VipUtils.checkVip() && !VipUtils.isTrialVip()) {
         String expireTime = CommonUtils.decrypt(PrefsUtil.getString2(App.appInstance, "vip_expire_time", ""));
         syncData.setVipExpireTime(CommonUtils.toTimestamp(expireTime));
      }

      return syncData;
   }

   public void saveSyncData(SyncData syncData, SimpleCallback callback) {
      GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance(App.appInstance).getGroupDao();
      groupDao.database.b();
      c.s.a.f.f_2 clearStatement = groupDao.clearStatement.a();
      groupDao.database.c();

      // Clear the group table in a transaction
      try {
         clearStatement.b();
         groupDao.database.j();
      } catch (Throwable e) {
         groupDao.database.f();
         groupDao.clearStatement.d(clearStatement);
         throw e;
      }

      groupDao.database.f();
      c.q.m sharedStatement = groupDao.clearStatement;
      if (clearStatement == sharedStatement.c) {
         sharedStatement.a.set(false);
      }

      ((AccountDaoImpl) AppDatabase.getInstance(App.appInstance).getAccountDao()).deleteAll();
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
      (new f.a.r.e.a.a(new InsertGroupListCallable(groupDaoImpl, groupList))).e(f.a.t.a.c).a(f.a.n.a.a.a()).b(new SyncUploader(syncData, callback));
   }
}
