/*
 * Declares reading all statistics rows as an updating stream, and inserting or replacing one row.
 */
package apps.tim.pomos.base.data.dao;

import io.reactivex.Flowable;

import apps.tim.pomos.base.data.model.Statistics;

import java.util.List;

public interface StatisticsDao {

    Flowable<List<Statistics>> getStatistics();

    void insert(Statistics statistics);
}
