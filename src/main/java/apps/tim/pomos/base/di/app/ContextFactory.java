/*
 * Adapts AppModule.provideContext to a Dagger Factory; get delegates to provideContext, and
 * DaggerAppComponent wraps this in DoubleCheck so the context is fetched once.
 */
package apps.tim.pomos.base.di.app;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final AppModule appModule;

    public Context provideContext() {
        // A null context from AppModule fails here with a NullPointerException.
        return Preconditions.checkNotNull(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextFactory create(AppModule appModule) {
        return new ContextFactory(appModule);
    }

    public ContextFactory(AppModule appModule) {
        super();
        this.appModule = appModule;
    }

    @Override
    public Context get() {
        return this.provideContext();
    }
}
