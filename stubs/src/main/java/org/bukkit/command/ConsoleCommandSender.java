// Stand-in of the Paper API, not the real one.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) { System.out.println(message); }

    @Override
    public String getName() { return "CONSOLE"; }
}
