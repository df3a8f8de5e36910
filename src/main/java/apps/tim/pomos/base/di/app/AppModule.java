/*
 * Exposes the application object as the graph's Context, so injected code gets the application
 * context.
 */
package apps.tim.pomos.base.di.app;

import android.content.Context;

import apps.tim.pomos.base.app.PomoApp;

public final class AppModule {
    private final PomoApp app;

    public final Context provideContext() {
        return app;
    }

    public AppModule(PomoApp app) {
        super();
        this.app = app;
    }
}
