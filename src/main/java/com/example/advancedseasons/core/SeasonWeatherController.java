/*
 * Runs seasonal effects at the end of each player tick, using the season from SeasonManager. On
 * the client it shows a title when the season changes and spawns seasonal particles around the
 * player. On the server it randomly swaps the topmost block in winter and spring, spawns animals
 * in spring and places PinkPetalsBlock-style blocks in autumn. Every effect needs its
 * WeatherConfig flag, and the server effects also need a random roll. Since each player's tick
 * runs them, their rate grows with the number of players.
 */
package com.example.advancedseasons.core;

import com.example.advancedseasons.config.WeatherConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PinkPetalsBlock;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "advancedseasons")
public class SeasonWeatherController {

    /**
     * Holds the season seen on the last client tick. It is null until then, so the first tick
     * records the season without showing a title. Being static, it is shared by every player
     * ticked on the client.
     */
    private static SeasonManager.Season lastTitleSeason = null;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_() == null) return;
        SeasonManager.Season season = SeasonManager.getCurrentSeason(player.m_9236_());
        boolean isClient = player.m_9236_().f_46443_;

        if (isClient) {
            // A title appears only when the season differs from the one seen on the previous
            // client tick.
            if (lastTitleSeason != null && season != lastTitleSeason) {
                if (WeatherConfig.ENABLE_TITLES.get()) {
                    var mc = Minecraft.m_91087_();
                    mc.f_91065_.m_168684_(20, 80, 20);
                    if (season == SeasonManager.Season.SPRING) {
                        mc.f_91065_.m_168714_(Component.m_237113_("Frühling").m_130940_(ChatFormatting.GREEN));
                    } else if (season == SeasonManager.Season.SUMMER) {
                        mc.f_91065_.m_168714_(Component.m_237113_("Sommer").m_130940_(ChatFormatting.YELLOW));
                    } else if (season == SeasonManager.Season.AUTUMN) {
                        mc.f_91065_.m_168714_(Component.m_237113_("Herbst").m_130940_(ChatFormatting.GOLD));
                    } else if (season == SeasonManager.Season.WINTER) {
                        mc.f_91065_.m_168714_(Component.m_237113_("Winter").m_130940_(ChatFormatting.AQUA));
                    }
                }
            }
            // This is updated even with titles off, so turning titles on later shows nothing for a
            // change that already passed.
            lastTitleSeason = season;
        }

        if (isClient) {
            if (season == SeasonManager.Season.WINTER && WeatherConfig.ENABLE_WINTER_SNOWFLAKES.get()) {
                // Wind follows the m_46467_ time value, so all flakes of one tick share one drift,
                // at most 0.2 on x and 0.15 on z.
                double windX = Math.sin(player.m_9236_().m_46467_() * 0.05) * 0.2;
                double windZ = Math.cos(player.m_9236_().m_46467_() * 0.03) * 0.15;
                // Spawns 60 particles each tick, spread over a box 50 wide on x and z and 25 high,
                // starting at the m_20186_ coordinate.
                for (int i = 0; i < 60; i++) {
                    player.m_9236_().m_7106_(ParticleTypes.f_175821_, 
                        player.m_20185_() + (Math.random() - 0.5) * 50.0, 
                        player.m_20186_() + Math.random() * 25.0, 
                        player.m_20189_() + (Math.random() - 0.5) * 50.0, 
                        windX, -0.15, windZ);
                }
            }

            if (season == SeasonManager.Season.SUMMER && WeatherConfig.ENABLE_SUMMER_FIREFLIES.get()) {
                long timeOfDay = player.m_9236_().m_46468_() % 24000L;
                // This runs only between time-of-day 13000 and 23000, both exclusive; 18000, for
                // example, passes. On average, one tick in four then spawns one particle.
                if (timeOfDay > 13000L && timeOfDay < 23000L) {
                    if (Math.random() < 0.25) {
                        player.m_9236_().m_7106_(ParticleTypes.f_175827_, 
                            player.m_20185_() + (Math.random() - 0.5) * 30.0, 
                            player.m_20186_() + Math.random() * 4.0, 
                            player.m_20189_() + (Math.random() - 0.5) * 30.0, 
                            (Math.random() - 0.5) * 0.05, 
                            (Math.random() - 0.5) * 0.05, 
                            (Math.random() - 0.5) * 0.05);
                    }
                }
            }

            if (season == SeasonManager.Season.AUTUMN && WeatherConfig.ENABLE_AUTUMN_PARTICLES.get()) {
                for (int i = 0; i < 100; i++) {
                    // Offsets run from -20 to 19 on x and z and from 4 to 11 upward.
                    int x = (int) (Math.random() * 40) - 20;
                    int z = (int) (Math.random() * 40) - 20;
                    int y = 4 + (int) (Math.random() * 8);

                    BlockPos pos = player.m_20183_().m_6630_(y).m_7918_(x, 0, z);
                    // A particle appears only where the sampled block carries the tag f_13035_;
                    // with no such blocks nearby, this loop spawns nothing.
                    if (player.m_9236_().m_8055_(pos).m_204336_(BlockTags.f_13035_)) {
                        double windX = Math.sin(player.m_9236_().m_46467_() * 0.01) * 0.1;
                        double windZ = Math.cos(player.m_9236_().m_46467_() * 0.01) * 0.1;
                        
                        // The particle starts 0.1 below the block's lower face at a random point
                        // across it and moves downward.
                        player.m_9236_().m_7106_(ParticleTypes.f_276452_, 
                            pos.m_123341_() + Math.random(), 
                            pos.m_123342_() - 0.1, 
                            pos.m_123343_() + Math.random(), 
                            windX + (Math.random() - 0.5) * 0.05, 
                            -0.05, 
                            windZ + (Math.random() - 0.5) * 0.05);
                    }
                }
            }
        }

        if (!isClient) {
            // The cast requires every non-client level reaching here to be a ServerLevel.
            ServerLevel level = (ServerLevel) player.m_9236_();

            if (season == SeasonManager.Season.WINTER && WeatherConfig.ENABLE_WINTER_FREEZE.get()) {
                // This fires on one tick in five per player, with offsets from -15 to 14 on x and
                // z.
                if (level.m_213780_().m_188503_(5) == 0) {
                    BlockPos targetPos = player.m_20183_().m_7918_(level.m_213780_().m_188503_(30) - 15, 0, level.m_213780_().m_188503_(30) - 15);
                    BlockPos waterPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, targetPos).m_7495_(); 
                    var state = level.m_8055_(waterPos);
                    // Both the block and its fluid state must pass, so not every f_49990_ state is
                    // changed. Freezing and the spring thaw are inverses: this swaps f_49990_ for
                    // f_50126_, and the thaw swaps it back.
                    if (state.m_60713_(Blocks.f_49990_) && state.m_60819_().m_76170_()) {
                        level.m_46597_(waterPos, Blocks.f_50126_.m_49966_()); 
                    }
                }
            }

            if (season == SeasonManager.Season.SPRING) {
                // This fires on one tick in four per player, with the same -15 to 14 spread as
                // freezing.
                if (WeatherConfig.ENABLE_SPRING_THAW.get() && level.m_213780_().m_188503_(4) == 0) {
                    BlockPos targetPos = player.m_20183_().m_7918_(level.m_213780_().m_188503_(30) - 15, 0, level.m_213780_().m_188503_(30) - 15);
                    BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, targetPos);
                    if (level.m_8055_(top.m_7495_()).m_60713_(Blocks.f_50126_)) {
                        level.m_46597_(top.m_7495_(), Blocks.f_49990_.m_49966_());
                    }
                }
                
                // This fires on one tick in a hundred per player. The spot may be 20 blocks off on
                // x and z and must sit on f_50440_.
                if (WeatherConfig.ENABLE_SPRING_ANIMALS.get() && level.m_213780_().m_188503_(100) == 0) {
                    BlockPos targetPos = player.m_20183_().m_7918_(level.m_213780_().m_188503_(40) - 20, 0, level.m_213780_().m_188503_(40) - 20);
                    targetPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING, targetPos);
                    
                    if (level.m_8055_(targetPos.m_7495_()).m_60713_(Blocks.f_50440_)) {
                        // Counts Animal entities in the target block's box grown by 32 on every
                        // side; a count of 15 or more stops the spawn.
                        int animalCount = level.m_45976_(Animal.class, new AABB(targetPos).m_82400_(32)).size();
                        if (animalCount < 15) {
                            EntityType<?>[] types = { EntityType.f_20510_, EntityType.f_20520_, EntityType.f_20557_, EntityType.f_20555_, EntityType.f_20550_, EntityType.f_20517_ };
                            // Picks one of the six types with equal chance; a null result from
                            // m_20615_ skips the spawn.
                            var animal = types[level.m_213780_().m_188503_(types.length)].m_20615_(level);
                            if (animal != null) {
                                // The animal is centred on the block with a random yaw from 0 to
                                // 360.
                                animal.m_7678_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5, level.m_213780_().m_188501_() * 360f, 0f);
                                level.m_7967_(animal);
                            }
                        }
                    }
                }
            }

            // This fires on one tick in three per player, with spots up to 20 blocks off on x and
            // z. It uses the MOTION_BLOCKING_NO_LEAVES heightmap here instead of MOTION_BLOCKING.
            if (season == SeasonManager.Season.AUTUMN && WeatherConfig.ENABLE_AUTUMN_LEAF_PILES.get() && level.m_213780_().m_188503_(3) == 0) {
                BlockPos targetPos = player.m_20183_().m_7918_(level.m_213780_().m_188503_(40) - 20, 0, level.m_213780_().m_188503_(40) - 20);
                targetPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, targetPos);
                
                if (level.m_8055_(targetPos).m_60795_() && level.m_8055_(targetPos.m_7495_()).m_60713_(Blocks.f_50440_)) {
                    boolean isUnderTree = false;
                    // Looks up to 15 blocks above for the same tag f_13035_ that the autumn
                    // particles use, stopping at the first hit.
                    for (int y = 1; y <= 15; y++) {
                        if (level.m_8055_(targetPos.m_6630_(y)).m_204336_(BlockTags.f_13035_)) {
                            isUnderTree = true;
                            break;
                        }
                    }

                    if (isUnderTree) {
                        // The block gets a random amount from 1 to 4 and a random horizontal
                        // facing. It is placed only if the state passes m_60710_ at the target
                        // position.
                        var petalState = Blocks.f_271445_.m_49966_()
                            .m_61124_(PinkPetalsBlock.f_271373_, level.m_213780_().m_188503_(4) + 1)
                            .m_61124_(PinkPetalsBlock.f_271347_, Direction.Plane.HORIZONTAL.m_235690_(level.m_213780_()));
                        
                        if (petalState.m_60710_(level, targetPos)) {
                            level.m_46597_(targetPos, petalState);
                        }
                    }
                }
            }
        }
    }
}
