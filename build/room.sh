#!/usr/bin/env bash
# Room's annotation processor (room-compiler) over the key-value cache (component/util/cache, dao):
# it writes AppKVCacheDb_Impl and dao.KVCacheDao_Impl, which Room.databaseBuilder looks up by name,
# and javac compiles them into the classes dir. The database class is Kotlin, compiled before javac,
# so it is named to javac as a compiled class to process.
# $1 = build dir, $2 = the project's compile class path.
set -euo pipefail
build=${1:?build dir}
cp=${2:?class path}
here=$(cd "$(dirname "$0")" && pwd)
src=$build/src-included/dao/KVCacheDao.java
[ -f "$src" ] || exit 0
proc_cp=$build/room-compiler.classpath
[ -s "$proc_cp" ] || mvn -B -ntp -q -f "$here/room/pom.xml" dependency:build-classpath -Dmdep.outputFile="$proc_cp"
mkdir -p "$build/generated-sources/room"
javac -nowarn -source 8 -target 8 -encoding UTF-8 -processorpath "$(cat "$proc_cp")" \
  -cp "$build/classes:$cp" -s "$build/generated-sources/room" -d "$build/classes" \
  "$src" com.quarinex.component.util.cache.AppKVCacheDb
