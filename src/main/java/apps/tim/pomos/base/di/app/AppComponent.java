/*
 * Root injection graph: fills MainActivity's fields and creates screen-level UiComponent
 * instances.
 */
package apps.tim.pomos.base.di.app;

import apps.tim.pomos.base.MainActivity;
import apps.tim.pomos.base.component.UiComponent;

public interface AppComponent {
    void inject(MainActivity mainActivity);

    UiComponent screenComponent();
}
