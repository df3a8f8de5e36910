/*
 * Declares task storage: an updating stream of all tasks, insert, delete, and id-based updates to
 * completion, activity and pomo counters.
 */
package apps.tim.pomos.base.data.dao;

import io.reactivex.Flowable;

import apps.tim.pomos.base.data.model.Task;

import java.util.List;

public interface TaskDao {

    Flowable<List<Task>> getTasks();

    void insert(Task task);

    void deleteCompleted();

    void delete(Task task);

    void deactivateAll();

    void setComplete(boolean complete, long id);

    void incrementPomo(long id);

    void activate(long id);
}
