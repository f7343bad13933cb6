// Stands in for Jade's BlockAccessor.
package snownee.jade.api;

import net.minecraft.class_2338;

/**
 * Only getPosition here, so tests can pass a lambda; Jade's BlockAccessor declares many more
 * methods.
 */
public interface BlockAccessor {
	class_2338 getPosition();
}
