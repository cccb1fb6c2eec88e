/* Stand-in for the host editor: its map of listening classes to their event accessors, filled by each module. */
package ly.img.android.events;

import java.util.HashMap;

public final class $EventAccessorMap {
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();
}
