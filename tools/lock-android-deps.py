#!/usr/bin/env python3
"""Compute a flattened, locked dependency list for AndroidX/Material AARs under plain Maven.

Maven cannot be left to resolve AndroidX closures by itself:
  * several POMs (Material, older ConstraintLayout, databinding, KMP lifecycle roots...) name AAR
    dependencies without <type>aar</type>, so Maven asks for a .jar that does not exist;
  * some POMs pin exact ranges such as [2.5.1] that collide ("Could not resolve version conflict");
  * Maven takes the nearest version, Gradle the highest one.
This tool runs Maven in a scratch project and iterates until the closure resolves, emulating Gradle:
  - an artifact reported missing as a .jar is excluded everywhere and declared directly as type aar;
  - every artifact is raised to the highest version requested anywhere in the tree;
  - exact-range conflicts are settled at the highest version in conflict.
It prints one <dependency> line per artifact of the closure, each with an exclusion of *:*,
ready to paste into <dependencies>. Optional --link unpacks the AARs and links their resources
with aapt 1 against framework-res.apk, the way tools/android-prep.sh does.

usage: lock-android-deps.py [--link] [--workdir DIR] g:a:v[:type] ... [--pin g:a:v[:type] ...]
       (type defaults to aar; --pin entries go to <dependencyManagement> of the scratch project and are
        never raised: they cap an artifact whose newer versions aapt 1 cannot link)
"""
import glob, os, re, shutil, subprocess, sys, tempfile

DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1'
FRAMEWORK_RES = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
COORD = re.compile(r'([\w.\-]+):([\w.\-]+):(\w+):([\w.\-]+):(\w+)')


def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]


def main(argv):
    link = '--link' in argv
    argv = [a for a in argv if a != '--link']
    workdir = tempfile.mkdtemp(prefix='lock-android-deps-')
    if '--workdir' in argv:
        i = argv.index('--workdir'); workdir = argv[i + 1]; del argv[i:i + 2]
    direct, managed, excl, aars = {}, {}, set(), set()   # direct: (g, a) -> (v, t); managed: (g, a, t) -> v
    pins = False
    for a in argv:
        if a == '--pin':
            pins = True; continue
        p = a.split(':')
        t = p[3] if len(p) > 3 else 'aar'
        if pins:
            managed[(p[0], p[1], t)] = p[2]
        else:
            direct[(p[0], p[1])] = (p[2], t)
    if not direct:
        sys.exit(__doc__)
    shutil.rmtree(workdir, ignore_errors=True); os.makedirs(workdir)

    def write_pom():
        dep = lambda g, a, v, t, ex='': (f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                                         f'<version>{v}</version><type>{t}</type>{ex}</dependency>')
        ex = '<exclusions>' + ''.join(f'<exclusion><groupId>{g}</groupId><artifactId>{a}</artifactId></exclusion>'
                                      for g, a in sorted(excl)) + '</exclusions>'
        with open(f'{workdir}/pom.xml', 'w') as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>lock</groupId><artifactId>lock</artifactId><version>1</version>\n'
                    '<dependencyManagement><dependencies>\n')
            f.writelines(dep(g, a, v, t) + '\n' for (g, a, t), v in sorted(managed.items()))
            f.write('</dependencies></dependencyManagement><dependencies>\n')
            f.writelines(dep(g, a, v, t, ex) + '\n' for (g, a), (v, t) in sorted(direct.items()))
            f.write('</dependencies></project>\n')

    def mvn(*args):
        r = subprocess.run(['mvn', '-B', '-q', *args], cwd=workdir, capture_output=True, text=True)
        return r.returncode, ' '.join(l for l in (r.stdout + r.stderr).splitlines() if '[ERROR]' in l)

    caps = {(g, a) for g, a, _t in managed}

    def setver(g, a, v, t):
        if (g, a) in caps:
            return
        if (g, a) in direct:
            direct[(g, a)] = (v, direct[(g, a)][1])
        else:
            managed[(g, a, 'aar' if (g, a) in aars else t)] = v

    for _ in range(40):
        write_pom()
        rc, err = mvn(f'{DEP_PLUGIN}:tree', '-Dverbose', '-DoutputFile=tree.txt')
        if rc:
            m = re.search(r'version conflict among \[(.*)\] -> \[Help', err)
            if not m:
                sys.exit('unresolvable: ' + err[:600])
            best = {}
            for chain in re.split(r', (?=[a-z][\w.]+:[\w.-]+:\w+:[^ ]+ ->)', m.group(1)):
                g, a, t, v = chain.split(' -> ')[-1].split(':')[:4]
                v = v.strip('[]').split(',')[-1]
                if (g, a) not in best or vkey(v) > vkey(best[(g, a)][0]):
                    best[(g, a)] = (v, t)
            for (g, a), (v, t) in best.items():
                setver(g, a, v, t)
            continue
        seen, sel = {}, {}
        for line in open(f'{workdir}/tree.txt').read().splitlines()[1:]:
            m = COORD.search(line)
            if not m:
                continue
            g, a, t, v, _s = m.groups()
            for x in [v] + re.findall(r'omitted for conflict with ([\w.\-]+)', line) + re.findall(r'managed from ([\w.\-]+)', line):
                if (g, a) not in seen or vkey(x) > vkey(seen[(g, a)]):
                    seen[(g, a)] = x
            if 'omitted for' not in line:
                sel[(g, a, t)] = v
        changed = False
        for (g, a, t), v in sel.items():
            if (g, a) in direct and direct[(g, a)][1] != t:
                continue
            if vkey(seen[(g, a)]) > vkey(v) and (g, a) not in caps:
                setver(g, a, seen[(g, a)], t); changed = True
        if changed:
            continue
        rc, err = mvn(f'{DEP_PLUGIN}:resolve')
        if rc:
            m = (re.search(r'could not be resolved: (.*)', err)
                 or re.search(r'Could not resolve dependencies for project [^ ]+: ([\w.\-]+:[\w.\-]+:jar:[\w.\-]+) was not found', err))
            items = []
            for c in re.split(r', |: ', m.group(1)) if m else []:
                if not re.fullmatch(r'[\w.\-]+:[\w.\-]+:\w+:[\w.\-]+', c.strip()):
                    break
                items.append(c.strip())
            progressed = False
            for c in items:
                g, a, t, v = c.split(':')
                if t == 'jar' and (g, a) not in aars:
                    aars.add((g, a)); excl.add((g, a)); managed.pop((g, a, 'jar'), None)
                    capped = next((cv for (cg, ca, _t), cv in managed.items() if (cg, ca) == (g, a)), None)
                    direct[(g, a)] = (capped or max(v, seen.get((g, a), v), key=vkey), 'aar')
                    progressed = True
            if not progressed:
                sys.exit('unresolvable: ' + err[:600])
            continue
        break
    else:
        sys.exit('no convergence after 40 rounds')

    mvn(f'{DEP_PLUGIN}:list', '-DoutputFile=list.txt')
    closure = sorted(set(re.findall(r'([\w.\-]+:[\w.\-]+:\w+:[\w.\-]+):\w+', open(f'{workdir}/list.txt').read())))
    for c in closure:
        g, a, t, v = c.split(':')
        if a == 'kotlin-stdlib-common':  # pre-1.9.20 split artifact; kotlin-stdlib 2.x carries it
            continue
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
              f'<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
              f'</exclusion></exclusions></dependency>')
    if link:
        sys.exit(aapt_link(workdir))


def aapt_link(workdir):
    rc = subprocess.run(['mvn', '-B', '-q', f'{DEP_PLUGIN}:copy-dependencies', '-DincludeTypes=aar',
                         f'-DoutputDirectory={workdir}/aars', '-Dmdep.prependGroupId=true'], cwd=workdir).returncode
    if rc:
        return 'copy-dependencies failed'
    s_args, pkgs = [], set()
    for f in sorted(glob.glob(f'{workdir}/aars/*.aar')):
        x = f'{workdir}/exploded/{os.path.basename(f)[:-4]}'
        os.makedirs(x)
        subprocess.run(['unzip', '-q', '-o', f, 'res/*', 'AndroidManifest.xml', 'R.txt', '-d', x], capture_output=True)
        for p in glob.glob(f'{x}/res/*/*.xml'):
            s = open(p, encoding='utf-8').read()
            if '/values' in os.path.dirname(p):
                s2 = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s2 = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s2)
                s2 = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', s2)
            else:
                s2 = s.replace('"@id/', '"@+id/')
            if s2 != s:
                open(p, 'w', encoding='utf-8').write(s2)
        if os.path.isdir(f'{x}/res') and os.listdir(f'{x}/res'):
            s_args += ['-S', f'{x}/res']
            pkgs.add(re.search(r'package="([^"]+)"', open(f'{x}/AndroidManifest.xml').read()).group(1))
    os.makedirs(f'{workdir}/app/res/values'); os.makedirs(f'{workdir}/gen')
    open(f'{workdir}/app/AndroidManifest.xml', 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="lock.app">'
        '<uses-sdk android:minSdkVersion="21"/><application/></manifest>')
    open(f'{workdir}/app/res/values/strings.xml', 'w').write('<resources><string name="x">x</string></resources>')
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '-M', f'{workdir}/app/AndroidManifest.xml',
           '-I', FRAMEWORK_RES, '-S', f'{workdir}/app/res', *s_args, '-J', f'{workdir}/gen', '-m',
           '-F', f'{workdir}/out.ap_']
    if pkgs:
        cmd[-5:-5] = ['--extra-packages', ':'.join(sorted(pkgs))]
    r = subprocess.run(cmd, capture_output=True, text=True)
    errors = sorted({re.sub(r'^.*?(error|ERROR): ', '', l) for l in (r.stdout + r.stderr).splitlines() if 'error' in l.lower()})
    print(('LINK-OK' if r.returncode == 0 else 'LINK-FAIL: ' + ' | '.join(errors[:5])), file=sys.stderr)
    return 0 if r.returncode == 0 else 1


if __name__ == '__main__':
    main(sys.argv[1:])
