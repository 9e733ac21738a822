// Stand-in of the Paper API, not the real one.
package org.bukkit.event;

import java.lang.annotation.*;

/**
 * No priority or ignoreCancelled, unlike Bukkit's annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {}
