/*
 * Registers a mod's blocks, items, entity type and sounds, and wires its game logic to Forge
 * events. Once per night, a server tick spawns one AdrityEntity at a random point 20 blocks from
 * the first listed player who has none nearby. Chat, login and command handlers add a lightning
 * trigger phrase, a one-time guide book and an /adrity command tree that calls the same spawn
 * helper. Spawn length and escalation live in AdrityEntity's static methods, so the tick spawn and
 * the command spawn change the same shared pursuit timer.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "adrity";

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Each DeferredRegister only holds entries until the constructor hands it to the mod event
     * bus; RegistryObject.get() works only after that registration has run.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);

    /**
     * The spawn and aa sounds pass 100.0F as a second constructor argument, and the boom sound
     * uses the one-argument form.
     */
    public static final RegistryObject<SoundEvent> ADRITY_SPAWN_SOUND = SOUNDS.register("adrity_spawn", () ->
        new SoundEvent(new ResourceLocation(MODID, "adrity_spawn"), 100.0F)
    );
    public static final RegistryObject<SoundEvent> ADRITY_BOOM_SOUND = SOUNDS.register("adrity_boom", () ->
        new SoundEvent(new ResourceLocation(MODID, "adrity_boom"))
    );
    public static final RegistryObject<SoundEvent> ADRITY_AA_SOUND = SOUNDS.register("adrity_aa", () ->
        new SoundEvent(new ResourceLocation(MODID, "adrity_aa"), 100.0F)
    );

    public static final RegistryObject<EntityType<AdrityEntity>> ADRITY_ENTITY = ENTITY_TYPES.register("adrity", () ->
            EntityType.Builder.<AdrityEntity>m_20704_(AdrityEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.8F)
                    .m_20719_()
                    .m_20712_("adrity:adrity")
    );

    public static final RegistryObject<Item> RESET_ADRITY_ITEM = ITEMS.register("reset_adrity_item", () ->
        new ResetAdrityItem(new Item.Properties().m_41487_(1).m_41491_(CreativeModeTab.f_40757_))
    );

    /**
     * Shared by every player on the server: once set, no more tick spawns happen until the clock
     * leaves the night window and clears it.
     */
    private static boolean spawnedThisNight = false;

    public ExampleMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        SOUNDS.register(modEventBus);
        modEventBus.addListener(this::registerRenderers);
        modEventBus.addListener(this::registerAttributes);

        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.addListener(this::onServerTick);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");

        if (Config.logDirtBlock)
            LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));

        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);

        // Config.items may be null, so it is checked before iterating.
        if (Config.items != null)
            Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", item.toString()));
    }

    @SubscribeEvent
    public void onServerTick(final TickEvent.ServerTickEvent event) {
        // Tick events fire in a start and an end phase, so without this filter the spawn logic
        // would run twice per tick.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }

        ServerLevel serverLevel = event.getServer().m_129783_();
        // The modulo maps any absolute time into one day, so 37000 becomes 13000, which falls
        // inside the night window of 13000 to 23000 inclusive.
        long time = serverLevel.m_46468_() % 24000L;
        boolean isNight = time >= 13000L && time <= 23000L;

        // Clearing the flag during the day is what allows exactly one spawn on the following
        // night.
        if (!isNight) {
            spawnedThisNight = false;
            return;
        }

        if (spawnedThisNight) {
            return;
        }

        // Players are checked in list order, and the loop stops at the first one that gets a
        // spawn, so at most one Adrity appears per night across the whole server.
        for (ServerPlayer player : serverLevel.m_6907_()) {
            // The search box grows the player's bounds by 24 in every direction, and the predicate
            // also requires m_20280_ against the player to be below 900; any match skips this
            // player.
            List<AdrityEntity> nearby = serverLevel.m_6443_(
                    AdrityEntity.class,
                    player.m_20191_().m_82400_(24.0D),
                    entity -> entity.m_20280_(player) < 900.0D
            );

            if (!nearby.isEmpty()) {
                continue;
            }

            // The angle is scaled by 2π and then used with cos and sin at radius 20. For example,
            // an angle of 0 puts the spawn 20 blocks along +X, and π/2 puts it 20 blocks along +Z,
            // one block above the player's Y.
            double angle = serverLevel.f_46441_.m_188500_() * Math.PI * 2.0D;
            double radius = 20.0D;
            double spawnX = player.m_20185_() + Math.cos(angle) * radius;
            double spawnY = player.m_20186_() + 1.0D;
            double spawnZ = player.m_20189_() + Math.sin(angle) * radius;

            // Pursuit time is extended before the entity is created, in the same way as an
            // unforced command spawn.
            AdrityEntity.addPersecutionTime(serverLevel, AdrityEntity.DESPAWN_AFTER_TICKS);

            AdrityEntity adrity = ADRITY_ENTITY.get().m_20615_(serverLevel);
            if (adrity == null) {
                continue;
            }

            adrity.m_7678_(spawnX, spawnY, spawnZ, 0.0F, 0.0F);
            adrity.m_6710_(player);
            serverLevel.m_7967_(adrity);
            AdrityEntity.registerSpawnForEscalation();
            playSpawnSound(serverLevel, spawnX, spawnY, spawnZ);
            // The flag is set only after a successful spawn, so a null entity or a skipped player
            // leaves the next player, or the next tick, free to try.
            spawnedThisNight = true;
            break;
        }
    }

    @SubscribeEvent
    public void onServerStarting(final ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    @SubscribeEvent
    public void onChat(final ServerChatEvent event) {
        String raw = event.getRawText();
        if (raw == null || raw.isBlank()) {
            return;
        }

        String normalized = raw.toLowerCase(Locale.ROOT).replaceAll("[\\s\\u00A0]+", " ").trim();
        // Matching uses contains, so the phrase also triggers when it is embedded in a longer
        // message, with or without the comma.
        boolean matches = normalized.contains("ola ola, pasa pasa")
                || normalized.contains("ola ola pasa pasa");

        if (!matches) {
            return;
        }

        ServerPlayer player = event.getPlayer();
        // The pattern binding gives the ServerLevel needed to create the lightning entity, and
        // non-server levels are ignored.
        if (player == null || !(player.f_19853_ instanceof ServerLevel serverLevel)) {
            return;
        }

        LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
        if (lightning != null) {
            // The bolt is placed at the speaking player's current coordinates before it is added
            // to the level.
            lightning.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            lightning.m_20874_(false);
            serverLevel.m_7967_(lightning);
        }
    }

    /**
     * This key is stored inside the "PlayerPersisted" compound of the player's persistent data.
     */
    private static final String GUIDE_BOOK_FLAG = "AdrityGuideBookGiven";

    @SubscribeEvent
    public void onPlayerLoggedIn(final PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        CompoundTag persistent = player.getPersistentData();
        // The nested compound is read, changed and then put back under the same key, so the flag
        // ends up stored even when the compound was not already held there.
        CompoundTag persisted = persistent.m_128469_("PlayerPersisted");
        if (persisted.m_128471_(GUIDE_BOOK_FLAG)) {
            return;
        }

        // The flag is written before the book is handed out, so each player receives the book
        // once, on their first login.
        persisted.m_128379_(GUIDE_BOOK_FLAG, true);
        persistent.m_128365_("PlayerPersisted", persisted);

        ItemStack book = createGuideBook();
        // When the inventory add returns false, the same stack is passed to m_36176_ so the player
        // still gets the book.
        if (!player.m_150109_().m_36054_(book)) {
            player.m_36176_(book, false);
        }
    }

    private static ItemStack createGuideBook() {
        ItemStack book = new ItemStack(Items.f_42615_);
        // Title, author, the resolved flag and a "pages" list of StringTag entries are written
        // straight into the stack's tag. The book shows exactly these four pages in the order they
        // are added.
        CompoundTag tag = book.m_41784_();

        tag.m_128359_("title", "Guía de Adrity");
        tag.m_128359_("author", "Adrity");
        tag.m_128379_("resolved", true);

        ListTag pages = new ListTag();

        // Pages are styled with § formatting codes.
        String f = "§";
        String p1 = f + "8" + f + "l=== GUÍA DE ADRITY ===" + f + "r\n\n"
                + "¡Bienvenido! Este libro\n"
                + "explica todo lo que\n"
                + "necesitas saber del mod.\n\n"
                + "Cuidado: " + f + "4" + f + "lADRITY" + f + "r es un\n"
                + "monstruo INVENCIBLE:\n"
                + "él aparece de noche,\n"
                + "te persigue sin descanso\n"
                + "y rompe bloques para\n"
                + "alcanzarte.";

        String p2 = f + "1" + f + "l--- COMANDOS ---" + f + "r\n\n"
                + f + "2" + "/adrity" + f + "r\n"
                + "Invoca un Adrity\n"
                + "cerca de ti.\n\n"
                + f + "2" + "/adrity time <seg>" + f + "r\n"
                + "Invoca un Adrity que\n"
                + "dura solo ese tiempo.\n\n"
                + f + "2" + "/adrity reset" + f + "r\n"
                + "Devuelve todo el tiempo\n"
                + "a 10 segundos.";

        String p3 = f + "6" + f + "l--- MECÁNICAS ---" + f + "r\n\n"
                + "Cada vez que un Adrity\n"
                + "desaparece, el siguiente\n"
                + "vivirá 10 segundos más.\n\n"
                + "Su ataque \"lechazo\n"
                + "cósmico\" te lanza\n"
                + "muy lejos!\n\n"
                + "Además rompe bloques\n"
                + "para llegar hasta ti...";

        String p4 = f + "5" + f + "l--- ITEM ESPECIAL ---" + f + "r\n\n"
                + "Usa el ítem \"Ola ola,\n"
                + "pasa pasa\" con clic\n"
                + "derecho para reiniciar\n"
                + "el tiempo de TODOS los\n"
                + "Adrity a 10 segundos.\n\n"
                + "Buena suerte...\n"
                + "la vas a necesitar.";

        pages.add(StringTag.m_129297_(p1));
        pages.add(StringTag.m_129297_(p2));
        pages.add(StringTag.m_129297_(p3));
        pages.add(StringTag.m_129297_(p4));
        tag.m_128365_("pages", pages);

        return book;
    }

    @SubscribeEvent
    public void onRegisterCommands(final RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The command tree is /adrity, /adrity reset, /adrity overlay and /adrity time <seconds>.
        // The seconds argument has a minimum of 1, so the timed path always reaches spawnAdrity
        // with a positive value.
        dispatcher.register(
                Commands.m_82127_("adrity")
                        .executes(context -> summonAdrity(context.getSource()))
                        .then(Commands.m_82127_("reset")
                                .executes(context -> resetAdrities(context.getSource())))
                        .then(Commands.m_82127_("overlay")
                                .executes(context -> AdrityOverlay.triggerFromCommand(context.getSource())))
                        .then(Commands.m_82127_("time")
                                .then(Commands.m_82129_("seconds", IntegerArgumentType.integer(1))
                                        .executes(context -> spawnTimedAdrity(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "seconds")
                                        ))
                                )
                        )
        );
    }

    private void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ADRITY_ENTITY.get(), AdrityRenderer::new);
    }

    private void registerAttributes(final EntityAttributeCreationEvent event) {
        // The attribute builder from createAttributes is finished with m_22265_ and bound to the
        // entity type; the type needs these attributes to spawn.
        event.put(ADRITY_ENTITY.get(), AdrityEntity.createAttributes().m_22265_());
    }

    private static int summonAdrity(CommandSourceStack source) {
        // Passing 0 selects the unforced path in spawnAdrity, which uses the shared escalating
        // pursuit time.
        return spawnAdrity(source, 0);
    }

    /**
     * Returns 1 on success and 0 when the entity cannot be created. The spawn centres on the
     * command source's position, or on the player's own position when the source is a player.
     */
    private static int spawnAdrity(CommandSourceStack source, int forcedSeconds) {
        Level level = source.m_81372_();
        Vec3 basePos = source.m_81371_();
        if (source.m_81373_() instanceof Player player) {
            basePos = player.m_20182_();
        }
        double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
        double radius = 20.0D;
        double spawnX = basePos.f_82479_ + Math.cos(angle) * radius;
        double spawnY = basePos.f_82480_ + 1.0D;
        double spawnZ = basePos.f_82481_ + Math.sin(angle) * radius;

        // Forced spawns set their own lifetime and skip both the shared time extension and
        // escalation, so /adrity time does not affect later spawns.
        boolean forced = forcedSeconds > 0;
        if (!forced) {
            AdrityEntity.addPersecutionTime(level, AdrityEntity.DESPAWN_AFTER_TICKS);
        }

        AdrityEntity adrity = ADRITY_ENTITY.get().m_20615_(level);
        if (adrity == null) {
            return 0;
        }

        if (forced) {
            // Seconds convert to ticks at 20 per second, so /adrity time 15 sets 300 ticks.
            adrity.setDespawnTicks(forcedSeconds * 20);
        }
        // Integer division truncates the displayed value. For example, an unforced next duration
        // of 250 ticks shows as 12 seconds, while a forced 15 seconds shows as exactly 15.
        int shownSeconds = (forced ? forcedSeconds * 20 : AdrityEntity.getNextSpawnDurationTicks()) / 20;
        adrity.m_7678_(spawnX, spawnY, spawnZ, 0.0F, 0.0F);
        // A target is set only when the source is a living entity; console or command-block spawns
        // have none.
        if (source.m_81373_() instanceof LivingEntity living) {
            adrity.m_6710_(living);
        }
        level.m_7967_(adrity);
        if (!forced) {
            AdrityEntity.registerSpawnForEscalation();
        }
        playSpawnSound(level, spawnX, spawnY, spawnZ);

        source.m_81354_(
            Component.m_237113_("Adrity has appeared! Pursuit time: "
                + shownSeconds + " seconds" + (forced ? " (temporary).": ".")),
            true
        );
        return 1;
    }

    private static void playSpawnSound(Level level, double x, double y, double z) {
        // The null first argument and the HOSTILE category are passed unchanged for every spawn,
        // whether from a command or from the night tick.
        level.m_6263_(null, x, y, z, ADRITY_SPAWN_SOUND.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    private static int resetAdrities(CommandSourceStack source) {
        // Reset acts through AdrityEntity using the source's level, and the reply text states that
        // later spawns are included.
        AdrityEntity.resetPersecutionTime(source.m_81372_());
        source.m_81354_(
            Component.m_237113_("Adrity pursuit time reset to 10 seconds (next spawns included)."),
            true
        );
        return 1;
    }

    private static int spawnTimedAdrity(CommandSourceStack source, int seconds) {
        return spawnAdrity(source, seconds);
    }

    /**
     * The nested class is subscribed to the mod bus only on the client dist, so the client-only
     * Minecraft and overlay classes are never touched by a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
            // The overlay instance is registered on the Forge bus during client setup, so its
            // event handlers start receiving events from then on.
            MinecraftForge.EVENT_BUS.register(new AdrityOverlay());
        }
    }
}
