#!/usr/bin/env bash
# Builds the Android side of the project for Maven: unpacks the AARs that the dependency plugin
# copied to target/aar, makes R and the resource package with Debian's aapt, writes
# target/classpath.txt and compiles the sources named in sources.txt with all of stubs/.
#   scripts/android-build.sh main   (phase compile)
#   scripts/android-build.sh test   (phase test-compile)
#   scripts/android-build.sh res    (R and the resource package alone, after a change to src/main/res)
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Packages of the project's code that name R, beside the libraries' own.
APP_R_PACKAGES=unnamed:com.zalrenex.maas360.android.control.ui:com.zalrenex.maas360.assistant.ui:com.zalrenex.maas360.android.control.container.ui:com.zalrenex.maas360.android.vpnconfig.ui:com.zalrenex.maas360.android.control.fragment.ui:com.cisco.anyconnect.vpn.android.service:com.cisco.anyconnect.vpn.android.service.helpers:com.cisco.anyconnect.vpn.android.service.helpers.uri:com.cisco.anyconnect.vpn.android.avf:com.zalrenex.maas360.android.permission.support:com.zalrenex.maas360.android.maas360msal.ui:com.zalrenex.maas360.android.control.policy.ui:com.zalrenex.maas360.android.control.msal

unpack_aars() {
    mkdir -p $T/aar-classes $T/aar-res
    for aar in $T/aar/*.aar; do
        name=$(basename "$aar" .aar)
        dir=$T/aar-unpacked/$name
        [ -f "$dir/.done" ] && continue
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/aar-classes
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $T/aar-classes
        done
        [ -d "$dir/res" ] && python3 scripts/aapt-compat.py "$dir/res"
        touch "$dir/.done"
    done
}

make_resources() {
    local gen=$T/generated-sources/r
    rm -rf $gen && mkdir -p $gen
    local args=() pkgs=$APP_R_PACKAGES
    for dir in $T/aar-unpacked/*; do
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            args+=(-S "$dir/res")
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
            [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
        fi
    done
    local res=()
    [ -d src/main/res ] && res=(-S src/main/res)
    local assets=()
    [ -d src/main/assets ] && assets=(-A src/main/assets)
    aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
        "${res[@]}" "${args[@]}" "${assets[@]}" -I $FRAMEWORK -J $gen --extra-packages "$pkgs" \
        -F $T/resources.ap_
    mkdir -p $T/robolectric-config/com/android/tools
    cat > $T/robolectric-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=unnamed
PROPS
}

# R goes to its own folder, on the class path that buildable.py reads too; swapped in whole.
make_r() {
    make_resources
    rm -rf $T/r-classes.new && mkdir -p $T/r-classes.new
    find $T/generated-sources/r -name '*.java' > $T/javac-r.txt
    javac -J-Xmx2g -nowarn -encoding UTF-8 -d $T/r-classes.new @$T/javac-r.txt
    rm -rf $T/r-classes.old
    [ -d $T/r-classes ] && mv $T/r-classes $T/r-classes.old
    mv $T/r-classes.new $T/r-classes
    rm -rf $T/r-classes.old
}

compile_main() {
    unpack_aars
    make_r
    tr -d '\n' < $T/maven-classpath.txt | tr ':' '\n' | grep -v '\.aar$' | grep -v '^$' > $T/cp.lst || true
    echo "$PWD/$T/aar-classes" >> $T/cp.lst
    echo "$PWD/$T/r-classes" >> $T/cp.lst
    paste -sd: $T/cp.lst > $T/classpath.txt
    rm -rf $T/classes && mkdir -p $T/classes
    {
        sed -e '/^\s*$/d' -e 's|^|src/main/java/|' sources.txt
        if [ -d stubs ]; then find stubs -name '*.java'; fi
    } > $T/javac-main.txt
    [ -s $T/javac-main.txt ] || return 0
    javac -J-Xmx6g -nowarn -encoding UTF-8 -Xmaxerrs 1000 -implicit:none -sourcepath '' \
        -d $T/classes -cp "$(cat $T/classpath.txt)" @$T/javac-main.txt
}

compile_test() {
    rm -rf $T/test-classes-compiled && mkdir -p $T/test-classes
    [ -d src/test/java ] || return 0
    find src/test/java -name '*.java' > $T/javac-test.txt
    [ -s $T/javac-test.txt ] || return 0
    local cp
    cp="$T/classes:$T/aar-classes:$T/r-classes:$(tr -d '\n' < $T/maven-test-classpath.txt)"
    javac -J-Xmx2g -nowarn -encoding UTF-8 -proc:none -d $T/test-classes -cp "$cp" @$T/javac-test.txt
}

case "${1:-main}" in
    main) compile_main ;;
    test) compile_test ;;
    res) make_r ;;
esac
