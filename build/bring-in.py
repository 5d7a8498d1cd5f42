#!/usr/bin/env python3
"""Brings into the build every file of src/main/java that is committed and compiles: starts from all files but those named
on the command line (or in build/keep-out.txt, or, with --seed ERRORS, in an error list), compiles, drops the files that have errors, and again until
the build is clean; then writes build/out-of-build.txt. Runs in /tmp/bring-in."""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
src = os.path.join(root, 'src/main/java')
work = '/tmp/bring-in'
os.makedirs(work, exist_ok=True)
committed = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', 'HEAD', 'src/main/java', 'stubs'], cwd=root,
                               capture_output=True, text=True).stdout.splitlines())
files = sorted(l[len('src/main/java/'):] for l in committed if l.startswith('src/main/java/'))
args = sys.argv[1:]
out = set()
if args[:1] == ['--seed']:
    # starts with the files that an error list (lines "path:..." relative to src/main/java) names, to save rounds
    out |= {l.split(':', 1)[0] for l in open(args[1]) if ':' in l}
    args = args[2:]
out |= set(args)
keep = os.path.join(root, 'build/keep-out.txt')
if os.path.exists(keep):
    out |= {l.strip() for l in open(keep) if l.strip() and not l.startswith('#')}
# builds what is committed, in a copy of its own, so that work in progress in the tree does not get in the way
tree = os.path.join(work, 'tree')
subprocess.run('rm -rf %s && mkdir -p %s && git archive HEAD | tar -x -C %s' % (tree, tree, tree), shell=True, cwd=root, check=True)
ERR = re.compile(r'^\[ERROR\] (?:file://)?%s/target/build-src/(\S+?\.(?:kt|java))[:\[]' % re.escape(work))
for round_ in range(1, 60):
    with open(os.path.join(work, 'out.txt'), 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(out)))
    run = subprocess.run(['mvn', '-B', '-q', 'compile', '-Dbuild.dir=%s/target' % work, '-Dout.list=%s/out.txt' % work],
                         cwd=tree, capture_output=True, text=True)
    log = re.sub(r'\x1b\[[0-9;]*m', '', run.stdout + run.stderr)
    bad = {m.group(1) for line in log.splitlines() for m in [ERR.match(line)] if m}
    print('round %d: %d in, %d files with errors' % (round_, len(files) - len(out), len(bad)), flush=True)
    if run.returncode == 0:
        break
    if not bad:
        print(log[-3000:])
        sys.exit(1)
    out |= bad
listed = os.path.join(root, 'build/out-of-build.txt')
newer = {l.strip() for l in open(listed) if l.strip()} - set(files)  # files made while this ran
with open(listed, 'w') as f:
    f.write(''.join(p + '\n' for p in sorted((out & set(files)) | newer)))
print('in the build: %d of %d files' % (len(files) - len(out & set(files)), len(files)))
