package apps.tim.pomos.base.ui.base;

import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;

public abstract class BaseActivity extends AppCompatActivity {
   public abstract int getLayoutId();

   protected abstract NavigatorHolder getNavigatorHolder();

   protected abstract Navigator getNavigator();

   public abstract void initViews();

   protected void onResume() {
      super.onResume();
      NavigatorHolder navigatorHolder = this.getNavigatorHolder();
      Navigator navigator = this.getNavigator();
      // The navigator is handed over on every resume and the holder is called again on pause
      // before super, tying the pairing to the visible lifecycle.
      navigatorHolder.setNavigator(navigator);
   }

   protected void onPause() {
      this.getNavigatorHolder().removeNavigator();
      super.onPause();
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(this.getLayoutId());
      // The layout is set, so initViews can look up its views.
      this.initViews();
   }
}
