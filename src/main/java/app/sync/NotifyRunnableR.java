package app.sync;

import app.callback.SimpleCallback;

public final class NotifyRunnableR implements f.a.q.a {
   public final SimpleCallback callback;

   @Override
   public final void run() {
      this.callback.onResult(1, "");
   }

   public NotifyRunnableR(SimpleCallback callback) {
      this.callback = callback;
   }
}
