/*
 * RxJava Action that, once run, passes result code 1 and an empty message to the SimpleCallback it
 * holds.
 */
package app.sync;

import app.callback.SimpleCallback;
import io.reactivex.functions.Action;

public final class SyncInsertDoneAction implements Action {
   public final SimpleCallback callback;

   @Override
   public final void run() {
      this.callback.onResult(1, "");
   }

   public SyncInsertDoneAction(SimpleCallback callback) {
      this.callback = callback;
   }
}
