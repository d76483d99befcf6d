/*
 * Singleton holding a mutable IWXAPI reference, null until assigned.
 */
package app.sync;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxApiHolder {
   public static final WxApiHolder INSTANCE = new WxApiHolder();
   public IWXAPI api;
}
