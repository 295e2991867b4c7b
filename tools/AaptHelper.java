/*
 * Readies an Android app's resources for aapt v1 and writes the R classes aapt v1 does not make,
 * one command per run, picked by the first argument. res copies a resource tree with navigation
 * folders renamed to xml and their references rewritten, then lists the graph names it saw,
 * comma-separated, in navigation-graphs.txt beside the output folder. patch-r takes names in that
 * comma form and adds R.navigation to an R.java that aapt has already written. lib-r stands apart:
 * it gives each library an R.java carrying the app's ids.
 */
import java.nio.file.*;
import java.util.*;

/**
 * Small helpers for building an Android app's resources with aapt v1 (no Gradle). Run with `java AaptHelper.java`.
 *  res SRC_RES OUT_RES        copy the app's res/ for aapt v1: navigation/ graphs move to xml/ (aapt v1 has no
 *                             navigation type) and @navigation/ -> @xml/
 *  patch-r R_JAVA a,b         add class R.navigation { a = xml.a; ... } to the app's R.java
 *  lib-r APP_R_TXT OUT pkg=R.txt...   write OUT/pkg/R.java for each library, holding only the symbols of the
 *                             library's own R.txt, with the values aapt gave them in the app's R.txt
 */
public class AaptHelper {
    /**
     * Filled only by res; the TreeSet keeps each name once, in sorted order.
     */
    static final Set<String> navGraphs = new TreeSet<>();

    public static void main(String[] a) throws Exception {
        // No arguments make a[0] throw ArrayIndexOutOfBoundsException; an unknown command throws
        // IllegalArgumentException with its name.
        switch (a[0]) {
            case "patch-r" -> patchR(Paths.get(a[1]), a.length > 2 ? a[2].split(",") : new String[0]);
            case "lib-r" -> libR(Paths.get(a[1]), Paths.get(a[2]), Arrays.copyOfRange(a, 3, a.length));
            case "res" -> res(Paths.get(a[1]), Paths.get(a[2]));
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    static void libR(Path appRTxt, Path outDir, String[] libs) throws Exception {
        Map<String, String[]> values = new HashMap<>();            // "type name" -> {javaType, value}
        for (String l : Files.readAllLines(appRTxt)) {
            // Lines read like int drawable icon 0x7f080001; the limit of four keeps an int[] value
            // such as { 0x7f010001, 0x7f010002 } whole for an array initializer.
            String[] t = l.split(" ", 4);
            if (t.length == 4) values.put(t[1] + " " + t[2], new String[] {t[0], t[3]});
        }
        for (String lib : libs) {
            String pkg = lib.substring(0, lib.indexOf('=')), rtxt = lib.substring(lib.indexOf('=') + 1);
            Map<String, StringBuilder> classes = new TreeMap<>();
            int missing = 0;
            for (String l : Files.readAllLines(Paths.get(rtxt))) {
                String[] t = l.split(" ", 4);
                if (t.length < 3) continue;
                // Only the app's id and Java type are written; the library's own value in t[3] is
                // never used.
                String[] v = values.get(t[1] + " " + t[2]);
                if (v == null) { missing++; continue; }   // e.g. stale transitive symbols in the library's R.txt
                classes.computeIfAbsent(t[1], k -> new StringBuilder())
                    .append("        public static ").append(v[0]).append(' ').append(t[2]).append(" = ")
                    .append(v[1]).append(";\n");
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            classes.forEach((type, body) -> sb.append("    public static final class ").append(type).append(" {\n")
                .append(body).append("    }\n"));
            // Skipped symbols only warn; the file is still written.
            if (missing > 0) System.err.println("lib-r: " + pkg + ": " + missing + " symbols of its R.txt not in the app (skipped)");
            Path out = outDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
    }

    static void res(Path src, Path out) throws Exception {
        try (var files = Files.walk(src)) {
            // Files.walk visits src first (its empty relative path maps to out) and each folder
            // before its files, so targets exist before writing.
            for (Path p : (Iterable<Path>) files::iterator) {
                // aapt v1 has no "navigation" resource type: navigation/ graphs go to xml/
                Path dest = out.resolve(src.relativize(p).toString().replaceFirst("^navigation", "xml"));
                if (Files.isDirectory(p)) { Files.createDirectories(dest); continue; }
                // Qualified folders count too: navigation-land/nav_main.xml goes to xml-land and
                // records nav_main.
                if (p.getParent().getFileName().toString().startsWith("navigation")) navGraphs.add(dest.getFileName().toString().replace(".xml", ""));
                if (p.toString().endsWith(".xml"))
                    Files.writeString(dest, Files.readString(p).replace("@navigation/", "@xml/"));
                else Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.writeString(out.resolveSibling("navigation-graphs.txt"), String.join(",", navGraphs));
    }

    /** Adds R.navigation.X = R.xml.X to an aapt-generated R.java so code can keep saying R.navigation. */
    static void patchR(Path rJava, String[] names) throws Exception {
        String r = Files.readString(rJava);
        // Writes nothing for no names, for one empty name (an empty graph list split at commas),
        // or when a navigation class exists, so reruns add nothing.
        if (names.length == 0 || names[0].isEmpty() || r.contains("class navigation")) return;
        StringBuilder sb = new StringBuilder("    public static final class navigation {\n");
        for (String n : names) sb.append("        public static final int ").append(n).append(" = xml.").append(n).append(";\n");
        sb.append("    }\n");
        // The last closing brace is taken as the end of class R; the new class goes just before
        // it.
        int end = r.lastIndexOf('}');
        Files.writeString(rJava, r.substring(0, end) + sb + r.substring(end));
    }
}
