package apps.tim.pomos.base.ui.base;

import android.os.Bundle;

import android.support.v7.app.AppCompatActivity;

import e.a.a.d_2;
import e.a.a.e_2;

public abstract class BaseActivity extends AppCompatActivity {
   public abstract int getLayoutId();

   protected abstract e_2 getPresenter();

   protected abstract d_2 getListener();

   public abstract void initViews();

   protected void onResume() {
      super.onResume();
      e_2 presenter = this.getPresenter();
      d_2 listener = this.getListener();
      // The listener is handed over on every resume and the presenter is called again on pause
      // before super, tying the pairing to the visible lifecycle.
      presenter.a(listener);
   }

   protected void onPause() {
      this.getPresenter().a();
      super.onPause();
   }

   protected void onCreate(Bundle savedInstanceState) {
      // This runs before super.onCreate and setContentView, so the layout is not yet set.
      this.initViews();
      super.onCreate(savedInstanceState);
      this.setContentView(this.getLayoutId());
   }
}
