#!/usr/bin/env python3
"""Android build steps Maven lacks, run in generate-sources after dependency:build-classpath
has listed every AAR of the graph in BUILD_DIR/aars.txt.

usage: aapt.py BASEDIR BUILD_DIR APP_PACKAGE FRAMEWORK_APK

1. every AAR: classes.jar and libs/*.jar -> BUILD_DIR/classes
   (output directory = on kotlinc's, javac's and surefire's class path)
2. aapt (v1) links src/main/res + all AAR res against FRAMEWORK_APK:
   R.java for the app package (all symbols) and for every AAR package (the symbols in its R.txt)
   -> BUILD_DIR/generated-sources/r,
   compiled resources -> BUILD_DIR/resources.ap_
3. BUILD_DIR/test-classes/com/android/tools/test_config.properties for Robolectric.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

basedir, build, app_pkg, framework = sys.argv[1:5]
classes = f"{build}/classes"
res_copy, gen = f"{build}/aar-res", f"{build}/generated-sources/r"
manifest, app_res = f"{basedir}/src/main/AndroidManifest.xml", f"{basedir}/src/main/res"
assets = f"{basedir}/src/main/assets"

for d in (res_copy, gen):
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
os.makedirs(classes, exist_ok=True)

aars = [p for p in open(f"{build}/aars.txt").read().strip().split(os.pathsep) if p]
res_dirs, lib_symbols, macros = [], {}, {}
for aar in aars:
    name = os.path.basename(aar)[:-4]
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
            with z.open(jar) as j, zipfile.ZipFile(io.BytesIO(j.read())) as inner:
                inner.extractall(classes)
        pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if res:
            dst = f"{res_copy}/{name}"
            z.extractall(dst, res)
            res_dirs.append(f"{dst}/res")
            for n in res:
                if n.startswith("res/values"):
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode()))
        if "R.txt" in names and pkg != app_pkg:
            lib_symbols.setdefault(pkg, set()).update(z.read("R.txt").decode().splitlines())

# aapt2-only syntax in AAR resources that aapt v1 rejects:
#  - <attr name="android:x" format="..."/> inside a styleable ("Attribute android:x has already been defined")
#  - <id name="x"/> shorthand: written as <item type="id" name="x"/>
#  - <dimen name="x">30%</dimen>: written as <item type="dimen" format="fraction" ...>
#  - a layout naming an id that is declared further down (@id/x): written as @+id/x
#  - <macro> (material >= 1.9): inline every @macro/name reference and drop the definitions
# Debian's framework-res.apk is API 29: resource folders qualified for API 30 and later name framework
# attributes it lacks, so they are left out (the unqualified resources stand in for them).
for d in res_dirs:
    for sub in os.listdir(d):
        v = re.search(r"-v(\d+)(?:-|$)", sub)
        if v and int(v.group(1)) > 29:
            shutil.rmtree(f"{d}/{sub}")
NEWER_FRAMEWORK_ATTRS = ["lStar"]
attr_fmt = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)|(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"')
for d in res_dirs:
    for f in glob.glob(f"{d}/**/*.xml", recursive=True):
        s = t = open(f, encoding="utf-8").read()
        t = attr_fmt.sub(lambda m: (m.group(1) + m.group(2)) if m.group(1) else m.group(3), t)
        t = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        # framework attributes newer than API 29 inside a styleable: left out; build/aapt.py points the
        # library R's index of "android:x" at the styleable's own "x" where it has one (core's lStar)
        for a in NEWER_FRAMEWORK_ATTRS:
            t = re.sub(r'\s*<attr name="android:%s"\s*/>' % a, "", t)
        if "/layout" in f:
            t = t.replace('"@id/', '"@+id/')
        if macros:
            t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
            t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
       "-M", manifest, "-I", framework, "-J", gen, "-F", f"{build}/resources.ap_",
       "--output-text-symbols", build]
if os.path.isdir(app_res):
    cmd += ["-S", app_res]            # first -S wins: the app overrides libraries
for d in res_dirs:
    cmd += ["-S", d]
if os.path.isdir(assets):
    cmd += ["-A", assets]
r = subprocess.run(cmd, stderr=subprocess.PIPE, text=True)
errors = [l for l in r.stderr.splitlines() if not l.startswith("W/") and "warning" not in l.lower()]
if r.returncode != 0:
    sys.exit("aapt failed:\n" + "\n".join(errors[:40]))

# R for each library package: only the symbols its R.txt names, with the ids just assigned
# (like the Android Gradle plugin; aapt's --extra-packages would copy every symbol into every R)
merged = {}
for line in open(f"{build}/R.txt"):
    jt, typ, name, value = line.rstrip("\n").split(" ", 3)
    merged[(typ, name)] = (jt, value)
for pkg, lines in lib_symbols.items():
    by_type = {}
    for line in lines:
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in merged:
            by_type.setdefault(parts[1], []).append(parts[2])
        elif len(parts) == 4 and parts[1] == "styleable" and any(parts[2].endswith("_android_" + a) for a in NEWER_FRAMEWORK_ATTRS):
            own = parts[2].replace("_android_", "_", 1)
            if ("styleable", own) in merged:
                merged[("styleable", parts[2])] = merged[("styleable", own)]
                by_type.setdefault(parts[1], []).append(parts[2])
    if not by_type:
        continue
    out = [f"package {pkg};", "", "public final class R {"]
    for typ in sorted(by_type):
        out.append(f"  public static final class {typ} {{")
        for name in sorted(set(by_type[typ])):
            jt, value = merged[(typ, name)]
            out.append(f"    public static final {jt} {name} = {value};")
        out.append("  }")
    out.append("}")
    d = f"{gen}/{pkg.replace('.', '/')}"
    os.makedirs(d, exist_ok=True)
    open(f"{d}/R.java", "w").write("\n".join(out) + "\n")

# The project's other resource classes (the R of each former module, and the AppResources aliases of R):
# each listed class gets the app R's resource types as subclasses, so that every symbol is reachable through it.
app_r = f"{gen}/{app_pkg.replace('.', '/')}/R.java"
text = open(app_r).read()
types = re.findall(r"public static final class (\w+) \{", text)
open(app_r, "w").write(re.sub(r"public static final class (\w+) \{", r"public static class \1 {", text))
# A line may add nested aliases of a type after the class name, e.g. "x.AppResources ViewIds=id".
listing = f"{basedir}/build/resource-classes.txt"
for line in (open(listing).read().splitlines() if os.path.exists(listing) else []):
    if not line.split("#", 1)[0].strip():
        continue
    name, *aliases = line.split("#", 1)[0].split()
    pkg, cls = name.rsplit(".", 1)
    nested = [(t, t) for t in types] + [tuple(a.split("=", 1)) for a in aliases]
    body = "".join(f"  public static final class {n} extends {app_pkg}.R.{t} {{}}\n" for n, t in nested)
    d = f"{gen}/{pkg.replace('.', '/')}"
    os.makedirs(d, exist_ok=True)
    open(f"{d}/{cls}.java", "w").write(f"package {pkg};\n\npublic final class {cls} {{\n{body}}}\n")

cfg = f"{build}/test-classes/com/android/tools"
os.makedirs(cfg, exist_ok=True)
with open(f"{cfg}/test_config.properties", "w") as f:
    f.write(f"android_merged_manifest={manifest}\n"
            f"android_merged_assets={assets}\n"
            f"android_resource_apk={build}/resources.ap_\n"
            f"android_custom_package={app_pkg}\n")
print(f"aapt.py: {len(aars)} AARs unpacked, {len(res_dirs)} res dirs linked, R for {len(lib_symbols) + 1} packages")
