// Stand-in for the game's attributes; all living entities start with a zombie's values.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;
import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = new Holder<>(new Attribute("max_health", 20));
    /**
     * The game's registered default here is 2; 3 is a zombie's base value.
     */
    public static final Holder<Attribute> ATTACK_DAMAGE = new Holder<>(new Attribute("attack_damage", 3));
    public static final Holder<Attribute> MOVEMENT_SPEED = new Holder<>(new Attribute("movement_speed", 0.23));
    public static final Holder<Attribute> FOLLOW_RANGE = new Holder<>(new Attribute("follow_range", 35));
    public static final Holder<Attribute> ARMOR = new Holder<>(new Attribute("armor", 2));
    public static final List<Holder<Attribute>> ALL = List.of(MAX_HEALTH, ATTACK_DAMAGE, MOVEMENT_SPEED, FOLLOW_RANGE, ARMOR);
}
