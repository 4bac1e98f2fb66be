#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin at generate-sources).

usage: android.py BASEDIR TARGETDIR FRAMEWORK_RES_APK

1. Unpacks each AAR copied by maven-dependency-plugin (target/aar-files/{main,test}) into target/aar/NAME and
   its classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test), so javac and
   surefire find them first on their class paths.
2. Rewrites the few AAR resources that Debian's aapt v1 cannot read (see the table in the README).
3. Merges the AAR manifests' <application> children and permissions into the app manifest, as AGP would.
4. Runs aapt: R.java for the app and every library package (target/generated-sources/r) and the resource
   apk that Robolectric loads (target/aapt/resources.ap_).
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE, TARGET, FRAMEWORK = sys.argv[1:4]
APP_PACKAGE = 'com.ixnevio.driverlicense300'
ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'
FRAMEWORK_API = 29
AAR_DIR = os.path.join(TARGET, 'aar')


def unpack(kind, classes_dir):
    src = os.path.join(TARGET, 'aar-files', kind)
    names = []
    for f in sorted(os.listdir(src)) if os.path.isdir(src) else []:
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        dest = os.path.join(AAR_DIR, name)
        stamp = os.path.join(dest, '.unpacked')
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(src, f)) as z:
                z.extractall(dest)
            fix_resources(os.path.join(dest, 'res'))
            os.makedirs(classes_dir, exist_ok=True)
            jars = [os.path.join(dest, 'classes.jar')]
            libs = os.path.join(dest, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for e in z.namelist():
                            if e.endswith('.class') and not e.startswith('META-INF/'):
                                z.extract(e, classes_dir)
            open(stamp, 'w').close()
        names.append(name)
    return names


def fix_resources(res):
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) > FRAMEWORK_API:
            shutil.rmtree(os.path.join(res, d))
    for root, _, files in os.walk(res):
        values = os.path.basename(root).startswith('values')
        for f in files:
            if not f.endswith('.xml'):
                continue
            p = os.path.join(root, f)
            s = open(p, encoding='utf-8').read()
            t = s
            if values:
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
                t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
                t = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
                t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            else:
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)


def manifest_package(aar):
    p = os.path.join(AAR_DIR, aar, 'AndroidManifest.xml')
    return ET.parse(p).getroot().get('package') if os.path.exists(p) else None


def merge_manifests(aars, out):
    ET.register_namespace('android', ANDROID)
    ET.register_namespace('tools', TOOLS)
    app_root = ET.parse(os.path.join(BASE, 'src/main/AndroidManifest.xml')).getroot()
    app = app_root.find('application')
    named = {(c.tag, c.get('{%s}name' % ANDROID)): c for c in app}
    perms = {p.get('{%s}name' % ANDROID) for p in app_root.findall('uses-permission')}
    for aar in aars:
        p = os.path.join(AAR_DIR, aar, 'AndroidManifest.xml')
        if not os.path.exists(p):
            continue
        root = ET.parse(p).getroot()
        pkg = root.get('package')
        for perm in root.findall('uses-permission'):
            n = perm.get('{%s}name' % ANDROID)
            if n not in perms:
                perms.add(n)
                app_root.insert(0, perm)
        lib_app = root.find('application')
        if lib_app is None:
            continue
        for c in lib_app:
            n = c.get('{%s}name' % ANDROID)
            if n and n.startswith('.'):
                c.set('{%s}name' % ANDROID, pkg + n)
                n = pkg + n
            key = (c.tag, n)
            if key in named:
                if c.tag != 'meta-data':
                    have = {m.get('{%s}name' % ANDROID) for m in named[key].findall('meta-data')}
                    for m in c.findall('meta-data'):
                        if m.get('{%s}name' % ANDROID) not in have:
                            named[key].append(m)
                continue
            named[key] = c
            app.append(c)
    for e in app_root.iter():
        for a in list(e.attrib):
            if a.startswith('{%s}' % TOOLS):
                del e.attrib[a]
            elif '${applicationId}' in e.attrib[a]:
                e.attrib[a] = e.attrib[a].replace('${applicationId}', APP_PACKAGE)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    ET.ElementTree(app_root).write(out, encoding='utf-8', xml_declaration=True)


def main():
    os.makedirs(AAR_DIR, exist_ok=True)
    main_aars = unpack('main', os.path.join(TARGET, 'classes'))
    unpack('test', os.path.join(TARGET, 'test-classes'))
    manifest = os.path.join(TARGET, 'aapt', 'AndroidManifest.xml')
    merge_manifests(main_aars, manifest)
    res_dirs, packages = [], []
    for aar in main_aars:
        res = os.path.join(AAR_DIR, aar, 'res')
        if os.path.isdir(res) and os.listdir(res):
            res_dirs += ['-S', res]
        pkg = manifest_package(aar)
        if pkg and pkg != APP_PACKAGE and pkg not in packages:
            packages.append(pkg)
    r_dir = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-0', 'ogg',
           '-0', 'wav', '-0', 'mp3', '-M', manifest, '-S', os.path.join(BASE, 'src/main/res')] + res_dirs + [
           '-I', FRAMEWORK, '-J', r_dir,
           '--extra-packages', ':'.join(packages), '-F', os.path.join(TARGET, 'aapt', 'resources.ap_')]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)


if __name__ == '__main__':
    main()
