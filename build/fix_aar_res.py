"""Rewrites an AAR's resource XML into the forms Debian's aapt (v1) reads: <id name=".."/> as
<item type="id" .../>, each attribute listed once per declare-styleable, no format on android:
attributes, and ids in layouts declared where they are first named (@+id)."""
import re, sys, pathlib

def fix(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)

    def dedupe(m):
        seen = set()
        def one(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return a.group(0)
        body = re.sub(r'<attr name="([^"]+)"\s*/>', one, m.group(2))
        return m.group(1) + body + m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', dedupe, text, flags=re.S)

for root in sys.argv[1:]:
    for f in pathlib.Path(root).glob('layout*/*.xml'):
        t = f.read_text(encoding='utf-8')
        n = t.replace('="@id/', '="@+id/')
        if n != t:
            f.write_text(n, encoding='utf-8')
    for f in pathlib.Path(root).glob('values*/*.xml'):
        t = f.read_text(encoding='utf-8')
        n = fix(t)
        if n != t:
            f.write_text(n, encoding='utf-8')
