package apps.tim.pomos.base.ui.base;

import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;

public abstract class BaseActivity extends AppCompatActivity {
   public abstract int getLayoutId();

   protected abstract NavigatorHolder getPresenter();

   protected abstract Navigator getListener();

   public abstract void initViews();

   protected void onResume() {
      super.onResume();
      NavigatorHolder presenter = this.getPresenter();
      Navigator listener = this.getListener();
      // The listener is handed over on every resume and the presenter is called again on pause
      // before super, tying the pairing to the visible lifecycle.
      presenter.setNavigator(listener);
   }

   protected void onPause() {
      this.getPresenter().removeNavigator();
      super.onPause();
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(this.getLayoutId());
      // The layout is set, so initViews can look up its views.
      this.initViews();
   }
}
