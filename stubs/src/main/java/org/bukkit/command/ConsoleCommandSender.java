// Stand-in for the Bukkit API, written from the plug-in's calls: not the real server's code.
package org.bukkit.command;

import java.io.PrintStream;

/** The server console: prints what it receives and holds every permission. */
public class ConsoleCommandSender implements CommandSender {
    private final PrintStream out;

    public ConsoleCommandSender(PrintStream out) {
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[Console] message: " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
