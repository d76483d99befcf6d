/*
 * RxJava Consumer that casts each emitted value to a List and passes it to the ResultCallback with
 * code 1 and an empty message.
 */
package app.sync;

import app.callback.ResultCallback;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ListConsumer implements Consumer {
   public final ResultCallback callback;

   @Override
   public final void accept(Object value) {
      ResultCallback callback = this.callback;
      List list = (List) value;
      callback.onResult(1, "", list);
   }

   public ListConsumer(ResultCallback callback) {
      this.callback = callback;
   }
}
