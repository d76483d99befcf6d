/*
 * Implements f.a.q.b; its c method casts the value to a List and gives it to the callback with
 * code 1 and an empty message.
 */
package app.sync;

import app.callback.ResultCallback;

import java.util.List;

public final class ListConsumerQ implements f.a.q.b {
   public final ResultCallback callback;

   @Override
   public final void c(Object value) {
      ResultCallback callback = this.callback;
      List list = (List) value;
      callback.onResult(1, "", list);
   }

   public ListConsumerQ(ResultCallback callback) {
      this.callback = callback;
   }
}
