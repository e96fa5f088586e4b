// Stand-in for Forge's mod loading: finds each META-INF/mods.toml, constructs its mods, registers
// their subscribers, fires the mod-bus setup events and loads their configs.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.color.block.BlockColors;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    /** Loads every mod on the class path; configs go to gameDir/config. Returns the mod ids. */
    public static List<String> load(Path gameDir, BlockColors blockColors) {
        List<String> ids = new ArrayList<>();
        try {
            ClassLoader loader = ModLoader.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                List<Class<?>> classes = classesBeside(url, loader);
                Config toml = new TomlParser().parse(url);
                for (Config mod : toml.<List<Config>>get("mods")) {
                    String id = mod.get("modId");
                    loadMod(id, classes, gameDir, blockColors);
                    ids.add(id);
                }
            }
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        return ids;
    }

    private static void loadMod(String id, List<Class<?>> classes, Path gameDir, BlockColors blockColors)
            throws IOException, ReflectiveOperationException {
        IEventBus modBus = new EventBus();
        // Both singletons are set before construction, so a constructor that reads getModEventBus
        // or calls registerConfig gets this mod's bus and id.
        FMLJavaModLoadingContext.get().setModEventBus(modBus);
        ModLoadingContext.get().activeModId = id;
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(id)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !sub.modid().equals(id) || !Arrays.asList(sub.value()).contains(Dist.CLIENT)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterColorHandlersEvent.Block(blockColors));
        Files.createDirectories(gameDir.resolve("config"));
        for (ModConfig config : ModLoadingContext.get().configs) {
            if (config.modId.equals(id)) config.spec.load(gameDir.resolve("config").resolve(config.getFileName()));
        }
    }

    /** The classes in the jar or folder that holds this mods.toml, sorted by name. */
    private static List<Class<?>> classesBeside(URL modsToml, ClassLoader loader)
            throws IOException, URISyntaxException, ClassNotFoundException {
        if (modsToml.getProtocol().equals("jar")) {
            try {
                FileSystems.newFileSystem(modsToml.toURI(), Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                // opened by an earlier load
            }
        }
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - 6).replace('/', '.').replace('\\', '.')).sorted().toList();
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) classes.add(Class.forName(name, false, loader));
        return classes;
    }
}
