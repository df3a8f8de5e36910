/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so a lambda can be used wherever
 * subscribe expects a Consumer.
 */
package apps.tim.pomos.base.ui.edit;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ValueConsumer implements Consumer {
   private final Function1 handler;

   public final void accept(Object value) {
      // Only the side effect of the handler matters; its result is checked for null and then
      // dropped, and a null result throws.
      Intrinsics.checkExpressionValueIsNotNull(this.handler.invoke(value), "invoke(...)");
   }

   ValueConsumer(Function1 handler) {
      this.handler = handler;
   }
}
