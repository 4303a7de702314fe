// Stand-in for the game server: loads plug-ins from ./plugins as the real server does, runs 20 ticks a
// second and reads console lines, some of which stand in for a game client. Not the real server's code.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final PrintStream out;
    private final PluginManager pluginManager;
    private final BukkitScheduler scheduler;
    private final ConsoleCommandSender console;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    /** Becomes the server that Bukkit's static methods reach. */
    public StandInServer(PrintStream out) {
        this.out = out;
        this.pluginManager = new PluginManager(out);
        this.scheduler = new BukkitScheduler(out);
        this.console = new ConsoleCommandSender(out);
        Bukkit.setServer(this);
    }

    /** Run in the server folder: loads plugins/*.jar, then reads console lines until stop or end of input. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
            } catch (Exception e) {
                System.out.println("Could not load " + jar);
                e.printStackTrace(System.out);
            }
        }
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor(task -> {
            Thread thread = new Thread(task, "tick");
            thread.setDaemon(true);
            return thread;
        });
        ticker.scheduleAtFixedRate(() -> {
            synchronized (server) {
                server.tick();
            }
        }, 50, 50, TimeUnit.MILLISECONDS);
        System.out.println("Done: type a line, or stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            synchronized (server) {
                server.console(line);
            }
        }
        synchronized (server) {
            server.disable();
        }
        System.exit(0);
    }

    /** Reads plugin.yml from the loader, creates the main class, registers its commands, calls onEnable. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        Map<String, Object> declared = (Map<String, Object>) description.get("commands");
        for (Map.Entry<String, Object> entry : declared == null ? Map.<String, Object>of().entrySet() : declared.entrySet()) {
            Object usage = entry.getValue() instanceof Map ? ((Map<String, Object>) entry.getValue()).get("usage") : null;
            commands.put(entry.getKey().toLowerCase(), new PluginCommand(usage == null ? "/<command>" : usage.toString(), plugin));
        }
        plugins.add(plugin);
        out.println("Enabling " + description.get("name") + " v" + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        for (JavaPlugin plugin : plugins) {
            try {
                plugin.onDisable();
            } catch (RuntimeException e) {
                e.printStackTrace(out);
            }
        }
    }

    public void tick() {
        scheduler.tick();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * This stub only finds an exact name, case ignored; Bukkit's getPlayer(String) also matches an
     * online player whose name starts with the given text.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    /** One console line: a game client's action, or else a command run as the console. */
    public void console(String line) {
        String[] words = line.trim().split("\\s+");
        String verb = words[0].toLowerCase();
        if (!List.of("join", "sneak", "interact", "click", "close", "inv", "as").contains(verb)) {
            if (!words[0].isEmpty()) {
                dispatch(console, line);
            }
            return;
        }
        if (words.length < 2) {
            out.println("Usage: " + verb + " <player> ...");
            return;
        }
        if (verb.equals("join")) {
            // Joining fires no event in this stub, unlike the real server, which calls
            // PlayerJoinEvent for listeners when a player joins.
            players.put(words[1].toLowerCase(), new Player(words[1], out));
            out.println(words[1] + " joined the game");
            return;
        }
        Player player = getPlayer(words[1]);
        if (player == null) {
            out.println("No player online named " + words[1]);
            return;
        }
        try {
            client(player, verb, words, line);
        } catch (RuntimeException e) {
            out.println("Cannot do: " + line + " (" + e + ")");
        }
    }

    private void client(Player player, String verb, String[] words, String line) {
        switch (verb) {
            // Toggling here fires no PlayerToggleSneakEvent, which the real server calls when a
            // client starts or stops sneaking.
            case "sneak" -> player.setSneaking(!player.isSneaking());
            case "interact" -> {
                Block block = null;
                if (words.length >= 4) {
                    block = new Block(material(words[2]), new Block(material(words[3]), null));
                }
                PlayerInteractEvent event = new PlayerInteractEvent(player, block);
                pluginManager.callEvent(event);
                if (block != null && !event.isCancelled()) {
                    player.show("the " + block.getType() + "'s own use goes ahead");
                }
            }
            case "click" -> {
                Inventory inventory = player.getOpenInventory();
                if (inventory == null) {
                    player.show("has no inventory open");
                    return;
                }
                int slot = Integer.parseInt(words[2]);
                InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot);
                pluginManager.callEvent(event);
                ItemStack item = inventory.getItem(slot);
                if (event.isCancelled()) {
                    player.show("click on slot " + slot + " cancelled");
                } else if (item != null && player.getOpenInventory() == inventory) {
                    // An uncancelled click here moves the whole stack into the player's own
                    // inventory, as a shift-click would; on the real server the result depends on
                    // the click type, and a plain click puts the stack on the cursor.
                    inventory.setItem(slot, null);
                    player.getInventory().addItem(item);
                    player.show("takes " + item);
                }
            }
            case "close" -> player.closeInventory();
            case "inv" -> {
                Inventory open = player.getOpenInventory();
                if (open != null) {
                    print(player, "open inventory", open);
                }
                print(player, "own inventory", player.getInventory());
            }
            default -> dispatch(player, line.trim().substring(line.trim().indexOf(' ', 3)).trim());
        }
    }

    private static Material material(String name) {
        Material material = Material.getMaterial(name.toUpperCase());
        if (material == null) {
            throw new IllegalArgumentException("no material " + name);
        }
        return material;
    }

    private void print(Player player, String what, Inventory inventory) {
        player.show("" + what + ": " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                out.println("  " + slot + ": " + inventory.getItem(slot));
            }
        }
    }

    /**
     * Runs a command line for a sender. A plug-in command's executor runs; when it returns false, the
     * command's usage is sent; its exception is printed. The server's own op and gamemode need permission.
     */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        String label = words[0].toLowerCase();
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        PluginCommand command = commands.get(label);
        if (command != null) {
            try {
                if (!command.getExecutor().onCommand(sender, command, label, args)) {
                    for (String usage : command.getUsage().replace("<command>", label).split("\n")) {
                        sender.sendMessage(usage);
                    }
                }
            } catch (RuntimeException e) {
                out.println("An internal error occurred while running: " + commandLine);
                e.printStackTrace(out);
            }
            return true;
        }
        if ((label.equals("op") || label.equals("gamemode")) && args.length > 0) {
            if (!sender.hasPermission("minecraft.command." + label)) {
                sender.sendMessage("You do not have permission to use this command");
                return true;
            }
            Player target = getPlayer(args[args.length - 1]);
            if (target == null) {
                sender.sendMessage("No player online named " + args[args.length - 1]);
            } else if (label.equals("op")) {
                target.setOp(true);
                sender.sendMessage("Made " + target.getName() + " a server operator");
            } else {
                GameMode mode = gameMode(args[0]);
                if (mode == null) {
                    sender.sendMessage("Unknown game mode: " + args[0]);
                } else {
                    target.setGameMode(mode);
                }
            }
            return true;
        }
        // The sender gets no message here, unlike the real server, which tells the sender that the
        // command is unknown.
        out.println("Not carried out by the stand-in: " + commandLine);
        return false;
    }

    private static GameMode gameMode(String mode) {
        for (GameMode gameMode : GameMode.values()) {
            if (mode.equals(String.valueOf(gameMode.ordinal())) || mode.equalsIgnoreCase(gameMode.name())) {
                return gameMode;
            }
        }
        return null;
    }
}
