/*
 * Runs a prepared Room query through the group DAO's database and returns each row as a GroupX
 * carrying the Group columns plus groupId and count. Column positions are looked up once by name,
 * the cursor is closed in a finally, and the query goes back to Room's pool only in finalize().
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.melteren.account.bean.GroupX;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class GroupWithCountQuery implements Callable {
    public final GroupDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public GroupWithCountQuery(GroupDaoImpl _dao, RoomSQLiteQuery _statement) {
        this.dao = _dao;
        this.statement = _statement;
    }

    @Override
    public Object call() {
        Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfEnName = CursorUtil.getColumnIndexOrThrow(_cursor, "enName");
            int _cursorIndexOfZhName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhName");
            int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            // groupId and count are not written by GroupDaoImpl, so the query itself must yield
            // columns with these exact names, or getColumnIndexOrThrow throws
            // IllegalArgumentException.
            int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // Sized from getCount(); a query with no rows returns an empty list.
            List<GroupX> _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each row gets a fresh GroupX, so entries in the list never share state.
                GroupX _item = new GroupX();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setEnName(_cursor.getString(_cursorIndexOfEnName));
                _item.setZhName(_cursor.getString(_cursorIndexOfZhName));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
                _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                _item.setCount(_cursor.getInt(_cursorIndexOfCount));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Runs only when this object is finalized, so call() may be repeated on the same query
        // until then.
        this.statement.release();
    }
}
