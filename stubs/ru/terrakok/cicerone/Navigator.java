/* Stand-in for Cicerone's Navigator (ru.terrakok.cicerone, not served): applies router commands. */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
