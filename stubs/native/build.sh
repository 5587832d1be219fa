#!/usr/bin/env bash
# Builds the stand-in of the native signing library (KWKeyUtils.c, not the real key) into
# <build dir>/native/libKWKeyUtils.so, which the tests and the run find on java.library.path.
set -euo pipefail
out=${1:?build dir}/native
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$out"
[ "$out/libKWKeyUtils.so" -nt "$here/KWKeyUtils.c" ] && exit 0
jhome=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
cc=$(command -v gcc || command -v cc || true)
[ -n "$cc" ] || { echo "stubs/native/build.sh: WARNING no C compiler (apt-get install gcc): the signing stand-in is not built, signed requests will fail" >&2; exit 0; }
"$cc" -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" \
  -o "$out/libKWKeyUtils.so" "$here/KWKeyUtils.c"
