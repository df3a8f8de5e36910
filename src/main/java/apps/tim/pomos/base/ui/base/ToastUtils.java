package apps.tim.pomos.base.ui.base;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import apps.tim.pomos.base.R;
import apps.tim.pomos.base.app.PomoApp;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtils {
   /**
    * Shows the shared error_text string as a short toast; duration 0 equals Toast.LENGTH_SHORT.
    */
   public static final void showErrorToast(Activity activity) {
      Intrinsics.checkParameterIsNotNull(activity, "$receiver");
      Toast.makeText((Context)activity, (CharSequence)PomoApp.Companion.getString(R.string.error_text), 0).show();
   }
}
