/*
 * Resource step of the Maven build (see ../shared/android-build-notes.md), run in generate-sources as
 *   java src/build/AndroidResources.java <basedir> <targetDir> <appPackage> <frameworkRes.apk>
 *
 * 1. Unpacks every AAR listed in <target>/android/aars-all.txt (written by maven-dependency-plugin in initialize) to
 *    <target>/android/aars/<file-name>/ and extracts classes.jar + libs/*.jar contents into <target>/classes (AARs in
 *    aars-main.txt, i.e. compile/runtime scope) or <target>/test-classes (test-only AARs). META-INF/services/* files are
 *    appended, not overwritten. Skipped (stamp file) when the AAR list, the AAR files and the framework apk are unchanged.
 * 2. Rewrites the unpacked library resources that aapt 1 cannot compile (macros, <id>, android: attrs in
 *    declare-styleable, fraction dimens, forward @id references, framework attrs newer than API 29).
 * 3. Runs aapt 1 -> <target>/android/resources.ap_, <target>/android/R.txt, <target>/generated-sources/r/<app>/R.java.
 * 4. Generates one R.java per AAR manifest package (symbols of the AAR's R.txt, values of the app's R.txt) and a full
 *    copy of the app R for every in-house package com.selberen.<module> used by the sources.
 * 5. Writes <target>/generated-test-resources/robolectric/com/android/tools/test_config.properties for Robolectric.
 */

import java.io.*;
import java.nio.charset.MalformedInputException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    /** Bump to force re-unpacking/rewriting after a change of this program's rewrite rules. */
    static final String STEP_VERSION = "3";
    static final String PLACEHOLDER_PREFIX = "aapt1_android_";
    static final int MAX_RES_VERSION = 29;

    final Path base, target, androidDir, aarsDir, resIdsDir, genDir;
    final String appPkg;
    final Path fwApk;
    final ExecutorService pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    final long t0 = System.nanoTime();
    final boolean verbose = Boolean.getBoolean("androidres.verbose") || System.getenv("ANDROIDRES_VERBOSE") != null;

    record Aar(Path file, boolean main, Path dir) {
        String name() { return file.getFileName().toString(); }
    }

    AndroidResources(String[] a) {
        base = Paths.get(a[0]).toAbsolutePath().normalize();
        target = Paths.get(a[1]).toAbsolutePath().normalize();
        appPkg = a[2];
        fwApk = Paths.get(a[3]).toAbsolutePath().normalize();
        androidDir = target.resolve("android");
        aarsDir = androidDir.resolve("aars");
        resIdsDir = androidDir.resolve("res-ids");
        genDir = target.resolve("generated-sources/r");
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 4) {
            System.err.println("usage: java AndroidResources.java <basedir> <targetDir> <appPackage> <frameworkRes.apk>");
            System.exit(2);
        }
        AndroidResources r = new AndroidResources(args);
        int rc;
        try {
            rc = r.run();
        } catch (Failure f) {
            System.err.println("AndroidResources: ERROR: " + f.getMessage());
            rc = 1;
        } finally {
            r.pool.shutdownNow();
        }
        System.exit(rc);
    }

    static class Failure extends RuntimeException {
        Failure(String m) { super(m); }
    }

    void log(String s) {
        if (verbose) System.out.printf("AndroidResources [%5d ms] %s%n", (System.nanoTime() - t0) / 1_000_000, s);
    }

    int run() throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        if (!Files.isRegularFile(manifest)) throw new Failure("missing " + manifest);
        if (!Files.isRegularFile(fwApk)) throw new Failure("missing " + fwApk + " (run setup-android-tools.sh)");
        Files.createDirectories(androidDir);

        List<Aar> aars = readAars();
        Set<String> fwAttrs = frameworkAttrs();
        log("framework attrs: " + fwAttrs.size());

        String stamp = stampFor(aars);
        Path stampFile = androidDir.resolve("aars.stamp");
        Path libIdsFile = androidDir.resolve("lib-ids.txt");
        Path placeholdersFile = androidDir.resolve("placeholder-attrs.txt");
        boolean upToDate = stamp.equals(readOr(stampFile, null)) && Files.isRegularFile(libIdsFile)
                && Files.isRegularFile(placeholdersFile) && probesExist();
        if (!upToDate) {
            Files.deleteIfExists(stampFile);
            unpack(aars);
            log("unpacked " + aars.size() + " AARs");
            extractClasses(aars);
            log("classes extracted");
            RewriteResult rr = rewriteLibraryResources(aars, fwAttrs);
            writeIfChanged(libIdsFile, String.join("\n", rr.ids) + "\n");
            writeIfChanged(placeholdersFile, String.join("\n", rr.placeholders) + "\n");
            log("library resources rewritten: " + rr.changedFiles + " files changed, " + rr.macros + " macros, "
                    + rr.ids.size() + " ids, placeholders " + rr.placeholders);
            Files.writeString(stampFile, stamp);
        } else {
            log("AARs unchanged, skipping unpack/extract/rewrite");
        }

        // ids seen in library XML (cached) + the app's own XML (cheap to rescan each run)
        TreeSet<String> ids = new TreeSet<>(readLines(libIdsFile));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) ids.addAll(scanIds(appRes));
        ids.remove("");
        List<String> placeholders = readLines(placeholdersFile).stream().filter(s -> !s.isBlank()).toList();
        writeResIds(ids, placeholders);

        runAapt(aars, manifest, appRes);
        log("aapt done");

        Map<String, Map<String, String[]>> appR = parseRTxt(androidDir.resolve("R.txt"));
        generateRClasses(aars, appR);
        log("R classes generated");

        writeTestConfig(manifest);
        int nsym = appR.values().stream().mapToInt(Map::size).sum();
        System.out.printf("AndroidResources: %d AARs%s, %d resource symbols, %.1f s%n", aars.size(),
                upToDate ? " (unchanged)" : "", nsym, (System.nanoTime() - t0) / 1e9);
        return 0;
    }

    // ------------------------------------------------------------------ AAR list / stamp

    List<Aar> readAars() throws IOException {
        Path mainList = androidDir.resolve("aars-main.txt"), allList = androidDir.resolve("aars-all.txt");
        if (!Files.isRegularFile(mainList) || !Files.isRegularFile(allList))
            throw new Failure("missing " + mainList + " / " + allList + " (written by maven-dependency-plugin in the initialize phase)");
        List<Path> main = splitPathList(Files.readString(mainList));
        List<Path> all = splitPathList(Files.readString(allList));
        Set<Path> mainSet = new HashSet<>(main);
        LinkedHashSet<Path> ordered = new LinkedHashSet<>(all);
        ordered.addAll(main);
        List<Aar> out = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (Path p : ordered) {
            if (!Files.isRegularFile(p)) throw new Failure("AAR not found: " + p);
            String n = p.getFileName().toString();
            if (!names.add(n)) n = Integer.toHexString(p.toString().hashCode()) + "-" + n; // same file name, other groupId
            out.add(new Aar(p, mainSet.contains(p), aarsDir.resolve(n)));
        }
        return out;
    }

    static List<Path> splitPathList(String s) {
        List<Path> out = new ArrayList<>();
        for (String part : s.split(Pattern.quote(File.pathSeparator))) {
            part = part.strip();
            if (!part.isEmpty()) out.add(Paths.get(part).toAbsolutePath().normalize());
        }
        return out;
    }

    String stampFor(List<Aar> aars) throws IOException {
        StringBuilder sb = new StringBuilder("version " + STEP_VERSION + "\n");
        sb.append("target ").append(target).append('\n');
        sb.append(fileSig(fwApk)).append('\n');
        for (Aar a : aars) sb.append(a.main ? "main " : "test ").append(fileSig(a.file)).append(" -> ").append(a.dir.getFileName()).append('\n');
        return sb.toString();
    }

    static String fileSig(Path p) throws IOException {
        BasicFileAttributes at = Files.readAttributes(p, BasicFileAttributes.class);
        return p + " " + at.size() + " " + at.lastModifiedTime().toMillis();
    }

    /** A few extracted class files per destination: if one is gone (e.g. target/classes deleted), re-extract. */
    boolean probesExist() throws IOException {
        Path probes = androidDir.resolve("probes.txt");
        if (!Files.isRegularFile(probes)) return false;
        for (String l : Files.readAllLines(probes)) if (!l.isBlank() && !Files.exists(Paths.get(l))) return false;
        return true;
    }

    // ------------------------------------------------------------------ unpack + class extraction

    void unpack(List<Aar> aars) throws Exception {
        deleteTree(aarsDir);
        Files.createDirectories(aarsDir);
        parallel(aars, a -> {
            try (ZipFile z = new ZipFile(a.file.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    boolean want = n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml")
                            || n.equals("R.txt") || n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))
                            || n.equals("public.txt");
                    if (!want || n.contains("..")) continue;
                    Path out = a.dir.resolve(n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = z.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            Files.createDirectories(a.dir);
        });
    }

    static boolean skipJarEntry(String n) {
        String u = n.toUpperCase(Locale.ROOT);
        if (n.endsWith("/")) return true;
        if (u.equals("META-INF/MANIFEST.MF") || u.equals("META-INF/INDEX.LIST")) return true;
        if (u.startsWith("META-INF/") && u.indexOf('/', 9) < 0
                && (u.endsWith(".SF") || u.endsWith(".RSA") || u.endsWith(".DSA") || u.endsWith(".EC") || u.startsWith("META-INF/SIG-")))
            return true;
        if (n.equals("module-info.class") || (n.startsWith("META-INF/versions/") && n.endsWith("/module-info.class"))) return true;
        return n.contains("..") || n.startsWith("/");
    }

    void extractClasses(List<Aar> aars) throws Exception {
        Path mainDest = target.resolve("classes"), testDest = target.resolve("test-classes");
        // claims: first AAR (pom order) wins a path, like the first entry on a classpath
        Map<Path, Map<String, Path>> claims = new LinkedHashMap<>(); // dest -> entry -> jar
        Map<Path, Map<String, StringBuilder>> services = new LinkedHashMap<>(); // dest -> service file -> content
        claims.put(mainDest, new LinkedHashMap<>());
        claims.put(testDest, new LinkedHashMap<>());
        services.put(mainDest, new TreeMap<>());
        services.put(testDest, new TreeMap<>());
        List<Path[]> jobs = new ArrayList<>(); // {jar, dest}
        for (Aar a : aars) {
            Path dest = a.main ? mainDest : testDest;
            List<Path> jars = new ArrayList<>();
            Path cj = a.dir.resolve("classes.jar");
            if (Files.isRegularFile(cj)) jars.add(cj);
            Path libs = a.dir.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
            for (Path jar : jars) {
                boolean any = false;
                try (ZipFile z = new ZipFile(jar.toFile())) {
                    for (ZipEntry e : Collections.list(z.entries())) {
                        String n = e.getName();
                        if (skipJarEntry(n)) continue;
                        if (n.startsWith("META-INF/services/") && n.indexOf('/', 18) < 0) {
                            String text = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                            if (!text.isEmpty() && !text.endsWith("\n")) text += "\n";
                            services.get(dest).computeIfAbsent(n, k -> new StringBuilder()).append(text);
                            continue;
                        }
                        if (claims.get(dest).putIfAbsent(n, jar) == null) any = true;
                    }
                }
                if (any) jobs.add(new Path[] {jar, dest});
            }
        }
        parallel(jobs, job -> {
            Path jar = job[0], dest = job[1];
            Map<String, Path> cl = claims.get(dest);
            try (ZipFile z = new ZipFile(jar.toFile())) {
                Set<Path> made = new HashSet<>();
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (cl.get(n) != jar) continue;
                    Path out = dest.resolve(n);
                    Path parent = out.getParent();
                    if (made.add(parent)) Files.createDirectories(parent);
                    try (InputStream in = z.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        });
        List<String> probes = new ArrayList<>();
        for (var d : claims.entrySet()) {
            Path dest = d.getKey();
            String tag = dest.equals(mainDest) ? "main" : "test";
            // remove files that a previous run extracted from AARs that are no longer on the list
            Path listFile = androidDir.resolve("extracted-" + tag + ".txt");
            Set<String> now = d.getValue().keySet();
            for (String old : readLines(listFile))
                if (!old.isBlank() && !now.contains(old)) Files.deleteIfExists(dest.resolve(old));
            Files.write(listFile, now);
            now.stream().filter(n -> n.endsWith(".class")).limit(3).forEach(n -> probes.add(dest.resolve(n).toString()));
            mergeServices(dest, services.get(dest), androidDir.resolve("services-" + tag));
        }
        Files.write(androidDir.resolve("probes.txt"), probes);
    }

    /**
     * Appends each AAR's META-INF/services/X to dest's file. Our previous contribution (kept under record/) is
     * replaced, so repeated runs never append twice and content from other sources stays.
     */
    void mergeServices(Path dest, Map<String, StringBuilder> now, Path record) throws IOException {
        Set<String> names = new TreeSet<>(now.keySet());
        if (Files.isDirectory(record)) try (Stream<Path> s = Files.walk(record)) {
            s.filter(Files::isRegularFile).forEach(p -> names.add(record.relativize(p).toString().replace(File.separatorChar, '/')));
        }
        for (String n : names) {
            Path rec = record.resolve(n), out = dest.resolve(n);
            String prev = Files.isRegularFile(rec) ? Files.readString(rec) : null;
            String mine = now.containsKey(n) ? now.get(n).toString() : null;
            String existing = Files.isRegularFile(out) ? Files.readString(out) : "";
            if (prev != null && !prev.isEmpty()) {
                int i = existing.lastIndexOf(prev);
                if (i >= 0) existing = existing.substring(0, i) + existing.substring(i + prev.length());
            }
            if (mine != null && existing.contains(mine)) mine = null; // already there (e.g. copied by someone else)
            if (!existing.isEmpty() && !existing.endsWith("\n")) existing += "\n";
            String result = existing + (mine == null ? "" : mine);
            if (result.isEmpty()) Files.deleteIfExists(out);
            else writeIfChanged(out, result);
            if (mine == null) Files.deleteIfExists(rec);
            else {
                Files.createDirectories(rec.getParent());
                Files.writeString(rec, mine);
            }
        }
    }

    // ------------------------------------------------------------------ framework attributes

    Set<String> frameworkAttrs() throws IOException, InterruptedException {
        Path cache = androidDir.resolve("framework-attrs.txt");
        String header = "# " + fileSig(fwApk);
        if (Files.isRegularFile(cache)) {
            List<String> lines = Files.readAllLines(cache);
            if (!lines.isEmpty() && lines.get(0).equals(header)) return new HashSet<>(lines.subList(1, lines.size()));
        }
        Process p = new ProcessBuilder("aapt", "dump", "resources", fwApk.toString()).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("^\\s*spec resource 0x[0-9a-fA-F]+ android:attr/([A-Za-z0-9_.]+): flags=0x([0-9a-fA-F]+)");
        TreeSet<String> attrs = new TreeSet<>();
        StringBuilder head = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) {
                if (head.length() < 2000) head.append(l).append('\n');
                Matcher m = spec.matcher(l);
                if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) attrs.add(m.group(1));
            }
        }
        if (p.waitFor() != 0 || attrs.isEmpty()) throw new Failure("aapt dump resources " + fwApk + " failed:\n" + head);
        List<String> lines = new ArrayList<>();
        lines.add(header);
        lines.addAll(attrs);
        Files.write(cache, lines);
        return attrs;
    }

    // ------------------------------------------------------------------ library resource rewrites for aapt 1

    static final Pattern QUALIFIER_VERSION = Pattern.compile("-v(\\d+)(?=-|$)");
    static final Pattern MACRO_DEF = Pattern.compile("[ \\t]*<macro\\s+name=\"([^\"]+)\"\\s*(?:/>|>(.*?)</macro>)[ \\t]*\\r?\\n?", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)?\\s*(?:/>|>\\s*</id>)");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>(\\s*-?[0-9.]+%p?\\s*)</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ANDROID_ATTR_IN_STYLEABLE = Pattern.compile(
            "<attr\\b([^>]*?)\\bname=\"android:([A-Za-z0-9_]+)\"([^>]*?)(?:/>|>(.*?)</attr>)", Pattern.DOTALL);
    static final Pattern FORMAT_ATTR = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern ANDROID_STYLE_ITEM = Pattern.compile(
            "[ \\t]*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>(.*?)</item>)[ \\t]*(\\r?\\n)?", Pattern.DOTALL);
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*(\"[^\"]*\"|'[^']*')");
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

    record RewriteResult(int changedFiles, int macros, TreeSet<String> ids, TreeSet<String> placeholders) {}

    static boolean resDirUsable(Path dir) {
        Matcher m = QUALIFIER_VERSION.matcher(dir.getFileName().toString());
        return !(m.find() && Integer.parseInt(m.group(1)) > MAX_RES_VERSION);
    }

    static List<Path> xmlFiles(Path res) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(res)) return out;
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path d : dirs) {
                if (!Files.isDirectory(d) || !resDirUsable(d)) continue;
                try (Stream<Path> s = Files.walk(d)) {
                    s.filter(p -> Files.isRegularFile(p) && p.getFileName().toString().endsWith(".xml")).forEach(out::add);
                }
            }
        }
        return out;
    }

    static boolean isValuesFile(Path f) {
        String d = f.getParent().getFileName().toString();
        return d.equals("values") || d.startsWith("values-");
    }

    RewriteResult rewriteLibraryResources(List<Aar> aars, Set<String> fwAttrs) throws Exception {
        List<Path> files = new ArrayList<>();
        for (Aar a : aars) files.addAll(xmlFiles(a.dir.resolve("res")));
        // pass 1: macro definitions (values files only)
        Map<String, String> macros = new ConcurrentHashMap<>();
        parallel(files.stream().filter(AndroidResources::isValuesFile).toList(), f -> {
            String t = Files.readString(f);
            if (!t.contains("<macro")) return;
            Matcher m = MACRO_DEF.matcher(t);
            while (m.find()) macros.putIfAbsent(m.group(1), m.group(2) == null ? "" : m.group(2).strip());
        });
        // macro bodies may refer to other macros
        for (int round = 0; round < 10; round++) {
            boolean changed = false;
            for (var e : macros.entrySet()) {
                String v = replaceMacros(e.getValue(), macros);
                if (!v.equals(e.getValue())) { e.setValue(v); changed = true; }
            }
            if (!changed) break;
        }
        // pass 2: rewrite
        Set<String> ids = ConcurrentHashMap.newKeySet();
        Set<String> placeholders = ConcurrentHashMap.newKeySet();
        int[] changedCount = {0};
        parallel(files, f -> {
            String orig = Files.readString(f);
            String t = orig;
            if (isValuesFile(f)) {
                if (t.contains("<macro")) t = MACRO_DEF.matcher(t).replaceAll("");
                if (t.contains("<id")) t = ID_TAG.matcher(t).replaceAll(m -> Matcher.quoteReplacement(
                        "<item type=\"id\"" + (m.group(1) == null ? "" : m.group(1)) + "/>"));
                if (t.contains("%</dimen>") || t.contains("%p</dimen>") || t.contains("<dimen"))
                    t = FRACTION_DIMEN.matcher(t).replaceAll(m -> Matcher.quoteReplacement(
                            "<item" + m.group(1) + " type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>"));
                if (t.contains("<declare-styleable")) t = STYLEABLE.matcher(t).replaceAll(m -> Matcher.quoteReplacement(
                        m.group(1) + rewriteStyleable(m.group(2), fwAttrs, placeholders) + m.group(3)));
                if (t.contains("name=\"android:")) t = ANDROID_STYLE_ITEM.matcher(t).replaceAll(m ->
                        fwAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
            } else if (t.contains("android:")) {
                t = ANDROID_XML_ATTR.matcher(t).replaceAll(m ->
                        fwAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
            }
            if (t.contains("@macro/")) t = replaceMacros(t, macros);
            Matcher m = ID_REF.matcher(t);
            while (m.find()) ids.add(m.group(1));
            if (!t.equals(orig)) {
                Files.writeString(f, t);
                synchronized (changedCount) { changedCount[0]++; }
            }
        });
        return new RewriteResult(changedCount[0], macros.size(), new TreeSet<>(ids), new TreeSet<>(placeholders));
    }

    static String replaceMacros(String t, Map<String, String> macros) {
        return MACRO_REF.matcher(t).replaceAll(m -> {
            String body = macros.get(m.group(1));
            return Matcher.quoteReplacement(body == null ? m.group() : body);
        });
    }

    /** android:X in a declare-styleable: no format/children (aapt 1 would redefine X); X unknown to API 29 -> app placeholder attr. */
    static String rewriteStyleable(String body, Set<String> fwAttrs, Set<String> placeholders) {
        return ANDROID_ATTR_IN_STYLEABLE.matcher(body).replaceAll(m -> {
            String x = m.group(2);
            String rest = FORMAT_ATTR.matcher(m.group(1) + m.group(3)).replaceAll("").strip();
            rest = rest.isEmpty() ? "" : " " + rest;
            if (fwAttrs.contains(x)) return Matcher.quoteReplacement("<attr name=\"android:" + x + "\"" + rest + "/>");
            placeholders.add(x);
            return Matcher.quoteReplacement("<attr name=\"" + PLACEHOLDER_PREFIX + x + "\"" + rest + "/>");
        });
    }

    static Set<String> scanIds(Path res) throws IOException {
        Set<String> ids = new TreeSet<>();
        for (Path f : xmlFiles(res)) {
            Matcher m = ID_REF.matcher(Files.readString(f));
            while (m.find()) ids.add(m.group(1));
        }
        return ids;
    }

    void writeResIds(Set<String> ids, List<String> placeholders) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by src/build/AndroidResources.java:"
                + " every @id/@+id name used in library/app XML, so aapt 1 accepts forward references -->\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append("</resources>\n");
        writeIfChanged(resIdsDir.resolve("values/ids.xml"), sb.toString());
        StringBuilder at = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated: stand-ins for framework"
                + " attributes newer than API 29 that library declare-styleables list (android:X -> " + PLACEHOLDER_PREFIX + "X) -->\n<resources>\n");
        for (String p : placeholders) at.append("    <attr name=\"").append(PLACEHOLDER_PREFIX).append(p).append("\" format=\"")
                .append(p.equals("lStar") ? "float" : "reference|string|integer|boolean|color|float|dimension|fraction").append("\"/>\n");
        at.append("</resources>\n");
        writeIfChanged(resIdsDir.resolve("values/attrs.xml"), at.toString());
    }

    // ------------------------------------------------------------------ aapt

    void runAapt(List<Aar> aars, Path manifest, Path appRes) throws Exception {
        Files.createDirectories(genDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", String.valueOf(MAX_RES_VERSION), "--no-version-vectors",
                "-M", manifest.toString(), "-I", fwApk.toString(),
                "-J", genDir.toString(), "--output-text-symbols", androidDir.toString(),
                "-F", androidDir.resolve("resources.ap_").toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Aar a : aars) {
            Path res = a.dir.resolve("res");
            if (hasSubdirs(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        }
        cmd.add("-S");
        cmd.add(resIdsDir.toString());
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Files.writeString(androidDir.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        Files.writeString(androidDir.resolve("aapt.log"), out);
        if (rc != 0) {
            // errors first: aapt 1 mixes many warnings into its output
            List<String> lines = out.lines().toList();
            List<String> errs = lines.stream().filter(l -> l.contains("rror")).toList();
            System.err.println("AndroidResources: aapt failed (exit " + rc + "); full log: " + androidDir.resolve("aapt.log"));
            System.err.println("command: " + String.join(" ", cmd));
            (errs.isEmpty() ? lines : errs).stream().limit(200).forEach(System.err::println);
            if (errs.size() > 200) System.err.println("... " + (errs.size() - 200) + " more error lines");
            throw new Failure("aapt package failed");
        }
        if (verbose && !out.isBlank()) System.out.print(out);
    }

    static boolean hasSubdirs(Path res) throws IOException {
        if (!Files.isDirectory(res)) return false;
        try (Stream<Path> s = Files.list(res)) {
            return s.anyMatch(Files::isDirectory);
        }
    }

    // ------------------------------------------------------------------ R classes

    static final Pattern RTXT_LINE = Pattern.compile("^(int(?:\\[\\])?)\\s+(\\w+)\\s+(\\w+)\\s*(.*)$");

    /** type -> name -> {javaType, value} in file order. */
    static Map<String, Map<String, String[]>> parseRTxt(Path f) throws IOException {
        Map<String, Map<String, String[]>> out = new LinkedHashMap<>();
        if (!Files.isRegularFile(f)) return out;
        for (String l : Files.readAllLines(f)) {
            Matcher m = RTXT_LINE.matcher(l.strip());
            if (!m.matches()) continue;
            out.computeIfAbsent(m.group(2), k -> new LinkedHashMap<>()).put(m.group(3), new String[] {m.group(1), m.group(4).strip()});
        }
        return out;
    }

    static final Pattern MANIFEST_PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    void generateRClasses(List<Aar> aars, Map<String, Map<String, String[]>> appR) throws IOException {
        Map<String, Map<String, Set<String>>> libSymbols = new TreeMap<>(); // package -> type -> names (R.txt order)
        for (Aar a : aars) {
            Path mf = a.dir.resolve("AndroidManifest.xml");
            if (!Files.isRegularFile(mf)) continue;
            Matcher m = MANIFEST_PACKAGE.matcher(Files.readString(mf));
            if (!m.find()) continue;
            String pkg = m.group(1).strip();
            if (pkg.equals(appPkg)) continue;
            Map<String, Set<String>> syms = libSymbols.computeIfAbsent(pkg, k -> new TreeMap<>());
            parseRTxt(a.dir.resolve("R.txt")).forEach((type, names) ->
                    syms.computeIfAbsent(type, k -> new LinkedHashSet<>()).addAll(names.keySet()));
        }
        Set<Path> written = new TreeSet<>();
        List<String> missing = new ArrayList<>();
        for (var e : libSymbols.entrySet()) {
            String pkg = e.getKey();
            Map<String, Map<String, String[]>> sel = new TreeMap<>();
            for (var t : e.getValue().entrySet()) {
                Map<String, String[]> app = appR.getOrDefault(t.getKey(), Map.of());
                for (String name : t.getValue()) {
                    String[] v = app.get(name);
                    if (v == null && t.getKey().equals("styleable")) {
                        int i = name.indexOf("_android_");
                        if (i > 0) v = app.get(name.substring(0, i) + "_" + PLACEHOLDER_PREFIX + name.substring(i + 9));
                    }
                    if (v == null) missing.add(pkg + " " + t.getKey() + " " + name);
                    else sel.computeIfAbsent(t.getKey(), k -> new LinkedHashMap<>()).put(name, v);
                }
            }
            written.add(writeR(pkg, sel, "symbols of the AAR's R.txt"));
        }
        // full copies of the app R for the in-house packages com.selberen.<module>
        for (String pkg : inHousePackages()) {
            if (pkg.equals(appPkg) || libSymbols.containsKey(pkg)) continue;
            written.add(writeR(pkg, appR, "full copy of the app R (" + appPkg + ".R)"));
        }
        // remove R files a previous run generated that are no longer wanted
        Path list = androidDir.resolve("r-generated.txt");
        for (String old : readLines(list)) {
            if (old.isBlank()) continue;
            Path p = Paths.get(old);
            if (!written.contains(p)) Files.deleteIfExists(p);
        }
        Files.write(list, written.stream().map(Path::toString).toList());
        writeIfChanged(androidDir.resolve("r-missing.txt"), missing.isEmpty() ? "" : String.join("\n", missing) + "\n");
        log("library R: " + libSymbols.size() + " packages, " + missing.size() + " missing symbols");
    }

    static final Pattern PACKAGE_DECL = Pattern.compile("^\\s*package\\s+(com\\.selberen\\.[A-Za-z0-9_]+)[\\w.]*\\s*;?\\s*$", Pattern.MULTILINE);
    static final Pattern SELBEREN_R_REF = Pattern.compile("\\b(com\\.selberen\\.[A-Za-z0-9_]+)\\.R\\b");

    /** com.selberen.<module> for every package declared under, or R referenced from, src/main/java and stubs/java. */
    Set<String> inHousePackages() throws IOException {
        Set<String> pkgs = new TreeSet<>();
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs/java"))) {
            if (!Files.isDirectory(root)) continue;
            List<Path> srcs;
            try (Stream<Path> s = Files.walk(root, FileVisitOption.FOLLOW_LINKS)) {
                srcs = s.filter(p -> { String n = p.getFileName().toString(); return n.endsWith(".java") || n.endsWith(".kt"); }).toList();
            }
            for (Path f : srcs) {
                String t;
                try { t = Files.readString(f); } catch (MalformedInputException e) { t = new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1); }
                if (!t.contains("com.selberen.")) continue;
                Matcher m = PACKAGE_DECL.matcher(t);
                if (m.find()) pkgs.add(m.group(1));
                m = SELBEREN_R_REF.matcher(t);
                while (m.find()) pkgs.add(m.group(1));
            }
        }
        return pkgs;
    }

    Path writeR(String pkg, Map<String, Map<String, String[]>> symbols, String what) throws IOException {
        StringBuilder sb = new StringBuilder(1 << 16);
        sb.append("/* Generated by src/build/AndroidResources.java: ").append(what).append(", values from ")
                .append(appPkg).append(".R. Do not edit. */\n");
        sb.append("package ").append(pkg).append(";\n\n");
        sb.append("@SuppressWarnings(\"all\")\npublic final class R {\n    private R() {}\n");
        for (var t : symbols.entrySet()) {
            if (t.getValue().isEmpty()) continue;
            sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
            for (var s : t.getValue().entrySet()) {
                String[] v = s.getValue();
                sb.append("        public static final ").append(v[0]).append(' ').append(s.getKey()).append(" = ").append(v[1]).append(";\n");
            }
            sb.append("    }\n");
        }
        sb.append("}\n");
        Path out = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        writeIfChanged(out, sb.toString());
        return out;
    }

    // ------------------------------------------------------------------ Robolectric

    void writeTestConfig(Path manifest) throws IOException {
        String s = "# generated by src/build/AndroidResources.java (read by Robolectric's DefaultManifestFactory)\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + androidDir.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPkg + "\n";
        writeIfChanged(target.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties"), s);
    }

    // ------------------------------------------------------------------ helpers

    interface IoTask<T> { void run(T t) throws Exception; }

    <T> void parallel(Collection<T> items, IoTask<T> task) throws Exception {
        List<Future<?>> fs = new ArrayList<>();
        for (T it : items) fs.add(pool.submit(() -> { task.run(it); return null; }));
        for (Future<?> f : fs) {
            try {
                f.get();
            } catch (ExecutionException e) {
                Throwable c = e.getCause();
                if (c instanceof Exception ex) throw ex;
                throw new RuntimeException(c);
            }
        }
    }

    static boolean writeIfChanged(Path p, String content) throws IOException {
        byte[] b = content.getBytes(StandardCharsets.UTF_8);
        if (Files.isRegularFile(p) && Arrays.equals(Files.readAllBytes(p), b)) return false;
        Files.createDirectories(p.getParent());
        Files.write(p, b);
        return true;
    }

    static String readOr(Path p, String def) throws IOException {
        return Files.isRegularFile(p) ? Files.readString(p) : def;
    }

    static List<String> readLines(Path p) throws IOException {
        return Files.isRegularFile(p) ? Files.readAllLines(p) : List.of();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
        }
    }
}
