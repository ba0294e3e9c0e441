// Stand-in for the start of Minecraft with Forge (host, plain): loads the mods as Forge does, joins a
// world, then takes the player's input, the world's events and requests for output as typed commands,
// one a line on standard input. README lists the commands.
package net.minecraft.client.main;

import com.fishcraft.client.RightColumn;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import de.maxhenkel.voicechat.VoicechatClient;
import de.maxhenkel.voicechat.api.Group;
import de.maxhenkel.voicechat.gui.VoiceChatScreen;
import de.maxhenkel.voicechat.gui.VoiceChatSettingsScreen;
import de.maxhenkel.voicechat.gui.audiodevice.SelectDeviceScreen;
import de.maxhenkel.voicechat.gui.group.GroupScreen;
import de.maxhenkel.voicechat.gui.group.JoinGroupScreen;
import de.maxhenkel.voicechat.gui.onboarding.OnboardingScreenBase;
import de.maxhenkel.voicechat.gui.volume.AdjustVolumesScreen;
import de.maxhenkel.voicechat.natives.RNNoiseManager;
import de.maxhenkel.voicechat.voice.client.ClientManager;
import de.maxhenkel.voicechat.voice.client.SoundManager;
import de.maxhenkel.voicechat.voice.client.microphone.MicrophoneManager;
import de.maxhenkel.voicechat.voice.common.PlayerState;
import de.maxhenkel.voicechat.voice.server.Server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

public final class Main {
    /** Full light, as a nametag in daylight gets. */
    private static final int LIGHT = 0xF000F0;

    private final Minecraft mc;

    /**
     * The game's Main parses its options and starts the render loop; here the mods are built and a
     * world is joined at once, and nothing here posts Forge's lifecycle events such as
     * FMLClientSetupEvent.
     */
    private Main(Path gameDir, String username) throws Exception {
        FMLPaths.setGameDir(gameDir);
        mc = new Minecraft(gameDir);
        List.of("minecraft", "forge", "voicechat").forEach(ModList.get()::add);
        VoicechatClient.init(FMLPaths.CONFIGDIR.get());
        loadMods();
        mc.f_91066_.load();

        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(uuid(username), username);
        mc.f_91073_.entities.add(mc.f_91074_);
        Server.setState(new PlayerState(mc.f_91074_.m_20148_(), username, false, false, null));
        ClientManager.setConnected(true);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        List<String> flags = List.of(args);
        RNNoiseManager.available = !flags.contains("--no-denoiser");
        Server.groupsEnabled = !flags.contains("--no-groups");
        if (flags.contains("--fishcraft")) {
            ModList.get().add("fishcraft");
            MinecraftForge.EVENT_BUS.register(RightColumn.class);
        }
        Main host = new Main(Path.of(option(flags, "--gameDir", ".")), option(flags, "--username", "Player"));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Input comes from standard input a line at a time; the game takes GLFW window events
        // instead.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                host.run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    private static String option(List<String> flags, String name, String fallback) {
        int at = flags.indexOf(name);
        return at >= 0 && at + 1 < flags.size() ? flags.get(at + 1) : fallback;
    }

    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** As Forge: each class-path root with a mods.toml is searched for its @Mod class, which is constructed. */
    private void loadMods() throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            URI root = URI.create(url.toString().replace("META-INF/mods.toml", ""));
            Path base = "jar".equals(root.getScheme()) ? FileSystems.newFileSystem(root, Map.of()).getPath("/") : Path.of(root);
            List<Path> classes;
            try (Stream<Path> files = Files.walk(base)) {
                classes = files.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path file : classes) {
                Class<?> type = Class.forName(base.relativize(file).toString().replace(".class", "").replace('/', '.'), false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    ModList.get().add(mod.value());
                    FMLJavaModLoadingContext context = FMLJavaModLoadingContext.open();
                    type.getConstructor().newInstance();
                    // Forge posts this once to every mod's bus after all mods are built; here each
                    // mod's bus gets it straight after that mod's constructor, so earlier mods'
                    // overlays come first in the list.
                    context.getModEventBus().post(new RegisterGuiOverlaysEvent(mc.overlays));
                    try (InputStream lang = loader.getResourceAsStream("assets/" + mod.value() + "/lang/en_us.json")) {
                        if (lang != null) {
                            // The mod's en_us.json is read directly; the game loads language files
                            // through its resource manager for the selected language.
                            Language.load(lang);
                        }
                    }
                }
            }
        }
    }

    private void run(String line) {
        String[] a = line.split("\\s+");
        switch (a[0]) {
            // The player's part.
            case "press" -> {
                key(a[1], true);
                key(a[1], false);
            }
            case "hold" -> key(a[1], true);
            case "release" -> key(a[1], false);
            case "click" -> click(a);
            case "drag" -> {
                press(num(a[1]), num(a[2]), 0);
                // One drag event covers the whole move; the game sends one for each cursor
                // movement while the button is held.
                screen().m_7979_(num(a[3]), num(a[4]), 0, num(a[3]) - num(a[1]), num(a[4]) - num(a[2]));
                release(num(a[3]), num(a[4]), 0);
            }
            case "scroll" -> screen().m_6050_(num(a[1]), num(a[2]), num(a[3]));
            // Everything after "type " is typed, spaces too.
            case "type" -> line.substring(5).chars().forEach(c -> screen().charTyped((char) c, 0));
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    // Ticks run only on command here; the game runs twenty a second on its own.
                    mc.tick();
                }
            }
            case "spectator" -> mc.f_91074_.spectator = a[1].equals("on");
            case "disconnect" -> {
                mc.m_91152_(null);
                mc.f_91073_ = null;
                mc.f_91074_ = null;
                ClientManager.setConnected(false);
            }
            // The world's part: the server, the other players and the devices.
            case "join" -> join(a[1], List.of(a));
            case "leave" -> {
                Entity player = player(a[1]);
                mc.f_91073_.entities.remove(player);
                Server.remove(player.m_20148_());
            }
            case "talk", "whisper", "silent" -> ClientManager.getClient().getTalkCache()
                    .update(player(a[1]).m_20148_(), a[0].equals("silent") ? null : a[0].equals("whisper"));
            case "group" -> {
                List<String> f = List.of(a);
                int password = f.indexOf("password");
                Server.addGroup(a[1], password > 0 ? a[password + 1] : null,
                        f.contains("open") ? Group.Type.OPEN : f.contains("isolated") ? Group.Type.ISOLATED : Group.Type.NORMAL,
                        f.contains("hidden"));
            }
            case "ingroup" -> Server.setGroup(player(a[1]).m_20148_(), a.length > 2 ? Server.group(a[2]).getId() : null);
            case "voice" -> ClientManager.setConnected(a[1].equals("on"));
            case "device" -> (a[1].equals("mic") ? MicrophoneManager.DEVICES : SoundManager.SPEAKERS).add(rest(a, 2));
            case "mic" -> MicrophoneManager.level = num(a[1]);
            // Simple Voice Chat's own screens.
            case "svc" -> mc.m_91152_(switch (a[1]) {
                case "settings" -> new VoiceChatSettingsScreen();
                case "devices" -> new SelectDeviceScreen();
                case "volumes" -> new AdjustVolumesScreen();
                case "group" -> new GroupScreen();
                case "join" -> new JoinGroupScreen();
                case "onboarding" -> new OnboardingScreenBase();
                default -> new VoiceChatScreen();
            });
            // Output.
            case "show" -> {
                List<String> texts = new ArrayList<>();
                mc.frame(texts);
                System.out.println("screen " + (mc.screen == null ? "none" : mc.screen.getClass().getName()));
                texts.forEach(t -> System.out.println("  " + t));
            }
            case "shot" -> {
                try {
                    ImageIO.write(mc.frame(new ArrayList<>()), "png", new File(a[1]));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            case "tags" -> tags();
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    private static double num(String text) {
        return Double.parseDouble(text);
    }

    private static String rest(String[] a, int from) {
        return String.join(" ", List.of(a).subList(from, a.length));
    }

    private Screen screen() {
        if (mc.screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        return mc.screen;
    }

    private Entity player(String name) {
        return mc.f_91073_.entities.stream().filter(e -> e.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no player " + name));
    }

    private void join(String name, List<String> flags) {
        Player player = new Player(uuid(name), name);
        player.distance = flags.contains("far") ? 80 : 8;
        player.sneaking = flags.contains("sneaking");
        player.invisible = flags.contains("invisible");
        mc.f_91073_.entities.add(player);
        Server.setState(new PlayerState(player.m_20148_(), name, flags.contains("disabled"), flags.contains("disconnected"), null));
    }

    /** As the game: with a screen open a key goes to it; without one, F1 hides the GUI and key mappings take the press. */
    private void key(String name, boolean down) {
        InputConstants.Key key = InputConstants.getKey(name);
        if (key.equals(InputConstants.f_84822_)) {
            throw new IllegalArgumentException("unknown key " + name);
        }
        if (down && mc.screen != null) {
            mc.screen.m_7933_(key.value(), 0, 0);
        } else if (down) {
            mc.f_91066_.f_92062_ ^= key.value() == GLFW.GLFW_KEY_F1;
            KeyMapping.click(key);
        }
        KeyMapping.set(key, down);
    }

    /** A click on a widget by (part of) its label, or at x y with a mouse button (0 left, 1 right, 2 middle...). */
    private void click(String[] a) {
        if (a.length >= 3 && a[1].matches("-?[\\d.]+") && a[2].matches("-?[\\d.]+")) {
            int button = a.length > 3 ? Integer.parseInt(a[3]) : 0;
            press(num(a[1]), num(a[2]), button);
            release(num(a[1]), num(a[2]), button);
            return;
        }
        String label = rest(a, 1);
        AbstractWidget widget = screen().children().stream().filter(w -> w.m_6035_().getString().contains(label)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no widget labelled " + label));
        int x = widget.m_252754_() + widget.f_93618_ / 2;
        int y = widget.m_252907_() + widget.f_93619_ / 2;
        press(x, y, 0);
        release(x, y, 0);
    }

    private void press(double x, double y, int button) {
        mc.f_91067_.x = x;
        mc.f_91067_.y = y;
        mc.f_91067_.leftDown = button == 0;
        if (mc.screen != null) {
            mc.screen.m_6375_(x, y, button);
        } else {
            // With no screen open a mouse button only queues a click; the game's MouseHandler also
            // sets the mapping down, and up again on release.
            KeyMapping.click(InputConstants.Type.MOUSE.m_84895_(button));
        }
    }

    private void release(double x, double y, int button) {
        mc.f_91067_.x = x;
        mc.f_91067_.y = y;
        mc.f_91067_.leftDown = false;
        if (mc.screen != null) {
            mc.screen.m_6348_(x, y, button);
        }
    }

    /** Posts RenderNameTagEvent for each other player and prints what was drawn over them. */
    private void tags() {
        for (Entity entity : mc.f_91073_.entities) {
            if (entity == mc.f_91074_) {
                continue;
            }
            List<String> drawn = new ArrayList<>();
            // In the game each entity renderer posts this every frame with the camera's pose, its
            // buffers and a partial tick; here it goes out once for each other entity with a fresh
            // pose, so the corners come out in the entity's own space.
            MinecraftForge.EVENT_BUS.post(new RenderNameTagEvent(entity, new PoseStack(), type -> new Quad(type.toString(), drawn), LIGHT));
            System.out.println(entity.name + ": " + (drawn.isEmpty() ? "nothing" : String.join("; ", drawn)));
        }
    }

    /** Records one quad: its render type, its four corners and its alpha. */
    private static final class Quad implements VertexConsumer {
        private final List<String> drawn;
        private final StringBuilder corners = new StringBuilder();
        private Vector3f at;
        private int alpha;
        private int count;

        Quad(String type, List<String> drawn) {
            this.drawn = drawn;
            corners.append(type);
        }

        @Override
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
            at = matrix.transformPosition(new Vector3f(x, y, z));
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            alpha = a;
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer m_85969_(int light) {
            return this;
        }

        @Override
        public void m_5752_() {
            corners.append(String.format(" (%.3f %.3f %.3f)", at.x, at.y, at.z));
            if (++count == 4) {
                drawn.add(corners + " alpha " + alpha);
            }
        }
    }
}
