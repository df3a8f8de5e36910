/*
 * Stateless comparator that orders Statistics by their date field in descending order, so the most
 * recent entries can be picked first.
 */
package apps.tim.pomos.base.ui.stat.viewmodel;

import apps.tim.pomos.base.data.model.Statistics;

import java.util.Comparator;

final class StatByTimeComparator implements Comparator {
    public static final StatByTimeComparator INSTANCE;

    // Newest date first
    public final int compareTime(Statistics first, Statistics second) {
        // With dates 5 and 3 as first and second, this returns -1, so the larger date sorts ahead;
        // equal dates return 0.
        return second.getDate() < first.getDate() ? -1 : (second.getDate() == first.getDate() ? 0 : 1);
    }

    @Override
    public final int compare(Object first, Object second) {
        return this.compareTime((Statistics)first, (Statistics)second);
    }

    private StatByTimeComparator() {
    }

    static {
        INSTANCE = new StatByTimeComparator();
    }
}
