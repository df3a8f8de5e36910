/*
 * Function object that pairs a list of statistic items with a list of Statistics into a new
 * CombinedStatistics. loadStatistics hands it to combineLatest through BiFunctionAdapter, so each
 * combined emission becomes one CombinedStatistics. For Kotlin reflection, the getOwner, getName
 * and getSignature overrides describe it as a reference to that class's two-list constructor.
 */
package apps.tim.pomos.base.ui.stat.viewmodel;

import apps.tim.pomos.base.data.model.Statistics;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import org.jetbrains.annotations.NotNull;

import java.util.List;

final class CombineFunction extends FunctionReference implements Function2 {
    public static final CombineFunction INSTANCE;

    @NotNull
    public final StatisticsViewModel.CombinedStatistics create(@NotNull List<StatisticItem> p1, @NotNull List<Statistics> p2) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        Intrinsics.checkParameterIsNotNull(p2, "p2");
        return new StatisticsViewModel.CombinedStatistics(p1, p2);
    }

    @Override
    @NotNull
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(StatisticsViewModel.CombinedStatistics.class);
    }

    @Override
    @NotNull
    public final String getName() {
        return "<init>";
    }

    @Override
    @NotNull
    public final String getSignature() {
        return "<init>(Ljava/util/List;Ljava/util/List;)V";
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The casts assume the item list comes first and the Statistics list second, which is the
        // order combineLatest receives them in loadStatistics.
        return this.create((List)p1, (List)p2);
    }

    CombineFunction() {
        super(2);
    }

    static {
        CombineFunction instance = new CombineFunction();
        INSTANCE = instance;
    }
}
