/*
 * Injection contract whose single method fills the dependencies of a TimerView.
 */
package apps.tim.pomos.base.timer;

import apps.tim.pomos.base.ui.timer.TimerView;

public interface TimerComponent {

    void inject(TimerView timerView);
}
