#!/usr/bin/env python3
"""Compiles the app's resources with the libraries' ones (Debian's aapt v1) and writes R.

usage: resources.py <app module target> <deps module target> <project root>

- Library res dirs are staged with the fixes aapt v1 needs: <id name="x"/> becomes
  <item type="id" name="x"/>, qualifier folders -v30 and above are dropped, android:lStar goes.
- R for the app's package and every other package the code imports R from (--extra-packages);
  each library's own R from its R.txt, with the final ids of the app's R.txt.
- com/android/tools/test_config.properties tells Robolectric the manifest, resources and assets.
"""
import glob, os, re, shutil, subprocess, sys

target, deps, root = (os.path.abspath(a) for a in sys.argv[1:4])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(root, "src/main/AndroidManifest.xml")
app_res = os.path.join(root, "src/main/res")
assets = os.path.join(root, "src/main/assets")
stage = os.path.join(target, "res-staging")
gen = os.path.join(target, "generated-sources/r")
symbols = os.path.join(target, "r-symbols")

KNOWN = {"anim", "animator", "color", "drawable", "font", "interpolator", "layout", "menu", "mipmap",
         "raw", "transition", "values", "xml"}

def fix_values(t, macros):
    # aapt v1 knows no <macro>: put each macro's value where it is used
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
    t = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
    # an attribute listed twice in one declare-styleable
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    t = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, t, flags=re.S)
    # aapt v1 takes no fraction as a dimen
    t = re.sub(r'(<dimen name="[^"]+">)[\d.]+%(</dimen>)', r"\g<1>0dp\2", t)
    # a framework attribute may not be given a format again
    return re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)

def package_of(manifest_path):
    m = re.search(r'package="([^"]+)"', open(manifest_path, encoding="utf-8").read())
    return m.group(1) if m else None

app_package = package_of(manifest)
libs = []  # (name, res dir or None, package, R.txt or None)
for d in sorted(glob.glob(os.path.join(deps, "aar", "*"))):
    mf = os.path.join(d, "AndroidManifest.xml")
    pkg = package_of(mf) if os.path.exists(mf) else None
    res = os.path.join(d, "res")
    rtxt = os.path.join(d, "R.txt")
    libs.append((os.path.basename(d), res if os.path.isdir(res) and os.listdir(res) else None, pkg,
                 rtxt if os.path.exists(rtxt) else None))

# stage the library res once per library set
stamp = "\n".join(n for n, r, _, _ in libs if r)
stamp_file = os.path.join(stage, "stamp")
if not (os.path.exists(stamp_file) and open(stamp_file).read() == stamp):
    shutil.rmtree(stage, ignore_errors=True)
    for name, res, _, _ in libs:
        if not res:
            continue
        macros = {}
        for f in glob.glob(os.path.join(res, "values*", "*.xml")):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()))
        for sub in sorted(os.listdir(res), key=lambda d: bool(re.search(r"-v\d+", d))):
            m = re.search(r"-v(\d+)(-|$)", sub)
            if sub.split("-")[0] not in KNOWN:
                continue
            # Glance's S+ layouts (layout-v31/-v33), which its generated code names in R, are
            # staged without their version where no older folder has them; other -v30+ folders go
            if m and int(m.group(1)) >= 30 and not (name.startswith("glance-appwidget") and sub.startswith("layout")):
                continue
            dest = re.sub(r"-v\d+", "", sub) if m and int(m.group(1)) >= 30 else sub
            for f in glob.glob(os.path.join(res, sub, "*")):
                out = os.path.join(stage, name, dest, os.path.basename(f))
                if dest != sub and (sub.startswith("values") or os.path.exists(out) or any(
                        not re.search(r"-v(3\d|[4-9]\d)(-|$)", os.path.basename(os.path.dirname(g)))
                        for g in glob.glob(os.path.join(res, dest.split("-")[0] + "*", os.path.basename(f))))):
                    continue
                os.makedirs(os.path.dirname(out), exist_ok=True)
                if f.endswith(".xml"):
                    t = open(f, encoding="utf-8").read()
                    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                    t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
                    t = re.sub(r'\s*android:lStar="[^"]*"', "", t)
                    t = re.sub(r'<attr name="android:lStar"\s*/>', "", t)
                    t = re.sub(r'<item name="android:lStar">[^<]*</item>', "", t)
                    t = fix_values(t, macros)
                    t = t.replace('"@id/', '"@+id/')
                    open(out, "w", encoding="utf-8").write(t)
                else:
                    shutil.copyfile(f, out)
    os.makedirs(stage, exist_ok=True)
    open(stamp_file, "w").write(stamp)

# the app's own R packages: every package the code imports R from that no library owns
lib_packages = {p for _, _, p, _ in libs if p}
extra = set()
for src in (os.path.join(root, "src/main/java"), os.path.join(root, "stubs/java")):
    for dirpath, _, files in os.walk(src):
        for fn in files:
            if fn.endswith((".kt", ".java")):
                t = open(os.path.join(dirpath, fn), encoding="utf-8", errors="replace").read()
                for m in re.finditer(r"^import ([\w.]+)\.R(?:\.\w+)?;?\s*$", t, re.M):
                    extra.add(m.group(1))
                # a file that uses R of its own package without importing any R
                pkg = re.search(r"^package ([\w.]+)", t, re.M)
                if pkg and not os.path.exists(os.path.join(dirpath, "R.java")) \
                        and not re.search(r"^import [\w.]+\.R\b", t, re.M) and re.search(r"(?<![\w.])R\.(?:string|drawable|dimen|color|raw|plurals|array|id|layout|font|xml|style|mipmap|bool|integer)\.", t):
                    extra.add(pkg.group(1).rstrip(";"))
extra -= lib_packages | {app_package, "android"}

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
os.makedirs(symbols, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
       "-I", FRAMEWORK, "-J", gen, "--output-text-symbols", symbols, "-F", os.path.join(target, "resources.ap_")]
if os.path.isdir(app_res):
    cmd += ["-S", app_res]
for name, res, _, _ in libs:
    if res and os.path.isdir(os.path.join(stage, name)):
        cmd += ["-S", os.path.join(stage, name)]
if os.path.isdir(assets):
    cmd += ["-A", assets]
if extra:
    cmd += ["--extra-packages", ":".join(sorted(extra))]
r = subprocess.run(cmd)
if r.returncode:
    sys.exit(r.returncode)

# library R classes from their R.txt, with the app's final ids
final = {}
for line in open(os.path.join(symbols, "R.txt"), encoding="utf-8"):
    parts = line.split(None, 3)
    if len(parts) == 4:
        final[(parts[1], parts[2])] = (parts[0], parts[3].strip())
done = {app_package} | extra
for name, _, pkg, rtxt in libs:
    if not pkg or not rtxt or pkg in done:
        continue
    done.add(pkg)
    types = {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) < 3:
            continue
        kind, typ, field = parts[0], parts[1], parts[2]
        key = (typ, field)
        if key not in final and typ == "styleable" and field.endswith("_android_lStar"):
            # android:lStar went from the staged res: its index reads the library's own lStar
            key = (typ, field[:-len("_android_lStar")] + "_lStar")
        if key not in final:
            continue
        fkind, value = final[key]
        jtype = "int[]" if fkind == "int[]" else "int"
        types.setdefault(typ, []).append(f"    public static final {jtype} {field} = {value};")
    out = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w", encoding="utf-8") as f:
        f.write(f"package {pkg};\n\npublic final class R {{\n")
        for typ, fields in sorted(types.items()):
            f.write(f"  public static final class {typ} {{\n" + "\n".join(fields) + "\n  }\n")
        f.write("}\n")

cfg = os.path.join(target, "generated-test-resources/com/android/tools/test_config.properties")
os.makedirs(os.path.dirname(cfg), exist_ok=True)
with open(cfg, "w") as f:
    f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={os.path.join(target, 'resources.ap_')}\n"
            f"android_merged_assets={assets}\nandroid_custom_package={app_package}\n")
