package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.melteren.account.bean.Account;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Same row mapping as AccountsByGroupCallable, with the result typed as List.
 */
public class SearchInGroupCallable implements Callable {
    public final AccountDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public SearchInGroupCallable(AccountDaoImpl _dao, RoomSQLiteQuery _statement) {
        this.dao = _dao;
        this.statement = _statement;
    }

    @Override
    public Object call() {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        // The cursor is closed in the finally whether mapping succeeds or a getter throws.
        try {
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
            // The list is only presized from getCount(). No rows gives an empty list, never null.
            List<Account> _result = new ArrayList(_cursor.getCount());
            // The cursor starts before the first row, so every row is visited once.
            while (_cursor.moveToNext()) {
                Account _item = new Account();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                // Nullable text columns are copied as they are, NULL included.
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
                _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
                _item.setExtraData1(_cursor.getString(_cursorIndexOfExtraData1));
                _item.setExtraData2(_cursor.getString(_cursorIndexOfExtraData2));
                _item.setExtraData3(_cursor.getString(_cursorIndexOfExtraData3));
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

    /**
     * This runs at garbage collection rather than after each call(), so the statement stays usable
     * across repeated calls.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}
