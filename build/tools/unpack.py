#!/usr/bin/env python3
"""Unpacks the libraries that maven-dependency-plugin copied into <target>/libs.

Each AAR goes to <target>/aar/<name>/ (classes.jar, libs/*.jar, res/, assets/, R.txt,
AndroidManifest.xml); the classes of every jar and AAR go into <target>/classes, which the
Maven reactor hands to kotlinc, javac and surefire. Kotlin module files get a prefix so that
two libraries' META-INF/*.kotlin_module never overwrite each other; service files are merged.
"""
import hashlib, io, os, shutil, sys, zipfile

target = sys.argv[1]
libs = os.path.join(target, "libs")
classes = os.path.join(target, "classes")
aars = os.path.join(target, "aar")
names = sorted(os.listdir(libs))
stamp = hashlib.sha1("\n".join(names).encode()).hexdigest()
marker = os.path.join(target, "unpacked.stamp")
if os.path.exists(marker) and open(marker).read() == stamp and os.path.isdir(classes):
    sys.exit(0)
shutil.rmtree(classes, ignore_errors=True)
shutil.rmtree(aars, ignore_errors=True)
os.makedirs(classes)
services = {}

def unpack_classes(data, prefix):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir():
                continue
            up = n.upper()
            if up.startswith("META-INF/") and (up.endswith(".SF") or up.endswith(".RSA") or up.endswith(".DSA")
                                               or up == "META-INF/MANIFEST.MF" or "/VERSIONS/" in up):
                continue
            if n.startswith("META-INF/services/"):
                services.setdefault(n, []).append(z.read(n).decode("utf-8", "replace"))
                continue
            if n.startswith("META-INF/") and n.endswith(".kotlin_module"):
                n = "META-INF/" + prefix + "_" + os.path.basename(n)
            out = os.path.join(classes, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(z.read(info))

for name in names:
    path = os.path.join(libs, name)
    base = name.rsplit(".", 1)[0]
    if name.endswith(".jar"):
        unpack_classes(open(path, "rb").read(), base)
    elif name.endswith(".aar"):
        dest = os.path.join(aars, base)
        os.makedirs(dest)
        with zipfile.ZipFile(path) as z:
            for info in z.infolist():
                n = info.filename
                if info.is_dir():
                    continue
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    unpack_classes(z.read(n), base + ("" if n == "classes.jar" else "_" + os.path.basename(n)))
                if n in ("classes.jar", "R.txt", "AndroidManifest.xml") or n.startswith(("res/", "assets/", "libs/")):
                    out = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, "wb") as f:
                        f.write(z.read(info))

for n, parts in services.items():
    out = os.path.join(classes, n)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("\n".join(p.strip() for p in parts) + "\n")
open(marker, "w").write(stamp)
