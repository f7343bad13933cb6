// Stands in for Minecraft's MutableText (intermediary class_5250), shown by its en_us lang line.
package net.minecraft;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_5250 implements class_2561 {
	private final String key;
	private final Object[] args;

	class_5250(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	@Override
	public String toString() {
		// Resolves the key from the en_us lang file; Minecraft's toString prints the text's
		// structure instead.
		InputStream lang = getClass().getResourceAsStream("/assets/" + key.split("\\.")[0] + "/lang/en_us.json");
		String json = lang == null ? "" : new Scanner(lang).useDelimiter("\\A").next();
		Matcher line = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		return line.find() ? String.format(line.group(1), args) : key;
	}
}
