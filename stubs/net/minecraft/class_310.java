// Stands in for Minecraft's MinecraftClient (intermediary class_310).
package net.minecraft;

public class class_310 {
	private static class_310 field_1700;
	public class_638 field_1687;
	public class_746 field_1724;
	public class_239 field_1765;

	public class_310() {
		field_1700 = this;
	}

	public static class_310 method_1551() {
		return field_1700;
	}
}
