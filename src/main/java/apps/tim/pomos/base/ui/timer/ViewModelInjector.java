/*
 * Stores the given factory in a timer view's viewModelFactory field.
 */
package apps.tim.pomos.base.ui.timer;

import apps.tim.pomos.base.ui.timer.viewmodel.TimerViewModelFactory;

public final class ViewModelInjector {
    public static void injectViewModelFactory(TimerView timerView, TimerViewModelFactory viewModelFactory) {
        timerView.viewModelFactory = viewModelFactory;
    }
}
