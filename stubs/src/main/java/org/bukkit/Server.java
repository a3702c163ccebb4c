// Stand-in of the Bukkit server API and its host: a console server that loads the plug-in through plugin.yml, with one
// flat world, and reads lines (join, quit, op, perm, NAME: /command, /command, NAME: text, break, place, wait, stop).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete class here, where Bukkit's Server is an interface.
 */
public class Server {
    final World world = new World("world", 64);
    final Map<String, Player> online = new LinkedHashMap<>();
    private final Map<String, Player> known = new HashMap<>();
    private final Set<String> joined = new HashSet<>();
    public final Map<String, String> permissionDefaults = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private final CommandSender console = message -> print("[console] " + message);
    private final File folder;
    private final PrintStream out;
    private JavaPlugin plugin;
    private long tick;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
            server.handle(line);
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Map<String, Object> yml;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        ((Map<String, Map<String, Object>>) yml.get("commands")).forEach((name, c) -> commands.put(name, new Command((String) c.get("usage"))));
        ((Map<String, Map<String, Object>>) yml.get("permissions")).forEach((name, p) -> permissionDefaults.put(name, String.valueOf(p.getOrDefault("default", "op"))));
        Bukkit.server = this;
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) yml.get("name"), new File(folder, "plugins/" + yml.get("name")));
        plugin.onLoad();
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void handle(String line) {
        String[] words = line.split(" ");
        int colon = line.indexOf(": ");
        try {
            if (line.startsWith("/")) {
                command(console, line);
            } else if (colon > 0) {
                Player p = online.get(line.substring(0, colon));
                String text = line.substring(colon + 2);
                if (text.startsWith("/")) {
                    command(p, text);
                } else {
                    // The chat event is fired on the handling thread, whereas Bukkit fires player
                    // chat asynchronously.
                    AsyncPlayerChatEvent chat = fire(new AsyncPlayerChatEvent(p));
                    if (!chat.cancelled) {
                        broadcast(String.format(chat.message, p.getName(), text));
                    }
                }
            } else {
                switch (words[0]) {
                case "join":
                    Player p = player(words[1]);
                    p.playedBefore = !joined.add(p.getName());
                    online.put(p.getName(), p);
                    broadcast(fire(new PlayerJoinEvent(p)).message);
                    break;
                case "quit":
                    broadcast(fire(new PlayerQuitEvent(online.remove(words[1]))).message);
                    break;
                case "op":
                    player(words[1]).op = true;
                    break;
                case "perm":
                    player(words[1]).permissions.add(words[2]);
                    break;
                case "break":
                case "place":
                    Player builder = online.get(words[1]);
                    Location l = builder.getLocation();
                    Event e = words[0].equals("break") ? new BlockBreakEvent(builder) : new BlockPlaceEvent(builder);
                    print(line + " at " + new Location(l.getWorld(), l.getX(), l.getY() - 1, l.getZ()) + ": " + (fire(e).cancelled ? "cancelled" : "allowed"));
                    break;
                case "wait":
                    waitTicks(Long.parseLong(words[1]));
                    break;
                default:
                    print("unknown line: " + line);
                }
            }
        } catch (Exception e) {
            print("error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
        }
    }

    private Player player(String name) {
        return known.computeIfAbsent(name, n -> new Player(this, n, world.getSpawnLocation()));
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.substring(1).split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        CommandExecutor executor = command.executor == null ? plugin : command.executor;
        if (!executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.usage);
        }
    }

    /**
     * Handlers run in registration order and in no set order within one listener, with no priority
     * or ignoreCancelled handling as in Bukkit.
     */
    private <E extends Event> E fire(E event) throws Exception {
        for (Listener listener : listeners) {
            for (Method m : listener.getClass().getDeclaredMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                    m.setAccessible(true);
                    m.invoke(listener, event);
                }
            }
        }
        return event;
    }

    private void broadcast(String message) {
        if (message != null) {
            print("[all] " + message);
        }
    }

    /**
     * Time passes only through wait lines: due tasks run in order of due tick, then the clock
     * jumps to the end. For example, a task due at 400 waits out wait 399 and runs on wait 1.
     */
    private void waitTicks(long ticks) {
        long end = tick + ticks;
        for (Map.Entry<Long, Runnable> t; (t = tasks.stream().min(Map.Entry.comparingByKey()).orElse(null)) != null && t.getKey() <= end;) {
            tasks.remove(t);
            tick = t.getKey();
            t.getValue().run();
        }
        tick = end;
    }

    public void print(String line) {
        out.println(line);
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /**
     * Returns the server itself, where Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Returns the server itself, where Bukkit returns a BukkitScheduler.
     */
    public Server getScheduler() {
        return this;
    }

    /**
     * Returns nothing, where Bukkit returns a task id; the plugin argument is ignored.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new AbstractMap.SimpleEntry<>(tick + delay, task));
    }
}
