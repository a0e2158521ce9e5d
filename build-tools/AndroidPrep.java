/*
 * Turns AARs and app resources into a form the old aapt tool and the plain Java/Kotlin compilers
 * can use. main runs the steps in a fixed order through four static collections. FRAMEWORK_ATTRS
 * is filled from the framework apk dump, and MACROS and FRACTIONS from the test AARs, all before
 * any AAR is unpacked, because rewrite reads them while unpackAar copies resources. rewrite also
 * fills NEWER_ATTRS, which must be complete before the synthetic attrs file is written. aapt's
 * R.txt must exist before writeR copies ids into each library's R class, and compile then builds
 * all of gen into target/classes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (java AndroidPrep.java BASEDIR FRAMEWORK_RES_APK).
 * 1. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs: target/test-classes).
 * 2. Copies each AAR's res/ into target/aar-res, rewritten where aapt v1 can't read it.
 * 3. Runs aapt over src/main/res and the AARs' res: target/app.ap_ and the R classes of the app
 *    (com.heytaxi.passengerapp and com.heytaxi.passengerapp.booking) and of each AAR's package,
 *    compiled into target/classes.
 * 4. Writes Robolectric's test_config.properties.
 * 5. Links src/main/java, less pom.xml's compiler excludes, into target/included-src for kotlinc.
 */
public class AndroidPrep {
    /**
     * Static so that linkSources can read them; main must set both before any step runs.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory and args[1] the framework resource apk; base is made
        // absolute so the symlinks made later point to absolute targets.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path frameworkRes = Paths.get(args[1]);
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));

        Process dump = new ProcessBuilder("aapt", "dump", "resources", frameworkRes.toString()).start();
        // Only standard output is read, to its end; every android:attr/NAME in the dump text adds
        // NAME, and newerAttrs treats any android: attribute not found here as newer.
        Matcher fa = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(new String(dump.getInputStream().readAllBytes()));
        while (fa.find()) FRAMEWORK_ATTRS.add(fa.group(1));
        // list gives a TreeMap keyed by file name, so AARs are handled in name order and a missing
        // directory yields an empty map.
        Map<String, Path> mainAars = list(target.resolve("aars/main"));
        Map<String, Path> testAars = list(target.resolve("aars/test"));
        Path aarRes = target.resolve("aar-res");
        // Starts from an empty copy so the -S directories hold only this run's AAR resources.
        deleteTree(aarRes);
        List<Path> resDirs = new ArrayList<>();
        // The TreeMap writes library R classes in package order; AARs that share a package get
        // their R.txt texts joined.
        Map<String, String> libPackages = new TreeMap<>(); // package -> R.txt
        // This must come before any unpackAar call, because rewrite inlines macros and renames
        // percent dimens as it copies.
        for (Path aar : testAars.values()) collectMacros(aar);
        for (Path aar : mainAars.values()) unpackAar(aar, classes, aarRes, resDirs, libPackages);
        for (Map.Entry<String, Path> e : testAars.entrySet()) {
            // An AAR whose file name is also in aars/main is unpacked once only, into
            // target/classes.
            if (!mainAars.containsKey(e.getKey())) unpackAar(e.getValue(), testClasses, aarRes, resDirs, libPackages);
        }

        if (!NEWER_ATTRS.isEmpty()) {
            // A synthetic resource directory declares each renamed attribute as the app attribute
            // android_X, so the rewritten declarations resolve. For example, a newer android:foo
            // becomes <attr name="android_foo"/>. It is added after every AAR directory.
            Path compat = Files.createDirectories(aarRes.resolve("_newer-attrs/values"));
            StringBuilder x = new StringBuilder("<resources>\n");
            for (String n : NEWER_ATTRS) x.append("  <attr name=\"android_").append(n).append("\"/>\n");
            Files.writeString(compat.resolve("attrs.xml"), x.append("</resources>\n"));
            resDirs.add(aarRes.resolve("_newer-attrs"));
        }
        // aapt
        Path gen = target.resolve("generated-sources/r");
        // Cleared because compile walks the whole of gen, so an R.java left over from a package
        // that is gone would still be compiled.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = Files.createDirectories(target.resolve("r-txt"));
        // -m makes aapt create package directories under -J, and --auto-add-overlay lets later -S
        // directories add resources the earlier ones lack. The app's res comes first, so on a
        // clash its resources win over an AAR's.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // --extra-packages makes aapt write the same R class into the second package too;
        // --output-text-symbols writes the R.txt that is read below.
        cmd.addAll(List.of("--extra-packages", "com.heytaxi.passengerapp.booking",
                "-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("app.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the build before any R class is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // library R classes: each AAR's own symbols with the ids of aapt's table
        Map<String, String> table = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            // A line reads "type kind name value", e.g. "int string title 0x7f0e0001", keyed here
            // as "string title". The split limit of 4 keeps a spaced int[] value such as "{
            // 0x7f010000, 0x7f010001 }" in one field.
            if (f.length == 4) table.put(f[1] + " " + f[2], line);
        }
        for (Map.Entry<String, String> e : libPackages.entrySet()) {
            // Packages under the app's own prefix already have an R.java from aapt (-J and
            // --extra-packages), so writing another would put a second class of the same name in
            // gen.
            if (e.getKey().startsWith("com.heytaxi.passengerapp")) continue;
            writeR(gen, e.getKey(), e.getValue(), table);
        }
        compile(gen, classes);

        // Robolectric's resources
        Path cfg = Files.createDirectories(testClasses.resolve("com/android/tools"));
        // The file is written under com/android/tools on the test classpath, where Robolectric
        // looks for it; it points at the apk and manifest used above.
        Files.writeString(cfg.resolve("test_config.properties"),
                "android_resource_apk=" + target.resolve("app.ap_") + "\n"
                        + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_custom_package=com.heytaxi.passengerapp\n");

        linkSources();
    }

    static Map<String, Path> list(Path dir) throws IOException {
        Map<String, Path> m = new TreeMap<>();
        if (Files.isDirectory(dir)) try (Stream<Path> s = Files.list(dir)) {
            s.filter(f -> f.toString().endsWith(".aar")).forEach(f -> m.put(f.getFileName().toString(), f));
        }
        return m;
    }

    static void unpackAar(Path aar, Path classesOut, Path aarRes, List<Path> resDirs,
                          Map<String, String> libPackages) throws IOException {
        // The base name becomes this AAR's own directory under aar-res.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path res = aarRes.resolve(name);
        String rTxt = null, pkg = null;
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and every libs/ entry ending in .jar are extracted into the same
                // output; a class file already there is overwritten by the later one.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unzip(in, classesOut); }
                } else if (n.equals("R.txt")) {
                    rTxt = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                } else if (n.equals("AndroidManifest.xml")) {
                    // Only the first package="..." in the manifest text is taken.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                            .matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (n.startsWith("res/")) {
                    // The folder is the path between res/ and the file, e.g.
                    // res/values-v21/values.xml gives values-v21.
                    String folder = n.substring(4, n.lastIndexOf('/'));
                    Matcher v = Pattern.compile("-v(\\d+)$").matcher(folder);
                    // A folder whose name ends in a version qualifier of 30 or more, such as
                    // values-v31, is skipped whole; values-v29 is copied.
                    if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    // Only XML is rewritten; any other file, such as an image, is copied byte for
                    // byte.
                    if (n.endsWith(".xml")) data = rewrite(folder, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Path out = res.resolve(n.substring(4));
                    Files.createDirectories(out.getParent());
                    Files.write(out, data);
                    hasRes = true;
                }
            }
        }
        // The directory is passed to aapt only if at least one file was copied into it.
        if (hasRes) resDirs.add(res);
        // Both a package and a non-blank R.txt are needed; a second AAR with the same package
        // appends its R.txt, and writeR keeps the first line for each symbol.
        if (pkg != null && rTxt != null && !rTxt.isBlank()) libPackages.merge(pkg, rTxt, (a, b) -> a + "\n" + b);
    }

    /**
     * Matches only a macro whose value holds no nested element.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Map<String, String> MACROS = new HashMap<>();
    /**
     * Matches a dimen whose whole value is a number with %, e.g. 12.5%; rewrite turns these into
     * fraction items.
     */
    static final Pattern PERCENT = Pattern.compile("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>");
    static final Set<String> FRACTIONS = new HashSet<>();
    /** android: attributes that the API 29 framework-res.apk holds; newer ones become app attrs "android_X". */
    static final Set<String> FRAMEWORK_ATTRS = new HashSet<>();
    /**
     * A TreeSet, so the synthetic attrs.xml lists the names in sorted order.
     */
    static final Set<String> NEWER_ATTRS = new TreeSet<>();

    /**
     * Works in three passes, each touching only android: names absent from FRAMEWORK_ATTRS:
     * declarations are renamed, style items are dropped, and inline XML attributes are dropped.
     */
    static String newerAttrs(String xml) {
        // Matches only a self-closing <attr>, with format before or after the name; the
        // replacement drops format. An <attr> with enum or flag children is not matched.
        Matcher a = Pattern.compile("<attr( format=\"[^\"]*\")? name=\"android:([A-Za-z0-9_]+)\"( format=\"[^\"]*\")?\\s*/>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (a.find()) {
            String n = a.group(2);
            if (FRAMEWORK_ATTRS.contains(n)) continue;
            NEWER_ATTRS.add(n);
            // n holds only letters, digits and underscores, so the replacement string has no $ or
            // backslash that would need quoting.
            a.appendReplacement(sb, "<attr name=\"android_" + n + "\"/>");
        }
        a.appendTail(sb);
        xml = sb.toString();
        Matcher i = Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\">[^<]*</item>").matcher(xml);
        sb = new StringBuilder();
        while (i.find()) i.appendReplacement(sb, FRAMEWORK_ATTRS.contains(i.group(1)) ? Matcher.quoteReplacement(i.group()) : "");
        i.appendTail(sb);
        xml = sb.toString();
        // The leading whitespace is part of the match, so removing ` android:foo="x"` leaves no
        // doubled space.
        Matcher x = Pattern.compile("\\sandroid:([A-Za-z0-9_]+)=\"[^\"]*\"").matcher(xml);
        sb = new StringBuilder();
        while (x.find()) x.appendReplacement(sb, FRAMEWORK_ATTRS.contains(x.group(1)) ? Matcher.quoteReplacement(x.group()) : "");
        x.appendTail(sb);
        return sb.toString();
    }

    /**
     * Each values XML entry is read twice, once per pattern. A macro name seen in a later AAR
     * overwrites the earlier value.
     */
    static void collectMacros(Path aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                if (!e.getName().startsWith("res/values") || !e.getName().endsWith(".xml")) continue;
                Matcher m = MACRO.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) MACROS.put(m.group(1), m.group(2).trim());
                m = PERCENT.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                while (m.find()) FRACTIONS.add(m.group(1));
            }
        }
    }

    /** What aapt v1 can't read in today's AAR resources, rewritten in a copy. */
    static String rewrite(String folder, String xml) {
        // Runs on every XML file, values and layouts alike, before the folder-specific rewrites.
        xml = newerAttrs(xml);
        if (folder.startsWith("values")) {
            // Macro definitions are removed because every @macro reference is inlined further
            // down.
            xml = MACRO.matcher(xml).replaceAll("");
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Any text inside <id>...</id> is dropped; both forms become an id item.
            xml = xml.replaceAll("<id name=\"([^\"]+)\">[^<]*</id>", "<item type=\"id\" name=\"$1\"/>");
            // Strips format from android: declarations that newerAttrs kept because the framework
            // already has them.
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            // For example, <dimen name="half">50%</dimen> becomes <item type="fraction"
            // name="half">50%</item>.
            xml = PERCENT.matcher(xml).replaceAll("<item type=\"fraction\" name=\"$1\">$2</item>");
            // a repeated attribute in one styleable
            Matcher s = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL).matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (s.find()) {
                Set<String> seen = new HashSet<>();
                // Within one styleable, the first <attr> of a name is kept and later ones are
                // removed, whether self-closing or with children; seen starts empty for each
                // styleable.
                Matcher a = Pattern.compile("<attr name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(s.group());
                StringBuilder inner = new StringBuilder();
                while (a.find()) a.appendReplacement(inner, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
                a.appendTail(inner);
                s.appendReplacement(sb, Matcher.quoteReplacement(inner.toString()));
            }
            s.appendTail(sb);
            xml = sb.toString();
        } else {
            // Outside values, an id reference that opens a quoted value becomes @+id/, so an id
            // used but never declared is created.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        // <macro name="m">value</macro>: inline @macro/m
        Matcher u = Pattern.compile("@macro/([A-Za-z0-9_]+)").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (u.find()) u.appendReplacement(sb, Matcher.quoteReplacement(MACROS.getOrDefault(u.group(1), u.group())));
        u.appendTail(sb);
        xml = sb.toString();
        // A reference to a percent dimen is switched to @fraction/ both in element text (followed
        // by <) and in an attribute value (followed by ").
        for (String f : FRACTIONS) xml = xml.replace("@dimen/" + f + "<", "@fraction/" + f + "<").replace("@dimen/" + f + "\"", "@fraction/" + f + "\"");
        return xml;
    }

    /**
     * Gives a library only its own symbols from R.txt, but with the ids from aapt's merged table.
     * A symbol with no entry in that table is left out, and for repeated lines only the first is
     * used.
     */
    static void writeR(Path gen, String pkg, String rTxt, Map<String, String> table) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> done = new HashSet<>();
        for (String line : rTxt.split("\n")) {
            String[] f = line.trim().split(" ", 4);
            if (f.length < 4 || !done.add(f[1] + " " + f[2])) continue;
            String real = table.get(f[1] + " " + f[2]);
            if (real == null) continue;
            String[] r = real.split(" ", 4);
            // For example, "{0x7f01,0x7f02 }" becomes "{ 0x7f01,0x7f02 }".
            String value = r[3].replace("{", "{ ").trim();
            // r[0] is the Java type from aapt's line (int or int[]), and f[1] names the nested
            // class, such as string or styleable; the TreeMap sorts those classes.
            types.computeIfAbsent(f[1], k -> new StringBuilder())
                    .append("    public static final ").append(r[0]).append(' ').append(f[2]).append(" = ")
                    .append(value).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        src.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src);
    }

    /**
     * Compiles every .java under gen, aapt's and writeR's together, with the JDK's in-process
     * compiler and no debug info. Any compile error throws.
     */
    static void compile(Path gen, Path classes) throws IOException {
        List<File> files;
        try (Stream<Path> s = Files.walk(gen)) { files = s.filter(f -> f.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList()); }
        // ToolProvider gives null when run on a runtime without a Java compiler.
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-g:none"), null,
                    fm.getJavaFileObjectsFromFiles(files)).call();
            if (!ok) throw new IllegalStateException("R classes failed to compile");
        }
    }

    /** src/main/java less pom.xml's compiler excludes, linked into target/included-src. */
    static void linkSources() throws IOException {
        String pom = Files.readString(base.resolve("pom.xml"));
        List<PathMatcher> excludes = new ArrayList<>();
        Matcher m = Pattern.compile("<exclude>([^<]+)</exclude>").matcher(pom);
        while (m.find()) excludes.add(FileSystems.getDefault().getPathMatcher("glob:" + m.group(1).trim()));
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("included-src");
        // Rebuilt each run, so links to files now excluded or deleted are gone.
        deleteTree(out);
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            Path rel = src.relativize(f);
            if (excludes.stream().anyMatch(x -> x.matches(rel))) continue;
            Path link = out.resolve(rel);
            Files.createDirectories(link.getParent());
            // Each link points at the absolute source path, so edits to src/main/java show through
            // at once.
            Files.createSymbolicLink(link, f);
        }
    }

    static void unzip(InputStream in, Path out) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(in)) {
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            // META-INF/MANIFEST entries are skipped so that jars do not overwrite each other's
            // manifest.
            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
            Path f = out.resolve(e.getName()).normalize();
            // normalize followed by startsWith drops any entry whose path would leave out, e.g.
            // ../x.
            if (!f.startsWith(out)) continue;
            Files.createDirectories(f.getParent());
            // Files.copy reads the stream only to the end of the current entry, and
            // REPLACE_EXISTING lets a later jar overwrite an earlier file.
            Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
        }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        // NOFOLLOW_LINKS means a dangling symlink still counts as present.
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order deletes children before their parent, so each directory is empty
            // when deleted. The walk does not follow links, so the symlinks in included-src are
            // removed but their targets are not.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
