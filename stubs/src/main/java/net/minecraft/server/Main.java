// Stand-in for the game's launcher: loads the mod as FML does, then plays the lines read on standard input.
package net.minecraft.server;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public class Main {
    private final MinecraftServer server = new MinecraftServer(new ServerLevel());
    private final ServerLevel level = server.m_129783_();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public static void main(String[] args) throws Exception {
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(new Main()::run);
    }

    // Loads the mod that META-INF/mods.toml names from the classes beside it
    public Main() throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        URL toml = Main.class.getResource("/META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("no META-INF/mods.toml");
        String id = new String(toml.openStream().readAllBytes()).split("modId\\s*=\\s*\"")[1].split("\"")[0];
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).toList()) {
            classes.add(Class.forName(root.relativize(file).toString().replace(".class", "").replace('/', '.'), false, Main.class.getClassLoader()));
        }
        IEventBus modBus = new IEventBus();
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
        classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id)).findFirst()
                .orElseThrow(() -> new IllegalStateException("no @Mod class for mod id " + id)).getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(id)) modBus.register(c);
        }
        modBus.post(new RegisterEvent());
        // Posts a bare ModConfigEvent once per registered spec; Forge posts
        // ModConfigEvent.Loading, which carries the loaded config.
        ModLoadingContext.get().configs.forEach(spec -> modBus.post(new ModConfigEvent()));
        for (Object event : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent(), new EntityRenderersEvent.RegisterRenderers(renderers),
                new EntityAttributeCreationEvent())) {
            modBus.post(event);
        }
        // Commands register after the starting event here; Forge fires RegisterCommandsEvent as
        // data packs load, before ServerStartingEvent.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public void run(String line) {
        String[] w = line.trim().split(" +");
        try {
            switch (w[0]) {
                case "join" -> join(w);
                case "block" -> level.blocks.put(new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])),
                        new BlockState(w.length > 4 ? Float.parseFloat(w[4]) : 1.5F));
                case "time" -> level.dayTime = Long.parseLong(w[1]);
                case "tick" -> {
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick();
                }
                case "render" -> render();
                case "list" -> {
                    level.entities.forEach(System.out::println);
                    level.players.forEach(p -> System.out.println(p + " at " + p.m_20182_() + ", health " + p.health));
                }
                default -> play(player(w[0]).orElseThrow(() -> new IllegalArgumentException("no verb or player " + w[0])), w, line.trim().substring(w[0].length()).trim());
            }
        } catch (Exception e) {
            System.out.println("error: " + e.getMessage());
        }
    }

    private Optional<ServerPlayer> player(String name) {
        return level.players.stream().filter(p -> p.toString().equals(name)).findFirst();
    }

    // A player logs in, the first as the client's own; one back again keeps what they had
    private void join(String[] w) {
        ServerPlayer player = player(w[1]).orElseGet(() -> new ServerPlayer(level, w[1]));
        if (!level.players.contains(player)) level.players.add(player);
        if (w.length > 4) place(player, w);
        else player.m_6027_(0, 64, 0);
        if (Minecraft.m_91087_().f_91074_ == null) Minecraft.m_91087_().f_91074_ = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private static void place(ServerPlayer player, String[] w) {
        player.m_6027_(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
    }

    private void play(ServerPlayer player, String[] w, String rest) throws Exception {
        if (rest.startsWith("/")) {
            commands.execute(rest.substring(1), new CommandSourceStack(player));
        } else if (w[1].equals("say")) {
            MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, rest.substring(4)));
        } else if (w[1].equals("use")) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[2]));
            player.held = new ItemStack(item);
            System.out.println(player + " uses " + item + ": " + item.m_7203_(level, player, InteractionHand.MAIN_HAND).result());
        } else if (w[1].equals("tp")) {
            place(player, w);
        } else {
            System.out.println("no verb " + w[1]);
        }
    }

    // A game tick: the server's event, the world's time and entities, the client's event
    private void tick() {
        // Only the server's START phase and the client's END phase are posted; Forge posts both
        // phases of each tick event.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        // Time always advances one per tick; Minecraft advances day time only while the
        // doDaylightCycle game rule is on.
        level.dayTime++;
        for (Entity entity : List.copyOf(level.entities)) {
            if (entity.m_6084_()) entity.m_8119_();
        }
        // Entities that died this tick go at once; Minecraft keeps a dying living entity twenty
        // ticks for its death animation.
        level.entities.removeIf(entity -> !entity.m_6084_());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // A frame: the GUI, then each entity with a renderer
    @SuppressWarnings("unchecked")
    private void render() {
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(new PoseStack()));
        for (Entity entity : level.entities) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.type);
            if (renderer == null) continue;
            PoseStack poseStack = new PoseStack();
            poseStack.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
            // Partial tick is fixed at 1 and light at full brightness; Minecraft passes each
            // frame's real values.
            renderer.m_7392_(entity, entity.m_146908_(), 1.0F, poseStack, new MultiBufferSource(), 0xF000F0);
        }
    }
}
