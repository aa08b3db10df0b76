import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Rewrites unpacked AAR res/ folders, in place, into what Debian's aapt (Android 10, linked against
 * the API 29 framework-res.apk) accepts. AGP's aapt2 accepts all of this; aapt does not:
 *  - <macro name="n">v</macro> is dropped and every @macro/n is replaced by v;
 *  - <id name="n"/> becomes <item type="id" name="n"/>;
 *  - folders qualified -v30 and up are dropped (they name framework resources newer than API 29);
 *  - android: attributes that API 29 lacks (android:lStar ...) are dropped from styles (<item name="android:x">)
 *    and xml files (android:x=""); in a declare-styleable, <attr name="android:x"/> becomes <attr name="android_x"/>,
 *    defined in EXTRA_RES_DIR/values/aarfix_attrs.xml, so that library code still finds R.styleable.S_android_x;
 *  - <attr format=".." name="android:x"/> loses its format (aapt takes it for a redefinition);
 *  - <dimen name="x">30%</dimen> becomes <item name="x" type="dimen" format="fraction">30%</item>;
 *  - ids used with @id/ before their @+id/ get declared in values/zz_aarfix_ids.xml.
 * Run with the JDK alone: java AarResFix.java FRAMEWORK_ATTRS_FILE EXTRA_RES_DIR RES_DIR...
 */
public class AarResFix {
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern FW_ATTR_DECL = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"android:([A-Za-z0-9_]+)\"(?:\\s+format=\"[^\"]*\")?\\s*/>");
    static final Pattern FW_STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>/]*>[^<]*</item>\\s*");
    static final Pattern FW_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    static final Pattern ITEM_ID = Pattern.compile("<item\\s+(?:type=\"id\"\\s+name=\"([^\"]+)\"|name=\"([^\"]+)\"\\s+type=\"id\")");
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

    public static void main(String[] args) throws IOException {
        Set<String> fwAttrs = new HashSet<>(Files.readAllLines(Paths.get(args[0])));
        List<Path> resDirs = Arrays.stream(args).skip(2).map(Paths::get).collect(Collectors.toList());
        int dropped = 0;
        for (Path res : resDirs) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
                for (Path d : ds) {
                    Matcher v = VERSION_QUALIFIER.matcher(d.getFileName().toString());
                    if (v.find() && Integer.parseInt(v.group(1)) >= 30) { deleteTree(d); dropped++; }
                }
            }
        }
        List<Path> files = new ArrayList<>();
        for (Path res : resDirs) files.addAll(xmlFiles(res));
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            if (!isValues(f)) continue;
            Matcher m = MACRO.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        int changed = 0;
        Set<String> standIns = new TreeSet<>();
        for (Path f : files) {
            String s = read(f), t = s;
            if (t.contains("<macro")) t = MACRO.matcher(t).replaceAll("");
            if (t.contains("@macro/")) t = resolve(t, macros, 0);
            if (t.contains("<id")) t = ID.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
            if (isValues(f)) {
                t = replace(t, FW_ATTR_DECL, m -> {
                    if (fwAttrs.contains(m.group(1))) return "<attr name=\"android:" + m.group(1) + "\"/>";
                    standIns.add(m.group(1));
                    return "<attr name=\"android_" + m.group(1) + "\"/>";
                });
                t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                t = replace(t, FW_STYLE_ITEM, m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
            } else {
                t = replace(t, FW_XML_ATTR, m -> fwAttrs.contains(m.group(1)) ? m.group() : "");
            }
            if (!t.equals(s)) { Files.write(f, t.getBytes(StandardCharsets.UTF_8)); changed++; }
        }
        for (Path res : resDirs) {
            Set<String> declared = new TreeSet<>(), created = new TreeSet<>();
            for (Path f : xmlFiles(res)) {
                String s = read(f);
                Matcher m = PLUS_ID.matcher(s);
                while (m.find()) created.add(m.group(1));
                if (isValues(f)) {
                    Matcher i = ITEM_ID.matcher(s);
                    while (i.find()) declared.add(i.group(1) != null ? i.group(1) : i.group(2));
                }
            }
            created.removeAll(declared);
            if (created.isEmpty()) continue;
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : created) b.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.createDirectories(res.resolve("values"));
            Files.write(res.resolve("values/zz_aarfix_ids.xml"), b.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        // a declare-styleable entry android:x that API 29 lacks becomes a local attr android_x, so that the
        // R field Styleable_android_x that library code reads still exists (it is never set: hasValue() is false)
        Path extra = Paths.get(args[1]);
        Files.createDirectories(extra.resolve("values"));
        StringBuilder a = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String x : standIns) a.append("    <attr name=\"android_").append(x).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        Files.write(extra.resolve("values/aarfix_attrs.xml"), a.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("AarResFix: stand-in attrs for " + standIns);
        System.out.println("AarResFix: " + macros.size() + " macros, " + changed + " files rewritten, " + dropped + " -v30+ folders dropped");
    }

    interface Fn { String apply(Matcher m); }

    static String replace(String s, Pattern p, Fn fn) {
        Matcher m = p.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(fn.apply(m)));
        m.appendTail(b);
        return b.toString();
    }

    static String resolve(String s, Map<String, String> macros, int depth) {
        if (depth > 10 || !s.contains("@macro/")) return s;
        String r = replace(s, MACRO_REF, m -> {
            String v = macros.get(m.group(1));
            if (v == null) throw new IllegalStateException("undefined macro " + m.group(1));
            return v;
        });
        return resolve(r, macros, depth + 1);
    }

    static boolean isValues(Path f) { return f.getParent().getFileName().toString().startsWith("values"); }

    static List<Path> xmlFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
    }

    static void deleteTree(Path d) throws IOException {
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }
}
