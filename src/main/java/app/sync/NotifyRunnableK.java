package app.sync;

import app.callback.SimpleCallback;

public final class NotifyRunnableK implements f.a.q.a {
   public final SimpleCallback callback;

   @Override
   public final void run() {
      this.callback.onResult(1, "");
   }

   public NotifyRunnableK(SimpleCallback callback) {
      this.callback = callback;
   }
}
