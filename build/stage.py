#!/usr/bin/env python3
"""Stages the sources of the build: every .java/.kt file of src/main/java and of stubs/ that
build/excluded-sources.txt does not list, linked into STAGED_DIR/java and STAGED_DIR/stubs (which kotlinc and
javac compile).

usage: stage.py BASEDIR STAGED_DIR

A line of excluded-sources.txt is a path relative to src/main/java (or, when it starts with "stubs/", to the
project's root): a file, a folder (everything under it), or a glob (* ? [ ]); '#' starts a comment.
Prints how many files are in the build and how many are out.
"""
import fnmatch, os, shutil, sys

basedir, staged = sys.argv[1:3]
src = os.path.join(basedir, "src/main/java")
exact, globs = set(), []
listing = os.path.join(basedir, "build/excluded-sources.txt")
if os.path.exists(listing):
    for line in open(listing, encoding="utf-8"):
        line = line.split("#", 1)[0].strip().rstrip("/")
        if line:
            if any(c in line for c in "*?["):
                globs.append(line)
            else:
                exact.add(line)


def excluded(rel):
    if rel in exact:
        return True
    parts = rel.split("/")
    if any("/".join(parts[:i]) in exact for i in range(1, len(parts))):
        return True
    return any(fnmatch.fnmatchcase(rel, g) for g in globs)


shutil.rmtree(staged, ignore_errors=True)
inside = outside = 0
for top, prefix, dest in ((src, "", "java"), (os.path.join(basedir, "stubs"), "stubs/", "stubs")):
    os.makedirs(os.path.join(staged, dest), exist_ok=True)
    for root, _, files in os.walk(top):
        for name in files:
            if not name.endswith((".java", ".kt")):
                continue
            path = os.path.join(root, name)
            rel = os.path.relpath(path, top)
            if excluded(prefix + rel):
                outside += 1
                continue
            inside += 1
            target = os.path.join(staged, dest, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(os.path.abspath(path), target)
print(f"stage.py: {inside} source files in the build, {outside} still out (build/excluded-sources.txt)")
