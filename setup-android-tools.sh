#!/bin/sh
# Installs aapt 1 and the API 29 framework resources (Debian packages) when missing.
# Called by Maven in the initialize phase; quiet when everything is already there. Needs root.
set -e
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
if command -v aapt >/dev/null 2>&1 && [ -f "$FRAMEWORK_RES" ]; then
  exit 0
fi
echo "setup-android-tools: installing aapt android-framework-res" >&2
export DEBIAN_FRONTEND=noninteractive
apt-get update
apt-get install -y aapt android-framework-res
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "setup-android-tools: aapt or $FRAMEWORK_RES still missing after install" >&2
  exit 1
fi
