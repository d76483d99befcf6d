package app.sync;

import app.callback.SimpleCallback;

public final class NotifyRunnableI implements f.a.q.a {
   public final SimpleCallback callback;

   @Override
   public final void run() {
      this.callback.onResult(1, "");
   }

   public NotifyRunnableI(SimpleCallback callback) {
      this.callback = callback;
   }
}
