/*
 * Dagger component contract that fills the injected fields of the task list, content, statistics
 * and edit-task fragments and of the task adapter, and exposes a TimerComponent.
 */
package apps.tim.pomos.base.component;

import apps.tim.pomos.base.timer.TimerComponent;
import apps.tim.pomos.base.ui.binding.ContentFragment;
import apps.tim.pomos.base.ui.edit.EditTaskFragment;
import apps.tim.pomos.base.ui.stat.StatisticsFragment;
import apps.tim.pomos.base.ui.tasks.TasksFragment;
import apps.tim.pomos.base.ui.tasks.adapter.TaskAdapter;

public interface UiComponent {

    void inject(TasksFragment tasksFragment);

    void inject(ContentFragment contentFragment);

    void inject(TaskAdapter taskAdapter);

    void inject(StatisticsFragment statisticsFragment);

    void inject(EditTaskFragment editTaskFragment);

    /**
     * The returned component's inject method fills a TimerView.
     */
    TimerComponent getTimerComponent();
}
