// Stands in for Minecraft's BlockHitResult (intermediary class_3965).
package net.minecraft;

public class class_3965 extends class_239 {
	private final class_2338 field_17659;

	public class_3965(class_2338 pos) {
		field_17659 = pos;
	}

	public class_2338 method_17777() {
		return field_17659;
	}

	@Override
	public class_240 method_17783() {
		return class_240.field_1332;
	}
}
