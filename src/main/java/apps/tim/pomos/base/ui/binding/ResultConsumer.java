/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so that function can be passed as
 * an onNext or onError handler.
 */
package apps.tim.pomos.base.ui.binding;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ResultConsumer implements Consumer {
   private final Function1 handler;

   public final void accept(Object value) {
      // The handler's return value is discarded after a non-null check, and a null return throws
      // inside accept.
      Intrinsics.checkExpressionValueIsNotNull(this.handler.invoke(value), "invoke(...)");
   }

   ResultConsumer(Function1 handler) {
      this.handler = handler;
   }
}
