#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Puts the classes of every AAR on the classpath: main AARs into target/classes, test-only AARs into
   target/test-classes.
2. Links the resources with Debian's aapt v1: the app's res, then each library's res (rewritten where aapt v1
   rejects newer syntax), against framework-res (API 29) plus a small package of the framework symbols of
   API 30-35 that framework-res lacks, read from android-all. Writes R for the app, for the app's other R
   packages and, from their R.txt, for each library.
3. Mirrors src/main/java and stubs/ into target/sources, leaving out what pending-sources.txt lists
   and the server stand-in (stubs/server, compiled with the tests).
4. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.branelor.app"
# Packages whose R the app's code uses besides its own.
EXTRA_PACKAGES = [
    "app", "com.branelor.auth", "com.branelor.chat", "com.branelor.core.ui", "com.branelor.pririlor",
    "com.branelor.media.organization", "com.branelor.selectionbottomdialog", "com.branelor.imageeditor",
    "com.branelor.gallery", "com.branelor.app.main.activity", "com.branelor.notification.center",
    "com.branelor.media.settings",
    "com.branelor.rooms.streams",
    "com.branelor.attachments",
]


def run(*cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return r.stdout


def paths(name):
    f = os.path.join(T, name)
    return [p for p in open(f).read().strip().split(os.pathsep) if p] if os.path.exists(f) else []


def unpack_classes(aars, dest):
    os.makedirs(dest, exist_ok=True)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    with z.open(n) as jar, zipfile.ZipFile(jar) as j:
                        for m in j.namelist():
                            if (m.endswith(".class") and not m.startswith("META-INF/")) or m.endswith(".kotlin_module"):
                                j.extract(m, dest)


def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    return text


def unpack_res(aars):
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, "aar", name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if not any(n.startswith("res/") and not n.endswith("/") for n in names):
                continue
            if not os.path.isdir(d):
                for n in names:
                    if n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml"):
                        z.extract(n, d)
                xmls = [os.path.join(dp, f) for dp, _, fs in os.walk(os.path.join(d, "res")) for f in fs if f.endswith(".xml")]
                macros = {}
                for p in xmls:
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding="utf-8").read()))
                for p in xmls:
                    s = open(p, encoding="utf-8").read()
                    s2 = rewrite_values(s) if "/values" in p else s
                    s2 = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], s2)
                    s2 = re.sub(r'"@id/', '"@+id/', s2)
                    if s2 != s:
                        open(p, "w", encoding="utf-8").write(s2)
        pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read()).group(1)
        libs.append((pkg, d))
    return libs


def framework_supplement(android_all):
    """A package named android with the framework symbols that framework-res (API 29) lacks."""
    out = os.path.join(T, "android-supplement.apk")
    if os.path.exists(out):
        return out
    dump = run("aapt", "dump", "resources", FRAMEWORK).replace("^attr-private/", "attr/")
    have = set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+)", dump))
    d = os.path.join(T, "android-supplement")
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, "res", "values"))
    public, defs = [], []
    simple = {"string": "<string name=\"{}\"></string>", "id": "<item type=\"id\" name=\"{}\"/>",
              "attr": "<attr name=\"{}\"/>", "style": "<style name=\"{}\" parent=\"\"/>",
              "color": "<color name=\"{}\">#00000000</color>", "dimen": "<dimen name=\"{}\">0dp</dimen>",
              "bool": "<bool name=\"{}\">false</bool>", "integer": "<integer name=\"{}\">0</integer>",
              "drawable": "<drawable name=\"{}\">#00000000</drawable>"}
    for typ, fmt in simple.items():
        src = run("javap", "-constants", "-cp", android_all, "android.R$" + typ)
        for name, value in re.findall(r"public static final int (\w+) = (-?\d+);", src):
            rname = name.replace("_", ".") if typ == "style" else name
            if f"{typ}/{rname}" in have or f"{typ}/{name}" in have:
                continue
            have.add(f"{typ}/{rname}")
            public.append(f'<public type="{typ}" name="{rname}" id="0x{int(value) & 0xffffffff:08x}"/>')
            defs.append(fmt.format(rname))
    open(os.path.join(d, "res", "values", "values.xml"), "w").write("<resources>\n" + "\n".join(defs) + "\n</resources>\n")
    open(os.path.join(d, "res", "values", "public.xml"), "w").write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
    open(os.path.join(d, "AndroidManifest.xml"), "w").write('<manifest package="android"/>\n')
    run("aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"), "-S", os.path.join(d, "res"),
        "-I", FRAMEWORK, "-F", out)
    return out


def parse_r(java):
    """type -> name -> value text, from an aapt R.java."""
    res, typ = {}, None
    for line in open(java, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            typ = m.group(1)
            continue
        m = re.match(r"\s*public static final int(\[\])? (\w+)\s*=\s*(.*?);?\s*$", line)
        if m and typ:
            res.setdefault(typ, {})[m.group(2)] = m.group(3).rstrip(";")
    return res


def read_r_java(path):
    # aapt writes arrays over several lines; join them first.
    text = open(path, encoding="utf-8").read()
    text = re.sub(r"=\s*\{([^}]*)\}", lambda m: "= {" + " ".join(m.group(1).split()) + "}", text)
    tmp = path + ".flat"
    open(tmp, "w", encoding="utf-8").write(text)
    r = parse_r(tmp)
    os.remove(tmp)
    return r


def library_r(pkg, rtxt, app_r, rdir):
    entries = {}
    for line in open(rtxt):
        parts = line.split()
        if len(parts) >= 3:
            kind, typ, name = parts[0], parts[1], parts[2]
            if name in app_r.get(typ, {}):
                entries.setdefault(typ, []).append((kind, name, app_r[typ][name]))
    d = os.path.join(rdir, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for typ, es in sorted(entries.items()):
            f.write(f"  public static final class {typ} {{\n")
            for kind, name, value in es:
                f.write(f"    public static final {kind} {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")


def mirror_sources():
    dest = os.path.join(T, "sources")
    shutil.rmtree(dest, ignore_errors=True)
    pf = os.path.join(ROOT, "pending-sources.txt")
    pending = {l.strip() for l in open(pf) if l.strip()} if os.path.exists(pf) else set()
    for base in ("src/main/java", "stubs"):
        top = os.path.join(ROOT, base)
        for dp, _, fs in os.walk(top):
            for f in fs:
                rel = os.path.relpath(os.path.join(dp, f), ROOT)
                if rel in pending or rel.startswith("stubs/server/") or not f.endswith((".kt", ".java")):
                    continue
                target = os.path.join(dest, os.path.relpath(os.path.join(dp, f), top))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                os.symlink(os.path.join(dp, f), target)


def main():
    os.makedirs(os.path.join(T, "tmp"), exist_ok=True)
    main_aars = paths("aars-main.txt")
    test_aars = [a for a in paths("aars-test.txt") if a not in main_aars]
    stamp = os.path.join(T, "aars.stamp")
    key = "\n".join(main_aars + ["--"] + test_aars)
    if not os.path.exists(stamp) or open(stamp).read() != key:
        unpack_classes(main_aars, os.path.join(T, "classes"))
        unpack_classes(test_aars, os.path.join(T, "test-classes"))
        open(stamp, "w").write(key)
    libs = unpack_res(main_aars)
    supplement = framework_supplement(paths("android-all.txt")[0])

    rdir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    apk = os.path.join(T, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-S", os.path.join(ROOT, "src/main/res")]
    for _, d in libs:
        cmd += ["-S", os.path.join(d, "res")]
    cmd += ["-I", FRAMEWORK, "-I", supplement, "-J", rdir, "--extra-packages", ":".join(EXTRA_PACKAGES), "-F", apk]
    run(*cmd)
    app_r = read_r_java(os.path.join(rdir, *APP_PACKAGE.split("."), "R.java"))
    for pkg, d in libs:
        if os.path.exists(os.path.join(d, "R.txt")) and pkg not in EXTRA_PACKAGES + [APP_PACKAGE]:
            library_r(pkg, os.path.join(d, "R.txt"), app_r, rdir)

    mirror_sources()

    cfg = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={apk}\nandroid_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
