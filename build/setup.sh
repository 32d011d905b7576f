#!/usr/bin/env bash
# Installs what the build needs and a new machine lacks: Debian's aapt and framework-res.apk,
# React Native 0.59.10's Maven repository (the android/ folder of its npm package), and the native module's source of
# the npm package react-native-android-packagemanager 1.1.1 (its package class is the project's own).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
if [ ! -f node_modules/react-native/android/com/facebook/react/react-native/0.59.10/react-native-0.59.10.aar ]; then
  tmp=$(mktemp -d)
  (cd "$tmp" && npm pack -q react-native@0.59.10 >/dev/null)
  mkdir -p node_modules/react-native
  tar -xzf "$tmp"/react-native-0.59.10.tgz -C node_modules/react-native --strip-components=1 package/android package/package.json
  rm -rf "$tmp"
fi
pm=node_modules/react-native-android-packagemanager
if [ ! -f $pm/android/src/main/java/com/reactlibrary/RNAndroidPackagemanagerModule.java ]; then
  tmp=$(mktemp -d)
  (cd "$tmp" && npm pack -q react-native-android-packagemanager@1.1.1 >/dev/null)
  mkdir -p $pm
  tar -xzf "$tmp"/react-native-android-packagemanager-1.1.1.tgz -C $pm --strip-components=1 package/package.json \
    package/android/src/main/java/com/reactlibrary/RNAndroidPackagemanagerModule.java
  rm -rf "$tmp"
fi
