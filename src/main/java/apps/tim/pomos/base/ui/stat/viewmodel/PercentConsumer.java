/*
 * Side-effect consumer that sums the pomos of an emitted item list and stores that total as a
 * whole percentage of the pomo goal in a shared IntRef.
 */
package apps.tim.pomos.base.ui.stat.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Ref;

import java.util.List;

final class PercentConsumer implements Consumer {
    final Ref.IntRef percent;
    final int pomoCount;

    @Override
    public void accept(Object o) {
        this.updatePercents((List)o);
    }

    public final void updatePercents(List<StatisticItem> items) {
        Ref.IntRef percentRef = this.percent;
        int total = 0;

        for (StatisticItem item : items) {
            total += item.getPomos();
        }

        // Float division followed by truncation: items with 2 and 4 pomos against a goal of 8 give
        // 6 / 8 * 100 = 75.
        percentRef.element = (int)((float)total / (float)this.pomoCount * 100.0F);
    }

    PercentConsumer(Ref.IntRef percent, int pomoCount) {
        this.percent = percent;
        this.pomoCount = pomoCount;
    }
}
