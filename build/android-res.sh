#!/bin/sh
# Links the app's and the AARs' resources with Debian's aapt 1 (10.0.0) against API 29 framework-res.apk:
# writes R.java (app package + every AAR package) and the resource APK that Robolectric loads.
# AAR res/ trees are first rewritten from aapt2-only syntax to aapt1 (see shared/notes/android-build.md).
# KEEP_API30=1 keeps -v30+ folders and android:lStar (only when FRAMEWORK_APK is API 31+, e.g. API 34).
# usage: android-res.sh AAR_FILES_DIR AARS_DIR MANIFEST APP_RES_DIR GEN_DIR OUT_APK [FRAMEWORK_APK [EXTRA_PACKAGES]]
# EXTRA_PACKAGES: colon-separated packages of the app's own modules whose R classes the code names (made from the app's res).
#        android-res.sh --unpack-only AAR_FILES_DIR AARS_DIR
# AAR_FILES_DIR holds the .aar files (maven-dependency-plugin copy-dependencies); each is unzipped
# into AARS_DIR/<name>/ (classes.jar, res/, AndroidManifest.xml, ...).
set -eu
for t in unzip perl aapt; do
  command -v $t >/dev/null || { echo "android-res.sh: $t missing: apt-get install aapt android-framework-res unzip perl" >&2; exit 1; }
done
UNPACK_ONLY=; [ "$1" = --unpack-only ] && { UNPACK_ONLY=1; shift; }
FILES=$1 AARS=$2
mkdir -p "$AARS"
for f in "$FILES"/*.aar; do
  [ -f "$f" ] || continue
  d="$AARS/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; touch "$d"; fi
done
[ -n "$UNPACK_ONLY" ] && exit 0
MANIFEST=$3 RES=$4 GEN=$5 APK=$6 FW=${7:-/usr/share/android-framework-res/framework-res.apk}
S="" PKGS=""; [ -n "${8:-}" ] && PKGS=":$8"
for d in "$AARS"/*/; do
  d=${d%/}
  [ -d "$d/res" ] || continue
  if [ ! -f "$d/.res-fixed" ]; then
    # aapt2-only syntax -> aapt1: <id>, format= on android: attrs, % dimens
    find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -pi -e '
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
      s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
      s{<dimen name="([^"]+)">\s*(-?[\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
    # forward id references: aapt1 wants @+id/ where aapt2 accepts @id/
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
    # aapt2 <macro>s (Material 1.6+): inline every @macro/NAME, then drop the definitions
    if grep -q '<macro ' "$d/res/values/values.xml" 2>/dev/null; then
      MACROS="$d/res/values/values.xml" find "$d/res" -name '*.xml' -print0 | MACROS="$d/res/values/values.xml" xargs -0 -r perl -0pi -e '
        BEGIN { local $/; open(my $f, "<", $ENV{MACROS}) or die; my $x = <$f>;
                while ($x =~ m{<macro name="([^"]+)">\s*(.*?)\s*</macro>}gs) { $m{$1} = $2 } }
        for my $i (1..5) { s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
        s{^\s*<macro name="[^"]+">.*?</macro>\n}{}gms;'
    fi
    # API 30+ framework names (android:lStar, @android:color/system_*) are not in API 29 framework-res.apk
    if [ "${KEEP_API30:-}" != 1 ]; then
      rm -rf "$d"/res/*-v3[0-9] "$d"/res/*-v3[0-9]-*
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{<attr name="android:lStar"\s*/>}{}g; s{\s+android:lStar="[^"]*"}{}g'
    fi
    touch "$d/.res-fixed"
  fi
  S="$S -S $d/res"
  PKGS="$PKGS:$(grep -v '<!--' "$d/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)"
done
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")"
APPRES=""; [ -d "$RES" ] && APPRES="-S $RES"
ASSETS=""; [ -d "$(dirname "$RES")/assets" ] && ASSETS="-A $(dirname "$RES")/assets"
# (unquoted lists: the project path must not contain spaces)
aapt package -f -m --auto-add-overlay -M "$MANIFEST" $APPRES $S $ASSETS -I "$FW" \
  --extra-packages "${PKGS#:}" -J "$GEN" -F "$APK"
# core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar on API 31+;
# with android:lStar stripped, point it at the app:lStar slot so that the field exists.
find "$GEN" -name R.java -print0 | xargs -0 -r perl -0pi -e 'unless (/ColorStateListItem_android_lStar/) {
  s{(public static final int ColorStateListItem_lStar = (\d+);)}{$1\n        public static final int ColorStateListItem_android_lStar = $2;} }'
