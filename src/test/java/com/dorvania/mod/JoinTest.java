/*
 * Checks what a player's join into the overworld builds around the shared spawn, and which team
 * kit and number the player gets. Both tests read one server and level, held in static fields, so
 * state carries over between them. That is why they run in order. The second test relies on Alice
 * having joined and the arena existing from the first. It checks that later joins add no second
 * puck or goalies, that a nether join takes no number, and that a rejoin keeps the old one.
 * assertKit is the shared check for the stick and the four dyed, named leather pieces.
 */
package com.dorvania.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.entity.PuckEntity;
import com.dorvania.mod.registry.ModBlocks;
import com.dorvania.mod.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** JOBS.md 2: joining. The methods share one JVM's mod state, so they run in order. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JoinTest {
    /**
     * Static, so JUnit's fresh instance for each test still sees the same server and everything
     * earlier tests built or joined.
     */
    static MinecraftServer server = TestServer.start();
    static ServerLevel level = server.overworld();

    /**
     * Checks that hotbar slot 0 and the main hand hold the stick, then checks each armour slot.
     * Helmet and jersey take the team colour, pants take their own darker colour, and skates are
     * the same dark colour for both teams. The jersey name is passed whole because it carries the
     * player's number.
     */
    private static void assertKit(ServerPlayer p, String team, int color, int pants, String jersey) {
        assertSame(ModItems.HOCKEY_STICK, p.getInventory().getItem(0).getItem());
        assertSame(ModItems.HOCKEY_STICK, p.getMainHandItem().getItem());
        // Each row is slot, expected item, expected dyed RGB and expected custom name. They are
        // Objects, so the loop casts the slot and lets assertEquals compare the boxed Integer with
        // the boxed rgb().
        Object[][] worn = {{EquipmentSlot.HEAD, Items.LEATHER_HELMET, color, team + " Hockey Helmet"},
                {EquipmentSlot.CHEST, Items.LEATHER_CHESTPLATE, color, jersey},
                {EquipmentSlot.LEGS, Items.LEATHER_LEGGINGS, pants, team + " Hockey Pants"},
                {EquipmentSlot.FEET, Items.LEATHER_BOOTS, 0x1A1A1A, team + " Hockey Skates"}};
        for (Object[] w : worn) {
            ItemStack stack = p.getItemBySlot((EquipmentSlot) w[0]);
            assertSame(w[1], stack.getItem());
            // If the component is absent, get returns null and the rgb() call throws, so a missing
            // dye shows up as an error, not as an assertion failure.
            assertEquals(w[2], stack.get(DataComponents.DYED_COLOR).rgb());
            assertEquals(w[3], stack.get(DataComponents.CUSTOM_NAME).getString());
        }
    }

    @Test
    @Order(1)
    void firstJoinBuildsArenaAndKitsRedOne() {
        // Every arena position below is an offset from this spawn block.
        BlockPos c = level.getSharedSpawnPos();
        ServerPlayer alice = server.getPlayerList().join("Alice", level);

        // The block seven to the north of the spawn must be rink ice.
        assertSame(ModBlocks.RINK_ICE, level.getBlockState(c.offset(0, 0, -7)).getBlock());
        // The board sits eleven blocks straight above the spawn; assertInstanceOf hands back the
        // cast block entity.
        ScoreboardBlockEntity board = assertInstanceOf(ScoreboardBlockEntity.class, level.getBlockEntity(c.above(11)));
        assertSame(ModBlocks.JUMBOTRON, board.getBlockState().getBlock());
        assertEquals(Direction.NORTH, board.getLongAxis());
        List<PuckEntity> pucks = TestServer.all(level, PuckEntity.class);
        assertEquals(1, pucks.size());
        // The puck sits centred on top of the spawn block, e.g. a spawn of (0, 64, 0) gives (0.5,
        // 65, 0.5).
        assertEquals(new Vec3(c.getX() + 0.5, c.getY() + 1, c.getZ() + 0.5), pucks.get(0).position());
        List<GoalieEntity> goalies = TestServer.all(level, GoalieEntity.class);
        assertEquals(2, goalies.size());
        for (GoalieEntity g : goalies) {
            boolean red = g.getHockeyTeam() == GoalieEntity.Team.RED;
            // Both goalies stand at block centres 21 blocks from the spawn: red at z+21 (z + 21.5)
            // and blue at z−21 (z − 21 + 0.5 = z − 20.5). With the long axis NORTH, red is the
            // south end.
            assertEquals(c.getZ() + (red ? 21.5 : -20.5), g.getZ());
        }
        List<Villager> fans = TestServer.all(level, Villager.class);
        assertEquals(330, fans.size());
        assertTrue(fans.stream().allMatch(Villager::isInvulnerable));
        // getText(true) reads the sign's front side; its first line must say TICKETS.
        SignBlockEntity tickets = assertInstanceOf(SignBlockEntity.class, level.getBlockEntity(c.offset(51, 2, 0)));
        assertEquals("TICKETS", tickets.getText(true).getMessage(0).getString());

        assertKit(alice, "Red", 0xCC0000, 0x990000, "Red #1 Jersey");
        // Red players arrive centred one block above z+5, i.e. at z + 5.5.
        assertEquals(new Vec3(c.getX() + 0.5, c.getY() + 1, c.getZ() + 5.5), alice.position());
        // Alice's first received message is her own join line; its first sibling carries the bold
        // red style.
        Component msg = alice.receivedMessages.get(0);
        assertEquals("Alice joined RED team as #1", msg.getString());
        Component red = msg.getSiblings().get(0);
        assertEquals(ChatFormatting.RED, red.getStyle().getColor());
        assertTrue(red.getStyle().isBold());
    }

    @Test
    @Order(2)
    void laterJoinsBalanceTeamsKeepRejoinersAndIgnoreOtherDimensions() {
        BlockPos c = level.getSharedSpawnPos();
        // As the second overworld join, Bob goes to Blue as #2 and lands centred on z−5 (z − 4.5).
        ServerPlayer bob = server.getPlayerList().join("Bob", level);
        assertKit(bob, "Blue", 0x0044CC, 0x003399, "Blue #2 Jersey");
        assertEquals(new Vec3(c.getX() + 0.5, c.getY() + 1, c.getZ() - 4.5), bob.position());
        // The second join must not rebuild the arena or add another puck.
        assertEquals(1, TestServer.all(level, PuckEntity.class).size());

        // A nether join gets no kit and no message, and is left at the spawn X/Z without the +1
        // height. Dave below still gets #3, so Carl used no number.
        ServerPlayer carl = server.getPlayerList().join("Carl", server.nether());
        assertTrue(carl.getInventory().getItem(0).isEmpty());
        assertEquals(new Vec3(c.getX() + 0.5, c.getY(), c.getZ() + 0.5), carl.position());
        assertEquals(List.of(), carl.receivedMessages);

        ServerPlayer dave = server.getPlayerList().join("Dave", level);
        assertKit(dave, "Red", 0xCC0000, 0x990000, "Red #3 Jersey");

        // Alice is first in the player list; after leaving and rejoining she must get Red #1 back,
        // not a new #4.
        ServerPlayer alice = server.getPlayerList().getPlayers().get(0);
        server.getPlayerList().leave(alice);
        alice = server.getPlayerList().join("Alice", level);
        assertKit(alice, "Red", 0xCC0000, 0x990000, "Red #1 Jersey");
        // Bob receives every overworld join announcement from his own onward, including Alice's
        // rejoin, but none for Carl's nether join.
        assertEquals(List.of("Bob joined BLUE team as #2", "Dave joined RED team as #3", "Alice joined RED team as #1"),
                bob.receivedMessages.stream().map(Component::getString).toList());
        // The rejoin must not add goalies either.
        assertEquals(2, TestServer.all(level, GoalieEntity.class).size());
    }
}
