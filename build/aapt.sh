#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): unpacks each AAR that Maven copied to
# target/aar-files, puts its classes on the class path (target/classes), and runs Debian's aapt over
# the app's resources and the AARs' res/ to make R.java for the app and each library package, and
# the resource package Robolectric loads (com/android/tools/test_config.properties). Its argument
# is the build directory (target by default).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar) d="$T/aar/$n"
  unzip -q -o "$f" 'classes.jar' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  [ -d "$d/res" ] || continue
  # Debian's aapt reads framework attributes up to API 29 and an older resource syntax: resources
  # for newer APIs and android:lStar are left out, <macro> references take the macro's value,
  # <id/> and a fraction <dimen> are written as <item>, and framework attributes are not given a format again.
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
  python3 - "$d/res" <<'PY'
import pathlib, re, sys
files = list(pathlib.Path(sys.argv[1]).rglob("*.xml"))
macros = {}
for f in files:
    for m in re.finditer(r'<macro name="([^"]*)">([^<]*)</macro>', f.read_text()):
        macros[m.group(1)] = m.group(2).strip()
for f in files:
    t = f.read_text()
    u = re.sub(r'[^\n]*android:lStar[^\n]*\n', '', t)
    u = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', '', u)
    u = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), u)
    u = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', u)
    u = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"\s*/>', r'<attr name="\1"/>', u)
    u = re.sub(r'<dimen name="([^"]*)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', u)
    u = u.replace('"@id/', '"@+id/')
    if u != t:
        f.write_text(u)
PY
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
# androidx.core reads ColorStateListItem_android_lStar, the one framework attribute left out
# above: put it back into that styleable of each R (android.R.attr.lStar = 0x01010647, as on the
# SDK the app runs on), keeping the array sorted and the other offsets right.
python3 - "$T/generated-sources/r" <<'PY'
import pathlib, re, sys
LSTAR = 0x01010647
for r in pathlib.Path(sys.argv[1]).rglob("R.java"):
    t = r.read_text()
    m = re.search(r"int\[\] ColorStateListItem = \{([^}]*)\};", t)
    if not m or "ColorStateListItem_android_lStar" in t:
        continue
    old = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
    new = sorted(old + [LSTAR])
    t = t[:m.start(1)] + " " + ", ".join("0x%08x" % v for v in new) + " " + t[m.end(1):]
    t = re.sub(r"(int ColorStateListItem_\w+ = )(\d+);", lambda f: f.group(1) + str(new.index(old[int(f.group(2))])) + ";", t)
    t = t.replace("public static final int ColorStateListItem_alpha", "public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_alpha" % new.index(LSTAR), 1)
    r.write_text(t)
PY
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.teltavik.app
PROPS
