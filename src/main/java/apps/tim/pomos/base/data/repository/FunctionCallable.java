/*
 * Wraps a Kotlin no-argument function as a Callable, so that Completable.fromCallable can run it;
 * call returns whatever the function returns.
 */
package apps.tim.pomos.base.data.repository;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.Callable;

final class FunctionCallable implements Callable {
   private final Function0 action;

   FunctionCallable(Function0 action) {
      this.action = action;
   }

   public final Object call() throws Exception {
      return this.action.invoke();
   }
}
