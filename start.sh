#!/usr/bin/env bash
# Starts the program: the data server stand-in, then the launcher activity on Robolectric; prints the screen's
# visible texts and saves it as screen.png. Optional steps, ';'-separated: tap:<view id name or text>, back, wait:<ms>.
#   bash start.sh                                    # the first screen
#   bash start.sh "tap:Menu;wait:500"                # walk on from it
#   URI="yj-sports-npblive://toToday" bash start.sh  # start from a deep link
set -euo pipefail
cd "$(dirname "$0")"
bash test.sh -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false \
  -Dsteps="${1:-}" -Duri="${URI:-}" -Dshot="$(pwd)/screen.png" \
  | sed -n '/^step: \|^screen\|^  \|^dialog\|^not started\|Tests run:\|FAIL\|Exception/p'
