/*
 * Defines a fixed table of twelve priority levels, each a layer number paired with a flag, and a
 * check of whether one level outranks another. A lower layer wins, and an equal layer wins only
 * for an unflagged level or LEVEL_9.
 */
package app.core.priority;

/**
 * 优先级: 层数及标记
 */
public final class PriorityLevel {

    public static final PriorityLevel NONE = new PriorityLevel(0, false);
    public static final PriorityLevel LEVEL_2;
    public static final PriorityLevel LEVEL_4;
    public static final PriorityLevel LEVEL_6;
    public static final PriorityLevel LEVEL_9;
    public static final PriorityLevel[] VALUES;

    static {
        // The index equals the layer for entries 0 to 10, but index 11 repeats layer 10 with the
        // flag set.
        VALUES = new PriorityLevel[]{
                NONE,
                new PriorityLevel(1, true),
                LEVEL_2 = new PriorityLevel(2, false),
                new PriorityLevel(3, true),
                LEVEL_4 = new PriorityLevel(4, false),
                new PriorityLevel(5, true),
                LEVEL_6 = new PriorityLevel(6, false),
                new PriorityLevel(7, true),
                new PriorityLevel(8, false),
                LEVEL_9 = new PriorityLevel(9, true),
                new PriorityLevel(10, false),
                new PriorityLevel(10, true),
        };
    }


    public final int level;
    public final boolean flagged;

    public PriorityLevel(int level, boolean flagged) {
        this.level = level;
        this.flagged = flagged;
    }

    // 层数更低时成立; 层数相同时, 仅未标记或为LEVEL_9时成立
    public final boolean dominates(PriorityLevel priorityLevel) {
        // LEVEL_9 is matched by identity, so a separate new PriorityLevel(9, true) against LEVEL_9
        // gives false, while LEVEL_9 against it gives true.
        return level < priorityLevel.level ||
                (!flagged || LEVEL_9 == this) && level == priorityLevel.level;
    }

}
