package apps.tim.pomos.base.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public class BaseFragment extends Fragment {
   private HashMap viewCache;
   private final CompositeDisposable disposables = new CompositeDisposable();

   protected final CompositeDisposable getDisposables() {
      return this.disposables;
   }

   public void onDestroyView() {
      this.disposables.clear();
      super.onDestroyView();
      // Clearing after super.onDestroyView() means later lookups query the views again instead of
      // returning cached ones.
      this.clearViewCache();
   }

   public void clearViewCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   public View findViewById(int resId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A stored null counts as a miss, so an id that was not found is looked up again on the next
      // call.
      View view = (View)this.viewCache.get(resId);
      if (view == null) {
         View rootView = this.getView();
         // When getView() gives null, nothing is cached, and a later call can still succeed.
         if (rootView == null) {
            return null;
         }

         view = rootView.findViewById(resId);
         this.viewCache.put(resId, view);
      }

      return view;
   }

   protected final void showError(Throwable t) {
      Intrinsics.checkParameterIsNotNull(t, "t");
      // Only a generic error toast is shown; the throwable's content is not displayed, and nothing
      // happens when getActivity() gives null.
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         ToastUtils.showErrorToast(activity);
      }

   }
}
