// Stand-in for the game's integrated server: its level, its player, its command dispatcher and
// its tick.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    public final ServerLevel level;
    public final Player player;
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(long seed) {
        level = new ServerLevel(new Level.World(), seed);
        player = new Player(level);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /** The player's own source; the player is an operator. */
    public CommandSourceStack playerSource() { return new CommandSourceStack(level, 4); }

    /** Runs a line typed in chat; an error comes back as red feedback. */
    public CommandSourceStack performCommand(String line) {
        CommandSourceStack source = playerSource();
        try {
            dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (CommandSyntaxException e) {
            source.feedback.add(Component.m_237113_(e.getMessage()).m_130940_(ChatFormatting.RED));
        }
        return source;
    }

    public void tick() {
        level.world.gameTime++;
        level.world.dayTime++;
        player.move();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }
}
