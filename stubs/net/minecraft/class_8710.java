// Stands in for Minecraft's CustomPayload (intermediary class_8710).
package net.minecraft;

/**
 * No methods here, unlike Minecraft's CustomPayload, which requires getId.
 */
public interface class_8710 {
}
