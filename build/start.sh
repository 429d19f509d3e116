#!/usr/bin/env bash
# The README's start command: builds if needed (installing Debian's aapt and framework resources where missing), starts
# the stand-in server and runs the app from its launcher on Robolectric (src/test/java/com/selbera/antweather/entry/LauncherRun.kt),
# printing each screen it reaches; the final screen is drawn into target/start-screen.png. The full log: target/start.log.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
mkdir -p target
mvn -B -ntp test -Dtest=LauncherRun -Dsurefire.failIfNoSpecifiedTests=false "$@" > target/start.log 2>&1 || { tail -40 target/start.log; exit 1; }
grep '^\[start\]' target/start.log
