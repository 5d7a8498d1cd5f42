#!/usr/bin/env python3
"""The resource step: Debian's aapt links the manifest, src/main/res and the libraries' res/ into the
resource apk that Robolectric loads. The committed R classes keep their numbers: a public.xml made from
them gives each defined resource the id that its R field holds. Writes the libraries' R classes and
com/android/tools/test_config.properties."""
import glob, os, re, shutil, struct, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
app_res = os.path.join(base, 'src/main/res')
assets = os.path.join(base, 'src/main/assets')
def normalise(xml):
    """Says a library's resources the way aapt 1 reads them."""
    text = original = open(xml, encoding='utf-8').read()
    if os.path.basename(os.path.dirname(xml)).startswith('values'):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        # aapt 1 refuses to define a framework attribute again
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    else:  # aapt 1 does not see an id that the file declares further down
        text = text.replace('"@id/', '"@+id/')
    if text != original:
        open(xml, 'w', encoding='utf-8').write(text)


aars = []
# the classes folder starts empty each build, so that no class of an earlier build stands in for a file left out
shutil.rmtree(os.path.join(target, 'classes'), ignore_errors=True)
for aar in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
    # Maven puts no AAR on a class path: unpack each, and put its classes where the compilers and tests look
    d = aar[:-4]
    if not os.path.isdir(d):
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        for xml in glob.glob(os.path.join(d, 'res', '*', '*.xml')):
            normalise(xml)
    for jar in [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar')):
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(os.path.join(target, 'classes'))
    aars.append(d)
res_dirs = [app_res] + [os.path.join(d, 'res') for d in aars if os.path.isdir(os.path.join(d, 'res'))]
# the app's own modules whose R is not committed, and a library whose R alone the code names
packages = ['com.keeplove.ala', 'com.aldavia.svgaplayer', 'com.belrovio.alleren', 'es.dmoral.toasty']
for d in aars:
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read())
    if m and m.group(1) not in packages and m.group(1) != 'com.aldavia.boba':
        packages.append(m.group(1))


for aar in glob.glob(os.path.join(target, 'aar-test', '*.aar')):
    with zipfile.ZipFile(aar) as z, zipfile.ZipFile(z.open('classes.jar')) as jar:
        jar.extractall(os.path.join(target, 'test-classes'))


def aapt(extra_res, r_dir, apk=None):
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-J', r_dir]
    for d in extra_res + res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    if apk:
        cmd += ['-F', apk]
    subprocess.run(cmd, check=True)


def fields(java):
    """(type, name) -> value of the int fields of each nested class of an R source."""
    out, kind = {}, None
    for line in open(java, encoding='utf-8'):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind and kind != 'styleable':
            out[(kind, m.group(1))] = int(m.group(2), 0)
    return out


# aapt 1 wants attr as the first type, where the committed R has anim: it links with the two type ids
# swapped, and the swap is undone in the linked table, the compiled XML and the libraries' R.
SWAP = {0x01: 0x04, 0x04: 0x01}


def swap(ref):
    kind = (ref >> 16) & 0xff
    return (ref & 0xff00ffff) | (SWAP[kind] << 16) if ref >> 24 == 0x7f and kind in SWAP else ref


def swap_value(buf, at):
    """A Res_value at at: size u16, res0 u8, dataType u8, data u32."""
    if buf[at + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into('<I', buf, at + 4, swap(struct.unpack_from('<I', buf, at + 4)[0]))


def swap_table(buf):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        kind, head, size = struct.unpack_from('<HHI', buf, pos)
        if kind == 0x0200:  # package: the type names are indexed by type id - 1
            pool = pos + struct.unpack_from('<I', buf, pos + 8 + 256 + 4)[0]
            offsets = pool + struct.unpack_from('<H', buf, pool + 2)[0]
            count = struct.unpack_from('<I', buf, pool + 8)[0]
            for a, b in SWAP.items():
                if a < b and b <= count:
                    x = struct.unpack_from('<I', buf, offsets + 4 * (a - 1))[0]
                    y = struct.unpack_from('<I', buf, offsets + 4 * (b - 1))[0]
                    struct.pack_into('<I', buf, offsets + 4 * (a - 1), y)
                    struct.pack_into('<I', buf, offsets + 4 * (b - 1), x)
            sub = pos + head
            while sub < pos + size:
                skind, shead, ssize = struct.unpack_from('<HHI', buf, sub)
                if skind in (0x0201, 0x0202):
                    buf[sub + 8] = SWAP.get(buf[sub + 8], buf[sub + 8])
                if skind == 0x0201:
                    count, start = struct.unpack_from('<II', buf, sub + 12)
                    for i in range(count):
                        off = struct.unpack_from('<I', buf, sub + shead + 4 * i)[0]
                        if off == 0xffffffff:
                            continue
                        entry = sub + start + off
                        esize, flags = struct.unpack_from('<HH', buf, entry)
                        if flags & 1:  # a bag: parent, count, then (name, value) pairs
                            parent, n = struct.unpack_from('<II', buf, entry + 8)
                            struct.pack_into('<I', buf, entry + 8, swap(parent))
                            at = entry + esize
                            for _ in range(n):
                                struct.pack_into('<I', buf, at, swap(struct.unpack_from('<I', buf, at)[0]))
                                swap_value(buf, at + 4)
                                at += 12
                        else:
                            swap_value(buf, entry + esize)
                sub += ssize
        pos += size


def swap_xml(buf):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        kind, head, size = struct.unpack_from('<HHI', buf, pos)
        if kind == 0x0180:  # the resource map: the attribute ids
            for at in range(pos + head, pos + size, 4):
                struct.pack_into('<I', buf, at, swap(struct.unpack_from('<I', buf, at)[0]))
        elif kind == 0x0102:  # a start element: each attribute's typed value
            ext = pos + head
            start, attr_size, count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + start + attr_size * i + 12)
        elif kind == 0x0104:
            swap_value(buf, pos + head + 4)
        pos += size


def swap_apk(apk):
    with zipfile.ZipFile(apk) as z:
        items = [(info, bytearray(z.read(info))) for info in z.infolist()]
    for info, data in items:
        if info.filename == 'resources.arsc':
            swap_table(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            swap_xml(data)
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in items:
            z.writestr(info, bytes(data))


first = os.path.join(target, 'r-defined')
shutil.rmtree(first, ignore_errors=True)
os.makedirs(first)
aapt([], first)
defined = fields(os.path.join(first, 'com/aldavia/boba/R.java'))

public = {}
for java in glob.glob(os.path.join(base, 'src/main/java/**/R.java'), recursive=True):
    for key, value in fields(java).items():
        if key in defined and value >> 24 == 0x7f:
            public.setdefault(key, swap(value))
pub_dir = os.path.join(target, 'res-public')
shutil.rmtree(pub_dir, ignore_errors=True)
os.makedirs(os.path.join(pub_dir, 'values'))
with open(os.path.join(pub_dir, 'values', 'public.xml'), 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for (kind, name), value in sorted(public.items(), key=lambda kv: kv[1]):
        if kind == 'id':  # an id made by @+id in a layout counts as defined only in a values file
            f.write('  <item type="id" name="%s"/>\n' % name)
        f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
    f.write('</resources>\n')

r_dir = os.path.join(target, 'generated-sources/r')
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
apk = os.path.join(target, 'resources.ap_')
aapt([pub_dir], r_dir, apk)
os.remove(os.path.join(r_dir, 'com/aldavia/boba/R.java'))  # the app's own R is committed
swap_apk(apk)
for java in glob.glob(os.path.join(r_dir, '**/R.java'), recursive=True):
    text = re.sub(r'0x7f[0-9a-f]{6}', lambda m: '0x%08x' % swap(int(m.group(0), 16)), open(java).read())
    open(java, 'w').write(text)

config = os.path.join(target, 'test-classes/com/android/tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\n' % apk)
    f.write('android_merged_manifest=%s\n' % manifest)
    f.write('android_merged_assets=%s\n' % assets)
    f.write('android_custom_package=com.aldavia.boba\n')
