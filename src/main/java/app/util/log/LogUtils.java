/*
 * Logs msg at info level; a null msg logs nothing and returns -1.
 */
package app.util.log;

import android.util.Log;

public final class LogUtils {

    public static int info(String tag, String msg) {
        return msg != null ? Log.i(tag, msg) : -1;
    }

}
