#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml (and ids.xml) from the numeric ids that the code holds.

Run from the project root after adding or renaming a resource: python3 tools/pin_ids.py
- Reads every `name = 0x7f../2131...` literal or static-block assignment in src/main/java (the holders).
- For each resource that src/main/res defines and whose name has a number of the same type there,
  writes <public type name id>; aapt v1 then gives that resource exactly that number.
- attr (0x7f04) and anim (0x7f01) cannot be pinned by aapt v1: those are skipped.
- View ids: every id that a layout declares with @+id/ and that has a number is declared in ids.xml,
  as aapt v1 needs a values definition before it pins one.
"""
import os, re, sys
from collections import defaultdict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src/main/res")
TYPES = {0x03: "array", 0x06: "color", 0x07: "dimen", 0x08: "drawable", 0x0a: "id", 0x0d: "layout",
         0x0f: "mipmap", 0x11: "raw", 0x12: "string", 0x13: "style"}

def holder_numbers():
    nums = defaultdict(dict)  # type -> name -> number
    pat = re.compile(r"\b([A-Za-z_][A-Za-z0-9_]*)\s*=\s*(0x7[fF][0-9a-fA-F]{6}|21[0-9]{8})\b")
    for d, _, files in os.walk(os.path.join(ROOT, "src/main/java")):
        for f in files:
            if not f.endswith((".java", ".kt")):
                continue
            for name, val in pat.findall(open(os.path.join(d, f), encoding="utf-8").read()):
                v = int(val, 16) if val.lower().startswith("0x") else int(val)
                t = TYPES.get((v >> 16) & 0xff)
                if (v >> 24) == 0x7f and t:
                    nums[t].setdefault(name, v)
    return nums

def defined():
    have = defaultdict(set)
    layout_ids = set()
    for d in os.listdir(RES):
        kind = d.split("-")[0]
        for f in os.listdir(os.path.join(RES, d)):
            path = os.path.join(RES, d, f)
            if kind == "values":
                if f in ("public.xml", "ids.xml"):
                    continue
                text = open(path, encoding="utf-8").read()
                for tag, name in re.findall(r'<(color|dimen|string|style|string-array|integer-array|array)\s+name="([^"]+)"', text):
                    t = "array" if tag.endswith("array") else tag
                    have[t].add(name.replace(".", "_") if t == "style" else name)
                for name in re.findall(r'<item\s+(?:type="id"\s+name="([^"]+)"|name="([^"]+)"\s+type="id")', text):
                    have["id"].add(name[0] or name[1])
            else:
                have[kind].add(f.split(".")[0])
                if f.endswith(".xml"):
                    layout_ids.update(re.findall(r'"@\+id/([A-Za-z0-9_]+)"', open(path, encoding="utf-8").read()))
    return have, layout_ids

def style_name(name, res_names):
    # holders write Theme.JWJob as Theme_JWJob; the res file keeps the dots
    return res_names.get(name, name)

def main():
    nums = holder_numbers()
    have, layout_ids = defined()
    ids = sorted(n for n in layout_ids if n in nums["id"] and n not in have["id"])
    with open(os.path.join(RES, "values/ids.xml"), "w") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- written by tools/pin_ids.py -->\n<resources>\n")
        for n in ids:
            out.write('    <item type="id" name="%s"/>\n' % n)
        out.write("</resources>\n")
    have["id"].update(ids)
    styles = {}
    for d in os.listdir(RES):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(RES, d)):
                for n in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(RES, d, f), encoding="utf-8").read()):
                    styles[n.replace(".", "_")] = n
    lines = []
    for t in sorted(nums):
        for name, v in sorted(nums[t].items(), key=lambda x: x[1]):
            if name in have[t]:
                lines.append('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, styles.get(name, name) if t == "style" else name, v))
    with open(os.path.join(RES, "values/public.xml"), "w") as out:
        out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- written by tools/pin_ids.py: each resource the code holds by number keeps that number -->\n<resources>\n")
        out.writelines(lines)
        out.write("</resources>\n")
    print("pinned %d resources, %d ids declared" % (len(lines), len(ids)), file=sys.stderr)

if __name__ == "__main__":
    main()
