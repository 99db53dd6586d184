import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step for a Maven build, run by exec-maven-plugin as a Java single-file program
 * (java tools/AndroidBuild.java key=value...). It
 *  1. unpacks every AAR named in the two classpath files that maven-dependency-plugin wrote
 *     (build-classpath, includeTypes=aar): classes.jar and libs/*.jar go into target/classes
 *     (test-only AARs into target/test-classes), the AAR itself into target/aapt/aar/NAME;
 *  2. compiles the app's res/ and each AAR's res/ with aapt2 compile;
 *  3. links once with --emit-ids to learn every resource name, then maps the fields of the
 *     hand-committed R.java files to those names and links again with --stable-ids, so the
 *     committed numeric ids are the ones in the resource apk; it fails if any id differs;
 *  4. writes an R.java for each AAR package (only the symbols in that AAR's R.txt, ids from the
 *     final table, non-final like a library R), never one for a package with a committed R;
 *  5. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
 */
public class AndroidBuild {
    static final Map<String, String> arg = new HashMap<>();

    public static void main(String[] args) throws Exception {
        for (String s : args) {
            int i = s.indexOf('=');
            arg.put(s.substring(0, i), s.substring(i + 1));
        }
        Path build = Path.of(arg.get("build"));
        Path work = build.resolve("aapt");
        Path classes = Path.of(arg.get("classes"));
        Path testClasses = Path.of(arg.get("testClasses"));
        Path manifest = Path.of(arg.get("manifest"));
        Path appRes = Path.of(arg.get("res"));
        Path javaSrc = Path.of(arg.get("javaSrc"));
        Path gen = Path.of(arg.get("gen"));
        Path apk = Path.of(arg.get("apk"));
        String aapt2 = arg.getOrDefault("aapt2", "aapt2");
        String framework = arg.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        Files.createDirectories(work.resolve("flat"));
        long t0 = System.currentTimeMillis();

        // 1. AARs, in Maven's classpath order (direct dependencies first).
        List<Aar> aars = new ArrayList<>();
        for (String p : readClasspath(Path.of(arg.get("aarMain")))) aars.add(unpack(Path.of(p), work, classes, false));
        for (String p : readClasspath(Path.of(arg.get("aarTest")))) aars.add(unpack(Path.of(p), work, testClasses, true));

        // 2. aapt2 compile. Overlay order for link: lowest priority first, the app last.
        List<Path> flats = new ArrayList<>();
        List<Aar> rev = new ArrayList<>(aars);
        Collections.reverse(rev);
        for (Aar aar : rev) {
            if (aar.test || !hasFiles(aar.dir.resolve("res"))) continue;
            Path z = work.resolve("flat").resolve(aar.name + ".zip");
            if (!Files.exists(z) || Files.getLastModifiedTime(z).compareTo(Files.getLastModifiedTime(aar.file)) < 0)
                run(aapt2, "compile", "--dir", aar.dir.resolve("res").toString(), "-o", z.toString());
            flats.add(z);
        }
        if (hasFiles(appRes)) {
            Path z = work.resolve("flat").resolve("app.zip");
            Files.deleteIfExists(z);
            run(aapt2, "compile", "--dir", appRes.toString(), "-o", z.toString());
            flats.add(z);
        }
        List<String> link = new ArrayList<>(List.of(aapt2, "link", "-I", framework, "--manifest", manifest.toString(),
                "--auto-add-overlay", "--no-version-vectors"));
        if (!arg.getOrDefault("androidJar", "").isBlank())   // API 30+ names (android:attr/lStar ...) that framework-res (API 29) lacks
            link.addAll(List.of("-I", frameworkStub(aapt2, framework, Path.of(arg.get("androidJar")), work).toString()));
        Path assets = arg.containsKey("assets") ? Path.of(arg.get("assets")) : null;
        if (assets != null && Files.isDirectory(assets)) link.addAll(List.of("-A", assets.toString()));
        for (Path z : flats) link.addAll(List.of("-R", z.toString()));

        // 3a. First link: every resource name with the id aapt2 would give it.
        Path allIds = work.resolve("pass1-ids.txt");
        List<String> l1 = new ArrayList<>(link);
        l1.addAll(List.of("-o", work.resolve("pass1.ap_").toString(), "--emit-ids", allIds.toString()));
        run(l1.toArray(new String[0]));
        Matcher mp = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
        String appPkg = mp.find() ? mp.group(1) : null;
        Map<String, String> fieldToName = new HashMap<>();   // "type/field_name" -> "type/real.name"
        for (String line : Files.readAllLines(allIds)) {     // com.app:style/Theme.X = 0x7f140003
            Matcher m = Pattern.compile("([^:]+):([^/]+)/(\\S+) = 0x[0-9a-fA-F]+").matcher(line.trim());
            if (!m.matches()) continue;
            String key = m.group(2) + "/" + m.group(3).replace('.', '_').replace('-', '_');
            String prev = fieldToName.put(key, m.group(2) + "/" + m.group(3));
            if (prev != null && !prev.equals(m.group(2) + "/" + m.group(3)))
                throw new IllegalStateException("two resources map to field " + key + ": " + prev + ", " + m.group(3));
        }

        // 3b. Committed R classes -> stable ids.
        Map<String, Integer> committed = new TreeMap<>();    // "type/field" -> id
        Set<String> committedPkgs = new TreeSet<>();
        try (Stream<Path> s = Files.walk(javaSrc)) {
            for (Path p : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                String src = Files.readString(p);
                Matcher pm = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE).matcher(src);
                if (!pm.find() || !src.contains("class R")) continue;
                committedPkgs.add(pm.group(1));
                String type = null;
                for (String line : src.split("\n")) {
                    Matcher c = Pattern.compile("\\bstatic\\s+final\\s+class\\s+(\\w+)").matcher(line);
                    if (c.find()) { type = c.group(1); continue; }
                    Matcher f = Pattern.compile("\\bstatic\\s+(?:final\\s+)?int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(line);
                    if (f.find() && type != null && !type.equals("styleable")) {
                        int id = (int) Long.decode(f.group(2)).longValue();
                        Integer prev = committed.put(type + "/" + f.group(1), id);
                        if (prev != null && prev != id)
                            throw new IllegalStateException(p + ": " + type + "." + f.group(1) + " = 0x" + Integer.toHexString(id)
                                    + " but another committed R says 0x" + Integer.toHexString(prev));
                    }
                }
            }
        }
        Map<Integer, String> byId = new HashMap<>();
        List<String> stable = new ArrayList<>(), missing = new ArrayList<>();
        for (Map.Entry<String, Integer> e : committed.entrySet()) {
            String other = byId.put(e.getValue(), e.getKey());
            if (other != null) throw new IllegalStateException("committed ids clash: " + other + " and " + e.getKey());
            String real = fieldToName.get(e.getKey());
            if (real == null) missing.add(e.getKey());
            // Missing ones are listed too: aapt2 then keeps their ids free for no other resource.
            stable.add(appPkg + ":" + (real != null ? real : e.getKey()) + " = 0x" + Integer.toHexString(e.getValue()));
        }
        Path stableIds = work.resolve("stable-ids.txt");
        Files.write(stableIds, stable);
        Files.write(work.resolve("missing-ids.txt"), missing);
        if (!missing.isEmpty())
            System.out.println("[android] " + missing.size() + " committed R fields have no resource (ids kept free), see "
                    + work.resolve("missing-ids.txt") + ": " + missing.subList(0, Math.min(10, missing.size())) + (missing.size() > 10 ? " ..." : ""));

        // 3c. Final link.
        Path rTxt = work.resolve("R.txt");
        List<String> l2 = new ArrayList<>(link);
        l2.addAll(List.of("-o", apk.toString(), "--stable-ids", stableIds.toString(), "--output-text-symbols", rTxt.toString()));
        run(l2.toArray(new String[0]));
        markUtf8Names(apk);
        Map<String, String> symbols = new LinkedHashMap<>();  // "int type name" / "int[] styleable name" -> value
        for (String line : Files.readAllLines(rTxt)) {
            String[] t = line.split(" ", 4);
            if (t.length == 4) symbols.put(t[0] + " " + t[1] + " " + t[2], t[3]);
        }
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<String, Integer> e : committed.entrySet()) {
            String[] tf = e.getKey().split("/");
            String v = symbols.get("int " + tf[0] + " " + tf[1]);
            if (v != null && Long.decode(v).intValue() != e.getValue())
                wrong.add(e.getKey() + " committed 0x" + Integer.toHexString(e.getValue()) + " apk " + v);
        }
        if (!wrong.isEmpty()) throw new IllegalStateException("resource ids differ from the committed R: " + wrong);

        // 4. R classes for the AAR packages.
        deleteTree(gen);
        Map<String, Set<String>> perPkg = new TreeMap<>();
        for (Aar aar : aars) {
            Path r = aar.dir.resolve("R.txt");
            if (aar.pkg == null || !Files.exists(r) || committedPkgs.contains(aar.pkg) || aar.pkg.equals(appPkg)) continue;
            Set<String> keys = perPkg.computeIfAbsent(aar.pkg, k -> new LinkedHashSet<>());
            for (String line : Files.readAllLines(r)) {
                String[] t = line.split(" ", 4);
                if (t.length == 4) keys.add(t[0] + " " + t[1] + " " + t[2]);
            }
        }
        int written = 0;
        for (Map.Entry<String, Set<String>> e : perPkg.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String key : e.getValue()) {
                String v = symbols.get(key);
                if (v == null) continue;   // e.g. a symbol of a test-only AAR whose res was not linked
                String[] t = key.split(" ");
                types.computeIfAbsent(t[1], k -> new StringBuilder())
                        .append("    public static ").append(t[0]).append(' ').append(t[2]).append(" = ")
                        .append(t[0].equals("int[]") ? "new int[] " + v : v).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\n/** Written by tools/AndroidBuild.java. */\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
            written++;
        }

        // 5. Robolectric's build-system properties.
        Path props = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
        p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
        p.setProperty("android_custom_package", appPkg);
        if (assets != null) p.setProperty("android_merged_assets", assets.toAbsolutePath().toString());
        try (OutputStream o = Files.newOutputStream(props)) { p.store(o, "written by tools/AndroidBuild.java"); }

        System.out.printf("[android] %d AARs, %d committed ids pinned, %d library R classes, %s in %d ms%n",
                aars.size(), committed.size() - missing.size(), written, apk.getFileName(), System.currentTimeMillis() - t0);
    }

    /**
     * A resource apk for package "android" (id 0x01) holding, as public resources with their real ids,
     * the attrs/colors/dimens/... that android-all's android.R has and framework-res.apk lacks.
     * Passed as a second -I, it lets aapt2 link AARs that name e.g. android:attr/lStar (API 31).
     */
    static Path frameworkStub(String aapt2, String framework, Path androidJar, Path work) throws Exception {
        Path dir = work.resolve("android-stub"), apk = work.resolve("android-stub.apk");
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).compareTo(Files.getLastModifiedTime(androidJar)) > 0) return apk;
        Set<String> have = new HashSet<>();
        Process p = new ProcessBuilder(aapt2, "dump", "resources", framework).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            Pattern res = Pattern.compile("^\\s+resource 0x01[0-9a-f]{6} ([^/\\s]+)/(\\S+)");
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = res.matcher(line);
                if (m.find()) have.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
            }
        }
        if (p.waitFor() != 0 || have.isEmpty()) throw new IllegalStateException("aapt2 dump resources " + framework + " failed");
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        int n = 0;
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidJar.toUri().toURL()}, null)) {
            // framework type ids; ids outside them (0x01b7...: flagged/staged API) are left out
            Map<String, Integer> typeIds = Map.of("attr", 1, "id", 2, "string", 4, "dimen", 5, "color", 6, "integer", 0xe, "bool", 0x11);
            for (String type : typeIds.keySet()) {
                for (Field f : Class.forName("android.R$" + type, false, cl).getFields()) {
                    String name = f.getName();
                    if (f.getType() != int.class || have.contains(type + "/" + name)
                            || ((f.getInt(null) >> 16) & 0xff) != typeIds.get(type)) continue;
                    values.append(switch (type) {
                        case "attr" -> "<attr name=\"" + name + "\"/>";
                        case "color" -> "<color name=\"" + name + "\">#00000000</color>";
                        case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
                        case "integer" -> "<integer name=\"" + name + "\">0</integer>";
                        case "bool" -> "<bool name=\"" + name + "\">false</bool>";
                        case "string" -> "<string name=\"" + name + "\">" + name + "</string>";
                        default -> "<item type=\"id\" name=\"" + name + "\"/>";
                    }).append('\n');
                    pub.append("<public type=\"").append(type).append("\" name=\"").append(name)
                            .append("\" id=\"0x").append(Integer.toHexString(f.getInt(null))).append("\"/>\n");
                    n++;
                }
            }
        }
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("res/values/values.xml"), values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        run(aapt2, "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.zip").toString());
        run(aapt2, "link", "-x", "--manifest", dir.resolve("AndroidManifest.xml").toString(), "-o", apk.toString(),
                dir.resolve("res.zip").toString());
        System.out.println("[android] framework stub: " + n + " android resources newer than " + framework);
        return apk;
    }

    static final class Aar {
        Path file, dir; String name, pkg; boolean test;
    }

    /** aapt2 stores asset names (Chinese ones too) as UTF-8 without saying so; Robolectric reads the zip's
     *  names as ISO-8859-1 unless the entry's UTF-8 flag (bit 11) is set, so set it on every non-ASCII name. */
    static void markUtf8Names(Path zip) throws IOException {
        byte[] z = Files.readAllBytes(zip);
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(z).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        int end = z.length - 22;
        while (b.getInt(end) != 0x06054b50) end--;
        boolean changed = false;
        for (int i = 0, n = b.getShort(end + 10) & 0xffff, at = b.getInt(end + 16); i < n; i++) {
            int nameLen = b.getShort(at + 28) & 0xffff, local = b.getInt(at + 42);
            boolean ascii = true;
            for (int k = 0; k < nameLen; k++) ascii &= z[at + 46 + k] >= 0;
            if (!ascii) {
                b.putShort(at + 8, (short) (b.getShort(at + 8) | 0x800));
                b.putShort(local + 6, (short) (b.getShort(local + 6) | 0x800));
                changed = true;
            }
            at += 46 + nameLen + (b.getShort(at + 30) & 0xffff) + (b.getShort(at + 32) & 0xffff);
        }
        if (changed) Files.write(zip, z);
    }

    static Aar unpack(Path file, Path work, Path classesOut, boolean test) throws IOException {
        Aar a = new Aar();
        a.file = file; a.test = test;
        a.name = file.getFileName().toString().replaceAll("\\.aar$", "");
        a.dir = work.resolve("aar").resolve(a.name);
        Path stamp = a.dir.resolve(".unpacked");
        if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(file)) < 0) {
            deleteTree(a.dir);
            unzip(Files.newInputStream(file), a.dir, n -> true);
            Files.writeString(stamp, "");
        }
        // classes.jar and libs/*.jar onto the class path (always: target/classes may have been cleaned).
        List<Path> jars = new ArrayList<>();
        if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
        if (Files.isDirectory(a.dir.resolve("libs")))
            try (Stream<Path> s = Files.list(a.dir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path j : jars)
            unzip(Files.newInputStream(j), classesOut,
                    n -> !n.startsWith("META-INF/versions/") && !n.endsWith("module-info.class") && !n.equals("META-INF/MANIFEST.MF"));
        Path m = a.dir.resolve("AndroidManifest.xml");
        if (Files.exists(m)) {
            Matcher pm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
            if (pm.find()) a.pkg = pm.group(1);
        }
        return a;
    }

    interface NameFilter { boolean ok(String name); }

    static void unzip(InputStream in, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.ok(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<String> readClasspath(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.asList(s.split(File.pathSeparator));
    }

    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (!out.isBlank()) System.out.print(out);
        if (rc != 0) {
            System.err.println("[android] failed (" + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
    }
}
