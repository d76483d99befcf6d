/*
 * Executes the stored query on the account DAO's database through c.q.p.b.a and collects every row
 * into an ArrayList of Account. Before the loop each of the twelve column names is passed with the
 * cursor to c.h.b.g_2.t once, and the returned int is reused as that field's column for all rows.
 * The cursor is closed in the finally; the statement is handed to J() only from finalize().
 */
package app.db.dao;

import android.database.Cursor;

import com.melteren.account.bean.Account;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class AccountListQuery3 implements Callable {
    public final AccountDaoImpl dao;

    public final c.q.i_2 statement;

    public AccountListQuery3(AccountDaoImpl _dao, c.q.i_2 _statement) {
        this.dao = _dao;
        this.statement = _statement;
    }

    @Override
    public Object call() {
        Cursor _cursor = c.q.p.b.a(this.dao.__db, this.statement, false, null);
        try {
            int _cursorIndexOfId = c.h.b.g_2.t(_cursor, "id");
            int _cursorIndexOfGroupId = c.h.b.g_2.t(_cursor, "groupId");
            int _cursorIndexOfTitle = c.h.b.g_2.t(_cursor, "title");
            int _cursorIndexOfName = c.h.b.g_2.t(_cursor, "name");
            int _cursorIndexOfPassword = c.h.b.g_2.t(_cursor, "password");
            int _cursorIndexOfRemark = c.h.b.g_2.t(_cursor, "remark");
            int _cursorIndexOfExtraData1 = c.h.b.g_2.t(_cursor, "extraData1");
            int _cursorIndexOfExtraData2 = c.h.b.g_2.t(_cursor, "extraData2");
            int _cursorIndexOfExtraData3 = c.h.b.g_2.t(_cursor, "extraData3");
            int _cursorIndexOfCreateTime = c.h.b.g_2.t(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = c.h.b.g_2.t(_cursor, "updateTime");
            int _cursorIndexOfOrder = c.h.b.g_2.t(_cursor, "order");
            ArrayList<Account> _result = new ArrayList(_cursor.getCount());
            // Each moveToNext() step creates a fresh Account; with no rows the loop never runs and
            // the empty list is returned.
            while (_cursor.moveToNext()) {
                Account _item = new Account();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
                _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
                _item.setExtraData1(_cursor.getString(_cursorIndexOfExtraData1));
                _item.setExtraData2(_cursor.getString(_cursorIndexOfExtraData2));
                _item.setExtraData3(_cursor.getString(_cursorIndexOfExtraData3));
                // createTime and updateTime are read with getLong, matching the bindLong writes in
                // AccountDaoImpl.
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally closes the cursor even if a lookup or setter throws partway through.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Reached only when the garbage collector finalizes this object, never from call().
        this.statement.J();
    }
}
