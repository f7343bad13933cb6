// Stands in for Minecraft's BlockEntity (intermediary class_2586).
package net.minecraft;

/**
 * No-argument here, unlike Minecraft's BlockEntity, which needs a type, position and state.
 */
public abstract class class_2586 {
}
