/*
 * Reads the rows of a prepared Room query through the DAO's database and returns them as an
 * ArrayList of Account, one new object per row. Column positions are looked up once by name before
 * the loop, and the cursor is closed on every exit. The query goes back to Room's pool only in
 * finalize(), so call() leaves it usable for another run.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.melteren.account.bean.Account;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class AccountListQuery implements Callable {
    public final AccountDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public AccountListQuery(AccountDaoImpl _dao, RoomSQLiteQuery _statement) {
        this.dao = _dao;
        this.statement = _statement;
    }

    @Override
    public Object call() {
        // false leaves the cursor uncopied and null passes no cancellation signal, so the query
        // cannot be cancelled from here.
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Each lookup throws IllegalArgumentException if the result lacks that column, so the
            // query must select all twelve Account columns under these names; extra columns are
            // ignored.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfExtraData1 = CursorUtil.getColumnIndexOrThrow(_cursor, "extraData1");
            int _cursorIndexOfExtraData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "extraData2");
            int _cursorIndexOfExtraData3 = CursorUtil.getColumnIndexOrThrow(_cursor, "extraData3");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            // getCount() sizes the list up front; an empty result gives an empty list, never null.
            ArrayList<Account> _result = new ArrayList(_cursor.getCount());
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
                // Times are read with getLong to match the bindLong writes in AccountDaoImpl,
                // while id, groupId and order are read with getInt.
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        this.statement.release();
    }
}
