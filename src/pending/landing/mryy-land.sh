#!/bin/sh
# Run in /work/main once src/main/java/draviVio/CloseClickListener.java exists (developer `merged`).
set -e
P=src/pending/java; M=src/main/java
python3 /tmp/loop/check.py --id share --loop $P/com/selberen/library_business/ui/dialog/OnePageShareWxImageDialog.java \
  $P/APBY/BitmapBindTask.java $P/APBY/DispatchTask.java $P/share \
  $P/com/selberen/module_daily_test_content/ui/activity/mryy/MryyActivity.java \
  $P/com/selberen/module_daily_test_content/ui/fragment/mryy_list/MryyListFragment.java \
  $P/dailytest/list $P/app/dailytest/ui
# if all compiled:
# for f in com/selberen/library_business/ui/dialog/OnePageShareWxImageDialog.java APBY/BitmapBindTask.java APBY/DispatchTask.java \
#   com/selberen/module_daily_test_content/ui/activity/mryy/MryyActivity.java com/selberen/module_daily_test_content/ui/fragment/mryy_list/MryyListFragment.java \
#   dailytest/list/MryyListInitializer.kt dailytest/list/PraiseClickAction.kt app/dailytest/ui/MryyDataBinder.kt app/dailytest/ui/MryyStateUpdater.kt; do
#   mkdir -p $(dirname $M/$f); git mv $P/$f $M/$f; done
# cp $P/share/ShareClickListener.java $M/share/
# mkdir -p src/test/java/com/selberen/module_daily_test_content/ui && mv src/pending/test/java/com/selberen/module_daily_test_content/ui/MryyActivityTest.java src/test/java/com/selberen/module_daily_test_content/ui/
# mvn -B -o -Dbuild.dir=/tmp/mvn-share test -Dtest=MryyActivityTest
# then add to src/main/AndroidManifest.xml: <activity android:name="com.selberen.module_daily_test_content.ui.activity.mryy.MryyActivity" android:exported="false" />
