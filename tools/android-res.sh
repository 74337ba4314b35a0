
#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# the AARs into target/aar (main) and target/aar-test (test only). It
#  1. unpacks classes.jar (and libs/*.jar) of every AAR into target/classes
#     (test AARs: target/test-classes), which is on javac's, kotlinc's and surefire's class path;
#  2. compiles src/main/res together with every AAR's res/ with aapt 1 (Debian package aapt)
#     against Android 10's framework-res.apk into target/resources.ap_, and writes R.java
#     for the app package, and a small R for every library package that has resources;
#  3. compiles those R.java files into target/classes;
#  4. points Robolectric at the result: target/test-classes/com/android/tools/test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
manifest=$base/src/main/AndroidManifest.xml
framework=/usr/share/android-framework-res/framework-res.apk
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)

rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"

unpack_classes() { # aar-dir dest
  [ -f "$1/classes.jar" ] && unzip -qo "$1/classes.jar" -d "$2"
  for j in "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  return 0
}

res_dirs=(-S "$base/src/main/res")
pkgs=()
for aar in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$t/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 knows neither <id name=".."/> nor a format on a reference to a framework attr,
    # and fails on a reference to an id that is declared (@+id) further down the same file
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_dirs+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  fi
done
for aar in "$t"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  d=$t/aar-x/test-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unpack_classes "$d" "$t/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_dirs[@]}" "${assets[@]}" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

# One merged R for the app (constant ids). Each library package gets an R whose inner classes
# extend the app's: library bytecode reads R$x.field with getstatic, which the JVM resolves
# in the superclass. (aapt --extra-packages would write a full copy per package: ~35x2 MB to compile.)
r=$t/generated-sources/r/${app_pkg//.//}/R.java
sed -i -E 's/public static final class ([A-Za-z_]+) \{/public static class \1 {/' "$r"
kinds=$(sed -n -E 's/^ *public static class ([A-Za-z_]+) \{.*/\1/p' "$r")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  f=$t/generated-sources/r/${p//.//}/R.java
  mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $app_pkg.R.$k {}"; done
    echo "}"; } > "$f"
done
find "$t/generated-sources/r" -name R.java > "$t/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$t/classes" @"$t/r-sources.txt"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=$app_pkg
EOF

