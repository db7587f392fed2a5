/*
 * Each test hands console lines to run, which starts a Server on the test's temporary folder and
 * returns everything it printed, then looks for whole "[NAME] text" lines. A second run in the
 * same test relies on finding the config.yml that the plugin saved in that folder during the
 * first.
 */
package test.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plugin as the stand-in server does (plugin.yml, Main.onEnable), feeds it console
 * lines and reads what reached whom.
 */
class MainTest {

    /**
     * JUnit injects a new empty folder for each test, so positions and mutes saved by one test
     * never reach another.
     */
    @TempDir
    File folder;

    /** A fresh server on the same folder for each call. */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush keeps every printed line in out, and run returns once the joined lines are
        // used up, because the reader then ends.
        new Server(folder, getClass().getClassLoader(), new PrintStream(out, true, StandardCharsets.UTF_8))
                .run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void assertPrinted(String out, String... expected) {
        for (String line : expected) {
            // The newline makes the expected text end a printed line, so a trailing space, as
            // after Hallo Welt, is checked too.
            assertTrue(out.contains(line + "\n"), () -> "expected " + line + " in:\n" + out);
        }
    }

    /** A usage line, sent when onCommand returns false, starts with the command. */
    private static void assertNoUsage(String out) {
        // Only usages sent to Steve are seen; every test that calls this runs the commands under
        // check as Steve.
        assertFalse(out.contains("[Steve] /"), out);
    }

    @Test
    void halloGreetsEveryoneOrANameAndOffersOnlinePlayers() throws Exception {
        // The tab line ends in a space, so the server keeps an empty last argument, and /Hallo
        // works because commands are looked up ignoring case.
        String out = run("join Steve", "join Alex", "Steve: /hallo", "Steve: /Hallo Alex", "tab Steve: /hallo ");
        assertPrinted(out, "[Alex] <Steve> Hallo zusammen!!! Schön, dass ihr da seid!",
                "[console] <Steve> Hallo Alex!!! Schön, dass du da bist!", "Steve, Alex");
    }

    @Test
    void tschauSaysGoodbyeToEveryone() throws Exception {
        assertPrinted(run("join Steve", "join Alex", "Alex: /tschau"),
                "[Steve] <Alex> Ich muss jetzt leider off. War schön mit euch!!! Freu mich auf das nächste mal!");
    }

    @Test
    void ipIsBroadcast() throws Exception {
        String out = run("join Steve", "join Alex", "Steve: /ip");
        assertPrinted(out, "[Alex] [Survivalprojekt] IP >> gameserver.example");
        assertNoUsage(out);
    }

    @Test
    void announcementIsBroadcast() throws Exception {
        String out = run("join Steve", "join Alex", "Steve: /announcement Hallo Welt");
        // The expected text keeps a space after Welt, so each word of the announcement is followed
        // by one.
        assertPrinted(out, "[Alex] <Steve> [Ankündigung] Hallo Welt ");
        assertNoUsage(out);
    }

    @Test
    void positionIsSavedShownReadBackAndRemoved() throws Exception {
        // Steve moves to world_nether at 12.7, 70, -0.5; the first /position home saves there and
        // the second shows it floored to blocks, so 12.7 gives 12 and -0.5 gives -1.
        String out = run("join Steve", "move Steve world_nether 12.7 70 -0.5", "Steve: /position home", "Steve: /position home");
        String home = "[Steve] [Survivalprojekt] home befindet sich bei X: 12 Y: 70 Z: -1 Welt: world_nether";
        assertPrinted(out, "[Steve] [Survivalprojekt] Die Position home wurde erfolgreich erstellt.", home);
        assertNoUsage(out);

        // A fresh server reads home back from config.yml, the second remove finds nothing, and the
        // console cannot use /position at all.
        out = run("join Steve", "Steve: /position home", "Steve: /position remove home", "Steve: /position remove home",
                "/position home");
        assertPrinted(out, home, "[Steve] [Survivalprojekt] Die Position home wurde erfolgreich entfernt.",
                "[Steve] [Syntaxerror] Die Position home existiert nicht!!!",
                "[console] [Syntaxfehler] Du bist keine Person und kannst deine Position nicht speichern");
    }

    @Test
    void positionTabFollowsSavesAndRemovals() throws Exception {
        String out = run("join Steve", "Steve: /position home", "tab Steve: /position ", "Steve: /position mine",
                "tab Steve: /position ", "Steve: /position remove home", "tab Steve: /position ");
        // Lines without a "[" prefix are the tab offers; comparing sets makes the order of the
        // offered names irrelevant.
        List<Set<String>> offers = out.lines().filter(line -> !line.startsWith("[")).map(line -> Set.of(line.split(", "))).toList();
        assertEquals(List.of(Set.of("home", "remove"), Set.of("home", "mine", "remove"), Set.of("mine", "remove")), offers);
    }

    @Test
    void chatMasksListedWordsInAnyCase() throws Exception {
        String out = run("join Steve", "join Alex", "Alex: du idiot", "Alex: Du Idiot und ARSCHLOCH", "Alex: Guten Morgen");
        // Masking ignores case, leaves other words alone and writes four asterisks whatever the
        // word's length.
        assertPrinted(out, "[Steve] <Alex> du ****", "[Steve] <Alex> Du **** und ****", "[Steve] <Alex> Guten Morgen");
    }

    @Test
    void muteTogglesChatAndIsKeptInConfig() throws Exception {
        // Steve must be op first, and Al reaches Alex because player lookup also accepts a name
        // prefix.
        String out = run("join Steve", "join Alex", "op Steve", "Steve: /mute Al", "Alex: hallo");
        String blocked = "[Alex] [Syntaxerror] Du wurdest von einem Operator gemuted und kannst deshalb nicht schreiben. HAHAHAHA";
        assertPrinted(out, "[Steve] [Survivalprojekt] Alex wurde erfolgreich gemutet.", blocked,
                "[Alex] [Survivalprojekt] Du wurdest gemutet. Wenn du nicht verstehst wieso frag den Operator. Ach das geht ja garnicht. Na dann Viel Spaß noch xD");
        // A muted message must reach no one, so the chat event has to be cancelled, not just
        // answered.
        assertFalse(out.contains("<Alex> hallo"), out);
        assertNoUsage(out);

        // Alex is still muted in the new server, and a second /mute lifts it.
        out = run("join Steve", "join Alex", "op Steve", "Alex: hallo", "Steve: /mute Alex", "Alex: wieder da");
        assertPrinted(out, blocked, "[Steve] [Survivalprojekt] Alex darf jetzt wieder schreiben.", "[Steve] <Alex> wieder da");
        assertFalse(out.contains("<Alex> hallo"), out);
    }

    @Test
    void muteRefusesNonOperatorsWrongArgumentsOfflineTargetsAndTheConsole() throws Exception {
        // Alex is refused before Steve gets op, Bob matches no online name, and the console is no
        // player.
        String out = run("join Steve", "join Alex", "Alex: /mute Steve", "op Steve", "Steve: /mute", "Steve: /mute Bob",
                "/mute Alex");
        assertPrinted(out, "[Alex] [Syntaxerror] Du musst OP haben um jmd zu muten :(",
                "[Steve] [Syntaxerror] Ungültige Anzahl Argumente. /mute <Player>", "[Steve] Dieser Spieler ist nicht online",
                "[console] [Syntaxerror] Du bist kein Spieler");
    }
}
