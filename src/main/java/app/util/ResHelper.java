package app.util;

import android.content.Context;

import com.qmuiteam.qmui.util.QMUIResHelper;

/**
 * Reads theme attributes (QMUI's reader).
 */
public class ResHelper {
    public static float getAttrFloat(Context context, int attr) {
        return QMUIResHelper.getAttrFloatValue(context, attr);
    }
}
