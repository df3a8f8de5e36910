/* Stand-in for Cicerone's NavigatorHolder (ru.terrakok.cicerone, not served). */
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
