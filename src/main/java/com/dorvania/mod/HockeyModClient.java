/*
 * Registers client renderers for the puck, goalie and scoreboard, the puck model layer and a HUD
 * element, and each tick sends a ShootPuckPayload when attack is first pressed with a hockey stick
 * in the main hand while aiming at nothing. That payload covers air clicks, the case the server's
 * entity and block attack callbacks cannot see.
 */
package com.dorvania.mod;

import com.dorvania.mod.client.HockeyHudRenderer;
import com.dorvania.mod.client.model.PuckEntityModel;
import com.dorvania.mod.client.renderer.GoalieEntityRenderer;
import com.dorvania.mod.client.renderer.PuckEntityRenderer;
import com.dorvania.mod.client.renderer.ScoreboardBlockEntityRenderer;
import com.dorvania.mod.item.HockeyStickItem;
import com.dorvania.mod.network.ShootPuckPayload;
import com.dorvania.mod.registry.ModBlockEntities;
import com.dorvania.mod.registry.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.HitResult;

public class HockeyModClient implements ClientModInitializer {

    /**
     * The attack key state from the last tick, used to fire once per press instead of on every
     * tick the key is held.
     */
    private boolean attackKeyWasDown = false;

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.PUCK, PuckEntityRenderer::new);
        ModelLayerRegistry.registerModelLayer(PuckEntityModel.LAYER_LOCATION, PuckEntityModel::getTexturedModelData);
        EntityRendererRegistry.register(ModEntities.GOALIE, GoalieEntityRenderer::new);
        BlockEntityRenderers.register(ModBlockEntities.SCOREBOARD, ScoreboardBlockEntityRenderer::new);

        // Register HUD overlay
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(HockeyMod.MOD_ID, "hud"),
                HockeyHudRenderer::render);

        // Shoot on air click
        registerShootOnAirClick();
    }

    private void registerShootOnAirClick() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Returning here leaves attackKeyWasDown unchanged until a player and level exist
            // again.
            if (client.player == null || client.level == null) return;

            boolean attackKeyDown = client.options.keyAttack.isDown();
            // Detect fresh press (was up last tick, down this tick)
            if (attackKeyDown && !attackKeyWasDown) {
                // Must be holding hockey stick
                if (client.player.getMainHandItem().getItem() instanceof HockeyStickItem) {
                    // Must be looking at air (MISS), not block/entity
                    if (client.hitResult == null || client.hitResult.getType() == HitResult.Type.MISS) {
                        // The payload has no data; the server checks the stick again and finds the
                        // carried puck itself.
                        ClientPlayNetworking.send(new ShootPuckPayload());
                    }
                }
            }
            // Updated every tick whatever is held, so keeping attack down while switching to the
            // stick does not shoot.
            attackKeyWasDown = attackKeyDown;
        });
    }
}
