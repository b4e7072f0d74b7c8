package com.example.examplemod;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;

public class AdrityEntity extends Monster {

    // Velocidades configurables
    private static final double MOVE_SPEED = 0.78;   // velocidad general
    private static final float DAMAGE = 10.0f;

    // Tiempo de vida base del Adrity: 10 s (200 ticks)
    public static final int DESPAWN_AFTER_TICKS = 200;

    // Bonus acumulado que se suma a la duración del próximo spawn
    private static int bonusTicksForNextSpawn = 0;

    // Tiempo restante de vida para esta instancia
    private int despawnTicksLeft;

    // AABB que abarca todo el mundo
    private static final AABB INFINITE_AABB =
            new AABB(
                    Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
                    Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY
            );

    public AdrityEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);

        // Evitar despawn por lejanía
        this.m_21530_();

        // No recoge objetos
        this.m_21553_(false);

        // Con gravedad
        this.m_20242_(false);

        // Velocidad de movimiento
        this.m_7910_(0.35F);

        // Invulnerable
        this.m_20331_(true);

        // Vida inicial
        this.m_21153_(this.m_21233_());

        //  Base:
        // - 10 s si no hay bonus acumulado
        // - o 10 s + bonus acumulado
        this.despawnTicksLeft = DESPAWN_AFTER_TICKS + bonusTicksForNextSpawn;
    }

    // --------------------------------------------------------------
    //  API del tiempo de persecución
    // --------------------------------------------------------------

    /**
     * Suma tiempo extra a todas las entidades Adrity vivas.
     */
    public static void addPersecutionTime(Level level, int ticks) {
        List<AdrityEntity> adrities = level.m_6443_(
                AdrityEntity.class,
                INFINITE_AABB,
                AdrityEntity::m_6084_
        );

        // Only instances found in the given level are extended, and the spawn bonus is left
        // untouched. A negative value shortens their remaining time.
        for (AdrityEntity adrity : adrities) {
            adrity.despawnTicksLeft += ticks;
        }
    }

    /**
     * Llamar SOLO cuando se va a spawnar una nueva Adrity.
     * Incrementa el “nivel de amenaza”: la próxima tendrá 10 s extra respecto a la anterior.
     */
    public static void registerSpawnForEscalation() {
        // The bonus is static, so it is shared by every instance and read once in the constructor.
        // Call this before constructing the new entity if that entity should get the raised
        // duration. After n calls with no reset, the next spawn lasts 200 * (n + 1) ticks; for
        // example, after 2 calls it lasts 600.
        bonusTicksForNextSpawn += DESPAWN_AFTER_TICKS;
    }

    // Tiempo (en ticks) que durará la PRÓXIMA Adrity al ser spawneada.
    public static int getNextSpawnDurationTicks() {
        // The result matches the value the constructor will assign, as long as the bonus does not
        // change in between.
        return DESPAWN_AFTER_TICKS + bonusTicksForNextSpawn;
    }

    /**
     * Resetea el bonus acumulado para futuros spawns y resetea el tiempo de persecución
     * de todas las entidades Adrity vivas a la duración base.
     */
    public static void resetPersecutionTime(Level level) {
        // Resetear cualquier Adrity viva
        List<AdrityEntity> adrities = level.m_6443_(
                AdrityEntity.class,
                INFINITE_AABB,
                AdrityEntity::m_6084_
        );

        for (AdrityEntity adrity : adrities) {
            // Living instances go back to the bare 200 ticks, even when a bonus was active when
            // they were spawned.
            adrity.despawnTicksLeft = DESPAWN_AFTER_TICKS;
        }

        // Y SIEMPRE limpiar acumulado global para que el próximo spawn vuelva a 10 s.
        bonusTicksForNextSpawn = 0;
    }

    // Fija el tiempo restante de vida
    public void setDespawnTicks(int ticks) {
        // Zero or a negative value makes the entity be removed on its next tick, since the timer
        // is decremented before it is checked.
        this.despawnTicksLeft = ticks;
    }

    // Que no se pueda dañar con nada
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    // --- Atributos / IA ---

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 60.0D)
                .m_22268_(Attributes.f_22279_, MOVE_SPEED)
                .m_22268_(Attributes.f_22281_, DAMAGE)
                .m_22268_(Attributes.f_22277_, 128.0D); // Que lo pueda “oler” desde muy lejos
    }

    @Override
    protected void m_8099_() {
        // Sin AvoidEntityGoal => no evita al jugador
        this.f_21345_.m_25352_(1, new FloatGoal(this));

        // Persecución directa
        this.f_21345_.m_25352_(2, new ChasePlayerGoal(this));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));

        // Objetivo: siempre el jugador vivo más cercano
        this.f_21346_.m_25352_(1, new AlwaysTargetPlayerGoal(this));
    }

    // ------------------ Lógica principal por tick ------------------
    @Override
    public void m_8119_() {
        super.m_8119_();

        // The timer, block breaking and attacks below run only when this check fails.
        if (this.f_19853_.f_46443_) return;

        // TIMER PERSONALIZADO:
        // tiempo base (10s) + bonus acumulado
        this.despawnTicksLeft--;
        // The timer is decremented before the check, so a budget of 200 removes the entity on its
        // 200th run of this branch.
        if (this.despawnTicksLeft <= 0) {
            this.f_19853_.m_6263_(
                    null,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    ExampleMod.ADRITY_AA_SOUND.get(),
                    SoundSource.HOSTILE,
                    1.0F,
                    1.0F
            );
            this.m_146870_();
            return;
        }

        LivingEntity target = this.m_5448_();

        if (target == null || !target.m_6084_()) {
            // Si no hay target y no hay jugadores vivos, despawn.
            if (this.f_19853_ instanceof ServerLevel serverLevel) {
                // noneMatch is true for an empty player list, so a level with no players also
                // removes the entity.
                if (serverLevel.m_6907_().stream().noneMatch(player -> player.m_6084_())) {
                    this.m_146870_();
                }
            }
            // With no usable target, the method returns before any block breaking or attack.
            return;
        }

        // --- Abrir camino hacia el objetivo ---
        if (target.m_20186_() > this.m_20186_() + 1.0D) {
            breakStaircaseToward(target);
        } else if (target.m_20186_() < this.m_20186_() - 1.0D) {
            breakStaircaseDownToward(target);
        } else {
            breakBlocksAround();
        }

        // daño básico a contacto
        double distanceSqr = this.m_20280_(target);
        // The squared distance below 2.5 means within about 1.58 blocks. The tick counter modulo
        // 20 limits this to at most one hit per 20 ticks.
        if (distanceSqr < 2.5D && (this.f_19797_ % 20 == 0)) {
            // 50%: ataque normal; 50%: lechazo cósmico
            if ( this.f_19796_.m_188501_() < 0.50F) {
                // Ataque normal
                target.m_6469_(DamageSource.m_19370_(this), DAMAGE);
                target.m_6074_();
            }else {
                // --- LECHAZO CÓSMICO ---
                sonicBoomAttack(target, distanceSqr);
            }
        }
    }


    /**
     * Rompe los bloques arriba y alrededor de la entidad.
     */
    private void breakBlocksAround() {
        if (this.m_5448_() == null) return;

        BlockPos center = this.m_20183_();

        // This covers a 3x3 column from the feet level up to two blocks higher, which is 26
        // positions once the own feet block is skipped.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                for (int dy = 0; dy <= 2; dy++) {
                    if (dx == 0 && dz == 0 && dy == 0) continue;

                    BlockPos pos = new BlockPos(
                            center.m_123341_() + dx,
                            center.m_123342_() + dy,
                            center.m_123343_() + dz
                    );
                    tryBreak(pos);
                }
            }
        }
    }

    /**
     * “Hace escaleras” hacia arriba: 3 pasos siguiendo la dirección del jugador.
     */
    private void breakStaircaseToward(LivingEntity target) {
        BlockPos center = this.m_20183_();

        int dirX = Integer.compare(target.m_146903_(), center.m_123341_());
        int dirZ = Integer.compare(target.m_146907_(), center.m_123343_());

        // Only the dominant horizontal axis is kept, and a tie goes to X. For example, a target 5
        // blocks away on X and 3 on Z gives dirX = ±1 and dirZ = 0.
        if (Math.abs(target.m_146903_() - center.m_123341_()) >= Math.abs(target.m_146907_() - center.m_123343_())) {
            dirZ = 0;
        } else {
            dirX = 0;
        }

        int steps = 3;

        // Each step is one block further along that axis and one higher, with two blocks cleared
        // per step. That gives 6 blocks in total, forming a rising passage two blocks tall.
        for (int i = 1; i <= steps; i++) {
            int x = center.m_123341_() + dirX * i;
            int z = center.m_123343_() + dirZ * i;
            int y = center.m_123342_() + i;

            tryBreak(new BlockPos(x, y, z));
            tryBreak(new BlockPos(x, y + 1, z));
        }
    }

    /**
     * Escalera hacia abajo con el mismo estilo.
     */
    private void breakStaircaseDownToward(LivingEntity target) {
        BlockPos center = this.m_20183_();

        int dirX = Integer.compare(target.m_146903_(), center.m_123341_());
        int dirZ = Integer.compare(target.m_146907_(), center.m_123343_());

        if (Math.abs(target.m_146903_() - center.m_123341_()) >= Math.abs(target.m_146907_() - center.m_123343_())) {
            dirZ = 0;
        } else {
            dirX = 0;
        }

        // The block directly below is cleared first, before the diagonal steps downward, which
        // also clear two blocks each.
        tryBreak(new BlockPos(center.m_123341_(), center.m_123342_() - 1, center.m_123343_()));

        int steps = 3;

        for (int i = 1; i <= steps; i++) {
            int x = center.m_123341_() + dirX * i;
            int z = center.m_123343_() + dirZ * i;
            int y = center.m_123342_() - i;

            tryBreak(new BlockPos(x, y, z));
            tryBreak(new BlockPos(x, y - 1, z));
        }
    }


    private void sonicBoomAttack(LivingEntity target, double distanceSqrToTarget) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);

        // Dirección normalizada en el plano horizontal
        double nx = horizontal > 0 ? dx / horizontal : 0.0D;
        double nz = horizontal > 0 ? dz / horizontal : 0.0D;

        // Parámetros del “rayo”
        double length = Math.min(Math.sqrt(distanceSqrToTarget), 40.0D); // hasta 40 bloques
        double step = 0.6D; // separación entre partículas

        // Partículas del rayo
        for (double d = 1.0D; d <= length; d += step) {
            double px = this.m_20185_() + nx * d;
            double py = this.m_20186_() + 0.5D; // un poco por encima del suelo
            double pz = this.m_20189_() + nz * d;

            this.f_19853_.m_7106_(
                    ParticleTypes.f_235902_,
                    px, py, pz,
                    nx * 0.2D, 0.0D, nz * 0.2D
            );
        }

        // aplicar daño y empuje al objetivo
        target.m_6469_(new DamageSource("lechazo_cosmico"), 12f);
        double knockback = 5.0D;
        // The horizontal push is 5 times the unit direction, plus a fixed upward component of 1.
        target.m_5997_(nx * knockback, 1.0D, nz * knockback);
    }




    private void tryBreak(BlockPos pos) {
        BlockState state = this.f_19853_.m_8055_(pos);

        if (state.m_60795_()) return;

        float hardness = state.m_60800_(this.f_19853_, pos);
        if (hardness < 0) return; // unbreakable

        this.f_19853_.m_46953_(pos, true, this);
    }

    // --------------------------------------------------
    //  Goals de persecución
    // --------------------------------------------------

    private static class AlwaysTargetPlayerGoal extends Goal {
        private final AdrityEntity mob;

        public AlwaysTargetPlayerGoal(AdrityEntity mob) {
            this.mob = mob;
            this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
        }

        @Override
        public boolean m_8036_() {
            // The goal always starts and never stops, so the nearest-player search below runs on
            // every tick.
            return true;
        }

        @Override
        public boolean m_8045_() {
            return true;
        }

        @Override
        public void m_8037_() {
            if (!(mob.f_19853_ instanceof ServerLevel serverLevel)) return;

            ServerPlayer nearest = null;
            double bestDist = Double.MAX_VALUE;

            for (ServerPlayer player : serverLevel.m_6907_()) {
                if (!player.m_6084_()) continue;

                double dist = mob.m_20280_(player);
                // The strict comparison keeps the first player found when distances tie. If no
                // player passes the check, the previous target is kept.
                if (dist < bestDist) {
                    bestDist = dist;
                    nearest = player;
                }
            }

            if (nearest != null) {
                mob.m_6710_(nearest);
            }
        }
    }

    private static class ChasePlayerGoal extends Goal {
        private final AdrityEntity mob;

        public ChasePlayerGoal(AdrityEntity mob) {
            this.mob = mob;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return mob.m_5448_() != null && mob.m_5448_().m_6084_();
        }

        @Override
        public void m_8056_() {
            mob.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = mob.m_5448_();
            if (target == null || !target.m_6084_()) return;

            // Mirar directamente al jugador
            mob.m_21563_().m_24960_(target, 30.0F, 30.0F);

            // Recalcular ruta si no hay ninguna o ya terminó
            Path path = mob.m_21573_().m_26570_();
            // A new route is requested only when none exists or the current one is done. A route
            // toward a moving target is therefore not refreshed while it is still in progress.
            if (path == null || path.m_77392_()) {
                mob.m_21573_().m_5624_(target, MOVE_SPEED);
            }
        }
    }
}
