/*
 * Runs the plug-in end to end on the console Server: each test feeds it scripted lines such as
 * joins, player chat, commands, permission grants and waits, then checks the text that was
 * printed. run creates the server lazily inside a fresh temporary folder. So
 * plugins/MedievalGames/config.yml exists only once the plug-in writes it, or if a test writes it
 * before the first run. All output goes into one shared buffer that run empties after each call,
 * so every check sees only what the latest run printed.
 */
package com.galvitia.plugins;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//Cada trabajo del plugin, cargado por el servidor de consola como en el arranque
class MainTest {

    @TempDir
    File dir;
    Server server;
    final ByteArrayOutputStream log = new ByteArrayOutputStream();

    //Arranca el servidor la primera vez; devuelve lo impreso desde la llamada anterior
    String run(String... lines) throws Exception {
        // Starting here instead of in a setup method lets randomOutsideSurvival write its own
        // config.yml before the plug-in loads.
        if (server == null) {
            server = new Server(dir, new PrintStream(log, true, "UTF-8"));
            server.start();
        }
        for (String line : lines) {
            server.handle(line);
        }
        String out = log.toString("UTF-8");
        log.reset();
        return out;
    }

    static void has(String out, String... parts) {
        for (String part : parts) {
            assertTrue(out.contains(part), "falta " + part + " en:\n" + out);
        }
    }

    @Test
    void start() throws Exception {
        // run() with no lines only starts the server, so these lines come from loading and
        // enabling the plug-in.
        has(run(), "[MedievalGames] Cargando MEDIEVALGAMES...", "[MedievalGames] MEDIEVALGAMES habilitado!");
        has(new String(Files.readAllBytes(new File(dir, "plugins/MedievalGames/config.yml").toPath()), StandardCharsets.UTF_8), "jsurvival:", "survival: world");
        has(run("join ana", "ana: /michat verde"), "[ana] §aAhora tus mensajes son verdes!");
        // stop calls onDisable, and the next run() does not start again because server is already
        // set, so it returns what onDisable printed.
        server.stop();
        has(run(), "[MedievalGames] Adiós");
    }

    @Test
    void vuelo() throws Exception {
        has(run("join ana", "ana: /vuelo"), "[ana] §aVuelo activado!");
        has(run("ana: /vuelo"), "[ana] §cVuelo desactivado!");
    }

    @Test
    void random() throws Exception {
        String out = run("join ana", "ana: /random");
        // Anchored on the final newline, so the teleport must be the last line printed; x and z
        // must be whole numbers and y must be 65.0.
        Matcher m = Pattern.compile("\\[ana] teleported to world (\\d+)\\.0 65\\.0 (\\d+)\\.0\n$").matcher(out);
        assertTrue(m.find(), out);
        for (int i = 1; i <= 2; i++) {
            assertTrue(Integer.parseInt(m.group(i)) >= 1 && Integer.parseInt(m.group(i)) <= 100, out);
        }
        has(out, "[ana] §7Buscando un lugar al azar...");
    }

    @Test
    void intercambio() throws Exception {
        String out = run("join ana", "join bea", "ana: /intercambio bea");
        has(out, "[ana] §7Has invitado a intercambiar a §bbea", "[ana] sound NOTE_PLING",
                "[bea] §7Te invita a intercambiar §bana", "[bea] sound NOTE_PLING");
        // The expiry notice must not appear after 399 ticks, and must come with the one tick after
        // that, 400 in all.
        assertFalse(run("wait 399").contains("expiro"));
        has(run("wait 1"), "[ana] §cLa invitacion a §bbea§c expiro");
    }

    @Test
    void michat() throws Exception {
        run("op ana", "join ana");
        // As an operator, ana gets the CREADOR prefix, and after /michat rojo her text is red (§c)
        // instead of the grey (§7) seen in chat().
        has(run("ana: /michat rojo", "ana: hola"), "[ana] §cAhora tus mensajes son rojos!", "[all] §k|§4CREADOR-§c§lana§2 >> §chola");
        has(run("ana: /michat lista"), "[ana] §cRojo", "[ana] §fBlanco");
    }

    @Test
    void chat() throws Exception {
        run("join ana", "op ana", "join bea", "perm bea ADMIN", "join cris", "perm cris Normal");
        has(run("ana: a", "bea: b", "cris: c"), "[all] §k|§4CREADOR-§c§lana§2 >> §7a",
                "[all] §5ADMIN-§d§lbea§4 >> §7b", "[all] §bcris§6 >> §7c");
    }

    @Test
    void join() throws Exception {
        has(run("join ana"), "[ana] §7Vemos que eres nuevo!", "[ana] teleported to world 0.0 65.0 0.0",
                "[all] §7Bienvenido a §6MEDIEVALGAMES§7 ana§7!");
        // The substring starts at the quit broadcast, so the spawn teleport that matches is the
        // one from rejoining, not the earlier /random one. The red text shows that the colour
        // choice survived the quit.
        String out = run("op ana", "ana: /michat rojo", "ana: /random", "quit ana", "join ana", "ana: hola");
        has(out.substring(out.indexOf("[all] §7Un")), "[ana] teleported to world 0.0 65.0 0.0",
                "[all] §7Bienvenido de nuevo a §6MEDIEVALGAMES§7, §bana§7!", ">> §chola");
    }

    @Test
    void quit() throws Exception {
        has(run("join ana", "quit ana"), "[all] §7Un jugador ha salido de §6MEDIEVALGAMES§7!");
    }

    @Test
    void build() throws Exception {
        // Without permissions both are cancelled; the printed y of 64.0 is the block under a
        // player standing at 65.0.
        has(run("join ana", "break ana", "place ana"), "break ana at world 0.0 64.0 0.0: cancelled", "place ana at world 0.0 64.0 0.0: cancelled");
        has(run("perm ana destruir", "perm ana construir", "break ana", "place ana"), "break ana at world 0.0 64.0 0.0: allowed",
                "place ana at world 0.0 64.0 0.0: allowed");
    }

    @Test
    void intercambioRefusals() throws Exception {
        run("join ana", "join bea");
        has(run("ana: /intercambio"), "[ana] /intercambio <jugador>");
        has(run("ana: /intercambio zoe"), "[ana] §cEse jugador no esta conectado!", "[ana] sound NOTE_BASS");
        has(run("ana: /intercambio ana"), "[ana] §cNo puedes intercambiar contigo mismo!", "[ana] sound NOTE_BASS");
        // 99 ticks after an invitation a new one is refused, and one tick later (100 in all) it
        // goes through.
        run("ana: /intercambio bea", "wait 99");
        has(run("ana: /intercambio bea"), "[ana] §cEspera un momento antes de volver a hacerlo!");
        has(run("wait 1", "ana: /intercambio bea"), "[bea] §7Te invita a intercambiar §bana");
        has(run("/intercambio bea"), "[console] §cSolo los jugadores pueden usar este comando!");
    }

    @Test
    void michatRefusals() throws Exception {
        has(run("join ana", "ana: /michat"), "[ana] §cElige un color!");
        has(run("/michat rojo"), "[console] §cSolo los jugadores pueden usar este comando!");
    }

    @Test
    void chatDelay() throws Exception {
        // 'dos' comes 39 ticks after 'uno', so it is refused and not broadcast; 40 ticks later
        // 'tres' goes out in the default <ana> format, since ana has no rank.
        String out = run("join ana", "ana: uno", "wait 39", "ana: dos");
        has(out, "[ana] §cEspera un momento antes de volver a hacerlo!");
        assertFalse(out.contains("dos"), out);
        has(run("wait 40", "ana: tres"), "[all] <ana> tres");
    }

    @Test
    void randomOutsideSurvival() throws Exception {
        File config = new File(dir, "plugins/MedievalGames/config.yml");
        config.getParentFile().mkdirs();
        // Written before the first run, so the plug-in reads a survival world named survival while
        // ana stands in world, and /random is refused before any search.
        Files.write(config.toPath(), "Mundos:\n  survival: survival\n".getBytes(StandardCharsets.UTF_8));
        String out = run("join ana", "ana: /random");
        has(out, "[ana] §cSolo puedes usar este comando en el mundo survival!");
        assertFalse(out.contains("Buscando"), out);
    }
}
