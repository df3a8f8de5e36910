/*
 * Shows a generic error toast from any Activity.
 */
package apps.tim.pomos.base.ui.base;

import android.app.Activity;
import android.widget.Toast;

import apps.tim.pomos.base.R;
import apps.tim.pomos.base.app.PomoApp;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtils {
   /**
    * Shows the shared error_text string as a short toast.
    */
   public static final void showErrorToast(Activity activity) {
      // A null activity throws here, before the toast is built; the text is looked up through
      // PomoApp rather than through the activity.
      Intrinsics.checkParameterIsNotNull(activity, "$receiver");
      Toast.makeText(activity, PomoApp.Companion.getString(R.string.error_text), Toast.LENGTH_SHORT).show();
   }
}
