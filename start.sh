#!/usr/bin/env bash
# Starts the app (MainActivity under Robolectric) against the stand-in server, prints the screen's texts and
# saves a PNG of it (target/screens/), then reads commands from standard input until quit:
#   tap <text or id name> | type <text> | back | scroll [up] | screen | wait <seconds> | quit (README lists them all)
set -euo pipefail
cd "$(dirname "$0")"
fifo=$(mktemp -u /tmp/app-console.XXXXXX)
mkfifo "$fifo"
trap 'rm -f "$fifo"' EXIT
mvn -B -q test -Dtest=AppConsole -Dsurefire.failIfNoSpecifiedTests=false -Dconsole.in="$fifo" &
exec 3>"$fifo"
cat >&3 || true
exec 3>&-
wait
