package me.zalrelin.advancedflightheight;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import org.bukkit.plugin.java.StandInServer;
import org.junit.Test;

public class MainTest {
    private static final Path CONFIG = Path.of("plugins/advancedflightheight/config.yml");
    private static final String PUSH = "max-height: 100\npush-player-down: true\n", UP = "Al 99 101 flying\n";

    /**
     * A null config leaves the file absent, so the plugin writes the bundled default, which the
     * first test compares.
     */
    private static String run(String config, String moves) throws Exception {
        Files.deleteIfExists(CONFIG);
        CONFIG.toFile().deleteOnExit();
        if (config != null) Files.writeString(Files.createDirectories(CONFIG.getParent()).resolve("config.yml"), config);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        System.setIn(new ByteArrayInputStream(moves.getBytes()));
        try {
            StandInServer.main(new String[] {"target/classes"});
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void defaultsLimitOncePerStayAbove() throws Exception {
        String limited = "Al velocity 0.0, -3.0, 0.0\nAl hears BLOCK_NOTE_BLOCK_PLING pitch 1.0\nAl reads \u00A7cYou can not fly any higher.\n";
        // Nine moves yield just two limit sequences; every other move, including the bypass
        // holder's and non-flying players', must print nothing.
        assertEquals(limited + limited, run(null, "Al 90 110 flying\nAl 110 120 flying\nAl 120 100 flying\nAl 100 110 flying\n"
                + "Al 110 90\nAl 90 101 flying\nAlex 90 100 flying\nBob 90 110 flying advancedflightheight.bypass\nCarl 90 110\n"));
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(CONFIG));
    }

    @Test
    public void forceLimitMovesBackOrRaisesShortPushes() throws Exception {
        for (String mode : "2 7".split(" ")) {
            // Modes 2 and 7 both teleport Al just below the 100 limit and push him down by exactly
            // push-distance.
            assertEquals("Al teleported to 0.0, 98.99999, 0.0\nAl velocity 0.0, -2.0, 0.0\n", run(PUSH + "push-distance: 2\nforce-limit: " + mode, UP));
        }
        for (String distance : "1 2".split(" ")) {
            // Under force-limit 1, push distances of 1 and 2 both come out as a velocity of -3.
            assertEquals("Al velocity 0.0, -3.0, 0.0\n", run(PUSH + "force-limit: 1\npush-distance: " + distance, UP));
        }
    }

    @Test
    public void withoutPushOnlySoundAndMessage() throws Exception {
        // Colour codes are translated with &L lowercased, while &z and the trailing & stay as
        // typed.
        assertEquals("Al hears ENTITY_ENDERMAN_TELEPORT pitch 2.0\nAl reads \u00A7aUp \u00A7lhere &z&\n",
                run("limit-sound: true\nsound: ENTITY_ENDERMAN_TELEPORT\nsound-pitch: 2\nlimit-message: true\nmessage-text: '&aUp &Lhere &z&'", UP));
        assertEquals("", run("limit-sound: false\nlimit-message: false", UP));
    }
}
