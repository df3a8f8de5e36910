/*
 * Singleton that opens the app's shared preferences file and builds Kotlin property delegates
 * backed by it. Each delegate reads or writes one int or boolean entry, keyed by the key passed in
 * or, when that key is null, by the delegated property's name. Writes go through
 * SharedPreferences.Editor.apply, which updates the in-memory values at once and writes to disk in
 * the background. booleanPreferenceOrDefault fills in the omitted arguments for booleanPreference
 * from a bit mask.
 */
package apps.tim.pomos.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class PreferenceHelper {
    /**
     * The only instance, made in the static initializer because the constructor is private.
     */
    public static final PreferenceHelper instance;

    /**
     * Always opens the "POMI_PREF" file with Context.MODE_PRIVATE. Every delegate
     * built on the result shares that file.
     */
    public final SharedPreferences getPreferences(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        final SharedPreferences sharedPreferences = context.getSharedPreferences("POMI_PREF", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }

    // Applies the default arguments selected by the mask bits
    public static ReadWriteProperty booleanPreferenceOrDefault(PreferenceHelper helper, SharedPreferences preferences, boolean defaultValue, String key, int mask, Object marker) {
        // Example: mask 3 gives booleanPreference(preferences, false, null), which stores under
        // the property's name. Mask 0 passes both arguments through unchanged.
        if ((mask & 1) != 0) {
            defaultValue = false;
        }

        // Bit 2 clears the key, so the delegate falls back to the property name.
        if ((mask & 2) != 0) {
            key = null;
        }

        return helper.booleanPreference(preferences, defaultValue, key);
    }

    // Property delegate stored under the given key, or under the property's name when the key is null
    public final ReadWriteProperty<Object, Integer> intPreference(final SharedPreferences preferences,
                                                                  int defaultValue, final String key) {
        // Checked once, when the delegate is made. The delegate captures preferences, the default
        // and the key, so every later read and write uses those same values.
        Intrinsics.checkParameterIsNotNull(preferences, "$receiver");
        final Integer boxedDefault = defaultValue;
        return new ReadWriteProperty<Object, Integer>() {
            @Override
            public Integer getValue(Object thisRef, KProperty<?> property) {
                Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
                Intrinsics.checkParameterIsNotNull(property, "property");
                // A missing entry returns the default. For example, with key null and a property
                // named workTime, this reads the int stored under "workTime". An entry of another
                // type under that key throws ClassCastException.
                return preferences.getInt(key == null ? property.getName() : key, boxedDefault.intValue());
            }

            @Override
            public void setValue(Object thisRef, KProperty<?> property, Integer value) {
                Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
                Intrinsics.checkParameterIsNotNull(property, "property");
                // Gets a new editor for each write. apply changes the in-memory value right away,
                // writes to disk asynchronously and reports no failure.
                final SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkExpressionValueIsNotNull(editor, "edit()");
                editor.putInt(key == null ? property.getName() : key, value.intValue()).apply();
            }
        };
    }

    // Property delegate stored under the given key, or under the property's name when the key is null
    public final ReadWriteProperty<Object, Boolean> booleanPreference(final SharedPreferences preferences,
                                                                      boolean defaultValue, final String key) {
        Intrinsics.checkParameterIsNotNull(preferences, "$receiver");
        final Boolean boxedDefault = defaultValue;
        return new ReadWriteProperty<Object, Boolean>() {
            @Override
            public Boolean getValue(Object thisRef, KProperty<?> property) {
                Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
                Intrinsics.checkParameterIsNotNull(property, "property");
                // Uses the same key rule as the int delegate. An int delegate and a boolean
                // delegate must not resolve to the same key, or a read throws ClassCastException.
                return preferences.getBoolean(key == null ? property.getName() : key,
                        boxedDefault.booleanValue());
            }

            @Override
            public void setValue(Object thisRef, KProperty<?> property, Boolean value) {
                Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
                Intrinsics.checkParameterIsNotNull(property, "property");
                final SharedPreferences.Editor editor = preferences.edit();
                Intrinsics.checkExpressionValueIsNotNull(editor, "edit()");
                // Unboxes the value before storing it, and applies the change the same way as for
                // ints.
                editor.putBoolean(key == null ? property.getName() : key, (boolean)value).apply();
            }
        };
    }

    private PreferenceHelper() {
    }

    static {
        instance = new PreferenceHelper();
    }
}
