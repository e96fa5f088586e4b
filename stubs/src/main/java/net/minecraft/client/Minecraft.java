// Stand-in for the game's client: it loads the mods, starts the integrated server and the client's
// level and player, and runs ticks and frames; it draws and plays nothing, but keeps what it would.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.List;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * Unlike the game's client, runTick always runs exactly one tick then one frame, the player moves
 * before both PlayerTickEvents, which post back to back, rain sounds play at the player on every
 * fifth game tick rather than at random nearby spots, and the camera sits a fixed 1.62 above the
 * player's feet. Fog is set up only after the three level stages post, so their handlers still see
 * the last frame's fog, whereas the game sets fog before drawing the level.
 */
public class Minecraft {
    private static final SoundEvent RAIN = SoundEvent.m_262824_(new ResourceLocation("weather.rain"));
    private static Minecraft instance;

    public final Options f_91066_ = new Options();
    public final Gui f_91065_ = new Gui();
    public final LevelRenderer f_91060_ = new LevelRenderer();
    public final BlockColors blockColors = new BlockColors();
    public final List<String> mods;
    public final MinecraftServer server;
    public final ClientLevel f_91073_;
    public final Player f_91074_;
    public Screen screen;
    /** What the last frame drew over the level. */
    public GuiGraphics lastFrame = new GuiGraphics();
    private final SoundManager soundManager = new SoundManager();
    private final Window window = new Window(427, 240);

    /** Starts the game with its files (config/) in gameDir. */
    public Minecraft(Path gameDir) {
        instance = this;
        mods = ModLoader.load(gameDir, blockColors);
        server = new MinecraftServer(1L);
        f_91073_ = new ClientLevel(server.level, 2L);
        f_91074_ = new Player(f_91073_);
    }

    public static Minecraft m_91087_() { return instance; }

    public SoundManager m_91106_() { return soundManager; }
    public Window m_91268_() { return window; }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** One tick and then one frame, as the game's loop runs them. */
    public void runTick() {
        tick();
        render(1.0F);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        server.tick();
        f_91074_.move();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, f_91074_));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, f_91074_));
        if (f_91073_.m_46722_(1.0F) > 0 && f_91073_.m_46467_() % 5 == 0) {
            soundManager.m_120367_(new SimpleSoundInstance(RAIN, SoundSource.WEATHER, 0.2F, 1.0F, f_91073_.m_213780_(),
                    f_91074_.m_20185_(), f_91074_.m_20186_(), f_91074_.m_20189_()));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void render(float partialTick) {
        Camera camera = new Camera(new Vec3(f_91074_.m_20185_(), f_91074_.m_20186_() + 1.62, f_91074_.m_20189_()), f_91074_);
        PoseStack pose = new PoseStack();
        stage(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, pose, partialTick, camera);
        stage(RenderLevelStageEvent.Stage.AFTER_PARTICLES, pose, partialTick, camera);
        f_91060_.renderSnowAndRain(partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_WEATHER, pose, partialTick, camera);
        FogRenderer.setupFog(camera, FogRenderer.FogMode.FOG_TERRAIN, f_91066_.m_231984_().m_231551_() * 16);
        FogRenderer.setupColor(camera);
        GuiGraphics graphics = new GuiGraphics();
        f_91065_.render(graphics);
        if (screen != null) screen.m_88315_(graphics, 0, 0, partialTick);
        lastFrame = graphics;
    }

    private static void stage(RenderLevelStageEvent.Stage stage, PoseStack pose, float partialTick, Camera camera) {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, pose, partialTick, camera));
    }

    /** A lightning bolt the server sends: it joins the client's level and vanilla thunder plays at once. */
    public void lightningArrives(double x, double y, double z) {
        LightningBolt bolt = new LightningBolt(f_91073_);
        bolt.m_7678_(x, y, z, 0, 0);
        f_91073_.m_7967_(bolt);
        soundManager.m_120367_(new SimpleSoundInstance(SoundEvents.f_12090_, SoundSource.WEATHER, 10000.0F,
                0.8F + f_91073_.m_213780_().m_188501_() * 0.2F, f_91073_.m_213780_(), x, y, z));
    }
}
