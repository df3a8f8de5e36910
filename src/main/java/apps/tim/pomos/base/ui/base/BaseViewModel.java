/*
 * Gives view models a shared CompositeDisposable for their Rx subscriptions and clears it when the
 * ViewModel is cleared, which disposes every subscription still held.
 */
package apps.tim.pomos.base.ui.base;

import android.arch.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {
   private final CompositeDisposable disposables = new CompositeDisposable();

   protected final CompositeDisposable getDisposables() {
      return this.disposables;
   }

   protected void onCleared() {
      super.onCleared();
      // clear() disposes the subscriptions added so far and leaves the container usable, unlike
      // dispose().
      this.disposables.clear();
   }
}
