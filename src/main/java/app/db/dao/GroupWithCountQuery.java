package app.db.dao;

import android.database.Cursor;

import com.melteren.account.bean.GroupX;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps each row to a GroupX that carries the Group columns plus groupId and count, so the
 * statement must return all of those columns.
 */
public class GroupWithCountQuery implements Callable {
    public final GroupDaoImpl dao;

    public final c.q.i_2 statement;

    public GroupWithCountQuery(GroupDaoImpl _dao, c.q.i_2 _statement) {
        this.dao = _dao;
        this.statement = _statement;
    }

    @Override
    public Object call() {
        Cursor _cursor = c.q.p.b.a(this.dao.__db, this.statement, false, null);
        // The cursor is closed in the finally even if a lookup or getter throws.
        try {
            int _cursorIndexOfId = c.h.b.g_2.t(_cursor, "id");
            int _cursorIndexOfEnName = c.h.b.g_2.t(_cursor, "enName");
            int _cursorIndexOfZhName = c.h.b.g_2.t(_cursor, "zhName");
            int _cursorIndexOfIcon = c.h.b.g_2.t(_cursor, "icon");
            int _cursorIndexOfCreateTime = c.h.b.g_2.t(_cursor, "createTime");
            int _cursorIndexOfUpdateTime = c.h.b.g_2.t(_cursor, "updateTime");
            int _cursorIndexOfOrder = c.h.b.g_2.t(_cursor, "order");
            int _cursorIndexOfGroupId = c.h.b.g_2.t(_cursor, "groupId");
            int _cursorIndexOfCount = c.h.b.g_2.t(_cursor, "count");
            // The list is presized from getCount(). No rows gives an empty list, never null.
            List<GroupX> _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                GroupX _item = new GroupX();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setEnName(_cursor.getString(_cursorIndexOfEnName));
                _item.setZhName(_cursor.getString(_cursorIndexOfZhName));
                _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
                // groupId and count are read as ints next to the Group columns.
                _item.setGroupId(_cursor.getInt(_cursorIndexOfGroupId));
                _item.setCount(_cursor.getInt(_cursorIndexOfCount));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * This runs when the object is collected, not after call(), so call() may be repeated with the
     * same statement.
     */
    @Override
    public void finalize() {
        this.statement.J();
    }
}
