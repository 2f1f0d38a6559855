#!/usr/bin/env python3
"""Rewrites README.md's section "Outside the build" from what waits in src/unbuilt/java.

A file's reason comes from build/tools/outside-reasons.txt (lines "path-prefix<TAB>reason", the
longest prefix wins); a file without one waits for its part's issue and does not compile yet.
"""
import os, re, subprocess, sys
from collections import defaultdict

root = subprocess.check_output(["git", "rev-parse", "--show-toplevel"], text=True).strip()
os.chdir(root)
sys.path.insert(0, "../shared")
ISSUES = {"start-nav-common": 3, "platform": 4, "data": 5, "consent-tracking-login": 6, "teaser-web": 7, "player": 8,
          "home": 9, "forecast-favorites": 10, "rain-maps": 11, "more-background-onboarding": 12, "widgets": 13,
          "old-app": 14, "old-lib": 15, "app-misc": 16}
parts_src = open("../shared/parts").read()
ns = {}
exec(parts_src.split("def main")[0], ns)
reasons = []
if os.path.exists("build/tools/outside-reasons.txt"):
    for line in open("build/tools/outside-reasons.txt", encoding="utf-8"):
        if "\t" in line:
            p, r = line.rstrip("\n").split("\t", 1)
            reasons.append((p, r))
reasons.sort(key=lambda x: -len(x[0]))
groups = defaultdict(list)
base = "src/unbuilt/java/"
for dirpath, _, files in os.walk(base):
    for fn in files:
        rel = os.path.join(dirpath, fn)[len(base):]
        reason = next((r for p, r in reasons if rel.startswith(p)), None)
        if reason is None:
            part = ns["part"](rel)
            reason = f"does not compile yet; waits for part {part} (issue {ISSUES.get(part, '?')})"
        groups[(reason, os.path.dirname(rel))].append(fn)
out = ["## Outside the build", "",
       "Files that wait in `src/unbuilt/java/` (same relative paths), each with the reason it is not built.", ""]
for (reason, d) in sorted(groups, key=lambda k: (k[0], k[1])):
    out.append(f"- `{d}/`: {', '.join(sorted(groups[(reason, d)]))} — {reason}")
text = open("README.md", encoding="utf-8").read()
text = re.sub(r"## Outside the build\n.*?(?=\n## |\Z)", "\n".join(out) + "\n", text, flags=re.S)
open("README.md", "w", encoding="utf-8").write(text)
