/*
 * Maps the level's m_46468_ time value to a season in a 16-day cycle of four 4-day seasons, at
 * 24000 ticks per day. It also registers /season set, which writes that value back to the first
 * day of a chosen season. The getters only read the time; the command is the one place that
 * changes it.
 */
package com.example.advancedseasons.core;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "advancedseasons")
public class SeasonManager {

    /**
     * The order matches the indices 0 to 3 in the switches and the day offsets 0, 4, 8 and 12 in
     * the command.
     */
    public enum Season {
        SPRING, SUMMER, AUTUMN, WINTER
    }

    /**
     * Berechnet die aktuelle Jahreszeit basierend auf dem Spieljahr.
     * Ein Jahr dauert 16 Minecraft-Tage (384.000 Ticks).
     * @param level Die Spielwelt.
     * @return Die aktuelle Jahreszeit (SPRING, SUMMER, AUTUMN, WINTER).
     */
    public static Season getCurrentSeason(Level level) {
        long totalDays = level.m_46468_() / 24000L;
        // Example: time 100000 is day 4, and 4 / 4 is 1, so the season is SUMMER.
        int seasonIndex = (int) ((totalDays / 4L) % 4L); 
        
        switch (seasonIndex) {
            case 0: return Season.SPRING;
            case 1: return Season.SUMMER;
            case 2: return Season.AUTUMN;
            case 3: return Season.WINTER;
            // Java's % keeps the sign, so a negative time value gives a negative index, which
            // falls to SPRING here.
            default: return Season.SPRING;
        }
    }

    /**
     * Berechnet die bevorstehende Jahreszeit.
     * @param level Die Spielwelt.
     * @return Die bevorstehende Jahreszeit.
     */
    public static Season getNextSeason(Level level) {
        long totalDays = level.m_46468_() / 24000L;
        // The +1 wraps around: days 12 to 15 give index 3 now and index 0, SPRING, next.
        int nextIndex = (int)(((totalDays / 4L) + 1) % 4L);
        switch (nextIndex) {
            case 0: return Season.SPRING;
            case 1: return Season.SUMMER;
            case 2: return Season.AUTUMN;
            case 3: return Season.WINTER;
            default: return Season.SPRING;
        }
    }

    /**
     * Registrierung des Befehls /season set [type].
     * Erfordert Operator-Berechtigungen (Level 2).
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        
        // Only sources at permission level 2 or higher can use the command.
        dispatcher.register(Commands.m_82127_("season")
            .requires(source -> source.m_6761_(2)) 
            .then(Commands.m_82127_("set")
                .then(Commands.m_82129_("type", StringArgumentType.word())
                    .executes(context -> {
                        // Lowercasing lets WINTER or Winter match the cases below.
                        String type = StringArgumentType.getString(context, "type").toLowerCase();
                        ServerLevel level = context.getSource().m_81372_();
                        
                        long currentDay = level.m_46468_() / 24000L;
                        // Example: day 37 gives a start of 32, the first day of the current 16-day
                        // cycle.
                        long startOfCycle = currentDay - (currentDay % 16L);
                        
                        // Unbekannte Typen landen am Anfang des Zyklus (Frühling)
                        long targetDay = switch (type) {
                            case "spring" -> startOfCycle;
                            case "summer" -> startOfCycle + 4L;
                            case "autumn", "fall" -> startOfCycle + 8L;
                            case "winter" -> startOfCycle + 12L;
                            default -> startOfCycle;
                        };
                        
                        // The +1000 ticks land partway into the target day, so summer chosen on
                        // day 37 sets 36 * 24000 + 1000 = 865000. Choosing a season earlier in the
                        // cycle moves time backwards.
                        level.m_8615_((targetDay * 24000L) + 1000L);
                        // The message shows the typed word in uppercase, not the resolved season,
                        // so typing fall shows FALL.
                        context.getSource().m_288197_(() -> Component.m_237113_("§aJahreszeit geändert zu: §l" + type.toUpperCase()), true);
                        return 1;
                    })
                )
            )
        );
    }
}
