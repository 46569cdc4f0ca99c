/*
 * Maps enum ordinals to small case numbers so a switch can branch on a plain int; each array is
 * sized from values() so every constant has a slot.
 */
package co.ronash.pushe.analytics.goal;

// Ordinal lookup tables used by switch statements over GoalType and ViewType.
public final class GoalSwitchMaps {
    /**
     * Indexed by GoalType ordinal; for example the slot at FRAGMENT_REACH.ordinal() holds 2, and
     * any constant not assigned below keeps Java's default 0.
     */
    public static final int[] $SwitchMap$co$ronash$pushe$analytics$goal$GoalType = new int[GoalType.values().length];
    public static final int[] $SwitchMap$co$ronash$pushe$analytics$goal$ViewType;

    static {
        $SwitchMap$co$ronash$pushe$analytics$goal$GoalType[GoalType.ACTIVITY_REACH.ordinal()] = 1;
        $SwitchMap$co$ronash$pushe$analytics$goal$GoalType[GoalType.FRAGMENT_REACH.ordinal()] = 2;
        $SwitchMap$co$ronash$pushe$analytics$goal$GoalType[GoalType.BUTTON_CLICK.ordinal()] = 3;
        // Allocated inside the static block, which runs after the GoalType array's initializer
        // because static initializers execute in textual order.
        $SwitchMap$co$ronash$pushe$analytics$goal$ViewType = new int[ViewType.values().length];
        $SwitchMap$co$ronash$pushe$analytics$goal$ViewType[ViewType.TEXT_VIEW.ordinal()] = 1;
        $SwitchMap$co$ronash$pushe$analytics$goal$ViewType[ViewType.SWITCH.ordinal()] = 2;
        $SwitchMap$co$ronash$pushe$analytics$goal$ViewType[ViewType.BUTTON.ordinal()] = 3;
    }
}
