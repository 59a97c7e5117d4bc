// Stand-in for the game's client Minecraft: not the real class; only what the hockey mod and the stand-in's start call.
package net.minecraft.client;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The client of one player, playing in the integrated server's world: its level is the player's
 * level and its player the server's player object.
 */
public class Minecraft {
    private static Minecraft instance;

    public Player player;
    public Level level;
    public final Options options = new Options();
    public HitResult hitResult;
    public final Font font = new Font();

    private final MinecraftServer server;
    private final Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> blockEntityRenderers = new HashMap<>();

    /**
     * One drawn frame: what the world submitted, what the HUD drew, and the submitted textures
     * (as "namespace:path") whose file is missing from the classpath.
     */
    public record Frame(SubmitNodeCollector submits, GuiGraphicsExtractor gui, List<String> missingTextures) {
    }

    /**
     * Unlike the game's client, which builds itself from its launch configuration, this one takes
     * the integrated server and its player and shares the server's level.
     */
    public Minecraft(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
        this.level = player.level();
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public MinecraftServer getServer() {
        return this.server;
    }

    /**
     * Only END_CLIENT_TICK fires here; the game's client tick also fires the start-tick event and
     * updates the world, screens and input, none of which this stub does.
     */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * Extracts and submits every entity and block entity that has a renderer, with the camera at
     * the player's eyes, then draws every HUD element.
     */
    public Frame renderFrame(int guiWidth) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        GuiGraphicsExtractor gui = new GuiGraphicsExtractor(guiWidth);
        Vec3 cameraPos = this.player == null ? new Vec3(0, 0, 0)
                : new Vec3(this.player.getX(), this.player.getEyeY(), this.player.getZ());
        CameraRenderState camera = new CameraRenderState(cameraPos);

        if (this.level != null) {
            for (Entity entity : this.level.getAllEntities()) {
                EntityRenderer<?, ?> renderer = this.entityRenderer(entity.getType());
                // Unlike the game, this stub does no frustum or distance culling of entities;
                // every entity that has a renderer and is not removed is submitted.
                if (renderer != null && !entity.isRemoved()) {
                    submitEntity(renderer, entity, collector, camera);
                }
            }
            for (BlockEntity blockEntity : this.level.getAllBlockEntities()) {
                BlockEntityRenderer<?, ?> renderer = this.blockEntityRenderer(blockEntity.getType());
                if (renderer != null && inViewDistance(renderer, blockEntity, cameraPos)) {
                    submitBlockEntity(renderer, blockEntity, collector, camera);
                }
            }
        }

        DeltaTracker deltaTracker = new DeltaTracker();
        for (HudElement element : HudElementRegistry.elements()) {
            element.render(gui, deltaTracker);
        }

        Set<String> missing = new LinkedHashSet<>();
        for (SubmitNodeCollector.ModelSubmit submit : collector.models) {
            Identifier texture = submit.texture();
            String file = "assets/" + texture.getNamespace() + "/" + texture.getPath();
            if (Minecraft.class.getClassLoader().getResource(file) == null) {
                missing.add(texture.toString());
            }
        }
        return new Frame(collector, gui, List.copyOf(missing));
    }

    /** Built once per type from its provider; null when the type has none. */
    private EntityRenderer<?, ?> entityRenderer(EntityType<?> type) {
        EntityRenderer<?, ?> renderer = this.entityRenderers.get(type);
        if (renderer == null) {
            EntityRendererProvider<?> provider = EntityRendererRegistry.get(type);
            if (provider != null) {
                renderer = provider.create(new EntityRendererProvider.Context());
                this.entityRenderers.put(type, renderer);
            }
        }
        return renderer;
    }

    /** Built once per type from its provider; null when the type has none. */
    private BlockEntityRenderer<?, ?> blockEntityRenderer(BlockEntityType<?> type) {
        BlockEntityRenderer<?, ?> renderer = this.blockEntityRenderers.get(type);
        if (renderer == null) {
            BlockEntityRendererProvider<?, ?> provider = BlockEntityRenderers.get(type);
            if (provider != null) {
                renderer = provider.create(new BlockEntityRendererProvider.Context(this.font));
                this.blockEntityRenderers.put(type, renderer);
            }
        }
        return renderer;
    }

    private static boolean inViewDistance(BlockEntityRenderer<?, ?> renderer, BlockEntity blockEntity, Vec3 cameraPos) {
        double dx = blockEntity.getBlockPos().getX() + 0.5 - cameraPos.x;
        double dy = blockEntity.getBlockPos().getY() + 0.5 - cameraPos.y;
        double dz = blockEntity.getBlockPos().getZ() + 0.5 - cameraPos.z;
        double distance = renderer.getViewDistance();
        return dx * dx + dy * dy + dz * dz <= distance * distance;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Entity, S extends EntityRenderState> void submitEntity(
            EntityRenderer<?, ?> anyRenderer, Entity entity, SubmitNodeCollector collector, CameraRenderState camera) {
        EntityRenderer<E, S> renderer = (EntityRenderer<E, S>) anyRenderer;
        S state = renderer.createRenderState();
        // The partial tick is fixed at 1.0, where the game passes the fraction of a tick that has
        // elapsed, so renderers see only whole-tick positions.
        renderer.extractRenderState((E) entity, state, 1.0f);
        renderer.submit(state, new PoseStack(), collector, camera);
    }

    @SuppressWarnings("unchecked")
    private static <B extends BlockEntity, S extends BlockEntityRenderState> void submitBlockEntity(
            BlockEntityRenderer<?, ?> anyRenderer, BlockEntity blockEntity, SubmitNodeCollector collector,
            CameraRenderState camera) {
        BlockEntityRenderer<B, S> renderer = (BlockEntityRenderer<B, S>) anyRenderer;
        S state = renderer.createRenderState();
        renderer.extractRenderState((B) blockEntity, state, 1.0f, camera.pos, null);
        renderer.submit(state, new PoseStack(), collector, camera);
    }
}
