/*
 * Drives the built plugin end to end: a test may write queue.yml into a fresh temp server folder,
 * sends console-host lines through Host.run in a separate JVM, then checks the printed transcript
 * and the saved YAML. Lines read login name [world], logout name, name /command, name tab
 * /command, town new Town mayor, town add Town name or papi name text, and a player's output comes
 * back prefixed [name].
 */
package world.naturecraft.townyqueue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static world.naturecraft.townyqueue.Host.data;
import static world.naturecraft.townyqueue.Host.queue;
import static world.naturecraft.townyqueue.Host.queued;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each job of the plug-in, run by players in the console host on YAML storage.
 */
class TownyQueueTest {

    @TempDir
    Path dir;

    @Test
    void startAnswersAndCompletesTheCommandTree() throws Exception {
        String out = Host.run(dir, "login alice", "alice /tq", "alice /townyqueue nosuch",
                "alice tab /tq ", "alice tab /TQ list ");

        assertTrue(Files.exists(dir.resolve("plugins/TownyQueue/config.yml")));
        assertTrue(Files.exists(dir.resolve("plugins/TownyQueue/lang.yml")));
        // Splitting with limit -1 gives one more piece than there are matches, so 2 means both the
        // bare /tq and the unknown subcommand got the message.
        assertEquals(2, out.split("\\[alice] \\[TownyQueue] Unknown command\\.", -1).length - 1, out);
        // Completions follow the registration order in onEnable, and /TQ in capitals still reaches
        // the list root.
        assertTrue(out.contains("[alice] tab: join, bump, changeTown, invite, recruit, list\n"), out);
        assertTrue(out.contains("[alice] tab: player, onlineMayor, recruitingMayor\n"), out);
    }

    @Test
    void joinQueuesAPlayerOnce() throws Exception {
        // nether becomes the entry's requestWorld; the trailing word lets endsWith check the whole
        // count.
        String out = Host.run(dir, "login alice nether", "alice /tq join", "alice /tq join",
                "papi alice %TownyQueue_totalcount% queued");

        assertTrue(out.contains("[alice] [TownyQueue] You have joined the queue."), out);
        assertTrue(out.contains("[alice] [TownyQueue] You are already in the queue."), out);
        assertTrue(out.endsWith("\n1 queued\n"), out);
        String saved = Files.readString(data(dir, "queue.yml"));
        assertTrue(saved.contains("requestCount: 0") && saved.contains("requestWorld: nether"), saved);
    }

    @Test
    void bumpRaisesTheCountOnlyOfAQueuedPlayerAfterThirtyMinutes() throws Exception {
        // alice last bumped 45 minutes ago and bob 10 minutes ago, both at three requests; carol
        // has no entry.
        queue(dir, queued("alice", 3, 45, null), queued("bob", 3, 10, null));

        String out = Host.run(dir, "login alice", "login bob", "login carol",
                "carol /tq bump", "bob /tq bump", "alice /tq bump", "alice /tq bump");

        assertTrue(out.contains("[carol] [TownyQueue] You are not in the queue."), out);
        assertTrue(out.contains("[bob] [TownyQueue] You can only bump once every 30 minutes."), out);
        // alice's first bump succeeds and resets her last bump time, so her second bump right
        // after is refused.
        assertTrue(out.contains("[alice] [TownyQueue] Your request has been bumped.\n[alice] [TownyQueue] You can only bump"), out);
        String saved = Files.readString(data(dir, "queue.yml"));
        assertTrue(saved.contains("requestCount: 4") && saved.contains("requestCount: 3"), saved);
    }

    @Test
    void changeTownSavesOnlyATownTownyKnows() throws Exception {
        queue(dir, queued("alice", 0, 5, null));

        // Only Rivertown exists, so Nowhere is refused and tab completion offers Rivertown alone.
        String out = Host.run(dir, "login alice", "login bob", "town new Rivertown bob",
                "alice /tq changeTown Nowhere", "alice tab /tq changeTown ", "alice /tq changeTown Rivertown");

        assertTrue(out.contains("[alice] [TownyQueue] That town does not exist."), out);
        assertTrue(out.contains("[alice] tab: Rivertown\n"), out);
        assertTrue(out.contains("[alice] [TownyQueue] Your preferred town is now Rivertown"), out);
        assertTrue(Files.readString(data(dir, "queue.yml")).contains("prefTown: Rivertown"));
    }

    @Test
    void inviteMovesAQueuedPlayerIntoTheMayorsTown() throws Exception {
        queue(dir, queued("alice", 0, 5, null));

        // carol, without a town, cannot invite; bob's second invite of alice finds her already
        // removed from the queue.
        String out = Host.run(dir, "login alice", "login bob", "login carol", "town new Rivertown bob",
                "carol /tq invite alice", "bob tab /tq invite ", "bob /tq invite alice", "bob /tq invite alice",
                "town new Hilltown carol", "carol /tq join", "bob /tq invite carol", "papi bob %TownyQueue_totalcount%");

        assertTrue(out.contains("[carol] [TownyQueue] Only mayors can invite players."), out);
        assertTrue(out.contains("[bob] tab: alice\n"), out);
        assertTrue(out.contains("[bob] You have successfully added alice to your town"), out);
        assertTrue(out.contains("[alice] Congratulations. bob has accepted your queue request and added you to Rivertown"), out);
        assertTrue(out.contains("[bob] [TownyQueue] That player is not in the queue."), out);
        // carol already has a town, so she stays queued and bob is told
        assertTrue(out.contains("[bob] Could not add carol to your town\n"), out);
        // Only carol is left queued; alice left when she was added to Rivertown.
        assertTrue(out.endsWith("\n1\n"), out);
    }

    @Test
    void playerListPagesTheQueueInSortOrderAndStarsTheViewersTown() throws Exception {
        String[] entries = new String[11];
        String[] lines = new String[17];
        for (int i = 0; i < 11; i++) {
            // p0..p10 joined 100 down to 90 minutes ago, so p10 is the newest; only p10 has 9
            // requests, and p3 prefers rivertown in lower case.
            entries[i] = queued("p" + i, i == 10 ? 9 : 0, 100 - i, i == 3 ? "rivertown" : null);
            lines[i] = "login p" + i;
        }
        queue(dir, entries);
        // p9 logs out before the listing, and bob founds Rivertown so he has a town to compare
        // against.
        String[] rest = {"logout p9", "login bob", "town new Rivertown bob",
                "bob /tq list player", "bob /tq list player 2", "bob /tq list player 3"};
        System.arraycopy(rest, 0, lines, 11, rest.length);

        String out = Host.run(dir, lines);

        // p10's count puts it first; the zero-count rest follow, newest join first, and the
        // offline p9 is still listed.
        assertTrue(out.contains("Towny Queue: Players---------\n[bob] \n[bob] 1.p10\n[bob] 2.p9\n"), out);
        // p3 is 8th and starred because rivertown matches bob's Rivertown regardless of case.
        assertTrue(out.contains("[bob] 8*.p3\n"), out);
        // Ten entries a page: page 1 ends at p1 with a hint, page 2 holds p0 alone, and page 3
        // does not exist.
        assertTrue(out.contains("[bob] 10.p1\n[bob] Use /tq list player <num> to view more\n"), out);
        assertTrue(out.contains("[bob] \n[bob] 11.p0\n[bob] [TownyQueue] That page does not exist."), out);
    }

    @Test
    void mayorListsAnswerEmptyListsAndShowMayors() throws Exception {
        // The lists are asked before any queue or town exists, and onlineMayor is asked again
        // after bob logs out.
        String out = Host.run(dir, "login alice", "login bob", "alice /tq list player",
                "alice /tq list onlineMayor", "alice /tq list recruitingMayor",
                "town new Rivertown bob", "bob /tq recruit on", "alice /tq list onlineMayor",
                "alice /tq list recruitingMayor", "logout bob", "alice /tq list onlineMayor");

        assertTrue(out.contains("[alice] [TownyQueue] The queue is empty."), out);
        assertTrue(out.contains("[alice] [TownyQueue] No mayor is recruiting."), out);
        assertTrue(out.contains("Online Mayors---------\n[alice] 1. bob - [Rivertown]\n"), out);
        assertTrue(out.contains("Recruiting Mayors---------\n[alice] 1. bob - [Rivertown]\n"), out);
        // Once before bob founds Rivertown and once after he logs out.
        assertEquals(2, out.split("\\[alice] \\[TownyQueue] No mayor is online\\.", -1).length - 1, out);
    }

    @Test
    void recruitSetsOrTogglesTheFlagOfTheMayorsTown() throws Exception {
        // bob's town starts out not recruiting, so the two bare recruits turn it on and then off,
        // and ON sets it on and is echoed as typed.
        String out = Host.run(dir, "login alice", "login bob", "town new Rivertown bob",
                "alice /tq recruit", "bob /tq recruit maybe", "bob /tq recruit", "bob /tq recruit", "bob /tq recruit ON");

        assertTrue(out.contains("[alice] [TownyQueue] Only mayors can change recruiting."), out);
        assertTrue(out.contains("[bob] [TownyQueue] Unknown command."), out);
        assertTrue(out.contains("is now on.\n[bob] [TownyQueue] Recruiting is now off.\n[bob] [TownyQueue] Recruiting is now ON."), out);
        String saved = Files.readString(data(dir, "town_info.yml"));
        assertTrue(saved.contains("isRecruiting: true"), saved);
        // One townUUID key shows that bob's three changes updated a single record.
        assertEquals(1, saved.split("townUUID", -1).length - 1, saved);
    }

    @Test
    void joiningOrFoundingATownLeavesTheQueue() throws Exception {
        queue(dir, queued("alice", 0, 5, null), queued("carol", 0, 5, null), queued("dave", 0, 5, null));

        // town add fires TownAddResidentEvent for alice and town new fires NewTownEvent for carol;
        // both leave the queue, and dave's entry remains.
        String out = Host.run(dir, "login alice", "login bob", "login carol", "town new Rivertown bob",
                "town add Rivertown alice", "town new Hilltown carol", "login dave", "papi dave %TownyQueue_totalcount% left");

        assertTrue(out.contains("[alice] You have joined a town and left the queue."), out);
        assertFalse(out.contains("[carol] You have joined"), out);
        assertTrue(out.endsWith("\n1 left\n"), out);
    }
}
