import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Unzips res/ of every .aar in args[0] into args[1]/NAME/res, then runs Debian's aapt over the app's resources
 * and theirs (the app's win), as Android's build merges them: R for the app, for ai.milera.sdk and for each
 * library package, and the resource package Robolectric loads. Pure JDK besides aapt itself. AndroidX AARs
 * (brought in by Firebase and Play services) are left out: the app uses the support library, whose resources
 * theirs clash with.
 * Args: aarDir resOut rDir apkOut frameworkApk manifest appRes assets
 */
public class AarResources {
  public static void main(String[] args) throws Exception {
    Path in = Paths.get(args[0]), out = Paths.get(args[1]);
    Files.createDirectories(out);
    List<String> resDirs = new ArrayList<>();
    Set<String> packages = new LinkedHashSet<>(Collections.singletonList("ai.milera.sdk"));
    List<Path> aars = new ArrayList<>();
    if (Files.isDirectory(in)) {
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(in, "*.aar")) { for (Path p : ds) aars.add(p); }
    }
    Collections.sort(aars);
    Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
    for (Path aar : aars) {
      Path dir = out.resolve(aar.getFileName().toString().replaceAll("\\.aar$", "")).normalize();
      boolean hasRes = false;
      try (ZipFile z = new ZipFile(aar.toFile())) {
        ZipEntry manifest = z.getEntry("AndroidManifest.xml");
        String name = "";
        if (manifest != null) {
          try (InputStream s = z.getInputStream(manifest)) {
            Matcher m = pkg.matcher(new String(readAll(s), StandardCharsets.UTF_8));
            if (m.find()) name = m.group(1);
          }
        }
        if (name.isEmpty() || name.startsWith("androidx.")) continue;
        packages.add(name);
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory() || !n.startsWith("res/")) continue;
          hasRes = true;
          Path t = dir.resolve(n).normalize();
          if (!t.startsWith(dir) || Files.exists(t)) continue;
          Files.createDirectories(t.getParent());
          try (InputStream s = z.getInputStream(e)) { Files.copy(s, t); }
        }
      }
      if (hasRes) resDirs.add(dir.resolve("res").toString());
    }
    Files.createDirectories(Paths.get(args[2]));
    List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--extra-packages", String.join(":", packages), "-J", args[2], "-F", args[3], "-I", args[4], "-M", args[5], "-S", args[6]));
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    cmd.add("-A"); cmd.add(args[7]);
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    System.out.println("AarResources: " + resDirs.size() + " AAR resource folders, R for " + packages.size() + " extra packages");
  }

  private static byte[] readAll(InputStream s) throws IOException {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = s.read(buf)) > 0; ) b.write(buf, 0, n);
    return b.toByteArray();
  }
}
