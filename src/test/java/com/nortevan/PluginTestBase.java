/*
 * Gives each test a fresh plug-in. The @BeforeEach hook deletes the plugins folder. start then
 * builds a new server that prints into an in-memory log and loads the plug-in through the test
 * class loader. run and tick feed console lines and ticks and return only the text that call
 * added. Tests call start or startWithSteve before any helper that uses server or plugin, since
 * both stay null until then.
 */
package com.nortevan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Loads the plug-in as the stand-in server does, from plugin.yml to Instance.onEnable, in the test
 * working directory, and drives it through console lines and ticks.
 */
abstract class PluginTestBase {

    /**
     * Every plug-in message to a player or the console begins with this prefix.
     */
    static final String PREFIX = "§8§l< §c§lCaseOpening §8§l> ";
    /**
     * A normal item entry in YAML flow style: 32 bread named &6Bread.
     */
    static final String BREAD = "{ItemID: BREAD, ItemSubID: 0, DisplayName: '&6Bread', Lore: [], Amount: 32}";

    ByteArrayOutputStream log;
    StandInServer server;
    Instance plugin;

    @BeforeEach
    void startFromNoFiles() throws IOException {
        if (new File("plugins").exists()) {
            try (Stream<Path> paths = Files.walk(Path.of("plugins"))) {
                // Reverse order puts children before their folders, since File.delete removes no
                // folder that still holds files.
                paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    void start() throws Exception {
        log = new ByteArrayOutputStream();
        // Auto-flush makes each printed line reach the buffer before output reads it.
        server = new StandInServer(new PrintStream(log, true, StandardCharsets.UTF_8));
        plugin = (Instance) server.load(getClass().getClassLoader());
    }

    Player startWithSteve() throws Exception {
        start();
        run("join Steve");
        return Bukkit.getPlayer("Steve");
    }

    /** What the console lines printed. */
    String run(String... lines) {
        // Only text added by these lines is returned: with 100 characters logged and 40 printed,
        // the result is characters 100 to 139.
        int from = output().length();
        for (String line : lines) {
            server.console(line);
        }
        return output().substring(from);
    }

    /** What one tick printed. */
    String tick() {
        int from = output().length();
        server.tick();
        return output().substring(from);
    }

    String output() {
        return log.toString(StandardCharsets.UTF_8);
    }

    void spinToEnd() {
        // Ticks until all three maps of running spins are empty, capped at 1000 ticks.
        for (int ticks = 0; ticks < 1000 && !noneActive(); ticks++) {
            server.tick();
        }
    }

    boolean noneActive() {
        return plugin.activecommons.isEmpty() && plugin.activeuncommons.isEmpty() && plugin.activerares.isEmpty();
    }

    static void writeFile(String name, String text) throws IOException {
        Files.createDirectories(Path.of("plugins/NorteVan"));
        Files.writeString(Path.of("plugins/NorteVan", name), text);
    }

    /** A pool file holding these normal and command item entries, in YAML flow style. */
    static String pool(List<String> normalItems, List<String> commandItems) {
        // pool(List.of(BREAD), List.of()) gives "NormalItems: {'1': {ItemID: BREAD, ...}}" then
        // "CommandItems: {}" on the next line.
        return "NormalItems: " + section(normalItems) + "\nCommandItems: " + section(commandItems) + "\n";
    }

    private static String section(List<String> entries) {
        StringJoiner section = new StringJoiner(", ", "{", "}");
        for (int i = 0; i < entries.size(); i++) {
            // Entries are keyed '1', '2' and so on, quoted so YAML reads the keys as text.
            section.add("'" + (i + 1) + "': " + entries.get(i));
        }
        return section.toString();
    }
}
