/*
 * Builds a public.xml that pins resource ids. main first asks readAppResources for a map from
 * "type/name" to a decimal id, then has scanRes add the "type/name" of every resource it finds in
 * each res folder to one sorted set. It writes only keys that appear in both, so the sorted set
 * keeps the output order stable. Id declarations come first, then the public entries.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: writes values/public.xml that pins every resource which exists in the given res folders
 * and which AppResources names to AppResources' number (ids, also those that attr enums and flags make,
 * get their declaration, as aapt wants).
 * Usage: java tools/PublicIds.java AppResources.java out/values/public.xml res-dir...
 */
public class PublicIds {

    public static void main(String[] args) throws IOException {
        Map<String, String> known = readAppResources(Paths.get(args[0]));
        TreeSet<String> existing = new TreeSet<>();
        // args[0] is the AppResources source and args[1] the output file; every argument from
        // index 2 on is a res folder.
        for (int i = 2; i < args.length; i++) {
            scanRes(Paths.get(args[i]), existing);
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String key : existing) {
            if (key.startsWith("id/") && known.containsKey(key)) {
                out.append("  <item type=\"id\" name=\"").append(key.substring(3)).append("\"/>\n");
            }
        }
        for (String key : existing) {
            String value = known.get(key);
            if (value != null) {
                int slash = key.indexOf('/');
                // The decimal id is written as hex, so 2131230720 becomes id="0x7f080000".
                out.append("  <public type=\"").append(key, 0, slash).append("\" name=\"").append(key.substring(slash + 1))
                        .append("\" id=\"0x").append(Integer.toHexString(Integer.parseInt(value))).append("\"/>\n");
            }
        }
        out.append("</resources>\n");
        Path target = Paths.get(args[1]);
        Files.createDirectories(target.getParent());
        Files.write(target, out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** type/name -> decimal id, from the nested classes of AppResources. */
    static Map<String, String> readAppResources(Path file) throws IOException {
        Map<String, String> types = new HashMap<>();
        types.put("LayoutRes", "layout");
        types.put("DrawableRes", "drawable");
        types.put("StringRes", "string");
        types.put("IdRes", "id");
        types.put("DimenRes", "dimen");
        types.put("AnimRes", "anim");
        types.put("Styleable", "attr");
        // Block comments are removed so that declarations inside them are not matched; line
        // comments are left in place.
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replaceAll("(?s)/\\*.*?\\*/", "");
        Map<String, String> known = new TreeMap<>();
        Map<String, List<String>> arrays = new HashMap<>();
        // Each match is one of three things: a class name (group 1), which sets the current type;
        // an int array literal (groups 2 and 3), kept by name; or an int field with a decimal
        // value (groups 4 and 5).
        Matcher m = Pattern.compile("class (\\w+)|int\\[\\] (\\w+) = \\{([^}]*)\\}|int (\\w+)\\s*=\\s*(\\d+)").matcher(text);
        String type = null;
        while (m.find()) {
            if (m.group(1) != null) {
                // A class missing from the types map sets type to null, so its fields are skipped
                // until the next mapped class.
                type = types.get(m.group(1));
            } else if (m.group(2) != null) {
                List<String> values = new ArrayList<>();
                for (String v : m.group(3).split(",")) {
                    if (!v.trim().isEmpty()) {
                        values.add(v.trim());
                    }
                }
                arrays.put(m.group(2), values);
            } else if ("attr".equals(type)) {
                String name = m.group(4);
                int cut = name.indexOf('_');
                List<String> array = cut < 0 ? null : arrays.get(name.substring(0, cut));
                if (array != null) {
                    known.put("attr/" + name.substring(cut + 1), array.get(Integer.parseInt(m.group(5))));
                }
            } else if (type != null) {
                known.put(type + "/" + m.group(4), m.group(5));
            }
        }
        return known;
    }

    /** Adds type/name of every resource defined under one res folder. */
    static void scanRes(Path res, TreeSet<String> existing) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        // Matches string, dimen, attr and drawable elements by name, and item elements whose type
        // and name come in either order.
        Pattern values = Pattern.compile("<(string|dimen|attr|drawable)\\s+name=\"([\\w.]+)\"|<item\\s+(?:type=\"(\\w+)\"\\s+name=\"(\\w+)\"|name=\"(\\w+)\"\\s+type=\"(\\w+)\")");
        Pattern ids = Pattern.compile("@\\+id/(\\w+)|<(?:enum|flag)\\s+name=\"(\\w+)\"");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // The qualifier is dropped from the folder name, so drawable-hdpi counts as
                // drawable and values-v21 as values.
                String dir = f.getParent().getFileName().toString().split("-")[0];
                String name = f.getFileName().toString();
                // The name is cut at the first dot, so icon.9.png gives icon.
                String base = name.substring(0, name.indexOf('.') < 0 ? name.length() : name.indexOf('.'));
                // Files that are not XML give empty text, so only their file key is added.
                String text = name.endsWith(".xml") ? new String(Files.readAllBytes(f), StandardCharsets.UTF_8) : "";
                if (dir.equals("values")) {
                    Matcher m = values.matcher(text);
                    while (m.find()) {
                        if (m.group(1) != null) {
                            existing.add(m.group(1) + "/" + m.group(2));
                        } else if (m.group(3) != null) {
                            existing.add(m.group(3) + "/" + m.group(4));
                        } else {
                            // In the name-first form, group 6 holds the type and group 5 the name.
                            existing.add(m.group(6) + "/" + m.group(5));
                        }
                    }
                } else {
                    existing.add(dir + "/" + base);
                }
                // Every XML file, values files included, is also searched: each @+id/ use and each
                // enum or flag name becomes an id key.
                Matcher m = ids.matcher(text);
                while (m.find()) {
                    existing.add("id/" + (m.group(1) != null ? m.group(1) : m.group(2)));
                }
            }
        }
    }
}
