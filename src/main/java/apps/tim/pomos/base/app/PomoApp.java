/*
 * Application subclass that, in onCreate, stores itself and builds the Dagger component from
 * AppModule and DatabaseModule into static fields. The static accessors and the nested Companion
 * hand these values to the rest of the app. Both fields start null, so any read through
 * accessComponent, accessInstance or Companion before onCreate has run throws.
 */
package apps.tim.pomos.base.app;

import android.app.Application;
import android.support.v4.content.ContextCompat;

import apps.tim.pomos.base.di.app.AppComponent;
import apps.tim.pomos.base.di.app.AppModule;
import apps.tim.pomos.base.di.app.DaggerAppComponent;
import apps.tim.pomos.base.database.DatabaseModule;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PomoApp extends Application {
    /**
     * Set once in onCreate. Read it through accessComponent or Companion.getComponent.
     */
    public static AppComponent component;
    /**
     * Companion.getColor and getString resolve resources through this field, so it must be set
     * before either is used.
     */
    public static PomoApp instance;
    /**
     * Holds the static helpers. Its public marker constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    // Throws if the component has not been built yet in onCreate()
    public static final AppComponent accessComponent() {
        AppComponent appComponent = component;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
        }
        return appComponent;
    }

    // Throws if the application has not been created yet
    public static final PomoApp accessInstance() {
        PomoApp app = instance;
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
        }
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The component's providers use this application through AppModule, and a new
        // DatabaseModule for database objects.
        final AppComponent appComponent =
                DaggerAppComponent.builder()
                        .appModule(new AppModule(this))
                        .databaseModule(new DatabaseModule())
                        .build();
        // Throws if build() returned null, so component is only ever assigned a non-null value.
        Intrinsics.checkExpressionValueIsNotNull(appComponent, "DaggerAppComponent.build\u2026\n                .build()");
        component = appComponent;
    }

    /**
     * getColor and getString read resources through the application instance, so they throw if
     * called before onCreate.
     */
    public static final class Companion {
        private Companion() {
        }

        public final int getColor(int idRes) {
            // ContextCompat chooses the color lookup that suits the running Android version.
            return ContextCompat.getColor(this.getInstance(), idRes);
        }

        public final String getString(int idRes) {
            return this.getInstance().getResources().getString(idRes);
        }

        public final PomoApp getInstance() {
            return PomoApp.accessInstance();
        }

        public final AppComponent getComponent() {
            return PomoApp.accessComponent();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
