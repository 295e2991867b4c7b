#!/usr/bin/env bash
# Starts SmartSense: the SmartSense server stand-in, then SplashActivity under Robolectric, following
# the screens the app opens (AppStart, not part of the test run). Each screen's texts, and a PNG where
# Robolectric's native graphics run (Linux x86_64, macOS), go to the folder given (default target/start).
# Usage: tools/start-app.sh [folder] [more Maven arguments]
set -euo pipefail
cd "$(dirname "$0")/.."
out="${1:-target/start}"
[ $# -gt 0 ] && shift
mkdir -p "$out"
graphics=()
case "$(uname -s)-$(uname -m)" in Linux-x86_64|Darwin-*) graphics=(-Drobolectric.graphicsMode=NATIVE) ;; esac
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.out="$(cd "$out" && pwd)" "${graphics[@]}" "$@"
ls -1 "$out"
