package world.naturecraft.townyqueue;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

/**
 * Runs the console host, and the plug-in in it, in a JVM of its own with dir as server folder, and
 * returns all it printed.
 */
public final class Host {

    public static String run(Path dir, String... lines) throws Exception {
        // A new JVM per run, on this test's classpath, so static state such as the Bukkit maps and
        // the StorageService singleton starts empty. Errors are merged into the output the tests
        // search.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "org.bukkit.console.ConsoleHost")
                .directory(dir.toFile()).redirectErrorStream(true).start();
        // Every line is written and the input closed before any output is read.
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", lines) + "\n");
        }
        // Reads until the host closes its output, then waits for it to exit.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return out;
    }

    static Path data(Path dir, String file) {
        return dir.resolve("plugins/TownyQueue/data").resolve(file);
    }

    /** Writes data/queue.yml by hand, an entry made by queued for each player. */
    static void queue(Path dir, String... entries) throws Exception {
        // data(dir, "") is the data folder itself.
        Files.createDirectories(data(dir, ""));
        Files.writeString(data(dir, "queue.yml"), String.join("", entries));
    }

    /** A queue entry of the player, who joined and last bumped that many minutes ago. */
    static String queued(String name, int requestCount, long minutesAgo, String prefTown) {
        // 45 minutes ago gives now minus 2,700,000 ms.
        long time = System.currentTimeMillis() - minutesAgo * 60_000;
        // This is the UUID the Bukkit stub gives a never-seen name, so a later login of that name
        // owns the entry.
        UUID player = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        // A null prefTown is written as "prefTown: null", which YAML reads back as null.
        return UUID.randomUUID() + ":\n  playerUUID: " + player + "\n  joinTime: " + time + "\n  lastBumpTime: " + time
                + "\n  requestCount: " + requestCount + "\n  requestWorld: world\n  prefTown: " + prefTown + "\n";
    }
}
