#!/usr/bin/env bash
# Stand-in for the app's server (tests and the start command): makes its self-signed TLS
# certificate target/stub-server.p12 (password changeit) if missing, and target/hosts that maps
# the app's two host names to 127.0.0.1. Usage: stubs/server/make-cert.sh [target-dir]
set -euo pipefail
dir="${1:-target}"
mkdir -p "$dir"
if [ ! -s "$dir/stub-server.p12" ]; then
  keytool -genkeypair -alias stub-server -keyalg RSA -keysize 2048 -sigalg SHA256withRSA \
    -validity 3650 -dname "CN=api.reader-site.example, O=Stand-in" \
    -ext "SAN=DNS:api.reader-site.example,DNS:reader-site.example,DNS:localhost" \
    -keystore "$dir/stub-server.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt >/dev/null 2>&1 || { echo "make-cert.sh: keytool failed" >&2; exit 1; }
fi
printf '127.0.0.1 api.reader-site.example reader-site.example\n' > "$dir/hosts"
