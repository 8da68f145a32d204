#!/bin/sh
# Lands the daily-benefits screen once MainActivity and CZIkPAy_2 are in src/main/java. Run in /work/main.
set -e
git apply src/pending/landing/benefits-iQEEqi-kinds-3-4.patch
git mv src/pending/java/androidx/core/content/res/QZPzkOoV_2.java src/main/java/androidx/core/content/res/QZPzkOoV_2.java 2>/dev/null || mv src/pending/java/androidx/core/content/res/QZPzkOoV_2.java src/main/java/androidx/core/content/res/QZPzkOoV_2.java
mkdir -p src/main/java/app/signin src/main/java/com/nordevex/mbtirgtest/ui/activity src/main/java/androidx/compose/ui/contentcapture
for f in DailyBenefitsClickListener EveryDayTaskCallback SignInCallback SignInUiUpdater SignNumCallback SignTaskListCallback UserInfoCallback; do
  git mv src/pending/java/app/signin/$f.java src/main/java/app/signin/$f.java; done
git mv src/pending/java/com/nordevex/mbtirgtest/ui/activity/DailyBenefitsActivity.java src/main/java/com/nordevex/mbtirgtest/ui/activity/DailyBenefitsActivity.java
[ -f src/main/java/androidx/compose/ui/contentcapture/iQEEqi.java ] || git mv src/pending/java/androidx/compose/ui/contentcapture/iQEEqi.java src/main/java/androidx/compose/ui/contentcapture/iQEEqi.java
mkdir -p src/test/java/com/nordevex/mbtirgtest/ui/activity
mv src/pending/test/java/com/nordevex/mbtirgtest/ui/activity/DailyBenefitsActivityTest.java src/test/java/com/nordevex/mbtirgtest/ui/activity/
echo 'now add to src/main/AndroidManifest.xml: <activity android:name="com.nordevex.mbtirgtest.ui.activity.DailyBenefitsActivity" android:exported="false" />'
