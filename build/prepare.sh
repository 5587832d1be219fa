#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path,
# runs Debian's aapt over src/main/res and the AARs' resources to make R.java for every
# R package the code uses and the resource APK that Robolectric loads.
set -euo pipefail
out=${1:?build dir}
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
aapt=$(command -v aapt || true)
[ -n "$aapt" ] && [ -f "$fw" ] || { echo "prepare.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

classes=$out/classes
mkdir -p "$classes" "$out/aar" "$out/generated-sources/r"
res_args=()
pkgs=()
# AARs of the old support library (com.android.support 28.0.0): refresh-layout-kernel is built against
# them (SmartRefreshLayout implements android.support.v4.view.NestedScrollingParent, SmartUtil tests
# views against ViewPager, NestedScrollView, RecyclerView, DesignUtil against AppBarLayout): their classes go onto the class path like the
# others', but their resources clash with androidx's (same attrs in other formats), so aapt gets neither
# their res/ nor their R package. Project code must still use androidx (mend android.support imports).
SUPPORT_CLASSES_ONLY='^(support-compat|viewpager|recyclerview-v7|coordinatorlayout|design)-28\.0\.0$'
for aar in "$out"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$out/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || true
    # Kotlin finds a library's top-level functions (lifecycleScope...) through its module file
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$classes" -x 'META-INF/*' 2>/dev/null || true; done
    [ -d "$dir/res" ] && python3 "$base/build/fix_aar_res.py" "$dir/res"
    touch "$dir/.done"
  fi
  [[ "$name" =~ $SUPPORT_CLASSES_ONLY ]] && continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
  [ -n "$p" ] && pkgs+=("$p")
done

# the R packages of the project's own code (one res/ tree serves them all)
while read -r p; do pkgs+=("$p"); done < "$base/build/r-packages.txt"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^#' | sort -u | paste -sd: -)

man=$base/src/main/AndroidManifest.xml
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$man" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" -J "$out/generated-sources/r" --extra-packages "$extra" \
  -F "$out/resources.ap_"

# Robolectric reads this to load the app's manifest, resources and assets
mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$man
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.quarinex.shell
PROPS
