/*
 * Drives a game run from console lines and checks the mod by what it prints. The play helper sends
 * lines such as joins, ticks, time changes, teleports and slash commands to a Main instance. It
 * returns the output since its previous call, so each assertion sees only what its own lines
 * caused. Tests also reach live objects through the client's player field and a world-wide entity
 * search, and mix direct calls on them with checks of the printed text. Fresh reruns every test
 * method inside a class loader of its own and puts System.out back afterwards.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.server.Main;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.*;

// Each test plays console lines on a game of its own and reads what it printed
@ExtendWith(AdrityTest.Fresh.class)
public class AdrityTest {
    /**
     * Filled only once play has redirected System.out; play empties it after each read.
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private Main game;

    // Loads the game on the first call; returns what was printed since the last call
    private String play(String... lines) throws Exception {
        // Redirecting before constructing Main puts the load log into the first call's result,
        // which the first test reads with no lines at all.
        if (game == null) {
            // Autoflush and UTF-8 match the read below, so accented text such as Guía survives the
            // round trip.
            System.setOut(new PrintStream(printed, true, "UTF-8"));
            game = new Main();
        }
        for (String line : lines) game.run(line);
        String text = printed.toString("UTF-8");
        // Emptied after reading, so the next call starts from nothing.
        printed.reset();
        return text;
    }

    private static Player steve() {
        return Minecraft.m_91087_().f_91074_;
    }

    private static AdrityEntity adrity() {
        // A box a billion blocks each way leaves position out of the search; get(0) takes the
        // first match and throws if none passes m_6084_.
        return steve().f_19853_.m_6443_(AdrityEntity.class, new AABB(-1e9, -1e9, -1e9, 1e9, 1e9, 1e9), AdrityEntity::m_6084_).get(0);
    }

    private static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "x a x"
        // split on "x" gives three pieces, two matches. The part is a regex; those used here hold
        // no special characters.
        return text.split(part, -1).length - 1;
    }

    @Test
    void loadingRegistersTheModAndRunsItsSetups() throws Exception {
        String log = play();
        for (String line : List.of("COMMON SETUP", "DIRT BLOCK >> minecraft:dirt", "The magic number is... 42", "ITEM >> reset_adrity_item",
                "CLIENT SETUP", "MINECRAFT NAME >> " + System.getProperty("user.name"), "server starting")) {
            assertTrue(log.contains(line), line);
        }
        // Compared as whole strings, so the key order counts too.
        assertEquals("[adrity:adrity_spawn, adrity:adrity_boom, adrity:adrity_aa]", ForgeRegistries.SOUND_EVENTS.keySet().toString());
        assertEquals("[adrity:adrity]", ForgeRegistries.ENTITY_TYPES.keySet().toString());
    }

    @Test
    void adrityCommandSummonsOneTwentyBlocksAwayAndEachSpawnAddsTenSeconds() throws Exception {
        // (?s) lets .* cross lines; the summon message must be the last line printed.
        assertTrue(play("join Steve", "Steve /adrity").matches("(?s).*\nsound adrity:adrity_spawn at .*\nto Steve: Adrity has appeared! Pursuit time: 10 seconds.\n"));
        // 401 = 20² + 1², a squared distance.
        assertEquals(401, adrity().m_20280_(steve()), 1e-9);
        assertSame(steve(), adrity().m_5448_());
        assertEquals(60.0F, adrity().m_21233_());
        // Both live 20 s now: the second its own, the first its 10 s and 10 more; a timed one adds nothing
        assertTrue(play("Steve /adrity", "Steve tp 1000 64 0", "tick 399").contains("Pursuit time: 20 seconds."));
        assertEquals(2, count(play("tick"), "removed adrity"));
        // The two earlier spawns already set the next length to 30 s though both are gone; the 3 s
        // one in between leaves it there.
        assertTrue(play("Steve /adrity time 3", "Steve /adrity").contains("Pursuit time: 30 seconds."));
    }

    @Test
    void timedAdrityLivesThatLongAndNoLessThanASecond() throws Exception {
        // Zero is refused, and the error line ends the output.
        assertTrue(play("join Steve", "Steve /adrity time 0").endsWith("error: Integer must not be less than 1, found 0\n"));
        // 5 s is 100 ticks: after 99 the summon message is still the last line printed.
        assertTrue(play("Steve /adrity time 5", "Steve tp 1000 64 0", "tick 99").endsWith("Pursuit time: 5 seconds (temporary).\n"));
        // Without (?s) the output must be exactly these two lines, sound then removal, on tick
        // 100.
        assertTrue(play("tick").matches("sound adrity:adrity_aa .*\nremoved adrity.*\n"));
    }

    // Two of 20 s, and the next of 30 s, go back to 10 s
    private void assertResetBy(String line, String answer) throws Exception {
        play("join Steve", "Steve /adrity", "Steve /adrity", "Steve tp 1000 64 0");
        // After the reset, 199 ticks print nothing past the answer, and tick 200 removes both: 10
        // s, not 20.
        assertTrue(play(line, "tick 199").endsWith(answer + "\n"));
        assertEquals(2, count(play("tick"), "removed adrity"));
        // 10 s rather than 30 shows the next-spawn length was reset too.
        assertTrue(play("Steve /adrity").contains("Pursuit time: 10 seconds."));
    }

    @Test
    void resetCommandPutsEveryAdrityAndTheNextBackToTenSeconds() throws Exception {
        assertResetBy("Steve /adrity reset", "to Steve: Adrity pursuit time reset to 10 seconds (next spawns included).");
    }

    @Test
    void resetItemDoesWhatTheResetCommandDoes() throws Exception {
        assertResetBy("Steve use adrity:reset_adrity_item", "Steve uses reset_adrity_item: CONSUME");
    }

    @Test
    void nightSpawnsOneAdrityANightUnlessOneIsNear() throws Exception {
        assertTrue(play("join Steve", "time 12990", "tick 20").contains("sound adrity:adrity_spawn"));
        assertSame(steve(), adrity().m_5448_());
        // Moving away in the same night brings no second one.
        assertFalse(play("Steve tp 1000 64 0", "tick 5").contains("added"));
        // 36990 is 12990 plus a 24000-tick day, the same moment of the next night; only that
        // night's spawn appears.
        assertEquals(1, count(play("time 23500", "tick", "time 36990", "tick 12"), "added adrity"));
        // The next night, beside a near one, none comes until the player walks away
        play("Steve /adrity", "time 60990");
        // 60990 is two days past 12990; with the summoned one beside the player, 15 ticks add
        // none.
        assertFalse(play("tick 15").contains("added"));
        // Three thousand blocks away, the very next tick spawns one.
        assertEquals(1, count(play("Steve tp 3000 64 0", "tick"), "added adrity"));
    }

    @Test
    void chatPhraseStrikesLightningWhereTheWriterStands() throws Exception {
        // The writer stands at 5 70 -3, which the bolt's position must match exactly.
        play("join Steve 5 70 -3");
        // Case, commas, doubled spaces, leading words and trailing punctuation don't stop a match.
        for (String said : List.of("Ola ola, pasa pasa", "OLA OLA PASA PASA", "y yo: ola  ola,   pasa pasa!")) {
            assertTrue(play("Steve say " + said).contains("added minecraft:lightning_bolt at (5.0, 70.0, -3.0)"), said);
        }
        // Both print nothing at all: neither a word holding ola nor a partial phrase counts.
        assertEquals("", play("Steve say hola", "Steve say ola ola pasa"));
    }

    @Test
    void guideBookOnTheFirstLoginOnlyAndDroppedWhenTheInventoryIsFull() throws Exception {
        // Loading first keeps the load log out of the join output below.
        play();
        String first = play("join Steve");
        for (String part : List.of("Steve receives 1 written_book {title=\"Guía de Adrity\"", "GUÍA DE ADRITY", "COMANDOS", "MECÁNICAS", "ITEM ESPECIAL")) {
            assertTrue(first.contains(part), part);
        }
        // A second join of the same player prints nothing, so there is no second book.
        assertEquals("", play("join Steve"));
        // Alex is built and listed in the level directly, before his join line.
        ServerPlayer alex = new ServerPlayer((ServerLevel) steve().f_19853_, "Alex");
        ((ServerLevel) alex.f_19853_).m_6907_().add(alex);
        // 36 stacks leave no room; their receive lines also land in the next output, hence
        // endsWith below.
        for (int i = 0; i < 36; i++) alex.m_150109_().m_36054_(new ItemStack(Items.f_42615_));
        assertTrue(play("join Alex").endsWith(first.replace("Steve receives", "Alex drops")));
    }

    @Test
    void adrityIsUnhurtChasesThenHitsAndKillsOrStrikesTheLechazoAndGoesWhenNoPlayerIsAlive() throws Exception {
        play("join Steve 0.5 64 0.5", "Steve /adrity");
        // Both must be refused; the assertion fails if either one lands.
        assertFalse(adrity().m_6469_(DamageSource.m_19370_(steve()), 1000.0F) || adrity().m_6469_(new DamageSource("lechazo_cosmico"), 1000.0F));
        adrity().m_6027_(10.5, 64, 0.5);
        // A fixed seed makes the outcome repeatable; 5000 gives the hit, and the 0 below gives the
        // lechazo strike.
        adrity().f_19796_.setSeed(5000);
        // In 21 ticks the Adrity closes from x 10.5 to 2.0, 1.5 short of Steve at 0.5, and hits
        // for 10, leaving 10 health; Steve is killed, and the Adrity is removed.
        assertTrue(play("tick 21").endsWith("Steve hurt by mob for 10.0, health 10.0\nSteve killed\nremoved adrity:adrity at (2.0, 64.0, 0.5)\n"));
        // Summoned for Steve, who is dead, it turns to the nearest living player
        play("join Alex 100.5 64 0.5", "Steve /adrity");
        // Ten blocks along x from Alex at 100.5.
        adrity().m_6027_(110.5, 64, 0.5);
        adrity().f_19796_.setSeed(0);
        // A 12-point strike leaves Alex at 8 and pushes him 5 toward negative x, away from the
        // Adrity on his positive side, and 1 up.
        assertTrue(play("tick 20").endsWith("particle minecraft:sonic_boom at (101.0, 64.5, 0.5)\n"
                + "Alex hurt by lechazo_cosmico for 12.0, health 8.0\nAlex pushed by (-5.0, 1.0, 0.0)\n"));
    }

    // Places the Adrity at x 10.5, the player at x 0.5, and the blocks; returns what one tick breaks
    private String breaks(double adrityY, double steveY, String... blocks) throws Exception {
        adrity().m_6027_(10.5, adrityY, 0.5);
        play("Steve tp 0.5 " + steveY + " 0.5");
        for (String block : blocks) play("block " + block);
        // Strips the message prefix so each broken block shows as its coordinates alone.
        return play("tick").replaceAll("adrity:adrity at .*? breaks the block at ", "");
    }

    @Test
    void adrityBreaksBlocksAroundOrAStaircaseButNoUnbreakableOne() throws Exception {
        play("join Steve", "Steve /adrity");
        // Same heights: two blocks near the Adrity break, while 8 64 0, given -1, stays.
        assertEquals("8 65 1\n10 66 -1\n", breaks(64, 64, "8 65 1", "10 66 -1", "8 64 0 -1"));
        // Player six above: blocks rising toward him break, and the -1 block at 7 67 0 is passed
        // over.
        assertEquals("8 65 0\n6 68 0\n", breaks(64, 70, "8 65 0", "7 67 0 -1", "6 68 0"));
        // Adrity six above: blocks falling toward the player break, skipping the -1 one.
        assertEquals("9 68 0\n6 65 0\n", breaks(70, 64, "9 68 0", "8 67 0 -1", "6 65 0"));
    }

    @Test
    void rendererDrawsEachAdrityAsAQuadFacingItsYaw() throws Exception {
        play("join Steve", "Steve /adrity");
        adrity().m_7678_(0, 64, 0, 90.0F, 0.0F);
        String vertex = "draws a vertex of adrity:textures/gui/adrity.png at ";
        // All four vertices sit at x 0 with z ±0.75 and y from 64.1 to 65.6: a 1.5-block square in
        // the x = 0 plane for yaw 90.
        assertEquals(vertex + "(0.0, 64.1, 0.75)\n" + vertex + "(0.0, 64.1, -0.75)\n" + vertex + "(0.0, 65.6, -0.75)\n" + vertex + "(0.0, 65.6, 0.75)\n",
                play("render"));
    }

    @Test
    void overlayShowsTheImageForTenSecondsOnlyWithALocalPlayer() throws Exception {
        play();
        // Before any join, triggering with a null source returns 0.
        assertEquals(0, AdrityOverlay.triggerFromCommand(null));
        // A join alone draws nothing; the book line is stripped first.
        assertEquals("", play("join Steve", "render").replaceAll("Steve receives.*\n", ""));
        // In the 427 by 240 GUI window, 103 = (427 − 220) / 2 rounded down and 213 = 427 / 2
        // rounded down, so image and name sit centred across.
        String shown = "gui draws adrity:textures/gui/adrity.png at 103 10, 220x220\ngui writes \"Adrity\" centred at 213 238\n";
        assertEquals(shown, play("Steve /adrity overlay", "render"));
        // Still shown after 199 ticks; the 200th, at 10 s, ends it.
        assertEquals(shown, play("tick 199", "render"));
        assertEquals("", play("tick", "render"));
    }

    // Runs each test in a class loader of its own, so that each one loads the mod anew, as a new game does
    public static class Fresh implements InvocationInterceptor {
        @Override
        public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> context, ExtensionContext extension) throws Throwable {
            // Skips the run in JUnit's own loader, so each test body runs once, below.
            invocation.skip();
            // play replaces System.out, so the console is kept for the finally block.
            PrintStream console = System.out;
            List<URL> classPath = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) classPath.add(new File(entry).toURI().toURL());
            // With the platform loader as parent, class-path classes can't be found upward, so the
            // game, mod and test classes load afresh, statics such as the client singleton
            // included.
            try (URLClassLoader loader = new URLClassLoader(classPath.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
                // Tests take no parameters, so a lookup by name alone is enough.
                Method test = loader.loadClass(AdrityTest.class.getName()).getDeclaredMethod(context.getExecutable().getName());
                test.setAccessible(true);
                // A new instance of the reloaded class, made through its no-argument constructor.
                test.invoke(test.getDeclaringClass().getDeclaredConstructor().newInstance());
            } catch (InvocationTargetException e) {
                // Rethrows the test's own failure instead of the reflection wrapper.
                throw e.getCause();
            } finally {
                // Restored even on failure, so later output doesn't vanish into a discarded
                // buffer.
                System.setOut(console);
            }
        }
    }
}
