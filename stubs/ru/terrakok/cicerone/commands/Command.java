/* Stand-in for Cicerone's Command (ru.terrakok.cicerone, not served). */
package ru.terrakok.cicerone.commands;

public interface Command {
}
