#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put under target/aar
# (classes of main AARs into target/classes, of test AARs into target/test-classes) and compiles the
# app's res with every AAR's res through Debian's aapt into R.java and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aar/unpacked
rm -rf "$out"
mkdir -p "$out" target/classes target/test-classes target/generated-sources/r
res_args=() packages=()
for kind in main test; do
  classes=target/classes
  [ "$kind" = test ] && classes=target/test-classes
  for aar in target/aar/"$kind"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$out/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    # Material is there for SwipeDismissBehavior alone: its res doesn't compile in aapt 1
    if [ "$kind" = main ] && [[ "$aar" != *com.google.android.material* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt 1 reads no <id name="x"/>: write it as an item of type id
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's/<id (name="[^"]*")/<item type="id" \1/g' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J target/generated-sources/r -F target/app.ap_
