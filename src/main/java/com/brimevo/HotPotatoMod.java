package com.brimevo;

import com.brimevo.command.HotPotatoCommands;
import com.brimevo.game.HotPotatoGame;
import com.brimevo.item.ModItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point that wires the singleton game into server events; all game state lives in
 * HotPotatoGame, so nothing here holds state of its own.
 */
public class HotPotatoMod implements ModInitializer {
	public static final String MOD_ID = "hotpotato";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ModItems.initialize();
		HotPotatoCommands.initialize();

		// Tick the game loop once per server tick.
		ServerTickEvents.END_SERVER_TICK.register(server -> HotPotatoGame.get().tick(server));

		// Pass the potato when the holder kills another player.
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
			// Only player deaths matter: the game passes the potato between players and ignores
			// every other entity's death.
			if (entity instanceof class_3222 player) {
				HotPotatoGame.get().onPlayerDeath(player, damageSource);
			}
		});

		// Reassign the potato when its holder leaves the server.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
				HotPotatoGame.get().onPlayerDisconnect(handler.method_32311()));

		// The command given here is only the short form; /hotpotato start does the same thing.
		LOGGER.info("Hot Potato loaded. Run /start to begin.");
	}
}
