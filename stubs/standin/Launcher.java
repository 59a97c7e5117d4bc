// Stand-in host start: not the real game; loads the mod, lets players join, ticks, draws one frame and prints the world.
package standin;

import java.util.List;

import com.dorvania.mod.block.entity.ScoreboardBlockEntity;
import com.dorvania.mod.entity.GoalieEntity;
import com.dorvania.mod.entity.PuckEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Usage: Launcher NAME...  Each named player joins the overworld in turn. */
public final class Launcher {

    public static void main(String[] args) {
        Loader.launch();
        MinecraftServer server = new MinecraftServer();
        ServerLevel overworld = server.overworld();
        List<ServerPlayer> players = new java.util.ArrayList<>();
        for (String name : args) {
            players.add(server.getPlayerList().join(name, overworld));
        }
        // Unlike the real server, which ticks in a continuous loop at about twenty ticks a second,
        // this launcher calls exactly twenty ticks back to back with no waiting and then stops.
        // Everything printed below is therefore a snapshot of about one simulated second of play.
        for (int i = 0; i < 20; i++) {
            server.tickServer();
        }

        System.out.println("== Chat ==");
        for (ServerPlayer player : players) {
            for (Component line : player.receivedMessages) {
                System.out.println("[to " + player.getName().getString() + "] " + line.getString());
            }
        }

        System.out.println("== World ==");
        BlockPos spawn = overworld.getSharedSpawnPos();
        for (int dy = -1; dy <= 1; dy++) {
            BlockPos pos = spawn.above(dy);
            System.out.println("block " + pos + ": " + BuiltInRegistries.BLOCK.getKey(overworld.getBlockState(pos).getBlock()));
        }
        for (ServerPlayer player : players) {
            System.out.println("player " + player.getName().getString() + " at " + player.position()
                    + " holding " + player.getMainHandItem());
        }
        for (PuckEntity puck : overworld.getEntitiesOfClass(PuckEntity.class, everywhere(), e -> true)) {
            System.out.println("puck at " + puck.position() + (puck.hasCarrier() ? " carried" : ""));
        }
        for (GoalieEntity goalie : overworld.getEntitiesOfClass(GoalieEntity.class, everywhere(), e -> true)) {
            System.out.println("goalie " + goalie.getHockeyTeam() + " at " + goalie.position() + ", home "
                    + goalie.getHomePos() + ", defending " + goalie.getDefendDirection() + ", " + goalie.getGoalieState());
        }
        System.out.println("fans: " + overworld.getEntitiesOfClass(Villager.class, everywhere(), Villager::isInvulnerable).size());
        for (BlockEntity blockEntity : overworld.getAllBlockEntities()) {
            if (blockEntity instanceof ScoreboardBlockEntity board) {
                System.out.println(BuiltInRegistries.BLOCK.getKey(board.getBlockState().getBlock()) + " at "
                        + board.getBlockPos() + ": " + board.getRedScore() + " - " + board.getBlueScore() + ", "
                        + board.getFormattedTime() + ", period " + board.getPeriod()
                        + (board.isRunning() ? ", running" : ", paused") + ", long axis " + board.getLongAxis());
            }
        }

        if (players.isEmpty()) return;
        Minecraft client = new Minecraft(server, players.get(0));
        client.tick();
        Minecraft.Frame frame = client.renderFrame(480);
        System.out.println("== Frame (camera at " + players.get(0).getName().getString() + ") ==");
        frame.submits().models.forEach(model -> System.out.println("model " + model.model().getClass().getSimpleName()
                + " textured " + model.texture()));
        System.out.println("scoreboard texts: " + frame.submits().texts.stream()
                .map(SubmitNodeCollector.TextSubmit::text).toList());
        frame.gui().fills.forEach(fill -> System.out.println("hud fill " + fill));
        frame.gui().texts.forEach(text -> System.out.println("hud text " + text));
        System.out.println("missing textures: " + frame.missingTextures());
    }

    private static net.minecraft.world.phys.AABB everywhere() {
        return new net.minecraft.world.phys.AABB(-3.0E7, -128, -3.0E7, 3.0E7, 512, 3.0E7);
    }
}
