#!/usr/bin/env python3
"""Rewrites an AAR's values resources into the forms that Debian's aapt (aapt 1) reads:
`<id name="x"/>` becomes `<item type="id" name="x"/>`, an attribute named twice in one
declare-styleable is kept once, a platform attribute in a styleable loses the format it restates,
and a layout's `@id/` reference becomes `@+id/`, since aapt 1 reads layouts one by one. Usage: aapt-compat.py RES_DIR"""
import os, re, sys

def fix(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)

for d, _, files in os.walk(sys.argv[1]):
    kind = os.path.basename(d).split('-')[0]
    if kind not in ('values', 'layout'):
        continue
    for f in files:
        if f.endswith('.xml'):
            path = os.path.join(d, f)
            text = open(path, encoding='utf-8').read()
            new = fix(text) if kind == 'values' else text.replace('"@id/', '"@+id/')
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)
