/*
 * Lists five fixed toggle states, each a visible and enabled pair, and the constructor drops the
 * integer code. HIDDEN is the only state that is not visible and index 1 the only one enabled.
 * DEFAULT, PINNED and LOCKED hold equal values and differ only by reference.
 */
package app.core.priority;

/**
 * 监听器切换状态
 */
public final class ToggleState {

    public static final ToggleState DEFAULT = new ToggleState(0, true, false);
    public static final ToggleState HIDDEN;
    public static final ToggleState PINNED;
    public static final ToggleState LOCKED;
    public static final ToggleState[] VALUES;

    static {
        VALUES = new ToggleState[]{
                DEFAULT,
                new ToggleState(1, true, true),
                HIDDEN = new ToggleState(2, false, false),
                PINNED = new ToggleState(3, true, false),
                LOCKED = new ToggleState(4, true, false),
        };
    }


    public final boolean visible;
    public final boolean enabled;

    // code 仅作标识, 不保存
    public ToggleState(int code, boolean visible, boolean enabled) {
        this.visible = visible;
        this.enabled = enabled;
    }

}
