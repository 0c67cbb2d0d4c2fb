/*
 * Turns the AARs copied under target/aar into inputs for a plain Java compile, in a fixed order:
 * unpack and merge classes, mend library values, run aapt once over every resource folder, then
 * rewrite the app R and derive the library R files from it. The library R files must come last
 * because they subclass the app R's nested classes. Unpacked folders stay under target/aar between
 * runs and are only unzipped when absent, but jar contents are copied again on every unpacking
 * run. libPackages links each resource folder to the manifest package that later gets an R.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by exec-maven-plugin in generate-sources, with the JDK's source launcher):
 * unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
 * mends the few resource constructs Debian's aapt v1 rejects, runs aapt to make R and the
 * resource package, and writes an R for each library package that has resources.
 * Arguments: target=DIR frameworkRes=APK [rOut=DIR] [apk=FILE] [unpack=false]
 */
public class AarPrep {
    /**
     * Must equal the package aapt writes the app R into, since the path of the R.java read below
     * and the superclass named in each library R are both built from it.
     */
    static final String APP_PACKAGE = "com.torterex.kewuyou.fast";

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument splits at its first '=', so frameworkRes=a=b gives the value a=b; an
        // argument without '=' makes substring throw.
        for (String s : args) a.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        Path target = Paths.get(a.get("target"));
        Path rOut = Paths.get(a.getOrDefault("rOut", target.resolve("generated-sources/r").toString()));
        Path apk = Paths.get(a.getOrDefault("apk", target.resolve("resources.ap_").toString()));
        boolean unpack = !"false".equals(a.get("unpack"));

        List<Path> mainAars = list(target.resolve("aar/main-files"));
        Set<String> mainNames = new HashSet<>();
        for (Path p : mainAars) mainNames.add(p.getFileName().toString());
        List<Path> testAars = new ArrayList<>();
        // An AAR in both folders is handled once, as a main dependency, so its classes go only to
        // the main class folder.
        for (Path p : list(target.resolve("aar/test-files")))
            if (!mainNames.contains(p.getFileName().toString())) testAars.add(p);

        List<Path> resDirs = new ArrayList<>();
        Map<Path, String> libPackages = new LinkedHashMap<>();
        for (Path aar : mainAars) {
            Path dir = unpackAar(aar, target.resolve("aar/main"), target.resolve("classes"), unpack);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && list(res).size() > 0) {
                if (unpack) mendRes(res);
                resDirs.add(res);
                libPackages.put(res, manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        for (Path aar : testAars) unpackAar(aar, target.resolve("aar/test"), target.resolve("test-classes"), unpack);

        Files.createDirectories(rOut);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", a.get("frameworkRes"), "-S", "src/main/res"));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        cmd.addAll(List.of("-J", rOut.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output to the build log; any non-zero exit stops the build before
        // R is read.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // The app's R: nested classes made non-final so that each library's R can extend them.
        Path appR = rOut.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String r = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
        r = r.replace("public static final class ", "public static class ");
        Files.write(appR, r.getBytes(StandardCharsets.UTF_8));
        // Runs on the rewritten text, so public static final class id { has become public static
        // class id { and adds the kind id.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        List<String> kinds = new ArrayList<>();
        while (m.find()) kinds.add(m.group(1));
        // Nulls are filtered out before the TreeSet, which drops duplicates and sorts, so two AARs
        // sharing a package write one R.
        for (String pkg : new TreeSet<>(libPackages.values().stream().filter(Objects::nonNull).toList())) {
            if (pkg == null || pkg.equals(APP_PACKAGE)) continue;
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            // Each nested class only extends the app's, so a library reference such as R.id.x
            // reaches the static field the app R declares.
            for (String k : kinds)
                sb.append("    public static final class ").append(k).append(" extends ")
                        .append(APP_PACKAGE).append(".R.").append(k).append(" {}\n");
            sb.append("}\n");
            Path f = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (var s = Files.list(dir)) { List<Path> l = new ArrayList<>(s.toList()); Collections.sort(l); return l; }
    }

    static Path unpackAar(Path aar, Path into, Path classes, boolean unpack) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = into.resolve(name);
        if (!unpack) return dir;
        // An existing folder is reused as is, so an AAR whose contents change under the same file
        // name keeps its old files until the folder is removed.
        if (!Files.isDirectory(dir)) unzip(Files.readAllBytes(aar), dir, e -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        jars.addAll(list(dir.resolve("libs")));
        // classes.jar is copied first and libs jars after it, with later entries replacing
        // same-named files; META-INF entries and module-info.class stay out of the class folder.
        for (Path j : jars)
            if (j.toString().endsWith(".jar"))
                unzip(Files.readAllBytes(j), classes, e -> !e.startsWith("META-INF") && !e.endsWith("module-info.class"));
        return dir;
    }

    interface Filter { boolean take(String entry); }

    static void unzip(byte[] data, Path dir, Filter f) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(data))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.take(e.getName())) continue;
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside dir, such as ../x, are not written.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt v1 rejects {@code <id name=.../>} in values: write it as {@code <item type="id" .../>}. */
    static void mendRes(Path res) throws IOException {
        for (Path d : list(res)) {
            // Only values folders, qualified ones like values-v21 included, are scanned, and every
            // file in them is read as UTF-8.
            if (!d.getFileName().toString().startsWith("values")) continue;
            for (Path f : list(d)) {
                String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                String t = s.replaceAll("<id name=", "<item type=\"id\" name=");
                if (!t.equals(s)) Files.write(f, t.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The first package attribute anywhere in the text wins; a missing file or attribute
        // yields null, and that library then gets no R.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }
}
