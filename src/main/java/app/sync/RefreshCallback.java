/*
 * SimpleCallback that ignores the code and message it receives and calls loadGroups again with its
 * stored ResultCallback, so the groups are reloaded once the insert finishes.
 */
package app.sync;

import app.callback.ResultCallback;
import app.callback.SimpleCallback;

public final class RefreshCallback implements SimpleCallback {
   public final AccountRepository repository;
   public final ResultCallback callback;

   @Override
   public final void onResult(int errCode, String msg) {
      this.repository.loadGroups(this.callback);
   }

   public RefreshCallback(AccountRepository repository, ResultCallback callback) {
      this.repository = repository;
      this.callback = callback;
   }
}
