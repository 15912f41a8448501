package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * For the plugins' tests: runs the console in a working folder with the plugins whose classes
 * are given (loaded from their classes folder or jar, plugin.yml included), hands it the lines a
 * user would type and returns what it printed.
 */
public class Session {
	private final File folder;
	private final String[] plugins;

	public Session(File folder, Class<?>... pluginClasses) throws Exception {
		this.folder = folder;
		this.plugins = new String[pluginClasses.length];
		for (int i = 0; i < pluginClasses.length; i++) {
			plugins[i] = new File(pluginClasses[i].getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		}
	}

	public String run(String... lines) throws Exception {
		System.setProperty("user.dir", folder.getPath());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Console.run(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)), new PrintStream(out, true, "UTF-8"), plugins);
		return out.toString("UTF-8");
	}

	/** The plugin's config.yml in the working folder. */
	public File config(String plugin) {
		return new File(folder, "plugins/" + plugin + "/config.yml");
	}

	/** Every match in the output of the pattern's group, joined with spaces. */
	public static String all(String out, String pattern) {
		List<String> found = new ArrayList<String>();
		Matcher matcher = Pattern.compile(pattern).matcher(out);
		while (matcher.find()) {
			found.add(matcher.group(1));
		}
		return String.join(" ", found);
	}
}
