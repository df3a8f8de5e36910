package apps.tim.pomos.base.di.app;

import android.content.Context;

import a.a.b_2;
import a.a.c_2;

public final class ContextFactory implements b_2<Context> {
    private final AppModule appModule;

    public Context provideContext() {
        // The message states the rule: a @Provides method not marked @Nullable may not return
        // null, so the graph never holds a null Context.
        return c_2.a(appModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextFactory create(AppModule appModule) {
        return new ContextFactory(appModule);
    }

    public ContextFactory(AppModule appModule) {
        super();
        this.appModule = appModule;
    }

    @Override
    public Context b() {
        return (Context) this.provideContext();
    }
}
