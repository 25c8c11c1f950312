#!/usr/bin/env bash
# Starts the stand-in API server (stubs/server/ApiServer.java) on a free local port with a
# catalogue (the sample one unless given), launches MainActivity under Robolectric against it,
# prints what the Home screen shows, saves target/home.png and stops the server.
#   ./start.sh [CATALOGUE MEDIA_DIR]
set -euo pipefail
cd "$(dirname "$0")"
catalogue=${1:-stubs/server/catalogue.txt}
media=${2:-stubs/server/media}
mkdir -p target
java stubs/server/ApiServer.java 0 "$catalogue" "$media" > target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
until grep -q '^listening on ' target/server.log; do
    kill -0 $server 2>/dev/null || { cat target/server.log; exit 1; }
    sleep 0.2
done
url=$(sed -n 's/^listening on //p' target/server.log)
echo "API server: $url"
mvn -B -q test -Dtest=HomeScreenLaunch -Dsurefire.failIfNoSpecifiedTests=false -Dapi.base.url="$url"
