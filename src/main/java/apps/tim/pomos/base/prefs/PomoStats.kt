package apps.tim.pomos.base.prefs

import apps.tim.pomos.base.app.PomoApp
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The timer settings and the daily goal, kept in the "POMI_PREF" preferences under each
 * property's name and read from the running application's preferences on every access.
 */
class PomoStats {

    companion object {
        var pomoGoal: Int by intPreference(8)

        fun count(): Int = pomoGoal
    }

    object Counter {
        @JvmStatic
        var focusMinutes: Int by intPreference(25)

        @JvmStatic
        var breakMinutes: Int by intPreference(5)
    }
}

private fun intPreference(defaultValue: Int) = object : ReadWriteProperty<Any, Int> {
    private fun preference() = PreferenceHelper.instance.intPreference(
        PreferenceHelper.instance.getPreferences(PomoApp.instance), defaultValue, null)

    override fun getValue(thisRef: Any, property: KProperty<*>): Int = preference().getValue(thisRef, property)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = preference().setValue(thisRef, property, value)
}
