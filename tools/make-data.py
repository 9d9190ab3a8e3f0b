#!/usr/bin/env python3
"""Makes the placeholder data in src/main/assets: chandrika.db, alphabets.txt and alphabets1.txt.

The text is placeholder of the shape the app reads, not the grammar itself: 3972 entries numbered
by 8 chapters of 4 parts, names starting with the 45 letters of the side index, and 230 ganapatha
entries. Run from the project's root: python3 tools/make-data.py
"""
import os
import sqlite3

ASSETS = "src/main/assets"
LETTERS = list("अआइईउऊऋऌएऐओऔ") + list("कखगघङचछजझञटठडढणतथदधनपफबभमयरलवशषसह")
WORDS, GANPATH = 3972, 230

# Entries in numerical order: part k (0..31) holds 125 entries for the first 4 parts, 124 after.
entries = []
for part in range(32):
    for n in range(1, (125 if part < 4 else 124) + 1):
        i = len(entries)
        sid = "%d.%d.%d" % (part // 4 + 1, part % 4 + 1, n)
        name = "%sसूत्रम् %s" % (LETTERS[i * 17 % 45], sid)
        examples = "" if i % 5 == 0 else "उदाहरणम् " + sid
        notes = [None, "", "\n"][i % 7] if i % 7 < 3 else "टिप्पणी " + sid
        entries.append([sid, name, examples, notes, None, i])
for alpha, e in enumerate(sorted(entries, key=lambda e: e[1])):
    e[4] = alpha

path = os.path.join(ASSETS, "chandrika.db")
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.execute("CREATE TABLE words (id TEXT, name TEXT, examples TEXT, notes TEXT,"
           " alpha INTEGER, sutra INTEGER)")
db.execute("CREATE TABLE ganpath (sutra INTEGER, title TEXT, body TEXT, extra TEXT)")
db.executemany("INSERT INTO words VALUES (?, ?, ?, ?, ?, ?)", entries)
db.executemany("INSERT INTO ganpath VALUES (?, ?, ?, ?)",
               [(g, "गणः %d" % (g + 1), "गणपाठः %d" % (g + 1), "शब्दाः %d" % (g + 1))
                for g in range(GANPATH)])
db.execute("PRAGMA user_version = 4")
db.commit()
db.close()

by_alpha = sorted(entries, key=lambda e: e[4])
with open(os.path.join(ASSETS, "alphabets.txt"), "w", encoding="utf-8") as f:
    for letter in LETTERS:
        first = next(e[4] for e in by_alpha if e[1].startswith(letter))
        f.write("%s\t%d\n" % (letter, first + 1))
with open(os.path.join(ASSETS, "alphabets1.txt"), "w", encoding="utf-8") as f:
    for part in range(32):
        prefix = "%d.%d." % (part // 4 + 1, part % 4 + 1)
        first = next(e[5] for e in entries if e[0].startswith(prefix))
        f.write("%s\t%d\n" % (prefix[:-1], first + 1))
